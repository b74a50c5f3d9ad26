/*
 * Stacks form rows top to bottom in a vertical BoxLayout. Each row is a horizontal Box holding an
 * optional label and one or more components, aligned left and top, and is followed by a 5-pixel
 * vertical strut. Label rows pass the label and a label size to GuiLayoutManager.setSize so the
 * labels line up in one column, and field sizes are applied the same way when they are given. The
 * option-button row nests the field and button in a GridBagLayout panel that reuses the two shared
 * constraint objects. Rows are only ever appended, so callers rebuild the form by calling
 * resetRows and then adding rows again.
 */
package com.sa.tools.ui;

import java.awt.Component;
import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.util.Iterator;
import java.util.List;

import javax.swing.Box;
import javax.swing.BoxLayout;
import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JPanel;

public class LabelFieldPane extends JPanel {
	/**
	 * mainConstraints fills both directions with full weight so the field takes the spare space,
	 * and optionConstraints anchors the button at the bottom of its cell. Both objects are reused
	 * for every option row, because GridBagLayout copies the constraints when a component is
	 * added.
	 */
	private GridBagConstraints mainConstraints,optionConstraints;
	/**
	 * This is the size given to GuiLayoutManager.setSize for the label in every label row, except
	 * the overload that takes its own label size.
	 */
	private Dimension labelSize;
	
