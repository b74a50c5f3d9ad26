/*
 * Exercises Swing helpers: IndexedTableModel and FilterIndexedTableModel sorting, moving, swapping
 * and filtering rows, the header and button cell renderers, ButtonEditor, the GuiCalendar date
 * picker, LabelFieldPane, GuiLayoutManager buttons, MsPopupMenu and ImageManager. Two small models
 * map rows of {name, number} to columns, and column() reads a whole column back as text, so each
 * assertion shows the row order. The calendar test switches the JVM default locale and restores it
 * in finally.
 */
package com.sa.tools.ui;

import static org.junit.Assert.*;

import java.awt.Color;
import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.event.ActionEvent;
import java.util.Calendar;
import java.util.Comparator;
import java.util.GregorianCalendar;
import java.util.Locale;

import javax.swing.AbstractAction;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JFormattedTextField;
import javax.swing.JLabel;
import javax.swing.JTable;
import javax.swing.JTextField;
import javax.swing.table.DefaultTableModel;

import org.junit.Test;

public class SwingControlsTest {

	/** Rows of {name, number}. */
	static class RowModel extends IndexedTableModel {
		RowModel(Object[][] rows) { super(rows); }
		/**
		 * Each row is an Object array, and the column index picks the element.
		 */
		protected Object columnToDataValue(Object row, int column) { return ((Object[]) row)[column]; }
		/**
		 * With no comparator the model's own ordering is used; the test shows it sorts Strings and
		 * Integers in their natural order.
		 */
		protected Comparator columnToDataComparator(int col) { return null; }
		public boolean isColumnSortable(int col) { return true; }
		public int getColumnPreferredWidth(int col) { return -1; }
		public int getColumnCount() { return 2; }
	}

	/** Rows of {name, number}; only the name column sorts, the filter keeps numbers from a minimum. */
	static class FilterRowModel extends FilterIndexedTableModel {
		Integer min;
		protected Object columnToDataValue(Object row, int column) { return ((Object[]) row)[column]; }
		protected Comparator columnToDataComparator(int col) { return null; }
		public boolean isColumnSortable(int col) { return col == 0; }
		public int getColumnPreferredWidth(int col) { return -1; }
		public int getColumnCount() { return 2; }
		/**
		 * Keeps a row when there is no minimum or when its number is at least the minimum.
		 */
		public boolean select(Object row) { return min == null || ((Integer) ((Object[]) row)[1]).intValue() >= min.intValue(); }
		/**
		 * Replaces the minimum rather than adding a second condition.
		 */
		public void addFilter(Object filter) { min = (Integer) filter; }
		public void resetFilters() { min = null; }
	}

	private static String column(javax.swing.table.TableModel m, int col) {
		StringBuffer sb = new StringBuffer();
		// Nulls print as "null", so empty cells stay visible in the joined text.
		for (int r = 0; r < m.getRowCount(); r++) sb.append(m.getValueAt(r, col)).append(' ');
		return sb.toString().trim();
	}

	@Test
	public void indexedModelSortsBothWaysMovesAndSwaps() {
		RowModel m = new RowModel(new Object[][] {{"b", 2}, {"c", 3}, {"a", 1}});
		m.sortAtColumn(1, IndexedTableModel.ASCENDING);
		assertEquals("1 2 3", column(m, 1));
		// Without a direction the sort reverses the previous one: ascending here becomes
		// descending, and the next call turns back to ascending.
		m.sortAtColumn(1);
		assertEquals("3 2 1", column(m, 1));
		m.sortAtColumn(0);
		assertEquals("a b c", column(m, 0));
		// Moves the row shown first to the end, so a b c becomes b c a; moveDataToStart(2) then
		// brings a back.
		m.moveDataToEnd(0);
		assertEquals("b c a", column(m, 0));
		m.moveDataToStart(2);
		assertEquals("a b c", column(m, 0));
		// Swapping rows 0 and 2 of a b c gives c b a.
		m.swapData(0, 2);
		assertEquals("c b a", column(m, 0));
		// The first row now holds 3 and the expected class is Integer; in the filter test a null
		// or absent first value yields Object.
		assertEquals(Integer.class, m.getColumnClass(1));
		RowModel blanks = new RowModel(new Object[][] {{null, 1}, {"a", 2}, {null, 3}});
		blanks.sortAtColumn(0, IndexedTableModel.DESCENDING);
		// Nulls count as the smallest value: last when descending, first when ascending.
		assertEquals("a null null", column(blanks, 0));
	}

