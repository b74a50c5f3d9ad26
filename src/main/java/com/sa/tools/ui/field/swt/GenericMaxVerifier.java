/*
 * Accepts string input whose numeric value does not exceed a maximum held as a double; the
 * overloaded constructors widen narrower maxima to double.
 */
package com.sa.tools.ui.field.swt;

public class GenericMaxVerifier implements IVerifier {

	private String message;
	private double max;
	
	public GenericMaxVerifier(short max, String message) {
		this((double) max, message);
	}
	
	public GenericMaxVerifier(int max, String message) {
		this((double) max, message);
	}
	
	/**
	 * A long above 2^53 may be rounded when widened to double.
	 */
	public GenericMaxVerifier(long max, String message) {
		this((double) max, message);
	}
	
	public GenericMaxVerifier(float max, String message) {		
		this((double) max, message);
	}
	
	public GenericMaxVerifier(double max, String message) {		
		this.max = max;
		this.message = message;
	}
	
	
	/*
	 * Verifies that the input is a number not greater than the maximum
	 */
	public boolean verify(Object input) {
		double in;
		
		try {
			in = Double.parseDouble((String)input);
		} catch (NumberFormatException e) {
			return false;
		}
		
		// Equal passes: with max 10, "10" is accepted and "10.5" rejected; text that does not
		// parse has already failed above.
		if (!(in > max)) return true;
		
		return false;
	}

	public String getMessage() {
		return message;
	}

}
