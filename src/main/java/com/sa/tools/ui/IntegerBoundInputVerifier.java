/*
 * Checks that a JTextField holds an integer within the inclusive range min..max. Empty or null
 * text passes only when allowNull was given to AbstractInputVerifier. Parsing uses a ParsePosition
 * so that leftover characters reject the input. Every rejection for a text field calls
 * handleInvalidInput, a no-op hook; other component types return false without calling it.
 */
package com.sa.tools.ui;

import java.text.NumberFormat;
import java.text.ParseException;
import java.text.ParsePosition;

import javax.swing.JComponent;
import javax.swing.JTextField;

/**
 * Input verifier to ensure text input fits between two numeric bounds (inclusive).
 * 
 *
 */
public class IntegerBoundInputVerifier extends AbstractInputVerifier {

    protected int min;
    protected int max;

    /**
     * Defaults to NumberFormat.getIntegerInstance() for the default locale.
     */
    protected NumberFormat numberFormat;

    public IntegerBoundInputVerifier(int min, int max, boolean allowNull) {
        this(min, max, allowNull, NumberFormat.getIntegerInstance());
    }

    public IntegerBoundInputVerifier(int min, int max, boolean allowNull, NumberFormat numberFormat) {
        super(allowNull);
        this.min = min;
        this.max = max;

        this.numberFormat = numberFormat;
    }

    public boolean verify(JComponent input) {
        if (input instanceof JTextField) {
            JTextField field = (JTextField) input;
            String text = field.getText();
            if (text != null && text.length() > 0) {
                try {
                    // Ensure the value fits within specified numeric bounds
                    ParsePosition position = new ParsePosition(0);
                    // This parse overload returns null instead of throwing, and the position marks
                    // where parsing stopped; for "12a" it stops at 2 of 3 and the text is
                    // rejected.
                    Number number = numberFormat.parse(text, position);
                    if (number == null || position.getIndex() < text.length()) {
                        // Thrown only to reach the shared rejection path below.
                        throw new ParseException(text, position.getIndex());
                    }
                    int value = number.intValue();
                    if (value >= min && value <= max) {
                        return true;
                    }
                }
                catch (ParseException e) {
                    // Nothing to do by default
                }
            }
            else if (isAllowNull()) {
                return true;
            }

            // Reached for unparsable text, out-of-range values, or empty text when null is not
            // allowed.
            handleInvalidInput(input);
        }

        return false;
    }

    /**
     * Subclasses may override this to give feedback on rejected input.
     */
    public void handleInvalidInput(JComponent input) {
        // Nothing to do by default
    }
}
