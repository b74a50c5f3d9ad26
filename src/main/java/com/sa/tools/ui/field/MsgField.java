/*
 * Validates free-text message entry in a Swing formatted field: the text may hold only word
 * characters, spaces and asterisks, and its length must fall in a range fixed at construction.
 * MsgFieldInputVerifier calls hasInput and then verify, and getFormatString gives a localized hint
 * naming the allowed lengths.
 */
package com.sa.tools.ui.field;

import com.sa.tools.LocalizeManager;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.swing.JFormattedTextField;

public class MsgField extends JFormattedTextField implements GuiField {
	
	private LocalizeManager lm = LocalizeManager.getInstance();
	private Pattern pattern;
	private int minLen;
	private int maxLen;

	
	public MsgField(int minLen, int maxLen) {
		super();
		this.minLen = minLen;
		this.maxLen = maxLen;
		pattern = null;
		init();
	}
	
	/**
	 * Commits the pending edit before reading so the latest typing is seen; if the commit throws,
	 * the exception is ignored and the displayed text is returned.
	 */
	public String getText(){
		try{commitEdit();}catch(Exception e){};
		return super.getText();	
	}
	
	public boolean hasInput() {	
		String s = getText();
		if (s == null || "".equals(s)) return false;
		return true;
	}
	
	public boolean verify() {
		String text = getText();
		Matcher m = pattern.matcher(text);
		// Both bounds are inclusive and the pattern needs at least one character, so with min 1
		// and max 5, "ab*c" passes, "ab-c" fails on the hyphen and "" always fails.
		if (text.length() >= minLen && text.length() <= maxLen && m.matches()) {
			return true;
		}
		return false;
	}

	public String getFormatString() {
		return lm.localize("msgfield.format", new String[]{
				String.valueOf(minLen),
				String.valueOf(maxLen)
				});
	}
	
	private void init() {
		pattern = Pattern.compile("[\\w \\*]+");	
	}
}
