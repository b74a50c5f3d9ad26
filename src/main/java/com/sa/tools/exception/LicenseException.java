/*
 * Checked exception created either with no message or around a cause, which then supplies its
 * message.
 */
package com.sa.tools.exception;

/**
 * Base of the license exceptions.
 */
public class LicenseException extends Exception {
	static final long serialVersionUID = 4253907142350826379L;

	public LicenseException() {
		super();
	}

	public LicenseException(Throwable cause) {
		super(cause);
	}
}
