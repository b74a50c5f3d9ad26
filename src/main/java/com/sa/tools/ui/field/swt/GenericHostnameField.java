/*
 * Binds a Text widget to a hostname check: each constructor takes or creates the widget and
 * registers a GenericHostnameVerifier on the base field, non-nullable unless the nullable flag
 * says otherwise.
 */
package com.sa.tools.ui.field.swt;

import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Text;
import org.eclipse.swt.widgets.Widget;

public class GenericHostnameField extends GenericBaseField {
	private Text text;
		
	public Widget getWidget() {
		return text;
	}
	
	public Control getControl() {
		return text;
	}
	
	private IVerifier verifier;
	
	public GenericHostnameField(String name, Text text) {
		super(name);
		this.text = text;
		verifier = new GenericHostnameVerifier();
		addVerifier(verifier);
	}
	
	public GenericHostnameField(String name, Composite parent, int style) {
		super(name);
		this.text = new Text(parent, style);
		verifier = new GenericHostnameVerifier();
		addVerifier(verifier);
	}
	
	public GenericHostnameField(String name, Composite parent, int style, boolean nullable) {
		super(name);
		this.text = new Text(parent, style);
		verifier = new GenericHostnameVerifier(nullable);
		addVerifier(verifier);
	}
		
	/**
	 * Shows value in the widget and also stores it through setValue, so display and stored value
	 * start out equal.
	 */
	public GenericHostnameField(String name, Composite parent, int style, boolean nullable, String value) {
		super(name);
		this.text = new Text(parent, style);
		verifier = new GenericHostnameVerifier(nullable);
		addVerifier(verifier);
		text.setText(value);
		setValue(value);
	}
		
	/**
	 * Only String values reach the base class; null and any other type are ignored here and never
	 * passed on.
	 */
	public void setValue(Object object) {
		if (object instanceof String) {	
			super.setValue(object);
		}
	}
	
	public void dispose() {
		text.dispose();
	}
}
