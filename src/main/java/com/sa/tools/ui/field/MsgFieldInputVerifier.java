package com.sa.tools.ui.field;

import com.sa.tools.ui.AbstractInputVerifier;

import javax.swing.JComponent;

public class MsgFieldInputVerifier extends AbstractInputVerifier {

	public MsgFieldInputVerifier(boolean allowNull) {
		super(allowNull);
	}
	
	/**
	 * Empty input passes only when nulls are allowed; components other than MsgField fail without
	 * handleInvalidInput being called.
	 */
	public boolean verify(JComponent input) {
	
			if (input instanceof MsgField) {
				MsgField field = (MsgField)input;
				if (field.hasInput()) {
					if (field.verify()) return true;
				} else if (isAllowNull())
					return true;
			
				handleInvalidInput(input);
			}
		
		return false;
	}

	public void handleInvalidInput(JComponent input) {
	}

}
