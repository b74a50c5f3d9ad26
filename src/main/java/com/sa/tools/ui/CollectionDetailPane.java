/*
 * Detail pane that holds a settable collection and adds a DELETE_ALL key to the DetailPane
 * constants.
 */
package com.sa.tools.ui;

import java.util.Collection;

public interface CollectionDetailPane extends DetailPane 
{
	public static final String DELETE_ALL="DELETE_ALL";

	public Collection getCollection();

	public void setCollection(Collection coll);

}
