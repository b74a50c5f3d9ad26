/*
 * Checks a string as an integer in two stages. First comes the inherited regular-expression check
 * (digits only, or digits after an optional leading minus), then optional bound checks against min
 * and max. The message of the latest failure is kept in a field that getMessage returns, so
 * getMessage only describes a verify call that returned false.
 */
package com.sa.tools.ui.field.swt;

import com.sa.tools.LocalizeManager;

public class IntegerVerifier extends RegExpVerifier {

    private static LocalizeManager lm = LocalizeManager.getInstance();
    private static final String messageNumeric = lm.localize("numeric.format");
    private static final String regExp = "^[0-9]+$";
    private static final String regExpNegative = "^-?[0-9]+$";

	/** Flag per attivare la validazione per il valore massimo*/
	private boolean validateMax;
	/** Flag per attivare la validazione per il valore minimo*/
	private boolean validateMin;
	/** Valore massimo definito*/
	private int max;
	/** Valore minimo definito*/
	private int min;
	/** Messaggio di errore*/
	private String message;

    public IntegerVerifier() {
        super(regExp, messageNumeric);
    }

    public IntegerVerifier(boolean nullable) {
		super(regExp, messageNumeric, nullable);
	}

    public IntegerVerifier(boolean nullable, boolean canNegative) {
		super(canNegative ? regExpNegative : regExp, messageNumeric, nullable);
	}

	public void setValidateMax(boolean validateMax) {
		this.validateMax = validateMax;
	}

	public void setValidateMin(boolean validateMin) {
		this.validateMin = validateMin;
	}

	/**
	 * Setting a bound also switches its check on. setValidateMax(false) turns the check off again
	 * but keeps the value.
	 */
	public void setMax(int max) {
		this.max = max;
		this.validateMax = true;
	}

	public void setMin(int min) {
		this.min = min;
		this.validateMin = true;
	}

	public String getMessage() {
		return message;
	}

	public boolean verify(Object input) {
		if (!super.verify(input)) {
			message = super.getMessage();
			return false;
		}
		// When the verifier is nullable, the empty string skips parsing and the bound checks.
		if("".equals(input) && isNullable()) {
			return true;
		}
		try {
			int value = Integer.parseInt((String)input);
			if ((validateMax && value > max) || (validateMin && value < min)) {
				// With setMin(1) and setMax(9), input "12" fails here, and the int.pattern text is
				// filled with "1" and "9".
				message = lm.localize("int.pattern", 
						new String[] {Integer.toString(this.min), Integer.toString(this.max)});  
				return false;
			}
		} catch (NumberFormatException e) {
			// Reached for digit strings that match the pattern but exceed the int range, such as
			// "3000000000". The pattern's message is reused.
			message = super.getMessage();
			return false;
		}

        return true;
    }
}
