/*
 * Wraps an SWT Combo so callers select entries by their own key objects rather than list
 * positions, and can re-sort entries by label. Two maps link each key to its combo position and
 * back, and items keeps key–label pairs in display order so sort can rebuild everything through
 * add. removeAll clears the combo, the maps and items together so they stay in step.
 */
package com.sa.tools.ui.field;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.Iterator;

import org.eclipse.swt.widgets.Combo;
import org.eclipse.swt.widgets.Composite;

public class SWTCombo {

	private HashMap mapIndexToCombo;
	private HashMap mapComboToIndex;
	private ArrayList items;
	private Comparator comparator;
	private Combo combo;
	
	public SWTCombo(Composite cm, int style) {
		combo = new Combo(cm, style);
		mapIndexToCombo = new HashMap();
		mapComboToIndex = new HashMap();
		items = new ArrayList();
		comparator = new ItemComparator();
	}
	
	/**
	 * Orders key–label pairs by label using case-sensitive String.compareTo, so uppercase labels
	 * sort before lowercase ones.
	 */
	class ItemComparator implements Comparator {

		public int compare(Object o1, Object o2) {
			String string1 = (String) ((Object[]) o1)[1];
			String string2 = (String) ((Object[]) o2)[1];
			return string1.compareTo(string2);
		}
		
	}

	
	
	public void sort() {
		combo.removeAll();
		mapIndexToCombo.clear();
		mapComboToIndex.clear();
		
		Collections.sort(items, comparator);
		
		// add appends to items again, so the loop walks a copy; iterating items itself while add
		// grows it would throw ConcurrentModificationException.
		ArrayList newItems = new ArrayList(items);
		items.clear();
		
		Iterator i = newItems.iterator();
		while (i.hasNext()) {
			Object[] obj = (Object[]) i.next();
			
			Object index = obj[0];
			String string = (String) obj[1];
			
			this.add(index, string);
		}
	}
	
	public Object getSelectedIndex() {
		// With nothing selected the combo reports -1, which has no mapping, so null is returned.
		return mapComboToIndex.get(new Integer(combo.getSelectionIndex()));
	}
	
	public void setSelectedIndex(Object index) {
		if (index == null)
			return;
		
		if (mapIndexToCombo.get(index) != null)
			combo.select(((Integer) mapIndexToCombo.get(index)).intValue());
	}
	
	/**
	 * The item count before combo.add becomes the new position: adding key k with "b", then j with
	 * "a", gives positions 0 and 1, and sort swaps them. Adding an existing key repoints it to the
	 * new position, while its old position still maps back to it.
	 */
	public void add(Object index, String string) {
		// map the index to combo box index
		mapIndexToCombo.put(index, new Integer(combo.getItemCount()));
		
		// map the combo box index to the item index
		mapComboToIndex.put(new Integer(combo.getItemCount()), index);
		
		combo.add(string);
		
		items.add(new Object[] {index, string});
	}
	
	public void removeAll() {
		combo.removeAll();
		mapIndexToCombo.clear();
		mapComboToIndex.clear();
		items.clear();
	}
	
	public Combo getCombo() {
		return combo;
	}
	
	/**
	 * Swapping the widget leaves the maps and items untouched, so they still describe the previous
	 * combo's entries.
	 */
	public void setCombo(Combo combo) {
		this.combo = combo;
	}
}
