/*
 * Control pane that also returns a current collection beside its current object.
 */
package com.sa.tools.ui;

import java.util.Collection;

public interface CollectionControlPane extends ControlPane 
{

	public Collection getCurrentCollection();

}
