/*
 * Builds a ListVerifier around a default ShortVerifier.
 */
package com.sa.tools.ui.field.swt;

public class ShortListVerifier extends ListVerifier
{

	public ShortListVerifier()
	{
		super(new ShortVerifier());
	}
}
