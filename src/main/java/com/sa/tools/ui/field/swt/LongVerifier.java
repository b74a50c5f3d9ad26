package com.sa.tools.ui.field.swt;

import com.sa.tools.LocalizeManager;

public class LongVerifier extends RegExpVerifier {

    private static LocalizeManager lm = LocalizeManager.getInstance();   
    private static final String messageNumeric = lm.localize("numeric.format");
    /**
     * Only ASCII digits match, so signs, spaces and "" fail the pattern. A min of 0 or less
     * therefore never rejects anything.
     */
    private static final String regExp = "^[0-9]+$";

	/** Flag per attivare la validazione per il valore massimo*/
	private boolean validateMax;
	/** Flag per attivare la validazione per il valore minimo*/
	private boolean validateMin;
	/** Valore massimo definito*/
	private long max;
	/** Valore minimo definito*/
	private long min;
	/** Messaggio di errore*/
	private String message;
    
    public LongVerifier() {
        super(regExp, messageNumeric);
    }
    
    public LongVerifier(long max) {
    	this();
    	this.validateMax = true;
    	this.max = max;
	}
    
    public LongVerifier(long min, long max) {
    	this();
    	this.validateMin = true;
    	this.min = min;
    	this.validateMax = true;
    	this.max = max;
	}

    /**
     * Sets nullable only, with no bounds.
     */
    public LongVerifier(boolean nullable) {
		super(regExp, messageNumeric, nullable);
	}
    
    /**
	 * @return the validateMax
	 */
	public boolean isValidateMax() {
		return validateMax;
	}

	/**
	 * @param validateMax the validateMax to set
	 */
	public void setValidateMax(boolean validateMax) {
		this.validateMax = validateMax;
	}

	/**
	 * @return the validateMin
	 */
	public boolean isValidateMin() {
		return validateMin;
	}

	/**
	 * @param validateMin the validateMin to set
	 */
	public void setValidateMin(boolean validateMin) {
		this.validateMin = validateMin;
	}

	/**
	 * @return the max
	 */
	public long getMax() {
		return max;
	}

	/**
	 * @param max the max to set
	 */
	public void setMax(long max) {
		this.max = max;
		this.validateMax = true;
	}

	/**
	 * @return the min
	 */
	public long getMin() {
		return min;
	}

	/**
	 * @param min the min to set
	 */
	public void setMin(long min) {
		this.min = min;
		this.validateMin = true;
	}

	public String getMessage() {
		return message;
	}
	
	public boolean verify(Object input) {
		// The pattern is checked first. On failure its fixed numeric message is copied.
		if (!super.verify(input)) {
			message = super.getMessage();
			return false;
		}
		// Empty text can pass the pattern only through nullable. Returning here keeps parseLong
		// from rejecting it.
		if("".equals(input) && isNullable()) {
			return true;
		}
		try {
			// Digit strings longer than Long.MAX_VALUE, for example 20 digits, pass the pattern
			// but throw here. They are reported with the numeric message.
			long value = Long.parseLong((String)input);
			// Both bounds are inclusive. The message shows min and max, and an unset one shows as
			// 0.
			if (validateMax && value > max) {
				message = lm.localize("int.pattern", 
						new String[] {Long.toString(this.min), Long.toString(this.max)});  
				return false;
			}
			if (validateMin && value < min) {
				message = lm.localize("int.pattern", 
						new String[] {Long.toString(this.min), Long.toString(this.max)});  
				return false;
			}
		} catch (NumberFormatException e) {
			message = super.getMessage();
			return false;
		}
		
        return true;
    }
}
