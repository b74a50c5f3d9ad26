/*
 * Serves as the base for fields that keep their value in a plain field instead of reading it from
 * a widget. getValue runs every registered verifier, in order of addition, against that stored
 * value before returning it. The first verifier that rejects makes getValue throw a
 * VerifierException carrying that verifier's message and the field name.
 */
package com.sa.tools.ui.field.swt;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;

public abstract class GenericBaseField implements IField {

    protected ArrayList verifiers;

    protected String fieldName;

    protected Object value;

    public GenericBaseField(String fieldName) {
        this.fieldName = fieldName;
        verifiers = new ArrayList();
        value = null;
    }

    public void verify() throws VerifierException {
        Iterator i = verifiers.iterator();
        verifiersLoop: while (i.hasNext()) {
            IVerifier verifier = (IVerifier) i.next();
            // A Collection is checked element by element. For [1, "x"], each verifier sees 1 and
            // then "x", but never the collection itself. An empty collection passes every
            // verifier.
            if (value instanceof Collection) {
                Collection collection = (Collection) value;
                for (Object obj : collection) {
                    if (!verifier.verify(obj)) {
                        throw new VerifierException(verifier.getMessage(), fieldName);
                    }
                }
                continue verifiersLoop;    
            }
            
            if (!verifier.verify(value)) {
                throw new VerifierException(verifier.getMessage(), fieldName);
            }
        }
    }

    public void addVerifier(IVerifier verifier) {
        verifiers.add(verifier);
    }

    /**
     * Returns the live list, so verifiers added through it take part in verify.
     */
    public ArrayList getVerifiers() {
        return verifiers;
    }

    public String getFieldName() {
        return fieldName;
    }

    public Object getValue() throws VerifierException {
        verify();
        return value;
    }

    public void setValue(Object value) {
        this.value = value;
    }
}
