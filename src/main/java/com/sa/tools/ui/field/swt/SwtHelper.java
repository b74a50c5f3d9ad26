package com.sa.tools.ui.field.swt;

/**
 * Helpers for SWT events.
 */
public class SwtHelper {

	/**
	 * @return true for a typed letter or digit
	 */
	public static boolean isAlpha(char c) {
		// Uses Unicode categories, so accented letters and non-ASCII digits also count.
		return Character.isLetterOrDigit(c);
	}
}
