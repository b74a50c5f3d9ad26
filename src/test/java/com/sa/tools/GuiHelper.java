package com.sa.tools;

import org.eclipse.jface.window.Window;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Shell;

/** Drives the JFace dialogs that a test opens. */
public class GuiHelper {

	/** The shell of the open JFace window, or null. */
	public static Shell dialogShell() {
		Shell[] shells = Display.getDefault().getShells();
		// JFace windows store themselves as their shell's data, which tells them apart from plain
		// shells.
		for (int i = shells.length - 1; i >= 0; i--) {
			if (shells[i].isVisible() && shells[i].getData() instanceof Window) {
				return shells[i];
			}
		}
		return null;
	}

	/** Once the next dialog shows, appends its title and labels to texts and closes it. */
	public static void closeNextDialog(final StringBuffer texts) {
		// Runs on the UI thread inside the dialog's own event loop. It polls every 300 ms and
		// keeps polling until a dialog shows.
		Display.getDefault().timerExec(300, new Runnable() {
			public void run() {
				Shell shell = dialogShell();
				if (shell == null) {
					Display.getDefault().timerExec(300, this);
					return;
				}
				texts.append(shell.getText());
				// texts ends up as title|label|label..., which the tests match with regular
				// expressions.
				appendLabels(shell, texts);
				shell.close();
			}
		});
	}

	/**
	 * Depth first, so labels appear in widget-tree order, each preceded by '|'.
	 */
	private static void appendLabels(Composite composite, StringBuffer texts) {
		Control[] children = composite.getChildren();
		for (int i = 0; i < children.length; i++) {
			if (children[i] instanceof Label) {
				texts.append("|").append(((Label) children[i]).getText());
			} else if (children[i] instanceof Composite) {
				appendLabels((Composite) children[i], texts);
			}
		}
	}
}
