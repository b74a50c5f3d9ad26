package com.sa.tools.net;

/**
 * Exception thrown when the command executed on the server side
 * is not authorized.
 * @see com.sa.tools.net.CommandExecutionException
 */
public class CommandNotAuthorizedException extends CommandExecutionException {
	
	/**
	 * This id must stay fixed so serialized instances from either side still deserialize. Change
	 * it only when the serialized form changes.
	 */
	private static final long serialVersionUID = 3191823661732495910L;

	/**
	 * Constructor
	 */
	public CommandNotAuthorizedException() {
		super();
	}
	
	/**
	 * Constructor
	 * @param message exception message
	 */
	public CommandNotAuthorizedException(String message) {
		super(message);
	}
	
	/**
	 * Constructor
	 * @param cause Throwable type cause
	 */
	public CommandNotAuthorizedException(Throwable cause) {
		super(cause);
	}
	
	/**
	 * Constructor
	 * @param message exception message
	 * @param cause Throwable type cause
	 */
	public CommandNotAuthorizedException(String message, Throwable cause) {
		super(message, cause);
	}
}
