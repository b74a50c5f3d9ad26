/*
 * Orders Choice objects by display text with case-sensitive String.compareTo, so "Zeta" comes
 * before "alpha".
 */
package com.sa.tools.ui.field.swt;

import java.util.Comparator;

public class ChoiceComparator implements Comparator {

	public int compare(Object o1, Object o2) {
		Choice c1 = (Choice) o1;
		Choice c2 = (Choice) o2;
		
		return c1.getDisplay().compareTo(c2.getDisplay());
	}

}
