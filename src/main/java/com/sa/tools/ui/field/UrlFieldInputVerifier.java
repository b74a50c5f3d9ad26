/*
 * Swing input verifier that accepts a text field's text only when it looks like a URL with a
 * lowercase scheme, a host, an optional numeric port and a path starting with a slash.
 */
package com.sa.tools.ui.field;

import com.sa.tools.ui.AbstractInputVerifier;

import javax.swing.JComponent;
import javax.swing.JTextField;

public class UrlFieldInputVerifier extends AbstractInputVerifier
{
	public static final String URL_SHORT_PATTERN = "[a-z]+\\://[^\\:/]+/[^\\s]*";
	public static final String URL_LONG_PATTERN = "[a-z]+\\://[^:/]+\\:[0-9]+/[^\\s]*";
	public static final int MAX_LEN = 10000;

	public UrlFieldInputVerifier(boolean allowNull)
	{
		super(allowNull);
	}

	public boolean verify(JComponent input)
	{
		boolean ret = false;
		if (input instanceof JTextField)
		{
			JTextField field = (JTextField) input;

			String val = field.getText();
			// An empty string is not null, so it goes to check and fails even when nulls are
			// allowed.
			if (val != null)
			{
				ret = check(val);
				if (ret)
					return true;
			}
			else if (isAllowNull())
				return true;

			handleInvalidInput(input);
		}

		return ret;
	}
	
	public boolean check(String val)
	{
		if (val.matches(URL_SHORT_PATTERN) || val.matches(URL_LONG_PATTERN))
			return true;
		return false;
	}

	public void handleInvalidInput(JComponent input)
	{
		// Only prints a marker line to standard output.
		System.out.println("HANDLE INVALID INPUT");
	}
}
