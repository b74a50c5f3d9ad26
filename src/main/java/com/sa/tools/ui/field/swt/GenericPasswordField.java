/*
 * Binds a Text widget for password entry to the base field and can cap the input length.
 */
package com.sa.tools.ui.field.swt;

import org.eclipse.swt.SWT;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Text;
import org.eclipse.swt.widgets.Widget;

public class GenericPasswordField extends GenericBaseField {
	private Text text;
	int max;
	
	public int getMax() {
		return max;
	}
	
	/**
	 * Also applies the limit to the widget, which every constructor has already set.
	 */
	public void setMax(int max) {
		this.max = max;
		text.setTextLimit(max);
	}

	public Widget getWidget() {
			return text;
	}
	
	public Control getControl() {
		return text;
	}
	
	public GenericPasswordField(String name, Text text) {
		super(name);
		this.text = text;
	}
	
	public GenericPasswordField(String name, Composite parent, int style) {
		super(name);
		// SWT.PASSWORD is added to the caller's style, while a widget passed to the other
		// constructor keeps its own style.
		this.text = new Text(parent, (style | SWT.PASSWORD));
	}
	
	public void setValue(Object object) {
		// Non-null values are stored as their toString text, e.g. Integer 42 becomes "42".
		if (object == null) super.setValue(object);
		else super.setValue(object.toString());
	}
	
	public void dispose() {
		text.dispose();
	}
}
