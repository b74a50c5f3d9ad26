/*
 * Checks hostname text with two patterns compiled per instance and reports a localized message
 * that is built once for the class.
 */
package com.sa.tools.ui.field.swt;

import com.sa.tools.LocalizeManager;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class GenericHostnameVerifier implements IVerifier {
	
	private static LocalizeManager lm = LocalizeManager.getInstance();
	private final static String message = lm.localize("hostname.format", new String[] { lm.localize("hostname.pattern") });
	private Pattern pattern = null;
	private Pattern digitsPattern = null;
	/**
	 * When true, null and the empty string pass without any pattern check.
	 */
	private boolean nullable = false;
		
	public GenericHostnameVerifier() {
		init();
	}
	
	public GenericHostnameVerifier(boolean nullable) {
		this.nullable = nullable;
		init();
	}
	
	/*
	 * Accepts input without whitespace that is not made of digits only
	 */
	public boolean verify(Object input) {
		Matcher m;
		Matcher m2;
		String sInput = (String)input;
		
		// Null is treated as the empty string, so it passes only when nullable; otherwise the
		// non-whitespace pattern rejects it.
		if (input == null) sInput = "";
		if (nullable && "".equals(sInput)) {
			return true;
		}
		
		m =  pattern.matcher(sInput);
		m2 = digitsPattern.matcher(sInput);
	
		// Examples: "host1" passes, "12345" fails the digits-only check, "my host" fails the
		// no-whitespace check.
		if (m.matches() && !m2.matches()) {
			return true;
		} 
		
		return false;
	}	

	public String getFormatString() {
		return lm.localize("hostname.pattern");
	}
	
	private void init() {
		pattern = Pattern.compile("^[\\S]+$");
		digitsPattern = Pattern.compile("^[0-9]+$");
	}

	@Override
	public String getMessage() {
		return message;
	}
}
