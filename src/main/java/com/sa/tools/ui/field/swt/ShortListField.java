/*
 * Edits a list of short values as plain text in an SWT Text, checked by a ShortListVerifier added
 * at construction. The value read and written is the raw string, not parsed numbers.
 */
package com.sa.tools.ui.field.swt;

import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Text;
import org.eclipse.swt.widgets.Widget;

public class ShortListField extends BaseField
{

	private Text text;

	private IVerifier verifier;

	public Widget getWidget()
	{
		return text;
	}

	public Control getControl()
	{
		return text;
	}

	public ShortListField(String fieldName, Text text)
	{
		super(fieldName);
		this.text = text;
		this.verifier = new ShortListVerifier();
		addVerifier(verifier);
	}

	public ShortListField(String fieldName, Composite parent, int style)
	{
		super(fieldName);
		text = new Text(parent, style);
		this.verifier = new ShortListVerifier();
		addVerifier(verifier);
	}

	/**
	 * The text is verified before it is returned, so a failure surfaces as VerifierException.
	 */
	public Object getValue() throws VerifierException
	{
		verify(text.getText());
		return text.getText();
	}

	public void setValue(Object value)
	{
		if (value == null || !(value instanceof String))
		{
			text.setText("");
		}
		else
		{
			text.setText(value.toString());
		}
	}

	public void dispose()
	{
		text.dispose();
	}
}
