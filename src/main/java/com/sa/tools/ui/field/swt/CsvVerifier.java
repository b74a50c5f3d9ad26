/*
 * Verifier for comma-separated lists: one or more items, each free of commas, whitespace, '|' and
 * '^', joined by single commas.
 */
package com.sa.tools.ui.field.swt;

import com.sa.tools.LocalizeManager;

public class CsvVerifier extends RegExpVerifier {
	/**
	 * "a,b,c" matches, while "a, b", "a,,b" and "a," fail.
	 */
	private static final String regExp = "^[^,|^\\s]+(,([^,|^\\s]+))*";

	private static LocalizeManager lm = LocalizeManager.getInstance();
	private final static String message = lm.localize("csv.format", new String[]{lm.localize("csv.pattern")});
	
	public CsvVerifier() {
		super(regExp, message);
	}
	
	public boolean verify(Object input) {
		String sInput = (String) input;
		
		// Empty text passes only for a nullable verifier; otherwise it fails the pattern, which
		// needs at least one character.
		if (isNullable() && "".equals(sInput)) {
			return true;
		} else {
			boolean reg = sInput.matches(regExp);
			return reg;
		}
	}
	
	
	public CsvVerifier(boolean nullable) {
		super(regExp, message, nullable);
	}
	
}
