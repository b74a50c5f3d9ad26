/*
 * Gives RegExpVerifier a pattern of six two-digit hex groups joined by colons, in either case,
 * plus a message localized once when the class loads.
 */
package com.sa.tools.ui.field.swt;

import com.sa.tools.LocalizeManager;

/**
 * Accepts a MAC address: six two-digit hex groups separated by ':'.
 */
public class MacAddressVerifier extends RegExpVerifier {
	private static LocalizeManager lm = LocalizeManager.getInstance();
	private static final String message = lm.localize("mac.address.format");
	private static final String regExp = "^([0-9A-Fa-f]{2}:){5}[0-9A-Fa-f]{2}$";

	public MacAddressVerifier() {
		super(regExp, message);
	}

	public MacAddressVerifier(boolean nullable) {
		super(regExp, message, nullable);
	}
}
