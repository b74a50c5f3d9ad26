/*
 * Binds a plain Text widget to the base field with no verifier of its own, taking the widget
 * ready-made or creating it under a parent.
 */
package com.sa.tools.ui.field.swt;

import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Text;
import org.eclipse.swt.widgets.Widget;

public class GenericTextField extends GenericBaseField {
	private Text text;
		
	public Widget getWidget() {
			return text;
	}
	
	public Control getControl() {
		return text;
	}

	public GenericTextField(String name, Text text) {
		super(name);
		this.text = text;
	}
	
	public GenericTextField(String name, Composite parent, int style) {
		super(name);
		this.text = new Text(parent, style);
	}
	
	public GenericTextField(String name, Composite parent, int style, Object value) {
		super(name);
		text = new Text(parent, style);
		// Null shows as empty text in the widget, while setValue still receives the null itself.
		text.setText(value == null ? "" : value.toString());
		setValue(value);
	}
	
	public void setValue(Object object) {
		super.setValue(object);
	}
	
	public void dispose() {
		text.dispose();
	}
}
