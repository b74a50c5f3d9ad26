package com.sa.tools.ui.viewer;

import com.sa.tools.LocalizeManager;
import com.sa.tools.ui.sorter.BaseViewerSorter;

import java.util.HashMap;

import org.apache.log4j.Logger;
import org.eclipse.jface.action.IAction;
import org.eclipse.jface.viewers.ColumnLayoutData;
import org.eclipse.jface.viewers.ColumnPixelData;
import org.eclipse.jface.viewers.DoubleClickEvent;
import org.eclipse.jface.viewers.IDoubleClickListener;
import org.eclipse.jface.viewers.ISelectionChangedListener;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.jface.viewers.SelectionChangedEvent;
import org.eclipse.jface.viewers.TableLayout;
import org.eclipse.jface.viewers.TableViewer;
import org.eclipse.jface.viewers.ViewerSorter;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.events.SelectionListener;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Table;
import org.eclipse.swt.widgets.TableColumn;

/**
 * TableViewer which added listener for certain events ( column header clicked, ... )
 */
public class BaseTableViewer extends TableViewer 
{
	private static final Logger logger = Logger.getLogger(BaseTableViewer.class.getName());
	
	/**
	 * localize manager 
	 */
	private static LocalizeManager lm = LocalizeManager.getInstance();
	
	/**
	 * column headers ( must be provided by user or abstract treetable )
	 */
	private String[] columnHeaders;
	
	/**
	 * column properties ( must be provided by user or abstract treetable )
	 */
	private int[] columnProperties;
	
	/**
	 * column layouts ( must be provided by user or abstract treetable )
	 */
	private ColumnLayoutData[] columnLayouts;
	
	/**
	 * map to hold association between table column and its order
	 * use it when we sort table by specific or column clicked
	 * keyed by table column, valued by its order
	 */
	private HashMap mapTableColumn = new HashMap();

	/**
	 * action of double click on a cell
	 */
	private IAction doubleClickAction = null;
	
	/**
	 * action of single click on a cell
	 */
	private IAction singleClickAction = null;
	
	/**
	 * Precondition: columnHeaders, columnProperties and columnLayouts are set and each is at least
	 * as long as columnHeaders. Element i of every array describes column i.
	 */
	protected void createColumns() {
		logger.info("start");
		
		// holder for column layout, will be assigned to table once finished
		TableLayout layout = new TableLayout();
		
		Table table = getTable();
		getTable().setLayout(layout);
		
		// column headers are used as the viewer's column property names
		setColumnProperties(columnHeaders);
         
	    for (int i = 0; i < columnHeaders.length; i++)
	    {
            // column created
	    	TableColumn tableColumn = new TableColumn(table, columnProperties[i], i);
	    	// column header set ( localized )
	    	tableColumn.setText(lm.localize(columnHeaders[i]));
	    	// is the column can be resized
	    	tableColumn.setResizable(columnLayouts[i].resizable);
	    	// is the column can be moved
	    	tableColumn.setMoveable(true);
	    	
	    	// if the layout is ColumnPixelData, assign its width to table column
	    	if (columnLayouts[i] instanceof ColumnPixelData) {
	    		ColumnPixelData columnPixeldata = (ColumnPixelData) columnLayouts[i];
	    		tableColumn.setWidth(columnPixeldata.width);
		    }

	    	// selection listener associated ( e.g we can sort when user click on table header columns )
            tableColumn.addSelectionListener(new SelectionListener(){
            	public void widgetSelected(SelectionEvent event) {
            		logger.info("start");
            		
            		columnHeaderSelected(event);
				
            		logger.info("end");
            	}

				public void widgetDefaultSelected(SelectionEvent event) {
					logger.info("start");
					logger.info("end");
				}
            });
            
            // put the column and number ( order ) association in map
            // so the clicked column can be resolved to its index when sorting
            mapTableColumn.put(tableColumn, new Integer(i));
            
            // column layout set
            layout.addColumnData(columnLayouts[i]);
         } // for

		logger.info("end");

	} // createColumn
	
