/*
 * Renders a table cell as a label holding the value's text, with a "..." button at its east edge.
 * One panel instance is reused for every cell, so each call resets the colors and text before
 * returning itself.
 */
package com.sa.tools.ui;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Dimension;

import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTable;
import javax.swing.UIManager;
import javax.swing.table.TableCellRenderer;

/**
 * The button renderer, consisting of a disabled text and a button with the "..." 
 * as symbol that an edit dialog is available where the cell content can edited.
 */

public class ButtonRenderer extends JPanel implements TableCellRenderer {
	
	protected JLabel	cellLabel;
	protected JButton	button;

	/**
	 * Default Constructor
	 */
	public ButtonRenderer() {
		super();
		
		button = new JButton("...");
		// BorderLayout keeps the preferred width of 20 for the east button but stretches its
		// height to the panel, so the height of 100 has no effect there.
		button.setPreferredSize(new Dimension(20,100));
		button.setOpaque(true);

		cellLabel = new JLabel();
	
		this.setLayout(new BorderLayout());
		this.add(cellLabel,BorderLayout.CENTER);				
		this.add(button,BorderLayout.EAST);
	}
	
	/**
	 * Sets the contents
	 */
	public Component getTableCellRendererComponent(JTable table, Object value,
                boolean isSelected, boolean hasFocus, int row, int column) {
		if (isSelected) {
			this.setForeground(table.getSelectionForeground());
			this.setBackground(table.getSelectionBackground());

			cellLabel.setForeground(table.getSelectionForeground());
			cellLabel.setBackground(table.getSelectionBackground());
			
			button.setForeground(table.getSelectionForeground());
			button.setBackground(table.getSelectionBackground());
		} else {
			this.setForeground(table.getForeground());
			this.setBackground(table.getBackground());

			cellLabel.setForeground(table.getForeground());
			cellLabel.setBackground(table.getBackground());
			
			button.setForeground(table.getForeground());
			// When the row is unselected, the button keeps the look-and-feel button background
			// instead of the table background, so it still looks like a button.
			button.setBackground(UIManager.getColor("Button.background"));			
		}
		cellLabel.setText((value == null) ? "" : value.toString());
		// A null value gives empty text and no tooltip; otherwise the tooltip repeats the full
		// text, so a truncated label can still be read.
		cellLabel.setToolTipText((value == null) ? null : value.toString());
		return this;
	}

      
}
