/*
 * Binds an SWT Text to a port number stored as a Short, with a PortVerifier limiting entries to
 * 0..65535 before getValue converts them.
 */
package com.sa.tools.ui.field.swt;

import com.sa.tools.convert.PortFieldConverter;

import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Text;
import org.eclipse.swt.widgets.Widget;

public class PortField extends BaseField {
	private Text text;
	
	private IVerifier verifier;

	public Widget getWidget() {
		return text;
	}

	public Control getControl() {
		return text;
	}

	public PortField(String fieldName, Text text) {
		super(fieldName);
		this.text = text;
		verifier = new PortVerifier();
		addVerifier(verifier);
	}

	public PortField(String fieldName, Composite parent, int style) {
		super(fieldName);
		this.text = new Text(parent, style);
		verifier = new PortVerifier();
		addVerifier(verifier);
	}

	public PortField(String fieldName, Composite parent, int style, boolean nullable) {
	       super(fieldName);
	       this.text = new Text(parent, style);
	       verifier = new PortVerifier(nullable);
	       addVerifier(verifier);
	   }

	public Object getValue() throws VerifierException {
		this.verify(this.text.getText()); 
		// Blank text returns null here, whereas LongField returns 0 in the same case.
		if (text.getText().trim().equals("")) {
			return null;
		}
		// Ports above Short.MAX_VALUE (32767), up to 65535, cannot be cast directly, so the parsed
		// int goes through PortFieldConverter.int2short; setValue reverses it with short2int.
		return Short.valueOf(PortFieldConverter.int2short(Integer.parseInt(text.getText())));
	}

	public void setValue(Object value) {
		// Non-Short values, null included, clear the text.
		if (value != null && value instanceof Short) {
			this.text.setText(Integer.toString(PortFieldConverter.short2int(((Short) value).shortValue())));
		} else {
			this.text.setText("");
		}
	}

	public void dispose() {
		text.dispose();
	}
}
