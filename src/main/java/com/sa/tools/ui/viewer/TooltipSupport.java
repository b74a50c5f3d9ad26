package com.sa.tools.ui.viewer;

import com.sa.tools.ui.provider.ITooltipProvider;

import org.eclipse.jface.viewers.IBaseLabelProvider;
import org.eclipse.jface.viewers.Viewer;
import org.eclipse.swt.SWT;
import org.eclipse.swt.graphics.Point;
import org.eclipse.swt.graphics.Rectangle;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Event;
import org.eclipse.swt.widgets.Item;
import org.eclipse.swt.widgets.Listener;
import org.eclipse.swt.widgets.ToolTip;

/** Support class to provide tooltip support for a Tree or Table.
 * The viewer must have a label provider that implements ITooltipProvider
 */
public class TooltipSupport {

	static abstract class DataProvider {
		/**
		 * Return tooltip data such as row/column and bounds
		 * @return tooltip data for the position of the event
		 */
		public abstract TooltipData getData(Event event);
	}

	static final class TooltipData {
		/**
		 * -1 means the pointer is over no cell. bounds and modelObject are set only when an item
		 * is hit.
		 */
		public int columnIndex = -1; // to represent nothing
		public Rectangle bounds;
		public Object modelObject;
	}
	
	private DataProvider dataProvider;
	private ITooltipProvider tooltipPv;	
	private Viewer viewer;
	private ToolTip tip;
	private TooltipListener tooltipListener;

	TooltipSupport(Viewer viewer, DataProvider dataProvider) {
		this.viewer = viewer;
		this.dataProvider = dataProvider;
	}

	/** 
	 * Customize the tooltip based on the position of the given event.
	 * Show it if there's something to display, otherwise dispose it.
	 * 
	 * The tooltip box is disposed when the control is disposed
	 */
	private void showTooltip(Event event) {

		String content = null;

		switch (event.type) {
		case SWT.Dispose:
			disposeTooltip();
			break;
		case SWT.MouseHover:

			TooltipData data = dataProvider.getData(event);
			
			// This runs only while a tooltip provider is registered, because the listeners exist
			// only then. That keeps tooltipPv non-null here.
			if (data.columnIndex >= 0) {
				content = tooltipPv.getTooltipText(data.modelObject, data.columnIndex);

				if (content == null) {
					disposeTooltip();
					break;
				}

				if (tip == null) {
					tip = new ToolTip(viewer.getControl().getShell(), SWT.NONE);
				} else {
					// The existing tip is reused. It is hidden first so that it reappears at the
					// new location.
					tip.setVisible(false);
				}

				tip.setMessage(content);

				System.out.println("x:" + data.bounds.x + "\t" + "y:" + data.bounds.y);
				// Cell coordinates are relative to the control. The tip is placed 20 pixels below
				// the cell's top, e.g. bounds.y = 40 gives y = 60, then converted to display
				// coordinates.
				tip.setLocation(viewer.getControl().toDisplay(data.bounds.x, data.bounds.y + 20));
				tip.setVisible(true);

			} else {
				disposeTooltip();
			} // index
			
			break;

		} // event type

	} // showTooltip

	
	/** 
	 * Dispose the tool tip box, if it exists
	 */
	private void disposeTooltip() {
		if (tip != null) {
			if (!tip.isDisposed()) {
				tip.dispose();
			}
			tip = null;
		}
	}
	
	/**
	 * Set the label provider for the table.
	 * You must call this method if you want the tooltip support to work. It can be
	 * called with an <code>IBaseLabelProvider</code>, but the tooltip support will only work if
	 * the label provider is an instance of <code>ITooltipProvider</code>
	 * 
	 * @param labelProvider
	 *            the label provider. If <b>not</b> an instance of {@link ITooltipProvider}
	 *            then the tooltip support is basically turned off. 
	 */
	void configureSupport(IBaseLabelProvider labelProvider) {
		if (labelProvider instanceof ITooltipProvider) {
			// Listeners are added only on the switch from no provider to a provider. Replacing one
			// provider with another keeps the same listeners.
			if (tooltipPv == null) {
				/* first time, need to add listeners */
				tooltipListener = new TooltipListener();
				Control control = viewer.getControl();
				control.addListener(SWT.Dispose, tooltipListener);
				control.addListener(SWT.MouseHover, tooltipListener);						
			}
			tooltipPv = (ITooltipProvider)labelProvider;

		} else {
			if (tooltipPv != null) {
				/* listeners were added for a previous tooltip provider, remove them */
				Control control = viewer.getControl();
				control.removeListener(SWT.Dispose, tooltipListener);
				control.removeListener(SWT.MouseHover, tooltipListener);
				
				tooltipListener = null;
			}
			tooltipPv = null;
		}
	}

	private class TooltipListener implements Listener {
		public void handleEvent(Event event) {
			showTooltip(event);
		}
	}

	/**
	 * Standard tooltip provided for SWT Tables or Trees.
	 */
	abstract static class TableOrTreeDataProvider extends DataProvider {	
		
		protected abstract Rectangle getItemBounds(Item item, int columnIndex);
		protected abstract int getColumnCount();
		protected abstract Item getItem(Point point);
		
		
		/**
		 * Return tooltip data such as row/column and bounds
		 * @return tooltip data for the position of the event
		 */
		@Override
		public TooltipData getData(Event event) {
			Item item;
			int columnIndex;
			TooltipData data = new TooltipData();			

			// Event coordinates are relative to the control, matching getItem and the item bounds.
			item = getItem(new Point(event.x, event.y));
			if (item != null) {
				data.modelObject = item.getData();
				columnIndex = -1;
				Rectangle bounds = null;
				
				/* Go through column indexes, based on getColumnCount(). If
				 * there are no columns, check at least index 0.
				 */
				int columnCount = getColumnCount();
				if (columnCount == 0) {
					columnCount = 1;
				}
				for (int i = 0; i < columnCount; i++) {
					bounds = getItemBounds(item, i);

					// The first column whose bounds contain the point wins. A point inside the row
					// but outside every column leaves columnIndex at -1.
					if (bounds.contains(event.x, event.y)) {
						columnIndex = i;
						break;
					}
				} // column loop
				if(columnIndex >= 0) {
					data.bounds = bounds;
					data.columnIndex = columnIndex;
				}
			}
			return data;
		}

	}
}
