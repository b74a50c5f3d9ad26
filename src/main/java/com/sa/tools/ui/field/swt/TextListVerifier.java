/*
 * Builds a ListVerifier around a default LengthVerifier.
 */
package com.sa.tools.ui.field.swt;

public class TextListVerifier extends ListVerifier
{

	public TextListVerifier()
	{
		super(new LengthVerifier());
	}
}
