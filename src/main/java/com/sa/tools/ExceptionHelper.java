/*
 * Supplies localized error texts, resolved once at class load. formatMessage returns the general
 * error text in place of a null or empty message.
 */
package com.sa.tools;

public class ExceptionHelper {

	private static LocalizeManager lm = LocalizeManager.getInstance();

	public static final int MAX_MSG_LEN = 10;

	public static final String GENERAL_ERROR = lm.localize("general.error");

	public static final String SERVER_ERROR = lm.localize("server.error");

	public static String formatMessage(String msg) {
		if (msg == null) {
			return GENERAL_ERROR;
		} else if (msg.length() == 0) {
			return GENERAL_ERROR;
		} else {
			return msg;
		}
	}
}
