/*
 * Lets the default renderer prepare each cell first. Only for unselected cells is the background
 * then replaced by a color picked from the row index, so selected rows keep the table's selection
 * color.
 */
package com.sa.tools.ui;

import java.awt.Color;
import java.awt.Component;

import javax.swing.JTable;
import javax.swing.table.DefaultTableCellRenderer;

/**
 * Cell renderer painting the rows in turn with the given colors.
 */
public class ColoredRowTableCellRenderer extends DefaultTableCellRenderer {
	private Color[] colors;

	public ColoredRowTableCellRenderer(Color[] colors) {
		this.colors = colors;
	}

	public Component getTableCellRendererComponent(JTable table, Object value,
			boolean isSelected, boolean hasFocus, int row, int column) {
		Component c = super.getTableCellRendererComponent(table, value, isSelected, hasFocus, row, column);
		if (!isSelected) {
			// With three colors, row 5 takes colors[2]. The array must hold at least one color.
			c.setBackground(colors[row % colors.length]);
		}
		return c;
	}
}
