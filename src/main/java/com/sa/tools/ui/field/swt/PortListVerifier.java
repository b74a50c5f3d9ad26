/*
 * Checks each comma-separated piece with a PortVerifier; the piece count is unlimited.
 */
package com.sa.tools.ui.field.swt;

public class PortListVerifier extends ListVerifier {

	public PortListVerifier() {
		super(new PortVerifier());
	}

}
