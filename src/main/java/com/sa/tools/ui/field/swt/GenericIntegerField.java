/*
 * Binds a Text widget to a GenericIntegerVerifier registered on the base field; constructors
 * differ only in whether the widget is supplied or created and in the verifier's nullable setting.
 */
package com.sa.tools.ui.field.swt;

import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Text;
import org.eclipse.swt.widgets.Widget;

public class GenericIntegerField extends GenericBaseField {
	private Text text;
		
	public Widget getWidget() {
			return text;
	}
	
	public Control getControl() {
		return text;
	}
	
	/*
	 * Uses an integer verifier
	 */
	public GenericIntegerField(String name, Text text) {
		super(name);
		this.text = text;
		IVerifier verifier = new GenericIntegerVerifier();
		addVerifier(verifier);
	}
	
	/**
	 * The nullable flag goes straight to the verifier, and the supplied widget keeps whatever
	 * style it was created with.
	 */
	public GenericIntegerField(String name, Text text, int style, boolean nullable) {
		super(name);
		this.text = text;
		IVerifier verifier = new GenericIntegerVerifier(nullable);
		addVerifier(verifier);
	}
	
	/*
	 * Uses a nullable integer verifier
	 */
	public GenericIntegerField(String name, Composite parent, int style) {
		super(name);
		this.text = new Text(parent, style);
		// INTEGER fields made by GenericGuiField come through this constructor, so they always get
		// a nullable verifier.
		IVerifier verifier = new GenericIntegerVerifier(true);
		addVerifier(verifier);
	}
	
	/*
	 * Uses an integer verifier
	 */
	public GenericIntegerField(String name, Composite parent, int style, boolean nullable) {
		super(name);
		this.text = new Text(parent, style);
		IVerifier verifier = new GenericIntegerVerifier(nullable);
		addVerifier(verifier);
	}
	
	public void setValue(Object object) {
		super.setValue(object);
	}
	
	public void dispose() {
		text.dispose();
	}
}
