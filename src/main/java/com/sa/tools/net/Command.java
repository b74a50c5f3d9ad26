package com.sa.tools.net;

import java.io.Serializable;

/**
 * @see Serializable
 * Command is the abstract base class for any command objects that will be executed by the framework.
 */
public abstract class Command implements Serializable {
	/**
	 * Fixed so client and servlet can still deserialize each other's commands after recompiling,
	 * as long as fields stay compatible.
	 */
	static final long serialVersionUID = 3421314925996649014L;

	/**
	 * "Main" method of the Command -- should be implemented by any subclasses
	 * @return CommandResponse the response of the Command executed
	 * @exception CommandExecutionException
	 */
	public abstract CommandResponse execute() throws CommandExecutionException;
	
	/**
	 * Object for user authentication
	 */
	private Object authObject;

	/**
	 * The DataObject containing all parameters of command
	 */
	protected DataObject dataObject;
	/**
	 * Milliseconds; the client uses it as both connect and read timeout, cast to int.
	 */
	protected long responseLifeTime;
	public static final long DEFAULT_TIMEOUT        =     60 * 1000L;
	/**
	 * Only DEFAULT_TIMEOUT is applied automatically; this and QUERY_COMMAND_TIMEOUT take effect
	 * only through setResponseLifeTime.
	 */
	public static final long LONG_COMMAND_TIMEOUT   =    180 * 1000L;
	public static final long QUERY_COMMAND_TIMEOUT  =    600 * 1000L;
	protected String commandName;

	/**
	 * Protected constructor to be called by subclasses
	 * Initializes dataObject as a DataObject
	 */
	protected Command() {
		// Starts with an empty DataObject, so getDataObject is non-null unless replaced.
		this(new DataObject());
	}
	
	/**
	 * Protected constructor to be called by subclasses
	 * @param dataObject - The DataObject containing all
	 * data passed into the Command by the client
	 */
	protected Command(DataObject dataObject) {
		// The runtime subclass name; toString returns it, and the client tags responses with it.
		this.commandName = this.getClass().getName();
		this.dataObject = dataObject;
		this.responseLifeTime = DEFAULT_TIMEOUT;
		// Stays null until set, for example by the client's createCommand.
		this.authObject = null;
	}

	/**
	 * Returns the dataObject associated with this command
	 * @return DataObject object associated with this command
	 */
	public DataObject getDataObject() {
		return dataObject;
	}
	
	/**
	 * Sets the dataObject to be associated with this command
	 * @param dataObject the data object to be associated with this command
	 */
	public void setDataObject(DataObject dataObject) {
		this.dataObject = dataObject;
	}
	
	/**
	 * Returns the authObject associated with this command
	 * @return Object object associated with this command
	 */
	public Object getAuthObject() {
		return authObject;
	}
	
	/**
	 * Sets the Object to be associated with this command
	 * @param authObject Object the data object to be associated with this command
	 */
	public void setAuthObject(Object authObject) {
		this.authObject = authObject;
	}

	/**
	 * Returns the name of this command
	 * @return String representing the name of the command
	 */	
	public String toString() {
		return commandName;
	}	
	
	public long getResponseLifeTime() {
		return responseLifeTime;
	}
	
	public void setResponseLifeTime(long responseLifeTime) {
		this.responseLifeTime = responseLifeTime;
	}
}
