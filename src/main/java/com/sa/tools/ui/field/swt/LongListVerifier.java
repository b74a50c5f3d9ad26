/*
 * Checks each comma-separated piece with a LongVerifier; the piece count is unlimited.
 */
package com.sa.tools.ui.field.swt;

public class LongListVerifier extends ListVerifier {

	public LongListVerifier() {
		super(new LongVerifier());
	}

}
