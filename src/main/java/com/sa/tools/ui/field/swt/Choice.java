/*
 * Pairs a value with its display text. Equality and hash code use only the value, null included,
 * so two choices with the same value but different texts are equal.
 */
package com.sa.tools.ui.field.swt;

/**
 * A value and the text shown for it.
 */
public class Choice {

	private Object value;
	private String display;

	public Choice(Object value, String display) {
		this.value = value;
		this.display = display;
	}

	public Object getValue() {
		return value;
	}

	public String getDisplay() {
		return display;
	}

	public boolean equals(Object obj) {
		if (!(obj instanceof Choice)) {
			return false;
		}
		Object other = ((Choice) obj).getValue();
		return value == null ? other == null : value.equals(other);
	}

	public int hashCode() {
		return value == null ? 0 : value.hashCode();
	}

	/**
	 * Widgets that show toString therefore show the label.
	 */
	public String toString() {
		return display;
	}
}
