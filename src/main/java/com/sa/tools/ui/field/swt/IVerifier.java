package com.sa.tools.ui.field.swt;

/**
 * Verifies an input value.
 */
public interface IVerifier {

	/**
	 * @return true if the input is accepted
	 */
	public boolean verify(Object input);

	/**
	 * @return the message telling why the input was refused
	 */
	public String getMessage();
}
