/*
 * Edits a short integer in an SWT Text, checked by an IntegerVerifier that each constructor
 * registers with the inherited verifier chain. setMin and setMax turn on that verifier's bounds.
 */
package com.sa.tools.ui.field.swt;

import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Text;
import org.eclipse.swt.widgets.Widget;

public class ShortField extends BaseField
{

	private Text text;

	/**
	 * Always an IntegerVerifier, which is why setMin and setMax can cast it back.
	 */
	private IVerifier verifier;

	public Widget getWidget()
	{
		return text;
	}

	public Control getControl()
	{
		return text;
	}

	public ShortField(String fieldName, Text text)
	{
		super(fieldName);
		this.text = text;
		verifier = new IntegerVerifier();
		addVerifier(verifier);
	}

	public void setMin(int min)
	{
		IntegerVerifier iv = (IntegerVerifier) verifier;
		iv.setValidateMin(true);
		iv.setMin(min);
	}

	public void setMax(int max)
	{
		IntegerVerifier iv = (IntegerVerifier) verifier;
		iv.setValidateMax(true);
		iv.setMax(max);
	}

	public ShortField(String fieldName, Composite parent, int style)
	{
		super(fieldName);
		text = new Text(parent, style);
		verifier = new IntegerVerifier();
		addVerifier(verifier);
	}

	public ShortField(String fieldName, Composite parent, int style,
			boolean nullable)
	{
		super(fieldName);
		text = new Text(parent, style);
		verifier = new IntegerVerifier(nullable);
		addVerifier(verifier);
	}

	public ShortField(String fieldName, Composite parent, int style,
			boolean nullable, boolean canNegative)
	{
		super(fieldName);
		text = new Text(parent, style);
		verifier = new IntegerVerifier(nullable, canNegative);
		addVerifier(verifier);
	}

	/**
	 * Verification runs on the raw text first. Blank or whitespace-only text then yields 0, and
	 * other text is parsed untrimmed by Short.valueOf, which throws NumberFormatException for
	 * values outside -32768..32767, such as 40000.
	 */
	public Object getValue() throws VerifierException
	{
		verify(text.getText());
		if ("".equals(text.getText().trim()))
		{
			return new Short("0");
		}
		return Short.valueOf(text.getText());
	}

	public void setValue(Object value)
	{
		// Null, or any value that is not a Short, clears the text.
		if (value == null || !(value instanceof Short))
		{
			text.setText("");
		}
		else
		{
			text.setText(((Short) value).toString());
		}
	}

	public void dispose()
	{
		text.dispose();
	}
}
