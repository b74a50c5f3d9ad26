/*
 * Common base for SWT form fields: holds a field name and an ordered list of verifiers, and verify
 * runs them in order, turning the first failure into a VerifierException tagged with the field
 * name. Subclasses such as DecimalField register verifiers in their constructors and call verify
 * from getValue.
 */
package com.sa.tools.ui.field.swt;

import java.util.ArrayList;
import java.util.Iterator;

public abstract class BaseField implements IField {

	private ArrayList verifiers;
	private String fieldName;
	
	public BaseField(String fieldName) {
		this.fieldName = fieldName;
		
		verifiers = new ArrayList();
	}
	
	public void verify(Object input) throws VerifierException {
		Iterator i = verifiers.iterator();
		while (i.hasNext()) {
			IVerifier verifier = (IVerifier) i.next();
			
			boolean result = verifier.verify(input);
			// Once one verifier fails, later ones are skipped; with no verifiers registered, every
			// input passes.
			if (result == false) {
				throw new VerifierException(verifier.getMessage(), fieldName);
			}
		}
	}
	
	public void addVerifier(IVerifier verifier) {
		verifiers.add(verifier);
	}
	
	/**
	 * Returns the live list, so changes made through it affect later verify calls.
	 */
	public ArrayList getVerifiers() {
		return verifiers;
	}
	
	public String getFieldName() {
		return fieldName;
	}
}
