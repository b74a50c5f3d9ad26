package com.sa.tools.ui;

import javax.swing.JComponent;

import org.eclipse.swt.widgets.Shell;

public interface DetailPane {
	
	/**
	 * Action key strings. DetailPaneGroup.getMember selects panes by a key of this kind.
	 */
	public static final String ADD		   ="ADD";
	public static final String MODIFY	   ="MODIFY";
	public static final String DELETE	   ="DELETE";
	public static final String PROPERTY     ="PROPERTY";
	public static final String REFRESH     ="REFRESH";
	public static final String POPUP_MENU  ="POPUP_MENU";
	public static final String ADD_CHILD   ="ADD_CHILD";
	
	public Object getObject();

	public void setObject(Object obj);

	public String getPaneName();

	/**
	 * Gives the Swing content, while getShell gives the SWT window hosting it.
	 */
	public JComponent toJComponent();

	/**
	 * Sets the invoking parent
	 * @param parent
	 */
	public void setParentShell(Shell parent);

	/**
	 * open the window 
	 */
	public void open();

	/**
	 * shows or hides the window
	 * @param show
	 */
	public void setVisible(boolean show);

	/**
	 * Returns the shell
	 * @return the shell
	 */
	public Shell getShell();

}
