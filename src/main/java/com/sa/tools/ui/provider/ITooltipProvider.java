package com.sa.tools.ui.provider;

/**
 * A label provider must implement this for TooltipSupport to attach its hover listeners. Otherwise
 * no tooltips are shown.
 */
public interface ITooltipProvider {

	/** Return the tooltip text for the given object and column. 
	 * @param modelObject the object used as the input of TableViewer etc
	 * @param columnIndex the index of the column (0-based). Zero if no columns for this table
	 * @return the text for the tooltip, or <code>null</code> to show no tooltip
	 */
	public String getTooltipText(Object modelObject, int columnIndex);

}
