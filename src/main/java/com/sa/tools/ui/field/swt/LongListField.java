package com.sa.tools.ui.field.swt;

import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Text;
import org.eclipse.swt.widgets.Widget;

/**
 * Implementazione specifica di BaseField per i campi contenenti valori di tipo
 * Lista di Long, separati da virgole. Effettua la verifica della corretta 
 * formattazione prima di restituirlo. Il formato non prevede parentesi quadre
 * di apertura e chiusura.
 * 
 */
public class LongListField extends BaseField {
	private Text text;

	private IVerifier verifier;

	public Widget getWidget() {
		return text;
	}

	public Control getControl() {
		return text;
	}

	public LongListField(String fieldName, Text text) {
		super(fieldName);
		this.text = text;
		// Each comma-separated item must be a digits-only LongVerifier value with no bounds.
		verifier = new LongListVerifier();
		addVerifier(verifier);
	}

	public LongListField(String fieldName, Composite parent, int style) {
		super(fieldName);
		this.text = new Text(parent, style);
		verifier = new LongListVerifier();
		addVerifier(verifier);
	}

	/**
	 * Returns the verified raw text. Items are not parsed into Long values.
	 */
	public Object getValue() throws VerifierException {
		this.verify(this.text.getText());
		return this.text.getText();
	}

	public void setValue(Object value) {
		// Only String values are shown. Any other value, including null, clears the field.
		if (value != null && value instanceof String) {
			this.text.setText(value.toString());
		} else {
			this.text.setText("");
		}
	}

	public void dispose() {
		text.dispose();
	}
}
