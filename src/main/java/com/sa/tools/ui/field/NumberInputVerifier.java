/*
 * Swing input verifier that accepts a text field whose text consists only of ASCII digits, letting
 * empty text pass only when nulls are allowed.
 */
package com.sa.tools.ui.field;

import com.sa.tools.ui.AbstractInputVerifier;

import javax.swing.JComponent;
import javax.swing.JTextField;

public class NumberInputVerifier extends AbstractInputVerifier {

	public NumberInputVerifier(boolean allowNull) {
		super(allowNull);
	}
	
	public boolean verify(JComponent input) {
		if (input instanceof JTextField) {
			JTextField field = (JTextField)input;
			if (field.getText() != null && !"".equals(field.getText())) {
				// No length or range limit applies, so "007" and a hundred-digit string both pass.
				if (field.getText().matches("^[0-9]*$")) {
					return true;
				}
			} else if (isAllowNull()) return true;
			
			handleInvalidInput(input);
		}
		
		return false;
	}

	public void handleInvalidInput(JComponent input) {
	}

}
