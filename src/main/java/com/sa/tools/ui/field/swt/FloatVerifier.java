/*
 * Checks that a string is an unsigned whole or dotted decimal and, when bounds are on, that its
 * float value lies within them. The format message and nullable flag go to RegExpVerifier. This
 * class keeps its own message field, which verify fills on a format or range failure and
 * getMessage returns.
 */
package com.sa.tools.ui.field.swt;

import com.sa.tools.LocalizeManager;

public class FloatVerifier extends RegExpVerifier {
    private static LocalizeManager lm = LocalizeManager.getInstance();
    private static final String messageNumeric = lm.localize("decimal.format");
    /**
     * Only "7" or "7.25" style input passes; signs, exponents and a leading or trailing dot are
     * rejected before any parsing.
     */
    private static final String regExp = "^[0-9]+$";
    private static final String regExp2 = "^[0-9]+\\.[0-9]+$";

    private float max;

    private float min;

    private boolean validateMax;

    private boolean validateMin;

    private String message;

    public FloatVerifier() {
        super(regExp, messageNumeric);
    }

    public FloatVerifier(boolean nullable) {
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

    public float getMax() {
        return max;
    }

    /**
     * Setting a bound also enables its check, so setMax alone is enough to limit input.
     */
    public void setMax(float max) {
        this.max = max;
        validateMax = true;
    }

    public float getMin() {
        return min;
    }

    public void setMin(float min) {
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
            // Nullable empty input is accepted here, before Float.parseFloat could throw on it.
            if ("".equals(input) && isNullable()) {
                return true;
            }

            try {
                float value = Float.parseFloat((String) input);
                // The comparison uses the parsed float, so digits beyond float precision are lost.
                // For example, with max 1, "1.00000001" parses to 1.0 and passes. Both bounds
                // appear in the message even if only one check is on.
                if (validateMax && value > max) {
                    message = lm.localize("decimal.pattern", new String[] {
                            Float.toString(min), Float.toString(max) });
                    return false;
                } else if (validateMin && value < min) {
                    message = lm.localize("decimal.pattern", new String[] {
                            Float.toString(min), Float.toString(max) });
                    return false;
                } else {
                    return true;
                }
            } catch (NumberFormatException e) {
                return false;
            }

        } else {
            // Format failures take the localized format message held by the superclass.
            this.message = super.getMessage();
            return false;
        }
    }
}
