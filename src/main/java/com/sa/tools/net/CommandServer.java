package com.sa.tools.net;

/**
 * Implement this interface to handle commands with the command pattern mechanism.
 */
public interface CommandServer {

	/**
	 * This method handles a command.
	 * @param command The command to be executed.
	 * @return return a CommandResponse object represent the status of the command execution.
	 * @exception CommandExecutionException Thrown if the command could not be executed.
	 */
	public CommandResponse handleCommand(Command command)
			throws CommandExecutionException;
}
