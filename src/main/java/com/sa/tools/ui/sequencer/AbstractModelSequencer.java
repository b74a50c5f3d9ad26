package com.sa.tools.ui.sequencer;

import com.sa.tools.model.AbstractModel;

import org.apache.log4j.Logger;
import org.eclipse.jface.viewers.ColumnLayoutData;
import org.eclipse.jface.viewers.ColumnPixelData;
import org.eclipse.swt.SWT;

/**
 * <pre>
 * base sequencer definition
 * this sequencer used by {@link TableView} to determine table label sequence   
 * example of usage : suppose we have model with following instance variable
 * 	    int		property1
 *  	String	property2
 *  	double	property3
 * any table view bind to this log model should have the same columns as listed or table.setModel(null)
 * this case base sequencer look like following
 * <code>
public class ModelSequencer extends AbstractModelSequencer
{
	String[] labels =new 	String[]{"Property1",
									 "Property2",
									 "Property3"};
									 
	Class[] classes=new 	Class[]	{Integer.class,
									 String.class	,
									 Double.class};
	
	public Object get(AbstractModel model, int n)
	{
		Object returnObject=null;
		switch(n)
		{
			case 0 : returnObject= new Integer(model.getProperty1());
				break;
			case 1 : returnObject= model.getProperty2();
				break;
			case 2 : returnObject= new Double(model.getProperty3());
				break;
			default: break;
		}
			
		
		return returnObject;
	}
	public int getSize()
	{
		return labels.length;
	}
	
	public String getLabel(int n)
	{
		return labels[n];
	}
	
	public Class getClass(int n)
	{
		return classes[n];
	}
}
 * </pre>
 *
 */
public abstract class AbstractModelSequencer
{
	private static final Logger logger = Logger.getLogger(AbstractModelSequencer.class.getName());
	

	/**
	 * abstract method to prescribe getting a property value of model
	 * @param model model to get its property value
	 * @param n index of property to get the value
	 * @return Object representing the value of requested property
	 */
	public abstract Object get(AbstractModel model, int n);
	
	/**
	 * method to set a property value of model (does nothing by default)
	 * @param model model to set its property value
	 * @param n index of property to set the value
	 * @param value value of object
	 */
	public void set(AbstractModel model, int n, Object value){
		
	}
	
	/**
	 * abstract method to prescribe getting label that used to label the property (in UI it's usually label of table column)
	 * @param n index of property
	 * @return label that labels this property
	 */
	public abstract String getLabel(int n);
	
	/**
	 * abstract method to prescribe getting value type (class) of proeprty
	 * @param n index of property
	 * @return class representing value type of this property
	 */
	public abstract Class getClass(int n);
	
	/**
	 * abstract method to prescribe getting number of properties
	 * @return number of properties
	 */
	public abstract int getSize();
	
	/**
	 * return array of labels in order
	 * @return array of labels in order
	 */
	public String[] getLabels() 
	{
		// getSize() is called again on every pass, so it must return the same value throughout.
		// Otherwise the array index goes out of range.
		logger.info("start");
		
		String[] labels = new String[getSize()];

		for (int i=0;i<getSize();i++)
			labels[i] = getLabel(i);
		
		logger.info("end");
		return labels;
	}

	/**
	 * method that determine if model's property modifible or not (used in column properties)
	 * @param n index of column in tree table
	 * @return false, unmodifible (default), overriding method can set to be modifible
	 */
	public boolean modifible(int n){
		// Columns start read-only. A subclass returning true here should also override set,
		// because the default set does nothing.
		return false;
	}
	
	
	/**
	 * method that determine if model's property filterable or not (used in filter dialog)
	 * @param n index of column in tree table
	 * @return true, true (default), overriding method can set to be filterable or not
	 */
	public boolean filterable(int n){
		return true;
	}
 
	
	/**
	 * column style (alignment), left aligned by default
	 */
	public int getColumnProperties(int id) {
		// The returned value is used as the SWT style bits of the table column, so it must be a
		// valid column style such as SWT.LEFT, SWT.CENTER or SWT.RIGHT.
		return SWT.LEFT;
	}
	

	
	/**
	 * find column data for whole columns
	 * @return column data for tree table layout
	 */
	public ColumnLayoutData getColumnLayout(int id) {
		// Every column defaults to 100 pixels wide and resizable.
		return new ColumnPixelData(100, true);
	}	
	
	/**
	 * if true, tree table will have scrollbar if number of rows more than available place in the window
	 * @return tree table behaviour if number of rows more than available place in the window
	 */
	public boolean scrollable(){
		return false;
	}
}
