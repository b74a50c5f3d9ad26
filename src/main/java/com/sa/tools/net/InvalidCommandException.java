package com.sa.tools.net;

/**
 * Exception thrown when a command can not be registered or created.
 */
public class InvalidCommandException extends Exception {

	/**
	 * A fixed value, so serialized instances stay compatible between builds.
	 */
	private static final long serialVersionUID = 1682906853201574226L;

	/**
	 * Constructor
	 */
	public InvalidCommandException() {
		super();
	}

	/**
	 * Constructor
	 * @param message exception message
	 */
	public InvalidCommandException(String message) {
		super(message);
	}
}
