package com.sa.tools.ui.field.swt;

import com.sa.tools.LocalizeManager;

/**
 * Verifica che la lunghezza di una stringa sia compresa (o meno) da un minimo 
 * e da un massimo specificati.
 * 
 */
public class LengthVerifier implements IVerifier {
   /** Lunghezza minima definita*/
   private int min;
   /** Lunghezza massima definita*/
   private int max;
   
   /**
    * Each bound is checked only while its flag is true. The constructors and setMin/setMax turn
    * the flags on, and the no-argument constructor checks no bound.
    */
   private boolean validateMax;
   private boolean validateMin;
   
   /**
    * Holds the text of the last failure. A later passing verify does not clear it.
    */
   private String message;

   private static LocalizeManager lm = LocalizeManager.getInstance();   
   private static final String messageClass = "Class for input not acceptable";
   /**
    * Resolved once, when the class loads, through the shared LocalizeManager.
    */
   private static final String messageNull = lm.localize("generic.not.null");
   
	private boolean nullable = false;
   
   public LengthVerifier() {
   }
   
   public LengthVerifier(int max) {
   	this.validateMax = true;
   	this.max = max;
   }
   
   public LengthVerifier(int min, int max) {
   	this.validateMin = true;
   	this.validateMax = true;
      this.min = min;
      this.max = max;
   }
   
   /**
	 * @return the max
	 */
	public int getMax() {
		return max;
	}
	/**
	 * @param max the max to set
	 */
	public void setMax(int max) {
		// Setting a bound also turns its check on. Calling setValidateMax(false) afterwards turns
		// the check off but keeps the value.
		this.max = max;
		this.validateMax = true;
	}
	/**
	 * @return the min
	 */
	public int getMin() {
		return min;
	}
	/**
	 * @param min the min to set
	 */
	public void setMin(int min) {
		this.min = min;
		this.validateMin = true;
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

	public String getMessage() {
		return message;
	}
	
	/**
	 * Only String input is measured. Any other non-null type fails with messageClass. Null fails
	 * only when a minimum is checked and nullable is false; otherwise null passes.
	 */
	public boolean verify(Object input) {
		if (!(input instanceof String)) {
			if (input == null) {
				if (isValidateMin() && !isNullable()) {
					//controllo sulla lunghezza minima.
					message = messageNull;
					return false;
				} else {
					if (!isNullable() && "".equals(input)) {
						return false;
					} 
					
					return true;
				}
			} 
	         
			message = messageClass;
			return false;
		}
		    
		String sInput = (String)input;
		
		// Both bounds are inclusive. With min 2 and max 5, "ab" and "abcde" pass, while "a" and
		// "abcdef" fail. The message shows both min and max, even when only one of them is
		// checked.
		if (isValidateMin() && sInput.length() < this.min) {
			message = lm.localize("length.format", 
					new String[] {Integer.toString(this.min), Integer.toString(this.max)});  			
			return false;
		}
		
		if (isValidateMax() && sInput.length() > this.max) {
			message = lm.localize("length.format", 
					new String[] {Integer.toString(this.min), Integer.toString(this.max)});  		
			
			return false;
		}
		
		return true;
	}

	public boolean isNullable() {
		return nullable;
	}

	public void setNullable(boolean nullable) {
		this.nullable = nullable;
	}
}
