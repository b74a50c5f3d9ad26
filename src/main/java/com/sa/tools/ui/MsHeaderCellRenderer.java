/*
 * Renders table header cells as labels with a fixed background colour and a raised bevel border.
 * The value's text is shown both as the label text and as its tooltip.
 */
package com.sa.tools.ui;

import java.awt.Color;
import java.awt.Component;

import javax.swing.BorderFactory;
import javax.swing.JLabel;
import javax.swing.JTable;
import javax.swing.table.DefaultTableCellRenderer;

public class MsHeaderCellRenderer extends DefaultTableCellRenderer {
		private static Color BG = new Color(236,233,216);

    public MsHeaderCellRenderer() {
    }

    public Component getTableCellRendererComponent(JTable table, Object value,
                                                   boolean isSelected, boolean cellHasFocus, int row, int column) {
      // The default renderer sets the colours and text first, and the lines below then replace the
      // background, icon and border whatever the selection state is. value must be non-null,
      // because toString is called on it.
      JLabel c = (JLabel)super.getTableCellRendererComponent(table, value, isSelected, cellHasFocus, row, column);
			c.setBackground(BG);
			c.setText(value.toString());
			c.setToolTipText(value.toString());
			c.setIcon(null);
			c.setBorder(BorderFactory.createRaisedBevelBorder());
      return c;
    }
}
