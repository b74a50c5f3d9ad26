/*
 * Accepts a string only if it equals one of a fixed list of allowed values, given as a List or a
 * comma-separated string. Comparison is exact and case-sensitive, and the nullable flag lets null
 * or empty input pass.
 */
package com.sa.tools.ui.field.swt;

import com.sa.tools.LocalizeManager;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class GenericListTextVerifier implements IVerifier {

	private static LocalizeManager lm = LocalizeManager.getInstance();
	private final static String messageNumeric = lm.localize("list.value");
	
	private List values;
	private boolean nullable = false;
	private String message = messageNumeric;
	
	public GenericListTextVerifier(List values) {
		this.values = values;
		nullable = false;
	}
	
	public GenericListTextVerifier(String values) {
		// Pieces are not trimmed, so "a, b" allows "a" and " b" but not "b"; split also drops
		// trailing empty pieces.
		String[] vs = values.split(",");
		this.values = new ArrayList();
		for (int i=0; i<vs.length; i++) this.values.add(vs[i]);
		nullable = false;
	}
	
	public GenericListTextVerifier(String values, boolean nullable) {
		String[] vs = values.split(",");
		this.values = new ArrayList();
		for (int i=0; i<vs.length; i++) this.values.add(vs[i]);
		this.nullable = nullable;
	}
	
	
	
	public GenericListTextVerifier(List values, boolean nullable) {
		this.values = values;
		this.nullable = nullable;
	}
	
	public String getMessage() {
		return this.message;
	}
	
	public boolean verify(Object input) {
		Iterator iter;
		String temp;
		
		if (nullable && (input == null || "".equals(input))) {
			return true;
		}
		if (!(input instanceof String)) {
			
			return false;
		}
		
		// With no list, every input that got past the nullable check fails; list entries must be
		// Strings, or the cast below throws.
		if (values != null) {
		
			iter = values.iterator();
			while (iter.hasNext()) {
				temp = (String)iter.next();
				if (temp.equals(input)) return true;
			}
		}
		else {
			
			return false;
		}
		return false;
	}
}
