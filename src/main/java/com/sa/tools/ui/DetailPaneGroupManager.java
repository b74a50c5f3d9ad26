/*
 * Registers a DetailPaneGroup per class and finds the group for an object by its runtime class or
 * its nearest registered superclass; registering the same class again replaces the earlier group.
 */
package com.sa.tools.ui;

import java.util.HashMap;

public class DetailPaneGroupManager {

	private HashMap paneGroups = new HashMap();
	
	public void setPaneGroup(Class clazz, DetailPaneGroup paneGroup) {
		paneGroups.put(clazz,paneGroup);
	}
	
	public DetailPaneGroup getPaneGroup(Object ofDetail) throws NoSuchDetailPaneException {
		if (ofDetail==null) throw new IllegalArgumentException("No detail is set");
		Class clazz=ofDetail.getClass();
		Object object=null;
		// walk up the class hierarchy until a registered pane group is found
		while((object=getPaneGroupOfClass(clazz))==null&&(clazz=clazz.getSuperclass())!=null) {};
		
		// Reached when no class up to Object is registered, for example a String when only Number
		// is registered; interfaces are never checked.
		if (object==null) throw new NoSuchDetailPaneException();
		
		return (DetailPaneGroup)object;
	}
	
	public Object getPaneGroupOfClass(Class clazz) {
		return paneGroups.get(clazz);
	}
}
