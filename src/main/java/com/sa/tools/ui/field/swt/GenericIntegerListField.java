/*
 * Binds a Text widget to an IntegerListVerifier registered on the base field, taking the widget
 * ready-made or creating it under a parent.
 */
package com.sa.tools.ui.field.swt;

import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Text;
import org.eclipse.swt.widgets.Widget;

public class GenericIntegerListField extends GenericBaseField {
	
	private Text text;
	private IVerifier verifier;
	
	public Widget getWidget() {
		return text;
	}
	
	public Control getControl() {
		return text;
	}
	
	public GenericIntegerListField(String name, Text text) {
		super(name);
		this.text = text;
		verifier = new IntegerListVerifier();
		addVerifier(verifier);
	}
	
	public GenericIntegerListField(String name, Composite parent, int style) {
		super(name);
		this.text = new Text(parent, style);
		verifier = new IntegerListVerifier();
		addVerifier(verifier);
	}
	
	/**
	 * A String is stored as given; null or any other type is stored as null, e.g. an Integer 5
	 * becomes null rather than "5".
	 */
	public void setValue(Object object) {
		if (object != null && object instanceof String) {		
			super.setValue(object);
		}
		else super.setValue(null);
	}
	
	public void dispose() {
		text.dispose();
	}
}
