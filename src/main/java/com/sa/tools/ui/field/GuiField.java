package com.sa.tools.ui.field;

/**
 * A Swing field that verifies its own input.
 */
public interface GuiField {

	public boolean hasInput();

	/**
	 * True when the field's current input is accepted.
	 */
	public boolean verify();

	public String getFormatString();
}
