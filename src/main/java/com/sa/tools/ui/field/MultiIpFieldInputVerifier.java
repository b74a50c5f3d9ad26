/*
 * Swing input verifier for MultiIpField: empty input passes only when nulls are allowed, otherwise
 * the field's own verify decides and also normalizes the text on success.
 */
package com.sa.tools.ui.field;

import com.sa.tools.ui.AbstractInputVerifier;

import javax.swing.JComponent;

public class MultiIpFieldInputVerifier extends AbstractInputVerifier {

	public MultiIpFieldInputVerifier(boolean allowNull) {
		super(allowNull);
	}
	
	public boolean verify(JComponent input) {
		
			if (input instanceof MultiIpField) {
				MultiIpField field = (MultiIpField)input;
				if (field.hasInput()) {
					if (field.verify()) return true;
				} else if (isAllowNull())
					return true;
			
				// Reached for bad input or empty input that is not allowed; components of any
				// other type return false without calling this hook.
				handleInvalidInput(input);
			}
		
		return false;
	}

	public void handleInvalidInput(JComponent input) {
	}

}
