/*
 * Adds hover tooltips to a tree viewer: each constructor creates a TooltipSupport whose data
 * provider finds the tree item and column cell under the mouse, and each label provider set later
 * is handed to that support, which listens for hover events only while the provider implements
 * ITooltipProvider.
 */
package com.sa.tools.ui.viewer;

import org.eclipse.jface.viewers.IBaseLabelProvider;
import org.eclipse.jface.viewers.TreeViewer;
import org.eclipse.swt.graphics.Point;
import org.eclipse.swt.graphics.Rectangle;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Item;
import org.eclipse.swt.widgets.Tree;
import org.eclipse.swt.widgets.TreeItem;

public class BaseTreeViewer extends TreeViewer
{
	private TooltipSupport tooltipSupport;
	
	public BaseTreeViewer(Composite parent, int style) {
		super(parent, style);
		initTooltip();
	}

	public BaseTreeViewer(Composite parent) {
		super(parent);
		initTooltip();
	}

	public BaseTreeViewer(Tree tree) {
		super(tree);
		initTooltip();
	}

	private void initTooltip() {
		tooltipSupport = new TooltipSupport(this, 
				new TooltipSupport.TableOrTreeDataProvider() {
					@Override
					protected int getColumnCount() {
						// A count of zero is treated by TooltipSupport as one column, so index 0
						// is still checked.
						return getTree().getColumnCount();
					}

					@Override
					protected Item getItem(Point point) {
						return getTree().getItem(point);
					}

					@Override
					protected Rectangle getItemBounds(Item item, int columnIndex) {
						return ((TreeItem)item).getBounds(columnIndex);
					}								
				}
		);
		
	}
	
	@Override
	public void setLabelProvider(IBaseLabelProvider labelProvider) {
		// Configures tooltips before the superclass stores the provider; a provider that is not an
		// ITooltipProvider turns hover tooltips off.
		tooltipSupport.configureSupport(labelProvider);
		super.setLabelProvider(labelProvider);
	}

}
