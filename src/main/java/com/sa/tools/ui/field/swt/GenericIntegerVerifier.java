/*
 * Checks input against a digits-only pattern through the RegExpVerifier base, then checks that the
 * digits fit in an int.
 */
package com.sa.tools.ui.field.swt;

import com.sa.tools.LocalizeManager;

public class GenericIntegerVerifier extends RegExpVerifier {
	
	private static LocalizeManager lm = LocalizeManager.getInstance();
	private final static String messageNumeric = lm.localize("numeric.format");
	
	private final static String regExp = "^[0-9]+$";
	private String message;
	
	public GenericIntegerVerifier() {
		super(regExp, messageNumeric);
	}
	
	public GenericIntegerVerifier(boolean nullable) {
		super(regExp, messageNumeric, nullable);
	}

	public String getMessage() {
		return this.message;
	}
	
	public boolean verify(Object input) {
		if (!super.verify(input)) {
			message = super.getMessage();
			return false;
		}
		
		// Once the base check has passed and empty input is allowed, parsing is skipped, since
		// Integer.parseInt throws on an empty string.
		if ("".equals(input) && super.isNullable()) {
			return true;
		}
		
		// Digits can still overflow: "2147483648" matches the pattern, but parseInt throws on it,
		// so it fails here.
		try {
			Integer.parseInt((String)input);
		}
		catch (NumberFormatException e) {
			message = super.getMessage();
			return false;
		}
		return true;
	}

}
