/*
 * Reports a license refused for this host; getMessage returns the localized text for one fixed key
 * whether or not a cause was given.
 */
package com.sa.tools.exception;

import com.sa.tools.LocalizeManager;

public class LicenseUnauthorizedHostException extends LicenseException {
	static final long serialVersionUID = -7135891202901168478L;
	public LicenseUnauthorizedHostException() {
	
	}
	public LicenseUnauthorizedHostException (Throwable cause) {
		super(cause);
	}
	public String getMessage() {
		LocalizeManager lm = LocalizeManager.getInstance();
		String message = lm.localize("license.unauthorized.host");
		return message;
	}
}
