package com.sa.tools.ui;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.Action;
import javax.swing.DefaultCellEditor;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTable;
import javax.swing.UIManager;

/**
 * The button editor, consisting of a disabled text and a button with the "..." 
 * The editor starts the given action when the button will be pusched.
 *
 */

public class ButtonEditor extends DefaultCellEditor {
	
	protected JPanel	cellPane;
	protected JLabel	cellLabel;
	protected JButton	button = new JButton("...");
	private String label;
	private boolean isPushed;
	
	private Action action;

	/**
	 * Constructor
	 * @param checkBox passed to the default cell editor
	 * @param action	The action, which should be invoked when the button will be pushed
	 */
	public ButtonEditor(JCheckBox checkBox, Action action) {
		// The checkbox only satisfies DefaultCellEditor's constructor; the editing component
		// returned is cellPane.
		super(checkBox);
		
		button.setOpaque(true);
		// BorderLayout.EAST uses the preferred width, so the button stays 20 pixels wide while the
		// label takes the rest.
		button.setPreferredSize(new Dimension(20,100));
		button.addActionListener( new ActionListener() { 
			public void actionPerformed(ActionEvent e) { 
				// Bypasses stopCellEditing, so isPushed stays true and the table's read of
				// getCellEditorValue runs the action.
				fireEditingStopped(); 
			} 
		} );
			
		cellLabel = new JLabel();

		cellPane=new JPanel();
		cellPane.setLayout(new BorderLayout());
		cellPane.add(cellLabel,BorderLayout.CENTER);
		cellPane.add(button,BorderLayout.EAST);
					
		this.action= action;		
	}

	/**
	 * Sets the editors content
	 */
	@Override
	public Component getTableCellEditorComponent(JTable table, Object value,
			boolean isSelected, int row, int column) {
		if (isSelected) {
			cellPane.setForeground(table.getSelectionForeground());
			cellPane.setBackground(table.getSelectionBackground());

			cellLabel.setForeground(table.getSelectionForeground());
			cellLabel.setBackground(table.getSelectionBackground());
			
			button.setForeground(table.getSelectionForeground());
			button.setBackground(table.getSelectionBackground());
		} else {
			cellPane.setForeground(table.getForeground());
			cellPane.setBackground(table.getBackground());

			cellLabel.setForeground(table.getForeground());
			cellLabel.setBackground(table.getBackground());
			
			button.setForeground(table.getForeground());
			button.setBackground(UIManager.getColor("Button.background"));			
		}
		cellLabel.setText((value == null) ? "" : value.toString());
		cellLabel.setToolTipText((value == null) ? null : value.toString());
		// Set every time the editor is installed; only the button path keeps it until
		// getCellEditorValue.
		isPushed=true;
		return cellPane;
	}

	/**
	 * Calls the action. Should be called if the button will be pushed
	 */
	@Override
	public Object getCellEditorValue() {
		// Runs the action at most once per edit, with cellLabel as source. The returned value is
		// the unchanged label text.
		if (isPushed) 
			action.actionPerformed(new ActionEvent(cellLabel, 0, "multiSelect"));
		isPushed = false;
		return cellLabel.getText();
	}

	/**
	 * Resets the pushed state and stops editing
	 */
	@Override
	public boolean stopCellEditing() {
		// Cleared before stopping, so ending the edit by other means does not trigger the action.
		isPushed = false;
		return super.stopCellEditing();
	}

	/**
	 * Informs the listener about stop of the editing
	 */
	@Override
	protected void fireEditingStopped() {
		super.fireEditingStopped();
	}
}
