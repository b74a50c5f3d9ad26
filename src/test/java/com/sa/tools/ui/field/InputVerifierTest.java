/*
 * Checks the Swing input verifiers and the self-verifying fields. Each verifier subclass here
 * records refused components in invalid, and check() sets the text, verifies it and asserts that a
 * refusal called handleInvalidInput exactly once while an acceptance never did. Built with false
 * as the last argument the verifiers refuse an empty field, while the same classes built with true
 * accept one.
 */
package com.sa.tools.ui.field;

import static org.junit.Assert.*;

import com.sa.tools.ui.AbstractInputVerifier;
import com.sa.tools.ui.IntegerBoundInputVerifier;
import com.sa.tools.ui.PasswordInputVerifier;
import com.sa.tools.ui.StringLatinInputVerifier;
import com.sa.tools.ui.StringLengthInputVerifier;

import java.util.ArrayList;
import java.util.List;

import javax.swing.JComponent;
import javax.swing.JTextField;
import javax.swing.text.JTextComponent;

import org.junit.Test;

public class InputVerifierTest {

	/**
	 * JUnit makes a new instance for each test, so the list starts empty every time.
	 */
	private List invalid = new ArrayList();

	/** Verifies the text in the field and checks that a refusal was handled. */
	private boolean check(AbstractInputVerifier v, JTextComponent field, String text) {
		field.setText(text);
		int before = invalid.size();
		boolean ok = v.verify(field);
		// A refusal must add exactly one entry, and an acceptance must add none.
		assertEquals(ok ? before : before + 1, invalid.size());
		return ok;
	}

	@Test
	public void textFieldVerifiersAcceptTheirRuleOnly() {
		JTextField f = new JTextField();
		AbstractInputVerifier bound = new IntegerBoundInputVerifier(1, 10, false) {
			public void handleInvalidInput(JComponent c) { invalid.add(c); }
		};
		// Bounds are inclusive: 10 passes, 11 fails, and any text that is not a whole number
		// fails, the empty text included.
		assertTrue(check(bound, f, "10"));
		assertFalse(check(bound, f, "11"));
		assertFalse(check(bound, f, "x"));
		assertFalse(check(bound, f, "5x"));
		assertFalse(check(bound, f, "2.5"));
		assertFalse(check(bound, f, ""));
		assertTrue(new IntegerBoundInputVerifier(1, 10, true).verify(f));

		AbstractInputVerifier password = new PasswordInputVerifier(3, 8, false) {
			public void handleInvalidInput(JComponent c) { invalid.add(c); }
		};
		// Symbols are allowed; text that is too short or contains a space is refused.
		assertTrue(check(password, f, "ab1.?"));
		assertFalse(check(password, f, "ab"));
		assertFalse(check(password, f, "ab cd"));
		f.setText("");
		assertTrue(new PasswordInputVerifier(3, 8, true).verify(f));

		AbstractInputVerifier latin = new StringLatinInputVerifier(false) {
			public void handleInvalidInput(JComponent c) { invalid.add(c); }
		};
		assertTrue(check(latin, f, "plain text"));
		// An accented letter is outside the accepted Latin range.
		assertFalse(check(latin, f, "caf\u00e9"));

		AbstractInputVerifier length = new StringLengthInputVerifier(2, 4, false) {
			public void handleInvalidInput(JComponent c) { invalid.add(c); }
		};
		// The upper bound of 4 is inclusive.
		assertTrue(check(length, f, "abcd"));
		assertFalse(check(length, f, "abcde"));

		AbstractInputVerifier number = new NumberInputVerifier(false) {
			public void handleInvalidInput(JComponent c) { invalid.add(c); }
		};
		// Leading zeros are fine, but any non-digit fails.
		assertTrue(check(number, f, "0123"));
		assertFalse(check(number, f, "12a"));
		assertFalse(check(number, f, ""));
		f.setText("");
		assertTrue(new NumberInputVerifier(true).verify(f));

		AbstractInputVerifier url = new UrlFieldInputVerifier(false) {
			public void handleInvalidInput(JComponent c) { invalid.add(c); }
		};
		// A scheme is required, while a port and a query are accepted.
		assertTrue(check(url, f, "http://host/path"));
		assertTrue(check(url, f, "https://host:8443/a?b=c"));
		assertFalse(check(url, f, "host/path"));
	}

	@Test
	public void fieldsVerifyThemselves() {
		MsgField msg = new MsgField(2, 10);
		AbstractInputVerifier msgVerifier = new MsgFieldInputVerifier(false) {
			public void handleInvalidInput(JComponent c) { invalid.add(c); }
		};
		assertTrue(check(msgVerifier, msg, "ab c*"));
		assertFalse(check(msgVerifier, msg, "a"));
		// The hyphen is not among the allowed letters, digits, spaces and *.
		assertFalse(check(msgVerifier, msg, "a-b"));
		assertFalse(check(msgVerifier, msg, ""));
		assertTrue(new MsgFieldInputVerifier(true).verify(msg));
		// The hint is built from the field's bounds.
		assertEquals("Enter 2 to 10 letters, digits, spaces or *", msg.getFormatString());

		MultiIpField ips = new MultiIpField();
		AbstractInputVerifier ipVerifier = new MultiIpFieldInputVerifier(false) {
			public void handleInvalidInput(JComponent c) { invalid.add(c); }
		};
		// Verifying rewrites the field's text, dropping leading zeros from each address.
		assertTrue(check(ipVerifier, ips, "010.0.0.001;10.0.0.2"));
		assertEquals("10.0.0.1;10.0.0.2", ips.getText());
		// An octet above 255 is refused, and so is an address with only three octets.
		assertFalse(check(ipVerifier, ips, "10.0.0.256"));
		assertFalse(check(ipVerifier, ips, "10.0.0"));
		assertTrue(new MultiIpFieldInputVerifier(true).verify(new MultiIpField()));
		assertEquals(com.sa.tools.LocalizeManager.getInstance().localize("multi.ip.pattern"), ips.getFormatString());

		PortField port = new PortField();
		AbstractInputVerifier portVerifier = new PortFieldInputVerifier(false) {
			public void handleInvalidInput(JComponent c) { invalid.add(c); }
		};
		// Leading zeros are accepted and the value parses to 80.
		assertTrue(check(portVerifier, port, "0080"));
		assertEquals(80, port.getValue());
		assertFalse(check(portVerifier, port, "65536"));
		assertFalse(check(portVerifier, port, ""));
		// setValue reports whether the number is in range; 65535 is the inclusive top.
		assertFalse(port.setValue(70000));
		assertTrue(port.setValue(65535));
		assertEquals("Enter a port from 0 to 65535", port.getFormatString());

		SelectableField selectable = new SelectableField();
		selectable.setText("a, b");
		// After setText the caret sits at 0 and the field is read-only, so the start of the text
		// shows.
		assertEquals(0, selectable.getCaretPosition());
		assertFalse(selectable.isEditable());
	}
}