	@Test
	public void filterModelKeepsRowsOutAndSortsSortableColumns() {
		FilterRowModel m = new FilterRowModel();
		// The filter is set before the data, so rows below 2 are refused while being added.
		m.addFilter(2);
		m.addData(new Object[][] {{"b", 2}, {"a", 1}, {"c", 3}});
		assertEquals("b c", column(m, 0));
		m.resetFilters();
		// Rows refused earlier are not kept: after resetFilters only the two new rows join, making
		// four in all.
		m.addData(new Object[] {new Object[] {"a", 1}, new Object[] {null, 0}});
		m.sortAtColumn(0, FilterIndexedTableModel.DESCENDING);
		assertEquals("c b a null", column(m, 0));
		m.sortAtColumn(0);
		assertEquals("null a b c", column(m, 0));
		// Column 1 is not sortable here, so the order stays as it was.
		m.sortAtColumn(1, FilterIndexedTableModel.ASCENDING);
		assertEquals("null a b c", column(m, 0));
		// Swapping the first and last of null a b c gives c a b null; the second swap restores it.
		m.swapData(0, 3);
		assertEquals("c a b null", column(m, 0));
		m.swapData(0, 3);
		assertEquals(Object.class, m.getColumnClass(0));
		assertEquals(Object.class, new FilterRowModel().getColumnClass(0));
	}

	@Test
	public void renderersLabelAndColourCells() {
		JTable table = new JTable(1, 1);
		// The renderer ignores the row, so row 3 of a one-row table is fine; the text also becomes
		// the tooltip.
		JLabel header = (JLabel) new TableHeaderCellRenderer().getTableCellRendererComponent(table, "Name", false, false, 3, 0);
		assertEquals("Name", header.getText());
		assertEquals("Name", header.getToolTipText());
		assertEquals(new Color(236, 233, 216), header.getBackground());
		JLabel ms = (JLabel) new MsHeaderCellRenderer().getTableCellRendererComponent(table, "Port", false, false, 0, 0);
		assertEquals("Port", ms.getToolTipText());
		assertEquals(new Color(236, 233, 216), ms.getBackground());
		ButtonRenderer button = new ButtonRenderer();
		// As a selected cell the button takes the table's selection background.
		button.getTableCellRendererComponent(table, "a, b", true, false, 0, 0);
		assertEquals("a, b", button.cellLabel.getText());
		assertEquals(table.getSelectionBackground(), button.getBackground());
	}

	@Test
	public void buttonEditorRunsItsActionWhenTheEditStops() {
		final StringBuffer run = new StringBuffer();
		JTable table = new JTable(new DefaultTableModel(new Object[][] {{"x"}}, new Object[] {"c"}));
		// The action gets the command multiSelect and, as its source, the label holding the cell's
		// value.
		ButtonEditor editor = new ButtonEditor(new JCheckBox(), new AbstractAction() {
			public void actionPerformed(ActionEvent e) { run.append(e.getActionCommand()).append(((JLabel) e.getSource()).getText()); }
		});
		table.getColumnModel().getColumn(0).setCellEditor(editor);
		assertTrue(table.editCellAt(0, 0));
		// Clicking runs the action and ends the edit.
		editor.button.doClick();
		assertEquals("multiSelectx", run.toString());
		assertFalse(table.isEditing());
	}

	/**
	 * Searches depth-first and returns the first component of the given type in child order, or
	 * null.
	 */
	private static Component find(Container c, Class type) {
		for (int i = 0; i < c.getComponentCount(); i++) {
			Component child = c.getComponent(i);
			if (type.isInstance(child)) return child;
			if (child instanceof Container && find((Container) child, type) != null) return find((Container) child, type);
		}
		return null;
	}

