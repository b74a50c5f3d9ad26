package com.sa.tools;

import static org.junit.Assert.*;

import com.icegreen.greenmail.util.GreenMail;
import com.icegreen.greenmail.util.ServerSetup;
import com.sa.tools.model.IEmailConfig;

import java.io.File;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.List;

import javax.mail.Message;
import javax.mail.internet.MimeMessage;
import javax.mail.internet.MimeMultipart;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class EmailUtilTest {

	@Rule
	public TemporaryFolder tmp = new TemporaryFolder();

	private GreenMail smtp;

	@Before
	public void startSmtp() {
		smtp = new GreenMail(new ServerSetup(25, "127.0.0.1", ServerSetup.PROTOCOL_SMTP));
		smtp.setUser("mailer@example.org", "mailer", "secret");
		smtp.start();
	}

	@After
	public void stopSmtp() {
		smtp.stop();
	}

	/**
	 * Every config has the same server, sender, two recipients and subject. User and password are
	 * passed through as given, null included.
	 */
	private static IEmailConfig config(final String user, final String password, final String text, final List<File> files) {
		return new IEmailConfig() {
			public String getEmailServer() { return "127.0.0.1"; }
			public String getUsername() { return user; }
			public String getPassword() { return password; }
			public String getEmailSender() { return "mailer@example.org"; }
			public String getEmailRecipients() { return "a@example.org,b@example.org"; }
			public String getEmailSubject() { return "Report"; }
			public String getEmailMessage() { return text; }
			public List<File> getEmailFileAttachments() { return files; }
		};
	}

	@Test
	public void sendsTheMessageWithItsAttachment() throws Exception {
		File report = tmp.newFile("report.txt");
		Files.write(report.toPath(), "42".getBytes());
		EmailUtil.getInstance().send(config(null, null, "See the attachment.", Arrays.asList(report)));

		// Two recipients give two received messages per send, so the count is 2 after the first
		// send and 4 after the second.
		assertTrue(smtp.waitForIncomingEmail(5000, 2));
		MimeMessage m = smtp.getReceivedMessages()[0];
		assertEquals("mailer@example.org", m.getFrom()[0].toString());
		assertEquals(2, m.getRecipients(Message.RecipientType.TO).length);
		assertEquals("Report", m.getSubject());
		MimeMultipart parts = (MimeMultipart) m.getContent();
		// The body text becomes part 0 and the file becomes part 1.
		assertEquals(2, parts.getCount());
		assertEquals("See the attachment.", parts.getBodyPart(0).getContent());
		assertEquals("report.txt", parts.getBodyPart(1).getFileName());

		// With null message text, this second send carries only the attachment part.
		EmailUtil.getInstance().send(config(null, null, null, Arrays.asList(report)));
		assertTrue(smtp.waitForIncomingEmail(5000, 4));
		parts = (MimeMultipart) smtp.getReceivedMessagesForDomain("a@example.org")[1].getContent();
		assertEquals(1, parts.getCount());
		assertEquals("report.txt", parts.getBodyPart(0).getFileName());
	}

	@Test
	public void logsInWithUserNameAndPassword() throws Exception {
		EmailUtil.getInstance().send(config("mailer", "wrong", "See the attachment.", null));
		EmailUtil.getInstance().send(config("mailer", "secret", "See the attachment.", null));

		assertTrue(smtp.waitForIncomingEmail(5000, 2));
		// Waits a little after the two expected messages so that any late delivery from the wrong
		// login would still be counted.
		Thread.sleep(500);
		assertEquals(2, smtp.getReceivedMessages().length);
		// Message 0 comes from the right login. Its body is multipart even though no attachments
		// were given.
		assertEquals("See the attachment.", ((MimeMultipart) smtp.getReceivedMessages()[0].getContent()).getBodyPart(0).getContent());
	}
}
