package com.sa.tools.net;

import java.io.IOException;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.Observer;


import org.apache.log4j.Logger;

/**
 * This class manages the client side command handling of the application. 
 *
 */
public class CommandManager {
	
	private static final Logger logger = Logger.getLogger(CommandManager.class.getName());

	public static final String COMMAND_MANAGER_PROPERTIES = "commandmanager.properties";
	
	/**
	 * Null until initialize runs and again after invalidate; every command method dereferences it,
	 * so initialize must come first.
	 */
	protected CommandClient commandClient;
	
	protected String servletUrl;
	
	/**
	 * Constructor with a URL string as parameter
	 * @param servletUrl the servlet's URL
	 */
	public CommandManager(String servletUrl) {
		this.servletUrl = servletUrl;
		this.commandClient = null;
	}

	/**
	 * Constructor with no parameter
	 */
	public CommandManager() {
		this.servletUrl = null;
		this.commandClient = null;
	}	
	
	/**
	 * This method init the CommandManager.
	 * It needs one parameter called authObject to perform the Authentication.
	 * The type of this object depends on the actual implementation of the server. 
	 * @param authObject
	 */
	public void initialize(Object authObject) {
		logger.info("start");
		// Without a URL the client is built from authObject alone. A malformed URL is logged and
		// falls back to that same client, so initialize never fails on a bad URL.
		if (servletUrl == null) {
			commandClient = new ApacheServletCommandClient(authObject);
		} else {
			try {
				URL url = new URL(servletUrl);		
				this.commandClient = new ApacheServletCommandClient(url, authObject);
			} catch (MalformedURLException murle) {
				logger.error("", murle);
				commandClient = new ApacheServletCommandClient(authObject);
			}
		}
		logger.info("end");
	}
	
	/**
	 * After this the manager needs initialize again before any command is sent. A second call only
	 * logs, because the null check skips destroy.
	 */
	public void invalidate() {
		logger.info("start");
		if (this.commandClient != null) {
			this.commandClient.destroy();
		}
		commandClient = null;
		logger.info("end");
	}
	
	/**
	 * This method register a given command which can be invoked by creating 
	 * its associated command later.
	 * @param commandClazz the given command which is to be registered.
	 * @exception InvalidCommandException if the command could not be registered.
	 */
	public void registerCommand(Class commandClazz) throws InvalidCommandException {
		logger.info("start");
		this.commandClient.registerCommand(commandClazz);
		logger.info("end");
	}
	
	/**
	 * Delegates to the client, so initialize must have been called first.
	 */
	public Command createCommand(Class commandClazz, Object[] args) throws InvalidCommandException {
		logger.info("start");
		Command returnCommand = this.commandClient.createCommand(commandClazz, args);
		logger.info("end");
		return returnCommand;
	}
	
	/**
	 * This method executes a command synchronously.
	 * @param command The command to execute
	 * @return command response
	 * @exception IOException, if an I/O error occurs.
	 * @exception CommandExecutionException, if the command could not be executed.
	 */
	public CommandResponse executeSyncCommand(Command command)
			throws IOException, CommandExecutionException {
		logger.info("start");
		CommandResponse returnCommandResponse = this.commandClient.sendSyncCommand(command);
		logger.info("end");
		return returnCommandResponse;
	}
		
	/**
	 * Sends to the given URL instead of the one from construction. A malformed URL is rethrown as
	 * IOException carrying only the parser's message.
	 */
	public CommandResponse executeSyncCommand(String servletUrl, Command command) throws IOException, CommandExecutionException {
		logger.info("start");
		try {
			URL url = new URL(servletUrl);		
			CommandResponse returnCommandResponse = this.commandClient.sendSyncCommand(url, command);
			return returnCommandResponse;
		} catch (MalformedURLException murle) {
			logger.error("", murle);
			throw new IOException(murle.getMessage());
		}
	}
	
	/**
	 * The response goes to the observer, not the caller. A malformed URL is rethrown as
	 * IOException, as in the synchronous variant.
	 */
	public void executeAsyncCommand(String servletUrl, Command command, Observer observer) throws IOException {
		logger.info("start");
                try {
			URL url = new URL(servletUrl);		
			this.commandClient.sendAsyncCommand(url, command, observer);
		} catch (MalformedURLException murle) {
			logger.error("", murle);
			throw new IOException(murle.getMessage());
		}
		logger.info("end");
	}
	
	public void executeAsyncCommand(Command command, Observer observer) throws IOException {
		logger.info("start");
		this.commandClient.sendAsyncCommand(command, observer);
		logger.info("end");
	}
	
}
