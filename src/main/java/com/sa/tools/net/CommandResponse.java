package com.sa.tools.net;

import java.io.Serializable;

/**
 * This class holds the result status of the command to be 
 * executed on the server.
 */
public class CommandResponse implements Serializable {
	
	/**
	 * Fixed so that responses serialized by one side can be read by the other after recompilation.
	 */
	static final long serialVersionUID = 8666744373848876001L;

	/** Command response status code for success */
	public static final int STATUS_SUCCEED = 0;
	/** Command response status code for command has failed */
	public static final int STATUS_FAILED = -1;
	/** The statusCode of the command */
	protected int statusCode;
	/** The DataObject object */
	protected DataObject dataObject;
	
	/**
	 * Defaults to the empty string rather than null.
	 */
	protected String forCommand = "";
	
	/**
	 * Default Constructor
	 */
	public CommandResponse() {
		// A new response counts as failed. A server must set STATUS_SUCCEED explicitly before
		// isSuccess reports true.
		this(CommandResponse.STATUS_FAILED);
	}
	
	/**
	 * Constructor with statusCode as parameter
	 * @param statusCode The statusCode to be set
	 */
	public CommandResponse(int statusCode) {
		this.statusCode = statusCode;
		// Starts as an empty DataObject, so getDataObject is non-null unless setDataObject was
		// given null.
		this.dataObject = new DataObject();
	}
	
	/**
	 * Tests whether the command  has completed with success.
	 * @return true if command has completed with success, otherwise false.
	 */
	public boolean isSuccess() {
		// Every code other than 0 is a failure, not just STATUS_FAILED.
		if (this.statusCode == CommandResponse.STATUS_SUCCEED) {
			return true;
		} else { 
			return false;
		}
	}
	
	/**
	 * Returns the status code for this command response.
	 * @return the status code.
	 */
	public int getStatusCode() {
		return statusCode;
	}
	
	/**
	 * Sets the status code of the command response.
	 * @param statusCode
	 */
	public void setStatusCode(int statusCode) {
		this.statusCode = statusCode;
	}
	
	public void setDataObject(DataObject dataObject) {
		this.dataObject = dataObject;
	}
	
	/**
	 * Returns the data object of this command.
	 * @return the data object.
	 */
	public DataObject getDataObject() {
		return dataObject;
	}

	public String getForCommand() {
		return this.forCommand;
	}

	public void setForCommand(String forCommand) {
		this.forCommand = forCommand;
	}

}
