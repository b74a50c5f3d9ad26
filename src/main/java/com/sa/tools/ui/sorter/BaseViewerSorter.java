package com.sa.tools.ui.sorter;

import com.sa.tools.model.AbstractModel;
import com.sa.tools.ui.sequencer.AbstractModelSequencer;

import org.apache.log4j.Logger;
import org.eclipse.jface.viewers.Viewer;
import org.eclipse.jface.viewers.ViewerSorter;

/**
 * Sorts rows by the sequencer value of one column. Subclasses only have to supply the constructor
 * argument.
 */
public abstract class BaseViewerSorter extends ViewerSorter {
	private static final Logger logger = Logger.getLogger(BaseViewerSorter.class.getName());
	
	/**
	 * column id used for sorting
	 */
	private int column = 0;
	
	/**
	 * order type ( true : ascending, false : descending )
	 * initially ( true ) -> when the same column is set again, order is reversed
	 * ( false to true or true to false )
	 */
	private boolean order = true;
	
	/**
	 * These mirror the values of the order field: true is ascending and false is descending.
	 */
	public static boolean  ASC = true;	
	public static boolean  DESC = false;
	
	private AbstractModelSequencer sequencer;

	/**
	 * constructor
	 * @param sequencer instance of sequencer corresponding to associated treetable (where this sorter is used)
	 */
	public BaseViewerSorter(AbstractModelSequencer sequencer){
		this.sequencer	= sequencer;
	}
	
	
	/**
	 * getter
	 * @return column id
	 */
	public int getColumn() {
		logger.info("start");
		logger.info("end");
		return column;
	}

	/**
	 * setter (reverses order when the same column is set again, otherwise resets to ascending)
	 * @param column column id
	 */
	public void setColumn(int column) 
	{
		logger.info("start");
		
		// Clicking the same header again flips the direction. A different column always starts
		// ascending.
		if (this.column == column)
			this.order = !this.order;
		else 
		{
			this.order = true;
			this.column = column;
		}
		
		logger.info("end");
	}

	/**
	 * getter
	 * @return order of sorted list
	 */
	public boolean isOrder() {
		logger.info("start");
		logger.info("end");
		return this.order;
	}

	/**
	 * setter
	 * @param order order of sorted list
	 */
	public void setOrder(boolean order) {
		logger.info("start");
		this.order = order;
		logger.info("end");
	}	
	
	/**
	 * get the element corresponds to specific column id
	 * @param e element
	 * @param column column id
	 * @return element corresponds to specific column id
	 */
	public Comparable getElement(Object e, int column) {
		logger.info("start");
		
		// A null element, a null property, or a value that is not Comparable all yield null.
		// Compare then treats these as missing.
		if (e != null) {
			AbstractModel model = (AbstractModel) e;
			Object prop = sequencer.get(model, column);
			
			if (prop == null)
				return null;
			
			if (prop instanceof Comparable){
				Comparable returnComparable = (Comparable)prop;
				
				logger.info("end");
				return returnComparable;
			}else if (prop instanceof Boolean){
				return new Integer(((Boolean)prop).booleanValue()?1:0);
			}
		}
		
		logger.info("end");
		return null;
	}
	
	/**
	 * comparing two items with sequencer
	 * @param viewer tree viewer 
	 * @param e1 first entry/item
	 * @param e2 secondentry/item
	 * @return 0 if e1 = e2, value less from 0 if e1 < e2, or greater than 0 if e1 > e2
	 */
	@Override
	public int compare(Viewer viewer, Object e1, Object e2) {
		logger.info("start");
		
		// Both values must be mutually comparable. Mixing types in one column makes compareTo
		// throw ClassCastException.
		Comparable c1 = getElement(e1, column); 
		Comparable c2 = getElement(e2, column);
		
		// reversing order according to 'order' variable
		// order is reversed when user clicking on table's column header (sort) 
		if (!order) {
			Comparable cTemp = c1;
			c1 = c2;
			c2 = cTemp;
		}
		
		if (c1 == null && c2 == null) { return 0; }
		// Only the sign matters here. Using MAX_VALUE and MIN_VALUE avoids any negation.
		if (c1 == null) { return Integer.MAX_VALUE;	}
		if (c2 == null) { return Integer.MIN_VALUE; }
		
		int returnint = c1.compareTo(c2);
		
		logger.info("end");
		
		return returnint;
	}
}
