/*
 * Maps the value objects of Choice items to the positions of their display strings in an SWT
 * combo. Two maps follow the combo's item order: value to index for setValue, and index to value
 * for getValue. For the maps to stay aligned, items must be added through addChoice or the choices
 * constructor. getValue reads the combo's selection directly and does not run the inherited
 * verifiers. With nothing selected it returns null, or throws when the field is not nullable.
 */
package com.sa.tools.ui.field.swt;

import com.sa.tools.LocalizeManager;

import java.util.Collection;
import java.util.HashMap;
import java.util.Iterator;

import org.eclipse.swt.widgets.Combo;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Widget;

public class GenericComboField extends GenericBaseField {

    private HashMap choiceToIndex = new HashMap();

    private HashMap indexToChoice = new HashMap();
    
    private Combo combo;
    
    private boolean nullable = true;

    private static LocalizeManager lm = LocalizeManager.getInstance();
    
    private static final String messageNull = lm.localize("generic.not.null");
    
    public Widget getWidget() {
    	return combo;
    }
    
    public Control getControl() {
    	return combo;
    }
    
    public void addChoice(Choice choice) {
	    // The new index equals the current item count, which is the position combo.add gives the
	    // item; items added to the combo elsewhere would shift it.
	    int index = combo.getItemCount();
	    combo.add(choice.getDisplay());
	    // Choices with equal values share one key in choiceToIndex, so the later index wins there,
	    // while both indexes still map back to the value.
	    choiceToIndex.put(choice.getValue(), new Integer(index));
	    indexToChoice.put(new Integer(index), choice.getValue());
    }

    public void clearChoices() {
	    combo.removeAll();
	    choiceToIndex.clear();
	    indexToChoice.clear();
    }

    public GenericComboField(String fieldName, Combo combo) {
    	super(fieldName);
        this.combo = combo;
    }

    public GenericComboField(String fieldName, Composite parent, int style) {
    	super(fieldName);
        combo = new Combo(parent, style);
    }

    public GenericComboField(String fieldName, Composite parent, int style, Collection choices) {
	    super(fieldName);
	    int index = 0;
	    combo = new Combo(parent, style);
	    Iterator i = choices.iterator();
	    while (i.hasNext()) {
	        Choice choice = (Choice)i.next();
	        combo.add(choice.getDisplay());
	        choiceToIndex.put(choice.getValue(), new Integer(index));
	        indexToChoice.put(new Integer(index), choice.getValue());
	        index++;
	    }
    }

	public Object getValue() throws VerifierException {
		int index = combo.getSelectionIndex();
		// A negative index means nothing is selected.
		if (index < 0) {
			if (nullable) {
				return null;
			} else {
				throw new VerifierException(messageNull, getFieldName());
			}
		}
		return indexToChoice.get(new Integer(index));
	}

	public void setValue(Object value) {
		Object index = choiceToIndex.get(value);
		if (index == null) {
			super.setValue(null);
			// An unknown or null value clears the selection.
			combo.deselectAll();
		} else {
			// The stored value is the combo index, not the choice value.
			super.setValue(index);
			combo.select(((Integer) index).intValue());
		}
	}

	public void dispose() {
    	combo.dispose();
    }

	public boolean isNullable() {
		return nullable;
	}

	public void setNullable(boolean nullable) {
		this.nullable = nullable;
	}
}
