package com.sa.tools.net;

import java.io.IOException;
import java.net.URL;
import java.util.Observer;

/**
 * Define the Command Client
 */
public interface CommandClient {
	/**
	 * An implementation may leave this empty and set up connections per request instead.
	 */
	public void initializeConnection();

	/**
	 * To register a command to the client
	 * @param c the command class
	 */
	public void registerCommand(Class c) throws InvalidCommandException;
	
	/**
	 * Create a instance of command
	 */
	public Command createCommand(Class c, Object[] args) throws InvalidCommandException;

	/**
	 * Send synchronous command
	 * @return CommandResponse
	 */
	public CommandResponse sendSyncCommand(Command command) throws IOException, CommandExecutionException;
	
	/**
	 * Send synchronous command with alternate server
	 * @return CommandResponse
	 */
	public CommandResponse sendSyncCommand(URL servletUrl, Command command) throws IOException, CommandExecutionException;

	/**
	 * Send asynchronous command
	 */
	public void sendAsyncCommand(Command command, Observer observer) throws IOException;

	/**
	 * Send asynchronous command with alternate server
	 */
	public void sendAsyncCommand(URL servletUrl, Command command, Observer observer) throws IOException;

	/**
	 * Releases threads and connections; the client must not be used afterwards, and pending
	 * asynchronous commands may never notify their observers.
	 */
	public void destroy();
}
