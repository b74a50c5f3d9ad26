/*
 * Validates a comma-separated string by splitting it and running one element verifier on each
 * piece, with an optional cap on the piece count. The first failing piece decides the result, and
 * its verifier's message is copied here, so getMessage reflects the latest failure.
 */
package com.sa.tools.ui.field.swt;

import com.sa.tools.LocalizeManager;

public abstract class GenericListVerifier implements IVerifier {

	private static LocalizeManager lm = LocalizeManager.getInstance();
	private final static String messageClass = "Class for input not acceptable";
	
	private IVerifier verifier;
	private int max;
	private boolean validateMax;
	private String message;
	private boolean nullable;

	public IVerifier getVerifier() {
		return verifier;
	}

	public void setVerifier(IVerifier verifier) {
		this.verifier = verifier;
	}

	public int getMax() {
		return max;
	}

	/**
	 * Setting a maximum also turns the length check on; setValidateMax can turn it off again.
	 */
	public void setMax(int max) {
		this.max = max;
		this.validateMax = true;
	}

	public boolean isValidateMax() {
		return validateMax;
	}

	public void setValidateMax(boolean validateMax) {
		this.validateMax = validateMax;
	}

	public GenericListVerifier(IVerifier verifier) {
		this.verifier = verifier;
	}
	
	public GenericListVerifier() {
		
	}
	
	public boolean verify(Object input) {
		String sInput;
		String[] splittedInput;
		
		// Null passes whatever nullable is set to.
		if (input == null) return true;
		
		if (!(input instanceof String)) {
			this.message = messageClass;
			return false;
		}
		
		sInput = (String)input;
		if (nullable && "".equals(sInput)) return true;
		
		// String  splitting using the , sign
		splittedInput = sInput.split(",");
		
		// Example with max 2: "1,2,3" splits into three pieces and fails here before any piece is
		// checked.
		if (isValidateMax() && splittedInput.length > max) {
			message = lm.localize("list.length.format", new String[] {Integer.toString(max)});
			return false;
		}
		
		// The element verifier must be set by now; empty pieces, such as the first one in ",1",
		// reach it as empty strings.
		for (int i=0; i<splittedInput.length; i++) {
			if (!verifier.verify(splittedInput[i])) {
				this.message = verifier.getMessage();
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
		return this.message;
	}
}
