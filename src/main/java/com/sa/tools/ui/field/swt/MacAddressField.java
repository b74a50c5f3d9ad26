/*
 * Binds an SWT Text to a Long through MacAddressConverter: each constructor registers a
 * MacAddressVerifier, getValue converts the checked text to a Long, and setValue turns a Long back
 * into text.
 */
package com.sa.tools.ui.field.swt;

import com.sa.tools.convert.MacAddressConverter;

import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Text;
import org.eclipse.swt.widgets.Widget;

public class MacAddressField extends BaseField {
	private Text text;
	
	private IVerifier verifier;
	
	public Widget getWidget() {
		return text;
	}
	
	public Control getControl() {
		return text;
	}
	
	public MacAddressField(String fieldName, Text text) {
		super(fieldName);
		
		this.text = text;
		verifier = new MacAddressVerifier();
		addVerifier(verifier);
	}
	
	public MacAddressField(String fieldName, Composite parent, int style) {
		super(fieldName);
		this.text = new Text(parent, style);

		verifier = new MacAddressVerifier();
		addVerifier(verifier);
	}
	
	 public MacAddressField(String fieldName, Composite parent, int style, boolean nullable) {
	        super(fieldName);
	        this.text = new Text(parent, style);
	        // The nullable flag is handed to MacAddressVerifier, unlike the other two
	        // constructors, which use its no-argument form.
	        verifier = new MacAddressVerifier(nullable);
	        addVerifier(verifier);
	    }
	 
	public Object getValue() throws VerifierException {
		this.verify(this.text.getText());
		
		return new Long(MacAddressConverter.getMacAddressInt(text.getText()));
	}

	public void setValue(Object value) {
		// Non-Long values, null included, clear the text.
		if (value != null && value instanceof Long) {
			this.text.setText(MacAddressConverter.getMacAddress(((Long)value).longValue()));
		} else {
			this.text.setText("");
		}
	}

	public void dispose() {
		text.dispose();
	}
}
