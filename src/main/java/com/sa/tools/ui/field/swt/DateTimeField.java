/*
 * Date-time input for SWT forms that picks its widget by SWT version: from 3200 up, a Nebula
 * CDateTime in a bordered composite; below that, a date-time field from com.sa.tools.ui.field
 * embedded through the SWT–AWT bridge. Every method repeats the same version test, because only
 * cdt is set in the first case and only dateTimeField in the second. Values pass in and out as
 * Date and Timestamp with whole-second precision, and setValue runs its update on the UI thread.
 */
package com.sa.tools.ui.field.swt;

import com.sa.tools.FormatManager;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Frame;
import java.sql.Timestamp;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

import org.apache.log4j.Logger;
import org.eclipse.swt.SWT;
import org.eclipse.swt.awt.SWT_AWT;
import org.eclipse.swt.layout.FormLayout;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.nebula.widgets.cdatetime.CDateTime;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Widget;

public class DateTimeField extends BaseField {

	private static final Logger logger = Logger.getLogger(DateTimeField.class);

	private com.sa.tools.ui.field.DateTimeField dateTimeField;
	private CDateTime cdt;
	private Composite valueComposite;

	public Widget getWidget() {
		return valueComposite;
	}

	public Control getControl() {
		return valueComposite;
	}

	public DateTimeField(String fieldName, Composite parent, int style) {
		super(fieldName);
		if (SWT.getVersion() >= 3200) {
			valueComposite = new Composite(parent, SWT.BORDER | 4);
			GridLayout layout = new GridLayout();
			layout.horizontalSpacing = 0;
			layout.verticalSpacing = 0;
			layout.marginHeight = 0;
			layout.marginWidth = 0;
			valueComposite.setLayout(layout);

			cdt = new CDateTime(valueComposite, 268435458);
			// The input pattern comes from the shared format configuration; the cast requires that
			// entry to be a SimpleDateFormat.
			SimpleDateFormat format = (SimpleDateFormat) FormatManager.getInstance().getFormat("datetime.format.input");

			cdt.setPattern(format.toPattern());
			cdt.setLayoutData(new GridData(SWT.FILL, SWT.FILL, true, true));
		} else {
			// The SWT–AWT bridge needs a composite created with SWT.EMBEDDED to host the AWT
			// Frame.
			valueComposite = new Composite(parent, SWT.EMBEDDED);
			FormLayout formLayout = new FormLayout();
			formLayout.marginHeight = 10;
			formLayout.marginWidth = 120;
			valueComposite.setLayout(formLayout);

			Frame valueFrame = SWT_AWT.new_Frame(valueComposite);

			dateTimeField = new com.sa.tools.ui.field.DateTimeField();
			dateTimeField.setPreferredSize(new Dimension(10, 10));
			dateTimeField.setBackground(Color.WHITE);

			// Copies the parent's SWT background into an AWT Color so the embedded field blends
			// in; this replaces the white set just above.
			Color background = new Color(parent.getBackground().getRed(), parent.getBackground().getGreen(), parent
					.getBackground().getBlue());
			dateTimeField.setBackground(background);
			valueFrame.add(dateTimeField);
		}
	}

	public Object getValue() throws VerifierException {
		Timestamp time;
		if (SWT.getVersion() >= 3200) {
			time = new Timestamp(cdt.getSelection().getTime());
		} else {
			time = new Timestamp(dateTimeField.getDateTime().getTimeInMillis());
		}
		// setNanos(0) drops the fraction of a second, so 12:00:00.750 comes back as 12:00:00.000.
		time.setNanos(0);
		return time;
	}

	public void setEnabled(boolean isEnable) {
		logger.info("start");
		if (SWT.getVersion() >= 3200) {
			cdt.setEnabled(isEnable);
		} else {
			dateTimeField.setEnabled(isEnable);
		}
		logger.info("end");

	}

	public void setValue(Object value) {
		logger.info("start");

		Calendar calendar = Calendar.getInstance();

		// With a null value the calendar keeps the current time, so the field shows the present
		// moment rather than a blank.
		if (value != null) {
			Date time = (Date) value;
			calendar.setTimeInMillis(time.getTime());
		}

		// Copied into a final local so the anonymous Runnable can capture it.
		final Calendar tc = calendar;
		if (logger.isDebugEnabled())
			logger.debug("set time" + tc);

		// syncExec runs the update on the display's UI thread and blocks until it finishes, so
		// setValue can be called from other threads.
		getControl().getDisplay().syncExec(new Runnable() {
			public void run() {
				if (SWT.getVersion() >= 3200) {
					cdt.setSelection(tc.getTime());
					cdt.setSelection(tc.getTime());
					if (logger.isDebugEnabled())
						logger.debug(cdt.getSelection());
				} else {
					dateTimeField.setDateTime(tc);
				}
			}
		});

		logger.info("end");
	}

	public void dispose() {
		// Disposing the outer composite also disposes the child widgets it hosts.
		valueComposite.dispose();
	}

}
