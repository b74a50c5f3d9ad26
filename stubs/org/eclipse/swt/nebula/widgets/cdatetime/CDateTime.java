/*
 * Stand-in for the Nebula CDateTime widget (org.eclipse.swt.nebula.widgets.cdatetime),
 * whose old package no registry serves. A small SWT Composite holding a Text that
 * shows the selected date in the pattern and parses it back; only the members
 * com.sa.tools.ui.field.swt.DateTimeField calls.
 */
package org.eclipse.swt.nebula.widgets.cdatetime;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

import org.eclipse.swt.SWT;
import org.eclipse.swt.layout.FillLayout;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Text;

public class CDateTime extends Composite {

	private Text text;
	private SimpleDateFormat format = new SimpleDateFormat();

	public CDateTime(Composite parent, int style) {
		// Only SWT.BORDER is kept; Nebula's CDateTime also honours its CDT style bits.
		super(parent, style & SWT.BORDER);
		setLayout(new FillLayout());
		text = new Text(this, SWT.SINGLE);
	}

	public void setPattern(String pattern) {
		Date selection = getSelection();
		format = new SimpleDateFormat(pattern);
		setSelection(selection);
	}

	public void setSelection(Date date) {
		text.setText(date == null ? "" : format.format(date));
	}

	/**
	 * @return the date shown, or null if the text is not a date in the pattern
	 */
	public Date getSelection() {
		try {
			return format.parse(text.getText());
		} catch (ParseException pe) {
			return null;
		}
	}
}
