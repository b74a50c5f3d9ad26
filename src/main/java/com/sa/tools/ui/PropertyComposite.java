package com.sa.tools.ui;

/**
 * Has no fields or methods; only the type is defined.
 */
public class PropertyComposite {
}
