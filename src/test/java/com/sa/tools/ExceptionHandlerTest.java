/*
 * Checks both paths of ExceptionHandler.handleException, which are chosen by the shared
 * Environment gui flag. Without a GUI, the stack trace goes to System.err; with one, a dialog
 * shows the message. The flag is reset after every test because Environment is a shared instance.
 */
package com.sa.tools;

import static org.junit.Assert.*;

import com.sa.tools.ui.field.swt.VerifierException;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;

import org.eclipse.swt.widgets.Display;
import org.junit.After;
import org.junit.Test;

public class ExceptionHandlerTest {

	@After
	public void noGui() {
		Environment.getInstance().setGui(false);
	}

	@Test
	public void withoutGuiTheStackTraceIsPrinted() {
		Environment.getInstance().setGui(false);
		PrintStream err = System.err;
		ByteArrayOutputStream captured = new ByteArrayOutputStream();
		// System.err is swapped for a buffer and restored in finally, so a failing call cannot
		// leave the stream replaced.
		System.setErr(new PrintStream(captured, true));
		try {
			ExceptionHandler.handleException(new IllegalStateException("disk full"));
		} finally {
			System.setErr(err);
		}
		assertTrue(captured.toString().startsWith("java.lang.IllegalStateException: disk full"));
		assertTrue(captured.toString().contains("at com.sa.tools.ExceptionHandlerTest"));
	}

	@Test
	public void inAGuiAWarningDialogShowsTheMessage() {
		Display.getDefault();
		Environment.getInstance().setGui(true);
		StringBuffer shown = new StringBuffer();
		GuiHelper.closeNextDialog(shown);
		ExceptionHandler.handleException(new IllegalStateException("disk full"));
		// The expected text is the dialog title followed by its labels, each prefixed with '|', as
		// GuiHelper collects them.
		assertTrue(shown.toString(), shown.toString().matches("Error\\|.*\\|disk full\\|.*"));

		shown.setLength(0);
		GuiHelper.closeNextDialog(shown);
		ExceptionHandler.handleException(new VerifierException("{0} must not be empty", "Port"));
		// A VerifierException gets its own title, and its message is prefixed with the field name.
		assertTrue(shown.toString(), shown.toString().matches("Invalid input\\|.*\\|Port: Port must not be empty\\|.*"));
	}
}
