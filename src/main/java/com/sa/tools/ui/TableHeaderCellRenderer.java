/*
 * This header renderer passes a single fixed colour to ColoredRowTableCellRenderer. It then adds
 * the value's text as a tooltip and a raised bevel border to the label it returns.
 */
package com.sa.tools.ui;

import java.awt.Color;
import java.awt.Component;

import javax.swing.BorderFactory;
import javax.swing.JLabel;
import javax.swing.JTable;

public class TableHeaderCellRenderer extends ColoredRowTableCellRenderer {

  public TableHeaderCellRenderer() {
  	super(new Color[]{new Color(236,233,216)});
  }

  public Component getTableCellRendererComponent(JTable table, Object value,
                                                 boolean isSelected, boolean cellHasFocus, int row, int column) {
    // The superclass result is cast to JLabel, so the superclass must return one. value must be
    // non-null, because toString is called on it.
    JLabel c = (JLabel)super.getTableCellRendererComponent(table, value, isSelected, cellHasFocus, row, column);
		c.setToolTipText(value.toString());
		c.setBorder(BorderFactory.createRaisedBevelBorder());
    return c;
  }
}
