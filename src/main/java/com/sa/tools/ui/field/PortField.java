/*
 * Text field for a port number from 0 to 65535, with hasInput and verify driven by
 * PortFieldInputVerifier and getValue and setValue converting to and from int. verify accepts one
 * to five digits, range-checks them and writes the number back in normalized form.
 */
package com.sa.tools.ui.field;

import com.sa.tools.LocalizeManager;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.swing.JTextField;

public class PortField extends JTextField implements GuiField {
	private static LocalizeManager lm = LocalizeManager.getInstance();
	
	private Pattern pattern = null;
	
	public PortField() {		
		super();		
		init();
	}
	
	public boolean hasInput() {	
		String s = getText();
		if (s == null || "".equals(s)) return false;
		return true;
	}
	
	public int getValue() {
		// Integer.parseInt throws NumberFormatException for empty or non-numeric text, so call
		// this only after verify succeeds.
		return Integer.parseInt(this.getText());
	}
	
	public boolean setValue(int port) {
		if (port < 0 || port > 65535) return false;
		this.setText(String.valueOf(port));
		return true;
	}
	
	public boolean verify() {
		String text = getText();
		Matcher m = pattern.matcher(text);
		
		if (m.matches()) {
			// At most five digits means parseInt cannot overflow; "0080" is rewritten as "80",
			// while "70000" fails the range check.
			int port = Integer.parseInt(text);
			if (port < 0 || port > 65535) return false;
			setText(String.valueOf(port));
			return true;
		}
		
		return false;
	}

	public String getFormatString() {
		return lm.localize("port.pattern");
	}
	
	private void init() {
		pattern = Pattern.compile("^\\d{1,5}$");	
	}
	
}
