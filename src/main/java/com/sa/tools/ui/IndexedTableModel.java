package com.sa.tools.ui;

import java.util.Collections;
import java.util.Comparator;
import java.util.Iterator;
import java.util.List;
import java.util.Vector;

import javax.swing.table.AbstractTableModel;

/**
 * Abstract table model which provides sortable columns 
 * for data which is store in Vector objects.  
 * 
 * Objects can be reordered by moving rows in the table.
 * 
 * Each <code>Object</code> must contain a method to extact a value for each 
 * column, a method to specify the preferred width of a column and a method to 
 * indicate if the column is sortable.
 */
public abstract class IndexedTableModel extends AbstractTableModel implements Comparator {
	/*
	 * Data Fields
	 */
	public static final int ASCENDING = 1;
	public static final int DESCENDING = 2;
    protected Vector data = new Vector();
    private int sortColumn; // the column currently selected for sorting
	private int sortOrder;
	private Comparator columnComparator; // Used to compare two specific cell values
		

	/*
	 * Constructors
	 */

	/**
	 * Constructs an empty model of data.
	 */
	protected IndexedTableModel() {
		data = new Vector();
		sortColumn = 0;
		columnComparator = null;
		sortOrder = ASCENDING;
	}

	/**
	 * Constructs a <code>IndexedTableModel</code> model of objects. A subclass
	 * must implement the abstract method <code>getColumnClass</code> so that
	 * table elements are rendered correctly.
	 * 	 
	 * @param objects the array of objects
	 */
	public IndexedTableModel(Object[] objects) {
		this();
		addData(objects);
	}

	/**
	 * Constructs a <code>IndexedTableModel</code> model of 2D tables. A
	 * subclass must implement the abstract method <code>getColumnClass</code> so
	 * that table elements are rendered correctly.
	 * 	 
	 * @param tabularData the two-dimensional array of objects
	 */
	public IndexedTableModel(Object[][] tabularData) {
		this();
		addData(tabularData);
	}


	/*
	 * Concrete methods
	 */
	
	/**
	 * Returns the data object held at the specified row.
	 * 
	 * @param row The row of data to return
	 * @return The row data object
	 */
	public Object getData(int row) {
		return data.get(row);
	}

	/**
	 * Moves the specified row of data to the start.
	 *
	 * @param row   The row of data to move to the start
	 */
	public void moveDataToStart(int row) {
		// This and the other single-row moves, swaps and removals fire no table event.
		data.add(0, data.remove(row));
	}

	/**
	 * Moves the specified row of data to the end.
	 *
	 * @param row   The row of data to move to the end
	 */
	public void moveDataToEnd(int row) {
		data.add(data.remove(row));
	}

	/**
	 * Swap the contents of the 2 specified rows.
	 * 
	 * @param row1 The first row to swap
	 * @param row2 The second row to swap
	 */
	public void swapData(int row1, int row2) {
	    Collections.swap(data, row1, row2);
	}
	
	/**
	 * Add the specified data to the model.
	 *
	 * @param tabularData  A two-dimensional array of the new rows to add
	 */
	public void addData(Object[][] tabularData) {
		int numData = tabularData.length;
		for (int i = 0; i < numData; i++) {
			// Each row array is stored as it is, so columnToDataValue receives an Object[].
			data.add(tabularData[i]);
		}

		fireTableDataChanged();
	}

	/**
	 * Add the specified data to the model.
	 *
	 * @param objects  A list of the new rows to add
	 */
	public void addData(List objects) {		
		Iterator iterator = objects.iterator();
		while (iterator.hasNext()) {
			// Adding row by row fires nothing; a single event follows the loop.
			addData(iterator.next());
		}
		fireTableDataChanged();
	}		
	
	/**
	 * Add the specified data to the model.
	 *
	 * @param objects  The new rows to add
	 */
	public void addData(Object[] objects) {
		int numData = objects.length;
		for (int i = 0; i < numData; i++) {
			addData(objects[i]);
		}

		fireTableDataChanged();
	}

	/**
	 * Add the specified data to the model.
	 *
	 * @param object  The new row to add
	 */
	public void addData(Object object) {
		// No table event fires here; callers adding a single row must fire one themselves.
		data.add(object);
	}

	/**
	 * Removes the specified data from the model.
	 *
	 * @param row   The row of data to remove
	 * 
	 * @return The deleted row 
	 */
	public Object removeData(int row) {
		return data.remove(row);
	}

	/**
	 * Removes the specified data from the model.
	 *
	 * @param row   The row data object to remove
	 * 
	 * @return <code>true</code> if the row was held in the model
	 */
	public boolean removeData(Object row) {
		// Removes the first row that is equal by equals(), and fires no table event.
		return data.remove(row);
	}	
	
