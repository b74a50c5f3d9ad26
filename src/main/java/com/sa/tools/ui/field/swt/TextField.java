/*
 * Wraps an SWT Text as a free-text field that registers no verifier of its own. getValue runs
 * whatever verifiers BaseField holds and then returns the raw text.
 */
package com.sa.tools.ui.field.swt;

import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Text;
import org.eclipse.swt.widgets.Widget;

public class TextField extends BaseField
{

	private Text text;

	int max;

	public int getMax()
	{
		return max;
	}

	/**
	 * Also limits how many characters the Text accepts.
	 */
	public void setMax(int max)
	{
		this.max = max;
		text.setTextLimit(max);
	}

	public Widget getWidget()
	{
		return text;
	}

	public Control getControl()
	{
		return text;
	}

	public TextField(String fieldName, Text text)
	{
		super(fieldName);
		this.text = text;
	}

	public TextField(String fieldName, Composite parent, int style)
	{
		super(fieldName);
		text = new Text(parent, style);
	}

	public Object getValue() throws VerifierException
	{
		verify(text.getText());
		return text.getText();
	}

	public void setValue(Object value)
	{
		// Null becomes an empty string; any other object is shown through toString.
		text.setText(value == null ? "" : value.toString());
	}

	public void dispose()
	{
		text.dispose();
	}
}
