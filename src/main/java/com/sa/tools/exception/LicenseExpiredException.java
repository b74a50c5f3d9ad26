/*
 * Builds the message for an expired license by localizing one key with a whole number of days
 * taken from the stored milliseconds.
 */
package com.sa.tools.exception;

import com.sa.tools.LocalizeManager;

public class LicenseExpiredException extends LicenseException {
	static final long serialVersionUID = -7595647974233442631L;
	private long milli;

	public LicenseExpiredException(long milli) {
		this.milli = milli;
	}

	public String getMessage() {
		// Partial days round up, so 90,000,000 ms (about 1.04 days) reports 2.
		int days = (int) Math.ceil(milli * 1.0 / (1000 * 60 * 60 * 24));
		LocalizeManager lm = LocalizeManager.getInstance();
		String message = lm.localize("license.has.expired",
				new String[] { String.valueOf(days) });
		return message;
	}
}