	/**
	 * Clears all the data from the model.
	 */
	public void clearData() {
		data.clear();
		fireTableDataChanged();
	}


	/*
	 * Implementation of the TableModel interface 
	 */

	/**
	 * Returns the number of rows in this data table.
	 * 
	 * @return  the number of rows
	 * 
	 * @see     javax.swing.table.TableModel#getRowCount
	 */
	public int getRowCount() {
		return data.size();
	}

	/**
	 * Returns the value at specified row and column.
	 * 
	 * @param row   the row whose value is to be queried
	 * @param col   the column whose value is to be queried
	 * @return      the value Object at the specified cell
	 * 
	 * @see         javax.swing.table.TableModel#getValueAt
	 */
	public Object getValueAt(int row, int col) {
		return columnToDataValue(data.get(row), col);
	}

	/**
	 * Returns the class of the value held in the first row of the specified column.
	 * 
	 * @param c the column whose class is to be queried
	 * @return the class of the first value in the column
	 * 
	 * @see javax.swing.table.TableModel#getColumnClass
	 */
	public Class getColumnClass(int c) {
		// An empty model, or a null value in the first row, reports Object.class. Otherwise the
		// first row's value type stands for the whole column.
		Object value = data.isEmpty() ? null : getValueAt(0, c);
		return value == null ? Object.class : value.getClass();
	}
	
	/**
	 * Reapply the sorting. This is useful if items are amended in the table as they will need to be moved
	 */
	public void sort() {
		// Reapplies the stored column and order without toggling the order.
		sortAtColumn(sortColumn, sortOrder); 
	}
	
	/**
	 * Sorts the contents of the table according to the contents of the specified <code>col</code>.
	 * Each call reverses the previously used sort order.
	 * 
	 * @param col the column which contains the field to sort upon
	 */
	public void sortAtColumn(int col) {
		// Toggles the stored order: ASCENDING (1) becomes 2, which gives DESCENDING; DESCENDING
		// (2) becomes 3, which is above DESCENDING and gives ASCENDING.
		sortOrder = ++sortOrder > DESCENDING ? ASCENDING : DESCENDING;		
		sortAtColumn(col, sortOrder);
	}	
	
	/**
	 * isColumnSortable is not consulted here, so callers must check it before sorting.
	 */
	public void sortAtColumn(int col, int order) {
			this.sortColumn = col;
			this.sortOrder = order;			

			// The comparator must be fetched before sorting because compare() reads it. A null
			// result means the cell values are compared as Comparable.
			columnComparator = columnToDataComparator(col);
			// The list is always sorted ascending first. Any order of DESCENDING or above then
			// reverses it, moving null rows and null values to the end.
			Collections.sort(data, this);
			if (this.sortOrder >= DESCENDING) {
				Collections.reverse(data);
			}
			fireTableDataChanged();
	}		

	/**
	 * Delegates the user-defined comparison to the underlying <code>Comparator</code>.
     * 
	 * @param o1 The first object to compare
	 * @param o2 The second object to compare
	 * 
	 * @return   An int value, >0 if o1 > o2, <0 if o1<o2, 0 if o1=o2
	 */
	public int compare(Object o1, Object o2) {
		// Null rows order before everything else in ascending order.
		if (o1 == null) {
			return -1;
		} else if (o2 == null) {
			return 1;
		}
		
		Object value1 = columnToDataValue(o1, sortColumn);
		Object value2 = columnToDataValue(o2, sortColumn);
		
		// Null cell values order first; two null values count as equal.
		if (value1 == null) {
			return value2 == null ? 0 : -1;
		} else if (value2 == null) {
			return 1;
		}
		
		// Without a column comparator, the cell values must implement Comparable, or the cast
		// throws ClassCastException.
		return columnComparator == null ? ((Comparable)value1).compareTo(value2) : columnComparator.compare(value1, value2);
	}	
	
	/*
	 * Abstract methods
	 */
		
	/**
	 * Returns the data value for the specified column for the data object.
	 * @param object The row data object
	 * @param column The column for which the value is to be extracted	 
	 */
	protected abstract Object columnToDataValue(Object object, int column);

	/**
	 * Returns the data Comparator which is used to sort table on the data.
	 * 
	 * @param col The column for which the value is to be extracted
	 * @return The Comparator which can used for sorting this column of data	 
	 */
	protected abstract Comparator columnToDataComparator(int col);	
	
	/**
	 * Returns true if sorting should be done on the specified column.
	 * 
	 * @param col the column to identify
	 * 
	 * @return <code>true</code> if the column is sortable 
	 */
	public abstract boolean isColumnSortable(int col);
	
	/**
	 * Returns the preferred width that a column should be displayed as.
	 * 
	 * @param col the column to identify
	 * 
	 * @return the preferred width or -1 if no preference 
	 */
	public abstract int getColumnPreferredWidth(int col);
}
