/*
 * Accepts text made only of characters from the Basic Latin block (U+0000 to U+007F), and calls
 * handleInvalidInput otherwise. Empty text always passes.
 */
package com.sa.tools.ui;

import javax.swing.JComponent;
import javax.swing.text.JTextComponent;

public class StringLatinInputVerifier extends AbstractInputVerifier {

  public StringLatinInputVerifier(boolean allownull){
	super(allownull);
  }
  public boolean verify(JComponent input) {
	if(input instanceof JTextComponent){
		JTextComponent field = (JTextComponent)input;
		String text = field.getText();
		if(text != null){
			if(text.matches("\\p{InBasicLatin}*")) return true;
		}
		else if(isAllowNull()) return true;
		handleInvalidInput(input);
	}
  	return false;
  }

  public void handleInvalidInput(JComponent input){}
}
