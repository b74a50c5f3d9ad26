/*
 * Limits an IntegerVerifier to 0..65535; the boolean constructor also sets nullable.
 */
package com.sa.tools.ui.field.swt;

public class PortVerifier extends IntegerVerifier {

    public PortVerifier() {
        setMin(0);
        setMax(65535);
    }

	public PortVerifier(boolean nullable) {
		setMin(0);
		setMax(65535);
		setNullable(nullable);
	}
}
