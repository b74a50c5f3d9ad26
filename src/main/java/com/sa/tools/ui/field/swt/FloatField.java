/*
 * Binds a text widget to a FloatVerifier so its content can be read back as a Float. Each
 * constructor creates the verifier and registers it with the base field. setMin and setMax reach
 * into that same instance to turn the range checks on. getValue verifies the raw text, then maps
 * blank text to 0 and parses anything else.
 */
package com.sa.tools.ui.field.swt;

import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Text;
import org.eclipse.swt.widgets.Widget;

public class FloatField extends BaseField {

    private Text text;

    private IVerifier verifier;

    public Widget getWidget() {
        return text;
    }
    
    public Control getControl() {
        return text;
    }
    

    public FloatField(String fieldName, Text text) {
        super(fieldName);
        this.text = text;
        verifier = new FloatVerifier();
        addVerifier(verifier);
    }

    /**
     * Both calls enable the lower bound, and the int widens to float. For example, setMin(1) makes
     * "0.5" fail verification.
     */
    public void setMin(int min) {
        FloatVerifier iv = (FloatVerifier) verifier;
        iv.setValidateMin(true);
        iv.setMin(min);
    }

    public void setMax(int max) {
        FloatVerifier iv = (FloatVerifier) verifier;
        iv.setValidateMax(true);
        iv.setMax(max);
    }
    
    public FloatField(String fieldName, Composite parent, int style) {
        super(fieldName);
        text = new Text(parent, style);
        verifier = new FloatVerifier();
        addVerifier(verifier);
    }

    public FloatField(String fieldName, Composite parent, int style,
            boolean nullable) {
        super(fieldName);
        text = new Text(parent, style);
        verifier = new FloatVerifier(nullable);
        addVerifier(verifier);
    }

    public Object getValue() throws VerifierException {
        verify(text.getText());

        // Blank or whitespace-only text yields Float 0 rather than null.
        if(text.getText().trim().equals("")) {
            return new Float(0);
        } else {
            return Float.valueOf(text.getText());
        }
    }

    public void setValue(Object value) {
        // Only Float values are displayed, so a Double or a String clears the box.
        if (value == null || !(value instanceof Float)) {
            text.setText("");
        } else {
            text.setText(((Float)value).toString());
        }
    }

    /**
     * The text is disposed even when the caller supplied it through the first constructor.
     */
    public void dispose() {
        text.dispose();
    }
}
