/*
 * Marks a command that ran past its timeout. CommandLineUtil throws it with exit value 0 and the
 * text in both capture buffers.
 */
package com.sa.tools;

public class CommandLineTimeoutException extends CommandLineException {
	public CommandLineTimeoutException() {
		super();
	}
	public CommandLineTimeoutException(Exception e) {
		super(e);
	}
	public CommandLineTimeoutException(Exception e, String s) {
		super(e, s);
	}

  public CommandLineTimeoutException(int exitValue, String commandLine, String inputBuffer, String errorBuffer) {
    super(exitValue, commandLine, inputBuffer, errorBuffer);
  }

}
