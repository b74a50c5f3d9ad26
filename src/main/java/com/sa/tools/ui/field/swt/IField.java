package com.sa.tools.ui.field.swt;

import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Widget;

/**
 * A field of a form: its widget and its verified value.
 */
public interface IField {

	public Widget getWidget();

	public Control getControl();

	/**
	 * Throws VerifierException when the input fails verification, so callers only ever get
	 * verified values.
	 */
	public Object getValue() throws VerifierException;

	public void setValue(Object value);

	public void dispose();
}