	@Test
	public void calendarShowsAndReturnsTheChosenDate() {
		GuiCalendar cal = new GuiCalendar(new GregorianCalendar(2030, Calendar.MAY, 10));
		JTable grid = (JTable) find(cal, JTable.class);
		JComboBox month = (JComboBox) find(cal, JComboBox.class);
		JFormattedTextField year = (JFormattedTextField) find(cal, JFormattedTextField.class);
		assertEquals("2030", year.getText());
		// The month combo counts months from 1, while Calendar counts from 0.
		assertEquals(5, month.getSelectedItem());
		assertEquals(new GregorianCalendar(2030, Calendar.MAY, 10).getTime(), cal.getSelectedDate().getTime());

		cal.setSelectedDate(new GregorianCalendar(2024, Calendar.FEBRUARY, 15));
		assertEquals("2024", year.getText());
		assertEquals(2, month.getSelectedItem());
		// Cells before the first day of the month hold the shared NULL_DAY marker, and 1 follows
		// in the next column.
		assertSame(GuiCalendarTableModel.NULL_DAY, grid.getValueAt(0, 3));
		assertEquals(1, grid.getValueAt(0, 4));
		assertEquals(29, grid.getValueAt(4, 4));
		// The selected cell is the chosen day.
		assertEquals(15, grid.getValueAt(grid.getSelectedRow(), grid.getSelectedColumn()));
		Calendar c = cal.getSelectedDate();
		assertEquals(2024, c.get(Calendar.YEAR));
		assertEquals(Calendar.FEBRUARY, c.get(Calendar.MONTH));
		assertEquals(15, c.get(Calendar.DAY_OF_MONTH));

		// Changing the month keeps the day and the year, and the grid is rebuilt for the new
		// month.
		month.setSelectedItem(3);
		assertEquals(1, grid.getValueAt(0, 5));
		year.setText("2025");
		// The year is taken from the field when its verifier accepts the text.
		assertTrue(year.getInputVerifier().verify(year));
		assertEquals(1, grid.getValueAt(0, 6));
		c = cal.getSelectedDate();
		assertEquals(2025, c.get(Calendar.YEAR));
		assertEquals(Calendar.MARCH, c.get(Calendar.MONTH));
		assertEquals(15, c.get(Calendar.DAY_OF_MONTH));

		year.setText("1900");
		// Years outside the verifier's range are refused and leave the selected date as it was.
		assertFalse(year.getInputVerifier().verify(year));
		year.setText("2040");
		assertFalse(year.getInputVerifier().verify(year));
		year.setText("2025");
		assertEquals(2025, cal.getSelectedDate().get(Calendar.YEAR));

		cal.setSelectedDate(new GregorianCalendar(2024, Calendar.JANUARY, 31));
		month.setSelectedItem(2);
		// A day past the end of the new month is clamped to its last day: 31 becomes 29 here, and
		// 28 once the year changes to one with a shorter February.
		assertEquals(29, grid.getValueAt(grid.getSelectedRow(), grid.getSelectedColumn()));
		year.setText("2025");
		assertTrue(year.getInputVerifier().verify(year));
		c = cal.getSelectedDate();
		assertEquals(Calendar.FEBRUARY, c.get(Calendar.MONTH));
		assertEquals(28, c.get(Calendar.DAY_OF_MONTH));

		Locale locale = Locale.getDefault();
		// The default locale is JVM-wide, hence the restore in finally; in this locale weeks start
		// on Monday, and the chosen month begins on that weekday, so day 1 sits in column 0.
		Locale.setDefault(Locale.GERMANY);
		try {
			cal = new GuiCalendar(new GregorianCalendar(2026, Calendar.MARCH, 8));
			grid = (JTable) find(cal, JTable.class);
			assertEquals(1, grid.getValueAt(0, 0));
			assertEquals(8, grid.getValueAt(grid.getSelectedRow(), grid.getSelectedColumn()));
			GuiCalendarTableModel model = new GuiCalendarTableModel();
			// The bare model also follows the default locale, without a GuiCalendar around it.
			model.refresh(new GregorianCalendar(2026, Calendar.MARCH, 1));
			assertEquals(1, model.getValueAt(0, 0));
		} finally {
			Locale.setDefault(locale);
		}
	}

	@Test
	public void layoutButtonsPopupAndImages() {
		LabelFieldPane pane = new LabelFieldPane(new Dimension(80, 20));
		JTextField field = new JTextField();
		pane.addRow(new JLabel("Name"), field, new Dimension(120, 20));
		pane.addRow(new JLabel("Port"), new JTextField());
		// Each row adds a label and a field, so two rows give four components.
		assertEquals(4, pane.getComponentCount());
		// The size given with a row becomes the field's preferred and maximum size.
		assertEquals(new Dimension(120, 20), field.getPreferredSize());
		assertEquals(new Dimension(120, 20), field.getMaximumSize());

		AbstractAction save = new AbstractAction("Save") {
			public void actionPerformed(ActionEvent e) { }
		};
		// Toolbar buttons drop the text, keep the action name as tooltip and take a fixed size,
		// while NORMAL buttons keep the text.
		JButton tool = GuiLayoutManager.createButton(GuiLayoutManager.TOOLBAR, save);
		assertEquals("", tool.getText());
		assertEquals("Save", tool.getToolTipText());
		assertEquals(GuiLayoutManager.TOOLBAR_BUTTON_SIZE, tool.getPreferredSize());
		JButton normal = GuiLayoutManager.createButton(GuiLayoutManager.NORMAL, save);
		assertEquals("Save", normal.getText());

		MsPopupMenu menu = new MsPopupMenu();
		// A null action is ignored and returns null, so only the save item is added.
		assertNull(menu.add((javax.swing.Action) null));
		assertNotNull(menu.add(save));
		assertEquals(1, menu.getComponentCount());

		ImageManager images = ImageManager.getInstance();
		// Keys map to image paths, and an unknown key gives null rather than an exception.
		assertTrue(images.getImagePath("ok.icon").toString().endsWith("/images/ok.png"));
		java.awt.Image ok = images.getImage("ok.icon");
		assertEquals(16, new javax.swing.ImageIcon(ok).getIconWidth());
		assertNull(images.getImagePath("no.such.icon"));
	}
}
