/*
 * Checks that a string is an unsigned whole or dotted decimal number and, when bounds are on, that
 * its double value lies within them. It hands the format message and nullable flag to
 * RegExpVerifier but keeps its own message field. verify fills that field on a format or range
 * failure, and getMessage returns it.
 */
package com.sa.tools.ui.field.swt;

import com.sa.tools.LocalizeManager;

public class DecimalVerifier extends RegExpVerifier {
    private static LocalizeManager lm = LocalizeManager.getInstance();
    private static final String messageNumeric = lm
            .localize("decimal.format");
    /**
     * Accepted forms are digits only, as "42", or digits, a dot and digits, as "3.14". Strings
     * like "-1", ".5" and "5." match neither pattern.
     */
    private static final String regExp = "^[0-9]+$";
    private static final String regExp2 = "^[0-9]+\\.[0-9]+$";

    private double max;

    private double min;

    private boolean validateMax;

    private boolean validateMin;
    private String message;

    public DecimalVerifier() {
        super(regExp, messageNumeric);
    }

    public DecimalVerifier(boolean nullable) {
        super(regExp, messageNumeric, nullable);
    }

    public boolean isValidateMax() {
        return validateMax;
    }

    public void setValidateMax(boolean validateMax) {
        this.validateMax = validateMax;
    }

    public boolean isValidateMin() {
        return validateMin;
    }

    public void setValidateMin(boolean validateMin) {
        this.validateMin = validateMin;
    }

    public double getMax() {
        return max;
    }

    /**
     * Setting a bound also switches its check on, so setMax(10) alone makes "10.5" fail.
     */
    public void setMax(double max) {
        this.max = max;
        validateMax = true;
    }

    public double getMin() {
        return min;
    }

    public void setMin(double min) {
        this.min = min;
        validateMin = true;
    }

    public String getMessage() {
        return message;
    }

    public boolean verify(Object input) {
        String sInput = (String) input;

        if ((isNullable() && "".equals(sInput)) || sInput.matches(regExp)
                || sInput.matches(regExp2)) {
            // Empty nullable input returns here, before parsing, because Double.parseDouble("")
            // would throw.
            if ("".equals(input) && isNullable()) {
                return true;
            }
            
            try {
                double value = Double.parseDouble((String) input);
                // Bounds are inclusive: with max 10, "10" passes while "10.01" sets the message
                // and fails. The message always quotes both min and max, even when only one bound
                // is on.
                if (validateMax && value > max) {
                    message = lm.localize("decimal.pattern",
                            new String[] { Double.toString(min),
                                    Double.toString(max) });
                    return false;
                } else if (validateMin && value < min) {
                    message = lm.localize("decimal.pattern",
                            new String[] { Double.toString(min),
                                    Double.toString(max) });
                    return false;
                } else {
                    return true;
                }
            } catch (NumberFormatException e) {
                return false;
            }
            
        } else {
            // A format failure reuses the localized format message that the superclass holds.
            this.message = super.getMessage();
            return false;
        }
    }
}
