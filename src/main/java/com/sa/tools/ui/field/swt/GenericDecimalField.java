/*
 * A text field whose value is checked by a DecimalVerifier. Unlike the other text-backed fields,
 * it keeps its value in the inherited stored value. getValue therefore verifies and returns what
 * setValue stored, not the text shown in the widget.
 */
package com.sa.tools.ui.field.swt;

import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Text;
import org.eclipse.swt.widgets.Widget;

public class GenericDecimalField extends GenericBaseField {

    private Text text;

    private IVerifier verifier;

    public Widget getWidget() {
        return text;
    }
    
    public Control getControl() {
        return text;
    }
    
    public GenericDecimalField(String fieldName, Text text) {
        super(fieldName);
        this.text = text;
        verifier = new DecimalVerifier();
        addVerifier(verifier);
    }

    /**
     * Both calls enable the bound, and the int widens to double. With setMin(0), "0.5" still
     * passes.
     */
    public void setMin(int min) {
        DecimalVerifier iv = (DecimalVerifier) verifier;
        iv.setValidateMin(true);
        iv.setMin(min);
    }

    public void setMax(int max) {
        DecimalVerifier iv = (DecimalVerifier) verifier;
        iv.setValidateMax(true);
        iv.setMax(max);
    }
    
    public GenericDecimalField(String fieldName, Composite parent, int style) {
        super(fieldName);
        text = new Text(parent, style);
        verifier = new DecimalVerifier();
        addVerifier(verifier);
    }

    public GenericDecimalField(String fieldName, Composite parent, int style,
            boolean nullable) {
        super(fieldName);
        text = new Text(parent, style);
        verifier = new DecimalVerifier(nullable);
        addVerifier(verifier);
    }

    public void setValue(Object value) {
        // A Double is stored as its string form, e.g. 2.5 becomes "2.5", because DecimalVerifier
        // casts its input to String. Any other value is stored as is.
        if (value != null && value instanceof Double) {
            Double d = (Double)value;
            super.setValue(d.toString());
        } else {
            super.setValue(value);
        }
    }

    /**
     * Disposes the text even when it was passed in by the caller.
     */
    public void dispose() {
        text.dispose();
    }
}