	/**
	 * Every constructor calls this, so click actions work whatever widget the viewer wraps.
	 */
	private void init() {
		
	    addDoubleClickListener(new IDoubleClickListener() {
            public void doubleClick(DoubleClickEvent event) {
            	doubleClicked((IStructuredSelection)event.getSelection());
            }
	     });
	    
	    // Selection-changed also fires on keyboard and programmatic selection changes, not only on
	    // mouse clicks.
	    addSelectionChangedListener(new ISelectionChangedListener(){
		    public void selectionChanged(SelectionChangedEvent event) {
		    	singleClicked((IStructuredSelection)event.getSelection());
		    }
	    });
	    
	}

	public BaseTableViewer(Composite parent) {
		super(parent);
		init();
	}
	
	public BaseTableViewer(Composite parent, int style) {
		super(parent, style);
		init();
	}

	public BaseTableViewer(Table table) {
		super(table);		
		init();
	}

	/**
	 * set column heading
	 * @param strings array of string
	 */
	public void setColumnHeaders(String[] strings) {

		logger.info("start");
		
		columnHeaders = strings;
		
		logger.info("end");
	}
	
	/**
	 * set column properties
	 * @param ints array of integer of column properties
	 */
	public void setColumnProperties(int[] ints) {

		logger.info("start");
		
		columnProperties = ints;
		
		logger.info("end");
	}
	
	/**
	 * set column layout ( width, etc )
	 * @param datas array column data layouts
	 */
	public void setColumnLayouts(ColumnLayoutData[] datas) {

		logger.info("start");
		
		columnLayouts = datas;
		
		logger.info("end");
	}
	
	/**
	 * column header clicked callback
	 * find the index of the clicked TableColumn and pass it to the sorter
	 * @param event the event from SelectionListener
	 */
	protected void columnHeaderSelected(SelectionEvent event) {
		logger.info("start");
		
		// A header the map does not know about yields null and is ignored.
		Object index = mapTableColumn.get(event.widget);
		
		if (index != null) {
			
			// column index originally stored in map 
			int headerSelected = ((Integer) index).intValue();		
		    ViewerSorter sorter = getSorter(); 

			// set new sort column ( or reverse order if same column )
		    if (sorter != null && sorter instanceof BaseViewerSorter) {
		    	BaseViewerSorter baseViewerSorter = (BaseViewerSorter) sorter;	    	
		    	baseViewerSorter.setColumn(headerSelected);
		    	refresh();
		    }
				 
		}
		
		logger.info("end");
	}

	/**
	 * set double click action
	 * @param action instance of IAction
	 */
	public void setDoubleClickAction(IAction action) {
		this.doubleClickAction = action;
	}
	
	/**
	 * event for double click on cell
	 * @param selection IStructuredSelection
	 */
	protected void doubleClicked(IStructuredSelection selection) {
		// The action is run without the selection. Any data it needs must be read from the viewer.
		if (doubleClickAction != null)
			doubleClickAction.run();
	}

	/**
	 * set single click action
	 * @param action instance of IAction
	 */
	public void setSingleClickAction(IAction action) {
		this.singleClickAction = action;
	}

	/**
	 * event for single click on cell
	 * @param selection IStructuredSelection
	 */
	protected void singleClicked(IStructuredSelection selection) {
		if (singleClickAction != null)
			singleClickAction.run();
	}
	
	/**
	 * method do column order for table
	 * @param order array of integer representing new column order
	 */
	public void setColumnOrder (int[] order){

		// The order is applied only when its length equals the column count. A mismatched or null
		// array is ignored instead of being passed to SWT, which would reject it.
		if (getTable() != null && order != null && getTable().getColumnCount() == order.length)
			getTable().setColumnOrder(order);
		
	}
	
	
	/**
	 * method returning column order of table
	 * @return array of integer representing column order or null if not applicable
	 */
	public int[] getColumnOrder (){

		if (getTable() != null)
			return getTable().getColumnOrder();
		
		return null;
	}
	
}
