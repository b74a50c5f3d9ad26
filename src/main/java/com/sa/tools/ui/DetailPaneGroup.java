/*
 * Looks up detail panes by action key and supplies a Swing ActionMap.
 */
package com.sa.tools.ui;

public interface DetailPaneGroup {
	
	public DetailPane getMember(String actionKey) throws NoSuchDetailPaneException;
	
	public javax.swing.ActionMap getActions();
}
