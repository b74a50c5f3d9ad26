/*
 * Shows a verification failure as a warning dialog with no parent shell, a localized title, and a
 * body built from the field name and the message.
 */
package com.sa.tools.ui.field.swt;

import com.sa.tools.LocalizeManager;

import org.eclipse.jface.dialogs.MessageDialog;

public class VerifierExceptionHandler
{
	private static LocalizeManager lm = LocalizeManager.getInstance();

	public static final void handle(VerifierException e)
	{
		
		MessageDialog.openWarning(null, lm.localize("verify.exception.title"),
				lm.localize("verify.exception.field", new String[]
				{ e.getFieldName(), e.getMessage() }));
	}

}
