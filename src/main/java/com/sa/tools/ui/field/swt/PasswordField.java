/*
 * Wraps an SWT Text as a plain String value; its constructors register no verifier.
 */
package com.sa.tools.ui.field.swt;

import org.eclipse.swt.SWT;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Text;
import org.eclipse.swt.widgets.Widget;

public class PasswordField extends BaseField {
    private Text    text;
    int max;

    public int getMax() {
        return max;
    }

    public void setMax(int max) {
        // The widget limit is set as well, so SWT stops the user typing past max characters.
        this.max = max;
        this.text.setTextLimit(max);
    }

    public Widget getWidget() {
        return text;
    }
    
    public Control getControl() {
        return text;
    }

    public PasswordField(String fieldName, Text text) {
        super(fieldName);
        this.text = text;
    }

    public PasswordField(String fieldName, Composite parent, int style) {
        super(fieldName);
        // OR-ing in SWT.PASSWORD masks the typed characters; the constructor taking an existing
        // Text keeps that widget's own style.
        this.text = new Text(parent, style | SWT.PASSWORD);
    }

    public Object getValue() throws VerifierException {
        this.verify(this.text.getText());
        return this.text.getText();
    }

    public void setValue(Object value) {
        this.text.setText(value == null ? "" : value.toString());
    }
    
    public void dispose() {
        text.dispose();
    }    
}
