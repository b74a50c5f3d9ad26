/*
 * Checks a text component's contents against a length range and a character class built from
 * getPattern, and calls the handleInvalidInput hook when the check fails. Empty text passes only
 * when the verifier allows null. Components that are not text components fail without the hook
 * being called.
 */
package com.sa.tools.ui;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.swing.JComponent;
import javax.swing.text.JTextComponent;

public class PasswordInputVerifier extends AbstractInputVerifier{
  protected int min,max;
	private Pattern pattern = null;
	/**
	 * This is the body of a regex character class: letters, digits and the escaped punctuation.
	 * Any other character, such as a space, fails the match.
	 */
	private final static String validPattern = "a-zA-Z0-9\\.\\,\\<\\>\\?\\/\\:\\;\\[\\{\\]\\}";
  public PasswordInputVerifier(int len_min,int len_max,boolean allowNull) {
    super(allowNull);
		// The pattern is compiled once, here. For example, with min 4 and max 8, "ab:c1" passes,
		// "abc" fails on length and "ab c1" fails on the space.
		pattern = Pattern.compile("["+getPattern()+"]+");
    min = len_min;
    max = len_max;
  }

  public boolean verify(JComponent input){
    boolean ret = false;
    if(input instanceof JTextComponent){
      JTextComponent field = (JTextComponent)input;
      String text = field.getText();
      if(text != null && text.length() > 0){
        int length = text.length();
        if(length >= min && length <= max) {
          Matcher m = pattern.matcher(text);
          ret = m.matches();
        }
      }else if(isAllowNull()) ret = true;
			if(!ret) handleInvalidInput(input);
    }
    return ret;
  }
	public String getPattern(){return validPattern;}
  public void handleInvalidInput(JComponent input){}
}
