package com.sa.tools.model;

import java.io.File;
import java.util.List;

/**
 * Read-only settings for sending one email: server, login, sender, recipients in a single String,
 * subject, body and attached files.
 */
public interface IEmailConfig {

	/**
	 * Get the Email Server Address
	 * 
	 * @return the emailServer
	 */
	public String getEmailServer();

	public String getUsername();

	public String getPassword();


	/**
	 * Get email sender
	 * 
	 * @return emailSender
	 */
	public String getEmailSender();

	/**
	 * Get email recipients
	 * 
	 * @return emailRecipients
	 */
	public String getEmailRecipients();

	/**
	 * Get email subject
	 * 
	 * @return emailSubject
	 */
	public String getEmailSubject();

	/**
	 * Get email message
	 * 
	 * @return emailMessage
	 */
	public String getEmailMessage();

	/**
	 * Get email attachments
	 * 
	 * @return emailFileAttachments
	 */
	public List<File> getEmailFileAttachments();
}
