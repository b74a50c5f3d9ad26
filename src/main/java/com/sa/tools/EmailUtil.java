/*
 * Sends one email described by an IEmailConfig over SMTP. send builds a JavaMail session for the
 * configured server, with authentication only when a username is set. It then builds a message
 * with sender, recipients, a UTF-8 subject, the current date, and a multipart body: an optional
 * text part followed by one part per attached file. Every exception is logged and swallowed, so
 * callers get no failure signal. A null config sends nothing.
 */
package com.sa.tools;

import com.sa.tools.model.IEmailConfig;

import java.io.File;
import java.util.Calendar;
import java.util.Properties;

import javax.activation.DataHandler;
import javax.activation.FileDataSource;
import javax.mail.Authenticator;
import javax.mail.Message;
import javax.mail.MessagingException;
import javax.mail.Multipart;
import javax.mail.PasswordAuthentication;
import javax.mail.Session;
import javax.mail.Transport;
import javax.mail.internet.AddressException;
import javax.mail.internet.InternetAddress;
import javax.mail.internet.MimeBodyPart;
import javax.mail.internet.MimeMessage;
import javax.mail.internet.MimeMultipart;
import javax.mail.internet.MimeUtility;

import org.apache.log4j.Logger;

public class EmailUtil {
    private static final Logger logger = Logger.getLogger(EmailUtil.class.getName());
    /**
     * Created eagerly, and the private constructor makes this the only instance.
     */
    private static EmailUtil instance = new EmailUtil();
    private static final String DEFAULT_ENCODING = "utf-8";

	public static EmailUtil getInstance() {
		return instance;
	}
	
	private EmailUtil() {
	}
	
	public void send(final IEmailConfig config) {
		logger.info("start");
		try {
			if (config != null) {
					
					
					Properties props = new Properties();
					props.put("mail.smtp.host", config.getEmailServer());
					 
					Session session;
	                if (config.getUsername()==null || 
	                config.getUsername().equals("")) {
	                    session = Session.getInstance(props, null);
	                }
	                else {
	                    // The authenticator reads the username and password from config when the
	                    // server asks for them, not when the session is created.
	                    props.put("mail.smtp.auth", "true"); 
	                    session = Session.getInstance(props, new Authenticator() {
	                                protected PasswordAuthentication getPasswordAuthentication() {
	                                    return new PasswordAuthentication(config.getUsername(), 
	                                                                config.getPassword());
	                                }
	                        });
	                }
	                // -- Create a new message --
	                MimeMessage msg = new MimeMessage(session);
	                // -- Set the FROM and TO fields --
	                InternetAddress from = new InternetAddress(config.getEmailSender());
	                msg.setFrom(from);
	                // Recipients come as one address-list string, parsed with strict set to false.
	                InternetAddress[] to = InternetAddress.parse(config.getEmailRecipients(), false);
	                msg.setRecipients(Message.RecipientType.TO, to);
	                msg.setSubject(config.getEmailSubject(), DEFAULT_ENCODING);
	                msg.setSentDate(Calendar.getInstance().getTime());
	                
	                Multipart multipart = new MimeMultipart();
	                // With no message text, the multipart holds only the attachments, or nothing.
	                if (config.getEmailMessage() != null) {          
	                    MimeBodyPart mbpText = new MimeBodyPart();
	                    mbpText.setText(config.getEmailMessage(), DEFAULT_ENCODING);
	      
	                    multipart.addBodyPart(mbpText);
	                }

	                if (config.getEmailFileAttachments() != null && config.getEmailFileAttachments().size()>0) {
	                    for (File file : config.getEmailFileAttachments()) {
	                        String fileAttachment = file.getAbsolutePath();
	        
	                        FileDataSource source = new FileDataSource(fileAttachment);
	        
	                        MimeBodyPart mbpAttachment = new MimeBodyPart();
	                        mbpAttachment.setDataHandler(new DataHandler(source));
	                        // MimeUtility.encodeText turns a file name with non-ASCII characters
	                        // into a UTF-8 Base64 encoded word, so it survives in the mail header.
	                        mbpAttachment.setFileName(MimeUtility.encodeText(file.getName(), DEFAULT_ENCODING, "B"));
	                        multipart.addBodyPart(mbpAttachment);
	                    }
	                }
	                
	                // Set message content
	                if (config.getEmailMessage() != null) {
	                    // The setContent call below replaces this plain text, so the body reaches
	                    // the recipient through the text part added above.
	                    msg.setText(config.getEmailMessage());
	                }
	                msg.setContent(multipart);
	                
					// -- Send the message --
					Transport.send(msg);
			}
		} catch (AddressException ae) {
            logger.error("", ae);
		} catch (MessagingException me) {
            logger.error("", me);
		}  catch (Exception e) {
            logger.error("", e);
		}
		logger.info("end");
	}
}
