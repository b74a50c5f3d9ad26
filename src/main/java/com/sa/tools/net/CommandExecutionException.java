package com.sa.tools.net;

/**
 * Exception thrown when a command could not be executed.
 */
public class CommandExecutionException extends Exception {

	/**
	 * A fixed value, so a serialized exception can still be read by another build of this class
	 * while its fields stay compatible.
	 */
	private static final long serialVersionUID = -6312538466457862730L;

	/**
	 * Constructor
	 */
	public CommandExecutionException() {
		super();
	}

	/**
	 * Constructor
	 * @param message exception message
	 */
	public CommandExecutionException(String message) {
		super(message);
	}

	/**
	 * Constructor
	 * @param cause Throwable type cause
	 */
	public CommandExecutionException(Throwable cause) {
		super(cause);
	}

	/**
	 * Constructor
	 * @param message exception message
	 * @param cause Throwable type cause
	 */
	public CommandExecutionException(String message, Throwable cause) {
		super(message, cause);
	}
}
