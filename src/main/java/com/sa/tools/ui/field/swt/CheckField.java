/*
 * Wraps an SWT checkbox as a field whose value is a Boolean: getValue reports the checked state
 * and setValue sets it, treating null or any non-Boolean as unchecked. It registers no verifiers,
 * so the inherited verify accepts any input.
 */
package com.sa.tools.ui.field.swt;

import org.eclipse.swt.SWT;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Widget;

public class CheckField extends BaseField {

	private Button check;
	
	public Widget getWidget() {
		return check;
	}
	
	public Control getControl() {
		return check;
	}
	
	public CheckField(String fieldName, Button check) {
		super(fieldName);
		
		this.check = check;
	}
	
	public CheckField(String fieldName, Composite parent, int style) {
		super(fieldName);
		
		// SWT.CHECK is OR-ed into the caller's style so the button is always a checkbox.
		check = new Button(parent, SWT.CHECK | style);
	}
	
	public Object getValue() throws VerifierException {
		return new Boolean(check.getSelection());
	}
	
	public void setValue(Object value) {
		if (value != null && value instanceof Boolean)
			check.setSelection(((Boolean) value).booleanValue());
		else
			check.setSelection(false);
	}
	
	/**
	 * Disposes the button even when the caller supplied it, so it cannot be used afterwards.
	 */
	public void dispose() {
		check.dispose();
	}
}
