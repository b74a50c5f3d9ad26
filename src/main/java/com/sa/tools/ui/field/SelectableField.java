/*
 * Read-only, borderless, transparent text field for showing selectable text; every setText moves
 * the caret back to the start, so long text shows its beginning.
 */
package com.sa.tools.ui.field;

import javax.swing.JTextField;

public class SelectableField extends JTextField {
	public SelectableField() {
		super();
		setOpaque(false);
		setEditable(false);
		setHorizontalAlignment(JTextField.LEFT);
		this.setBorder(null);
		setCaretPosition(0);
	}
	
	public void setText(String str) {
		super.setText(str);
		setCaretPosition(0);
	}
}
