package com.sa.tools.ui;

/**
 * Common supertype for panes that expose a current object.
 */
public interface ControlPane {
	
	/**
	 * Returns the current object of this pane.
	 * @return the current object
	 */
	
	public Object getCurrentObject();
}
