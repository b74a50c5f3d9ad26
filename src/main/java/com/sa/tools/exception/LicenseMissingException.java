/*
 * Reports a missing license by localizing a not-found message with the filename; when built from a
 * cause, the filename argument is null.
 */
package com.sa.tools.exception;

import com.sa.tools.LocalizeManager;

public class LicenseMissingException extends LicenseException {
	static final long serialVersionUID = 6171329503980759562L;
	private String filename;
	
	public LicenseMissingException(String filename) {
		this.filename = filename;
	}

	public LicenseMissingException(Throwable cause) {
		super(cause);
	}
	public String getMessage() {		
		LocalizeManager lm = LocalizeManager.getInstance();
		String message = lm.localize("license.not.found",new String[]{filename});
		return message;
	}
}
