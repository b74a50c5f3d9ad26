/*
 * Logs an exception, then reports it by mode. In GUI mode, a VerifierException goes to its handler
 * and any other exception to a warning dialog titled with the localized "error" text. Otherwise
 * its stack trace is printed.
 */
package com.sa.tools;

import com.sa.tools.ui.field.swt.VerifierException;
import com.sa.tools.ui.field.swt.VerifierExceptionHandler;

import org.apache.log4j.Logger;
import org.eclipse.jface.dialogs.MessageDialog;

public class ExceptionHandler {
	private static final Logger logger = Logger.getLogger(ExceptionHandler.class.getName());
	private static LocalizeManager lm = LocalizeManager.getInstance();
	public static void handleException(Exception e) {
		logger.error("", e);
        if (Environment.getInstance().isGui()) {
    		if (e instanceof VerifierException) {
    			VerifierExceptionHandler.handle((VerifierException) e);
    		} else {
    			MessageDialog.openWarning(null, lm.localize("error"), e.getMessage());
    		}
        } else
            e.printStackTrace();
	}
}
