/*
 * Accepts input within an inclusive range by running a min and a max verifier that share one
 * message.
 */
package com.sa.tools.ui.field.swt;

public class GenericMinMaxVerifier implements IVerifier {

	private GenericMinVerifier min;
	private GenericMaxVerifier max;
	private String message;
	
	public GenericMinMaxVerifier(short min, short max, String message) {
		this((double) min, (double) max, message);
	}
	
	public GenericMinMaxVerifier(int min, int max, String message) {
		this((double) min, (double) max, message);
	}
	
	public GenericMinMaxVerifier(float min, float max, String message) {		
		this((double) min, (double) max, message);
	}
	
	public GenericMinMaxVerifier(double min, double max, String message) {		
		this.min = new GenericMinVerifier(min, message);
		this.max = new GenericMaxVerifier(max, message);
		this.message = message;
	}
	
	
	
	public boolean verify(Object input) {
		// Example with 1 and 65535: "0" fails the min check, "65536" fails the max check and "80"
		// passes; the max check runs only if min passed.
		if (min.verify(input) && max.verify(input)) return true;
		
		return false;
	}

	public String getMessage() {
		return message;
	}
}
