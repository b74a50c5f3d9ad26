/*
 * Accepts text whose length lies between min and max inclusive, and calls handleInvalidInput
 * otherwise. Components that are not text components fail without the hook being called.
 */
package com.sa.tools.ui;

import javax.swing.JComponent;
import javax.swing.text.JTextComponent;

public class StringLengthInputVerifier extends AbstractInputVerifier{
  protected int min,max;
  public StringLengthInputVerifier(int len_min,int len_max,boolean allowNull) {
  	super(allowNull);
    min = len_min;
    max = len_max;
  }

 public boolean verify(JComponent input){
    if(input instanceof JTextComponent){
      JTextComponent field = (JTextComponent)input;
      String text = field.getText();
      if(text != null ){
        int length = text.length();
        // Empty text has length 0, so it passes only when min is 0, whatever allowNull says. For
        // example, min 2 and max 5 accepts "abc" and rejects "abcdef".
        if(length >= min && length <= max) return true;

      }else if(isAllowNull()) return true;
			handleInvalidInput(input);
    }
    return false;

  }


  public void handleInvalidInput(JComponent input){}
}