	public LabelFieldPane(Dimension lblsize){
		super();
		setLayout(new BoxLayout(this,BoxLayout.Y_AXIS));
		mainConstraints = new GridBagConstraints();
		mainConstraints.fill = GridBagConstraints.BOTH;
		mainConstraints.weightx = 1.0;
		mainConstraints.weighty = 1.0;

		optionConstraints = new GridBagConstraints();
		optionConstraints.anchor = GridBagConstraints.SOUTH;

		labelSize = lblsize;
	}
	public void resetRows(){
		// removeAll drops every row and strut, but the panel is not revalidated here.
		removeAll();
	}
	public void addRow(JComponent field){
		Box box = Box.createHorizontalBox();
		box.setAlignmentX(Component.LEFT_ALIGNMENT);
		box.setAlignmentY(Component.TOP_ALIGNMENT);
		box.add(field);
		add(box);
		add(Box.createVerticalStrut(5));
		
	}
	public void addRow(JComponent field,Dimension fieldSize){
		// A null size leaves the field's own sizing untouched.
		if(fieldSize != null)
			GuiLayoutManager.setSize(field,fieldSize);
		Box box = Box.createHorizontalBox();
		box.setAlignmentX(Component.LEFT_ALIGNMENT);
		box.setAlignmentY(Component.TOP_ALIGNMENT);
		box.add(field);
		add(box);
		add(Box.createVerticalStrut(5));
		
	}
	public void addRow(JLabel label, JComponent field){
		addRow(label,field,null);
	}
	public void addRow(JLabel label, JComponent field,Dimension fieldSize){
		GuiLayoutManager.setSize(label,labelSize);
		if(fieldSize != null)
			GuiLayoutManager.setSize(field,fieldSize);
		Box box = Box.createHorizontalBox();
		box.setAlignmentX(Component.LEFT_ALIGNMENT);
		box.setAlignmentY(Component.TOP_ALIGNMENT);
		box.add(label);
		box.add(field);
		add(box);
		add(Box.createVerticalStrut(5));
		
	}
	/**
	 * The labelSize parameter shadows the field, so this row's label uses the size passed here
	 * instead of the shared one.
	 */
	public void addRow(JLabel label, JComponent field,Dimension labelSize,Dimension fieldSize){
		GuiLayoutManager.setSize(label,labelSize);
		if(fieldSize != null)
			GuiLayoutManager.setSize(field,fieldSize);
		Box box = Box.createHorizontalBox();
		box.setAlignmentX(Component.LEFT_ALIGNMENT);
		box.setAlignmentY(Component.TOP_ALIGNMENT);
		box.add(label);
		box.add(field);
		add(box);
		add(Box.createVerticalStrut(5));
		
	}
	public void addRow(JLabel label,JComponent field,JButton option,Dimension fieldSize){
		GuiLayoutManager.setSize(label,labelSize);
		if(fieldSize != null)
			GuiLayoutManager.setSize(field,fieldSize);
		// The field and button share one GridBag panel so that the field stretches while the
		// button sits beside it at the bottom of its cell.
		JPanel mix = new JPanel(new GridBagLayout());
		mix.add(field,mainConstraints);
		
		mix.add(option,optionConstraints);
		Box box = Box.createHorizontalBox();
		box.setAlignmentX(Component.LEFT_ALIGNMENT);
		box.setAlignmentY(Component.TOP_ALIGNMENT);
		box.add(label);
		box.add(mix);
		add(box);
		add(Box.createVerticalStrut(5));
	}
	/**
	 * fields must hold at least one JComponent, because the first next() runs unchecked and throws
	 * on an empty list. Each later component is preceded by a horizontal strut of spacing pixels,
	 * so three fields with spacing 5 lay out as field, 5, field, 5, field.
	 */
	public void addRow(JLabel label,List fields,int spacing){
		Box box = Box.createHorizontalBox();
		box.setAlignmentX(Component.LEFT_ALIGNMENT);
		box.setAlignmentY(Component.TOP_ALIGNMENT);
		GuiLayoutManager.setSize(label,labelSize);
		box.add(label);
		Iterator i = fields.iterator();
		box.add((JComponent)i.next());
		while(i.hasNext()){
			box.add(Box.createHorizontalStrut(spacing));
			box.add((JComponent)i.next());
		}
		add(box);		
		add(Box.createVerticalStrut(5));
	}
	public void addRow(JLabel label,List fields,List fieldSizes){
		// Spacing defaults to 5 pixels, the same as the vertical gap between rows.
		addRow(label,fields,fieldSizes,5);
	}
	/**
	 * fieldSizes is read in step with fields, so sizes are paired with fields by position. It
	 * needs at least as many Dimension entries as there are fields, and any extra sizes are
	 * ignored.
	 */
	public void addRow(JLabel label,List fields,List fieldSizes,int spacing){
		Box box = Box.createHorizontalBox();
		box.setAlignmentX(Component.LEFT_ALIGNMENT);
		box.setAlignmentY(Component.TOP_ALIGNMENT);
		GuiLayoutManager.setSize(label,labelSize);
		box.add(label);
		Iterator i = fields.iterator();
		Iterator j = fieldSizes.iterator();
		JComponent c = (JComponent)i.next();
		GuiLayoutManager.setSize(c,(Dimension)j.next());
		box.add(c);
		while(i.hasNext()){
			box.add(Box.createHorizontalStrut(spacing));
			c = (JComponent)i.next();
			GuiLayoutManager.setSize(c,(Dimension)j.next());
			box.add(c);
		}
		add(box);
		add(Box.createVerticalStrut(5));
	}
	/**
	 * This works like the list row above, except that every field gets the same size.
	 */
	public void addRow(JLabel label,List fields,Dimension fieldSize,int spacing){
		Box box = Box.createHorizontalBox();
		box.setAlignmentX(Component.LEFT_ALIGNMENT);
		box.setAlignmentY(Component.TOP_ALIGNMENT);
		GuiLayoutManager.setSize(label,labelSize);
		box.add(label);
		Iterator i = fields.iterator();
		JComponent c = (JComponent)i.next();
		GuiLayoutManager.setSize(c,fieldSize);
		box.add(c);
		while(i.hasNext()){
			box.add(Box.createHorizontalStrut(spacing));
			c = (JComponent)i.next();
			GuiLayoutManager.setSize(c,fieldSize);
			box.add(c);
		}
		add(box);
		add(Box.createVerticalStrut(5));

	}
	public void addGluedRow(){
		// Glue takes up the leftover height, so adding it last keeps the rows packed at the top.
		add(Box.createVerticalGlue());
	}
}
