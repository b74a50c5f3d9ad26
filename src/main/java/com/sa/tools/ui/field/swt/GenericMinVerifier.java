/*
 * Accepts string input whose numeric value is at least a minimum held as a double; the overloaded
 * constructors widen short, int and float minima.
 */
package com.sa.tools.ui.field.swt;

public class GenericMinVerifier implements IVerifier {

	private String message;
	private double min;
	
	public GenericMinVerifier(short min, String message) {
		this((double) min, message);
	}
	
	public GenericMinVerifier(int min, String message) {
		this((double) min, message);
	}
	
	public GenericMinVerifier(float min, String message) {		
		this((double) min, message);
	}
	
	public GenericMinVerifier(double min, String message) {		
		this.min = min;
		this.message = message;
	}
	
	
	/*
	 * Verifies that the input is a number not less than the minimum
	 */
	public boolean verify(Object input) {
		double in;
		
		try {
			in = Double.parseDouble((String)input);
		} catch (NumberFormatException e) {
			return false;
		}
		
		// Equal passes: with min 1, "1" is accepted and "0.5" rejected.
		if (!(in < min)) return true;
		
		return false;
	}

	public String getMessage() {
		return message;
	}
}
