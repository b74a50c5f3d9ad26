/*
 * Hands ListVerifier a default IntegerVerifier, which accepts only unsigned digits.
 */
package com.sa.tools.ui.field.swt;

public class IntegerListVerifier extends ListVerifier {

	public IntegerListVerifier() {
		super(new IntegerVerifier());
	}

}
