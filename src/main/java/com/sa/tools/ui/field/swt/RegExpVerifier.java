package com.sa.tools.ui.field.swt;

/**
 * Classe predefinita per l'attuazione della verifica della validità di un valore
 * di input tramite il fatto che tale valore sia compatibile o meno con una certa
 * espressione regolare.
 * 
 */
public class RegExpVerifier implements IVerifier {
    private String regExp;
    private String message;
    private boolean nullable;
    
    public RegExpVerifier(String regExp, String message) {
        this.regExp = regExp;
        this.message = message;
        this.nullable = false;
    }
   
    public RegExpVerifier(String regExp, String message, boolean nullable) {
        this.regExp = regExp;
        this.message = message;
        this.nullable = nullable;
    }
    
    /**
     * The message is fixed at construction and is returned whether or not verify failed.
     */
    public String getMessage() {
        return this.message;
    }
    
    public boolean verify(Object input) {
        // Any input that is not a String throws ClassCastException here. Null is treated as "".
        String sInput = (String)input;
        
        if(input == null) {
        	sInput = "";
        }
        
		// Passes when the text is empty and nullable is set, or when the whole text matches the
		// expression.
		if (this.nullable
				&& ("".equals(sInput)) || sInput.matches(this.regExp)) {
			return true;
		} 
		
		return false;
    }

	public boolean isNullable() {
		return nullable;
	}

	public void setNullable(boolean nullable) {
		this.nullable = nullable;
	}
}
