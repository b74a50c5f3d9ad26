/*
 * This popup menu's add(Action) skips null actions and returns null instead of a menu item.
 */
package com.sa.tools.ui;

import javax.swing.Action;
import javax.swing.JMenuItem;
import javax.swing.JPopupMenu;

public class MsPopupMenu extends JPopupMenu {

	public JMenuItem add(Action action){
		return action == null ? null: super.add(action);
	}

}
