/*
 * Binds an SWT Text to a Long value; every constructor registers a LongVerifier with the inherited
 * verifier list, so getValue checks the text before converting it.
 */
package com.sa.tools.ui.field.swt;

import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Text;
import org.eclipse.swt.widgets.Widget;

/**
 * Implementazione specifica di BaseField per i campi contenenti valori di tipo
 * Long (in linguaggio Java). Effettua la verifica del corretto inserimento del
 * valore prima di restituirlo.
 */
public class LongField extends BaseField {
    private Text    text;

    private IVerifier verifier;

    public Widget getWidget() {
        return text;
    }
    
    public Control getControl() {
        return text;
    }
    
    public LongField(String fieldName, Text text) {
        super(fieldName);
        this.text = text;
        verifier = new LongVerifier();
        addVerifier(verifier);
    }
    
    public LongField(String fieldName, Composite parent, int style) {
        super(fieldName);
        this.text = new Text(parent, style);
        verifier = new LongVerifier();
        addVerifier(verifier);
    }
    
    /**
     * The nullable flag goes to LongVerifier, whose check then lets an empty string pass.
     */
    public LongField(String fieldName, Composite parent, int style, boolean nullable) {
       super(fieldName);
       this.text = new Text(parent, style);
       verifier = new LongVerifier(nullable);
       addVerifier(verifier);
   }
    
    public Object getValue() throws VerifierException {
        this.verify(this.text.getText());
        // Blank or whitespace-only text becomes Long 0 rather than null, so an empty field cannot
        // be told apart from an entered 0.
        if (text.getText().trim().equals("")) {
        	return new Long(0L);
        }
        
        return Long.valueOf(text.getText());

    }
    
    public void setValue(Object value) {
        // Anything other than a Long, null included, clears the text.
        if (value != null && value instanceof Long) {
            this.text.setText(((Long)value).toString());
        } else {
        	this.text.setText("");
        }
        
    }
    
    public void dispose() {
        text.dispose();
    }
}
