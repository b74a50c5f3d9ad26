package com.sa.tools.ui.provider;

import java.util.Collection;

import org.apache.log4j.Logger;
import org.eclipse.jface.viewers.IStructuredContentProvider;
import org.eclipse.jface.viewers.Viewer;

/**
 * table view provider
 */
public class BaseContentProvider implements IStructuredContentProvider {
   
	/**
	 * One static logger is shared by every instance; each callback logs entry and exit at info
	 * level.
	 */
	private static final Logger logger = Logger.getLogger(BaseContentProvider.class.getName());
    
    /**
     * convert the input object to required format as array of object
     * @param element collection of logs
     * @return array of object
     */
    public Object[] getElements(Object element) 
    {
    	logger.info("start");
        Object[] empty = new Object[0];
        if(element==null)
            return empty;
        Collection logs=(Collection)element;
        Object[] returnObjectArray=logs.toArray();
        
        logger.info("end");
        return returnObjectArray;
    }
    
    public void dispose() 
    {
    	logger.info("start");
    	logger.info("end");
    }
    
    /**
     * Input changes need no work because getElements reads the new input on every call.
     */
    public void inputChanged(Viewer viewer, Object old_object, Object new_object) 
    {
    	logger.info("start");
    	logger.info("end");
    }
}
