/*
 * Applies ListVerifier with a FloatVerifier as the item check.
 */
package com.sa.tools.ui.field.swt;

public class FloatListVerifier extends ListVerifier {
    public FloatListVerifier() {
        super(new FloatVerifier());
    }
}
