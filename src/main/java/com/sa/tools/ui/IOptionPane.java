/*
 * Turns a pane's view into a model object or text.
 */
package com.sa.tools.ui;

public interface IOptionPane {
    public Object viewToModel();
    
    public String viewToString();
}
