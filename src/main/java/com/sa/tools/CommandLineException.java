/*
 * Reports a failed external command. It either carries the command's exit value, command text and
 * captured output and error text, or wraps the exception that stopped it.
 */
package com.sa.tools;

import java.io.PrintStream;

public class CommandLineException extends Exception {


	private int exitValue;
	private String commandLine;
	private String inputBuffer;
	private String errorBuffer;

	protected Exception exception;

	public CommandLineException() {
		super();
	}

	public CommandLineException(int exitValue, String commandLine, String inputBuffer, String errorBuffer) {
		// The captured error text becomes the exception message.
		super(errorBuffer);
		this.exitValue = exitValue;
		this.commandLine = commandLine;
		this.inputBuffer = inputBuffer;
		this.errorBuffer = errorBuffer;
	}

	public CommandLineException(Exception e) {
		this(e, e.getMessage());
	}

	public CommandLineException(Exception e, String s) {
		super(s);
		exception = e;
	}

	/**
	 * Prints this trace, then the wrapped exception's trace after a label.
	 */
	public void printStackTrace() {
		super.printStackTrace();
		if (exception != null) {
			System.err.print("ManagerException: ");
			exception.printStackTrace();
		}
	}

	public void printStackTrace(PrintStream s) {
		super.printStackTrace(s);
		if (exception != null) {
			s.print("CommandLineException: ");
			exception.printStackTrace(s);
		}
	}

	/**
	 * When an exception is wrapped, the text shows only that exception's description.
	 */
	public String toString() {
		if (exception != null) {
			return "CommandLineException: \n [" + exception.toString() + "]";
		} else {
			return super.toString();
		}
	}
	public String getCommandLine() {
		return commandLine;
	}

	public String getErrorBuffer() {
		return errorBuffer;
	}

	public Exception getException() {
		return exception;
	}

	public int getExitValue() {
		return exitValue;
	}

	public String getInputBuffer() {
		return inputBuffer;
	}

}
