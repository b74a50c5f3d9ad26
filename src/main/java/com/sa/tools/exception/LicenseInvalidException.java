/*
 * Reports an invalid license; getMessage ignores any wrapped cause and always returns the
 * localized text for one fixed key.
 */
package com.sa.tools.exception;

import com.sa.tools.LocalizeManager;

public class LicenseInvalidException extends LicenseException {
	static final long serialVersionUID = -8727235909171566085L;
	public LicenseInvalidException() {
	  
	}
	public LicenseInvalidException (Throwable cause) {
		super(cause);
	}
 
	public String getMessage() {
		LocalizeManager lm = LocalizeManager.getInstance();
		String message = lm.localize("license.invalid");
		return message;
	}
}
