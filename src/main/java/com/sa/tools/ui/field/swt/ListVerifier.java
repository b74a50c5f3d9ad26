/*
 * Checks a comma-separated string by splitting it and handing each piece to a wrapped IVerifier,
 * optionally capping the piece count. A failure stores a message for getMessage, and a later
 * success leaves that message unchanged.
 */
package com.sa.tools.ui.field.swt;

import com.sa.tools.LocalizeManager;

public abstract class ListVerifier implements IVerifier {
	private static LocalizeManager lm = LocalizeManager.getInstance();   
	private static final String messageClass = "Class for input not acceptable";
	
	private IVerifier verifier;
	private int max;
	private boolean validateMax;
	private String message;
	private boolean nullable;

	/**
	 * This constructor turns the count cap on through setMax; the other two constructors leave
	 * validateMax false, so any number of pieces passes the count check.
	 */
	public ListVerifier(int length) {
		setMax(length);
	}
	
	public IVerifier getVerifier() {
		return verifier;
	}

	public void setVerifier(IVerifier verifier) {
		this.verifier = verifier;
	}

	/**
	 * @return the max
	 */
	public int getMax() {
		return max;
	}

	/**
	 * @param max
	 *            the max to set
	 */
	public void setMax(int max) {
		this.max = max;
		this.validateMax = true;
	}

	/**
	 * @return the validateMax
	 */
	public boolean isValidateMax() {
		return validateMax;
	}

	/**
	 * @param validateMax
	 *            the validateMax to set
	 */
	public void setValidateMax(boolean validateMax) {
		this.validateMax = validateMax;
	}

	public ListVerifier(IVerifier verifier) {
		this.verifier = verifier;
	}

	public ListVerifier() {
	}

	public boolean verify(Object input) {
		// Null passes whatever the nullable flag says, while an empty string passes only when
		// nullable is set.
		if(input == null) return true;
		if (!(input instanceof String)) {

			message = messageClass;
			return false;
		}

		String sInput = (String) input;
		if(nullable && "".equals(sInput)) return true;
		
		// split drops trailing empty pieces, so "1,2," yields two pieces, while a non-nullable ""
		// yields one empty piece that goes to the wrapped verifier.
		String[] splittedInput = sInput.split(",");

		// With max 2, "1,2,3" splits into three pieces and fails here before any piece is checked.
		if (isValidateMax() && splittedInput.length > max) {
			message = lm.localize("list.length.format",
					new String[] { Integer.toString(max)});

			return false;
		}

		for (int i = 0; i < splittedInput.length; i++) {
			if (!verifier.verify(splittedInput[i])) {
				message = verifier.getMessage();
				return false;
			}
		}

		return true;
	}

	public boolean isNullable() {
		return nullable;
	}

	public void setNullable(boolean nullable) {
		this.nullable = nullable;
	}

	public String getMessage() {
		return message;
	}
}
