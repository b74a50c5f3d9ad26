package com.sa.tools.ui.provider;

import com.sa.tools.DisplayFormatter;
import com.sa.tools.model.AbstractModel;
import com.sa.tools.ui.SWTImageManager;
import com.sa.tools.ui.sequencer.AbstractModelSequencer;

import org.apache.log4j.Logger;
import org.eclipse.jface.viewers.ILabelProviderListener;
import org.eclipse.jface.viewers.ITableColorProvider;
import org.eclipse.jface.viewers.ITableFontProvider;
import org.eclipse.jface.viewers.ITableLabelProvider;
import org.eclipse.swt.graphics.Color;
import org.eclipse.swt.graphics.Font;
import org.eclipse.swt.graphics.Image;

/**
 * Maps each table cell to the sequencer value at the same column index. Boolean columns show an
 * icon and no text.
 */
public class BaseLabelProvider implements ITableLabelProvider, ITableFontProvider, ITableColorProvider {    
	private static final Logger logger = Logger.getLogger(BaseLabelProvider.class.getName());
	
	/**
     * sequencer used to hold the respective getElementProperty for logs
     */
    protected AbstractModelSequencer sequencer = null;    
    
    /**
     * value formatter that converts value to display format
     */
    private DisplayFormatter df = DisplayFormatter.getInstance();
    
    /**
     * constructor
     * @param sequencer sequencer instance
     */
    public BaseLabelProvider(AbstractModelSequencer sequencer) 
    {
        super();
        this.sequencer = sequencer;
    }
    
    /**
     * get the text of the object
     * @param obj the object to view (log object to view)
     * @param column   the index of the column
     * @return the label text
     */
    public String getColumnText(Object obj, int column) 
    {
    	logger.info("start");
    	
    	String returnString = "";
    	
    	AbstractModel model = (AbstractModel) obj;
    	Object value = sequencer.get(model,column);
    	
    	// boolean values are shown as images, not text
    	if (!(value instanceof Boolean))
    		returnString = df.format(value);    		
    	    	
    	logger.info("end");
        return returnString;
    }
    
    public void addListener(ILabelProviderListener listener) 
    {
    	logger.info("start");
    	logger.info("end");
    }
    
    public void dispose() 
    {
    	logger.info("start");
    	logger.info("end");
    }
    
    /**
     * Returning false means a property change never forces a label update through this provider.
     */
    public boolean isLabelProperty(Object oElement, String sProperty) 
    {
    	logger.info("start");
    	logger.info("end");
        return false;
    }
    
    public void removeListener(ILabelProviderListener listener) 
    {
    	logger.info("start");
    	logger.info("end");
    }
    
    /**
     * boolean columns get an ok/close icon
     */
    public Image getColumnImage(Object element, int columnIndex) {
    	logger.info("start");
    	
    	AbstractModel model = null;
		// The column is picked by the type the sequencer declares, not by the runtime value. A
		// column declared Boolean must then return a Boolean or null from get, or the cast below
		// throws.
		if (sequencer != null && sequencer.getClass(columnIndex) == Boolean.class){
			model = (AbstractModel) element;
            Boolean bool = (Boolean)sequencer.get(model, columnIndex);
            
            // A null value leaves the cell with neither icon nor text.
            if (bool == null)
            	return null;
           
            if(bool.equals(Boolean.TRUE))     	
            	return SWTImageManager.getInstance().getImage("ok.icon");
            else
            	return SWTImageManager.getInstance().getImage("close.icon");
		}
		
		logger.info("end");
		return null;
    }

	/**
	 * Null means the viewer's default font and colors are used for every cell.
	 */
	public Font getFont(Object element, int columnIndex) {
		return null;
	}

	public Color getBackground(Object element, int columnIndex) {
		return null;
	}

	public Color getForeground(Object element, int columnIndex) {
		
		return null;
	}
}
