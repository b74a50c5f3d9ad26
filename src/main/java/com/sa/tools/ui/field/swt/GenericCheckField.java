/*
 * Holds a checkbox's state as a Boolean. setValue normalizes its input and pushes it into the
 * button. getValue first copies the button's current selection into the stored value, so user
 * clicks are seen before the inherited verifiers run.
 */
package com.sa.tools.ui.field.swt;

import org.eclipse.swt.SWT;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Widget;

public class GenericCheckField extends GenericBaseField {

    private Button check;
    
    public Widget getWidget() {
        return check;
    }
    
    public Control getControl() {
        return check;
    }
    
    public GenericCheckField(String fieldName, Button check) {
        super(fieldName);
        this.check = check;
    }

    public GenericCheckField(String fieldName, Composite parent, int style) {
        super(fieldName);
        // SWT.CHECK is always added, whatever style the caller passes.
        check = new Button(parent, SWT.CHECK | style);
    }

    public void setValue(Object value) {
        // Only the exact string "true" means checked; "TRUE", "yes" and other types all mean
        // unchecked.
        if (value instanceof String) {
            if (((String) value).equals("true")) {
                super.setValue(new Boolean(true));
            } else {
                super.setValue(new Boolean(false));
            }
        } else if (value != null && value instanceof Boolean) {
            super.setValue(value);
        } else {
            super.setValue(new Boolean(false));
        }
        // Every branch above stores a Boolean, so this cast cannot fail.
        check.setSelection(((Boolean) this.value).booleanValue());
    }

    public Object getValue() throws VerifierException {
        super.setValue(new Boolean(check.getSelection()));
        return super.getValue();
    }

    public void dispose() {
        check.dispose();
    }
}
