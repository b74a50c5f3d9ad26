/*
 * Tests the table and tree viewers against a small Host model. HostSequencer maps each column
 * index to a label, a value class and a Host field, and the table viewer, label provider and
 * sorter read columns through it. The table test checks headers, widths, cell text and Boolean
 * images, header-click sorting and the click actions. The sorter test calls compare directly, and
 * the tree test hovers over rows and reads the tooltip through reflection. Each test gets a fresh
 * 400x300 shell that is disposed afterwards.
 */
package com.sa.tools.ui.viewer;

import static org.junit.Assert.*;

import com.sa.tools.model.AbstractModel;
import com.sa.tools.ui.SWTImageManager;
import com.sa.tools.ui.provider.BaseContentProvider;
import com.sa.tools.ui.provider.BaseLabelProvider;
import com.sa.tools.ui.provider.ITooltipProvider;
import com.sa.tools.ui.sequencer.AbstractModelSequencer;
import com.sa.tools.ui.sorter.BaseViewerSorter;

import java.lang.reflect.Field;
import java.util.Arrays;

import org.eclipse.jface.action.Action;
import org.eclipse.jface.viewers.ColumnLayoutData;
import org.eclipse.jface.viewers.ITreeContentProvider;
import org.eclipse.jface.viewers.LabelProvider;
import org.eclipse.jface.viewers.StructuredSelection;
import org.eclipse.jface.viewers.Viewer;
import org.eclipse.swt.SWT;
import org.eclipse.swt.graphics.Rectangle;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Event;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.swt.widgets.Table;
import org.eclipse.swt.widgets.ToolTip;
import org.eclipse.swt.widgets.Tree;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;

public class ViewersTest {

	static class Host extends AbstractModel {
		String name;
		Integer port;
		Boolean up;
		Host(String name, Integer port, Boolean up) { this.name = name; this.port = port; this.up = up; }
	}

	static class HostSequencer extends AbstractModelSequencer {
		/**
		 * The lowercase first label shows that headers are displayed capitalised, as "Search".
		 */
		String[] labels = {"search", "Port", "Up"};
		Class[] classes = {String.class, Integer.class, Boolean.class};
		/**
		 * Index 0 gives the name, 1 the port, and any other index the up flag.
		 */
		public Object get(AbstractModel model, int n) {
			Host h = (Host) model;
			return n == 0 ? h.name : n == 1 ? (Object) h.port : h.up;
		}
		public String getLabel(int n) { return labels[n]; }
		public Class getClass(int n) { return classes[n]; }
		public int getSize() { return labels.length; }
	}

	private Shell shell;
	private HostSequencer sequencer = new HostSequencer();
	/**
	 * c has a null port and a null up flag, to show how null cells are displayed and sorted.
	 */
	private Host a = new Host("alpha", 8080, Boolean.TRUE), b = new Host("beta", 22, Boolean.FALSE), c = new Host("gamma", null, null);

	@Before
	public void openShell() {
		shell = new Shell(Display.getDefault());
		shell.setSize(400, 300);
	}

	@After
	public void disposeShell() {
		shell.dispose();
	}

	/**
	 * Joins a column's cell texts with spaces in row order, so the result shows the current sort
	 * order.
	 */
	private static String column(Table table, int col) {
		StringBuffer sb = new StringBuffer();
		for (int i = 0; i < table.getItemCount(); i++) sb.append(table.getItem(i).getText(col)).append(' ');
		return sb.toString().trim();
	}

	@Test
	public void tableOfModelsShowsSortsAndRunsActions() {
		BaseTableViewer viewer = new BaseTableViewer(shell, SWT.FULL_SELECTION);
		viewer.setColumnHeaders(sequencer.getLabels());
		int[] properties = new int[sequencer.getSize()];
		ColumnLayoutData[] layouts = new ColumnLayoutData[sequencer.getSize()];
		for (int i = 0; i < properties.length; i++) {
			// Properties and layouts come from the sequencer per column; the Integer column ends
			// up 100 pixels wide.
			properties[i] = sequencer.getColumnProperties(i);
			layouts[i] = sequencer.getColumnLayout(i);
		}
		viewer.setColumnProperties(properties);
		viewer.setColumnLayouts(layouts);
		viewer.createColumns();
		viewer.setContentProvider(new BaseContentProvider());
		viewer.setLabelProvider(new BaseLabelProvider(sequencer));
		viewer.setSorter(new BaseViewerSorter(sequencer) { });
		// The input order is b, c, a, yet the rows show up sorted by name as alpha, beta, gamma.
		viewer.setInput(Arrays.asList(b, c, a));

		Table table = viewer.getTable();
		assertEquals("Search", table.getColumn(0).getText());
		assertEquals("Port", table.getColumn(1).getText());
		assertEquals(100, table.getColumn(1).getWidth());
		assertEquals("alpha beta gamma", column(table, 0));
		// The port 8080 is shown with grouping as "8,080", and a null number as "-".
		assertEquals("8,080 22 -", column(table, 1));
		// Boolean cells have no text: true shows the ok.icon image, false shows close.icon, and
		// null shows no image.
		assertEquals("", table.getItem(0).getText(2));
		assertSame(SWTImageManager.getInstance().getImage("ok.icon"), table.getItem(0).getImage(2));
		assertSame(SWTImageManager.getInstance().getImage("close.icon"), table.getItem(1).getImage(2));
		assertNull(table.getItem(2).getImage(2));

		// The first click on the port column sorts ascending with null last: 22, 8080, null. A
		// second click on the same column reverses this, putting null first.
		table.getColumn(1).notifyListeners(SWT.Selection, new Event());
		assertEquals("beta alpha gamma", column(table, 0));
		table.getColumn(1).notifyListeners(SWT.Selection, new Event());
		assertEquals("gamma alpha beta", column(table, 0));

		final StringBuffer run = new StringBuffer();
		viewer.setSingleClickAction(new Action() { public void run() { run.append("single "); } });
		viewer.setDoubleClickAction(new Action() { public void run() { run.append("double"); } });
		// With a selected and the event on row 1, the DefaultSelection runs the single click
		// action and then the double click one, in that order.
		viewer.setSelection(new StructuredSelection(a));
		Event e = new Event();
		e.item = table.getItem(1);
		table.notifyListeners(SWT.DefaultSelection, e);
		assertEquals("single double", run.toString());
	}

	@Test
	public void sorterPutsNullsLastAndReversesOnTheSameColumn() {
		BaseViewerSorter sorter = new BaseViewerSorter(sequencer) { };
		// A first setColumn sorts ascending. A null compares greater than any value, so it goes
		// last, and two nulls compare equal. Setting the same column again turns isOrder false and
		// reverses every result, nulls included. Switching to another column makes it ascending
		// again.
		sorter.setColumn(1);
		assertTrue(sorter.compare(null, b, a) < 0);
		assertTrue(sorter.compare(null, c, a) > 0);
		assertTrue(sorter.compare(null, a, c) < 0);
		assertEquals(0, sorter.compare(null, c, new Host("delta", null, null)));
		sorter.setColumn(1);
		assertFalse(sorter.isOrder());
		assertTrue(sorter.compare(null, b, a) > 0);
		assertTrue(sorter.compare(null, c, a) < 0);
		sorter.setColumn(0);
		assertTrue(sorter.isOrder());
		assertTrue(sorter.compare(null, a, b) < 0);
	}

	static class HostTreeProvider extends LabelProvider implements ITreeContentProvider, ITooltipProvider {
		public Object[] getElements(Object input) { return ((java.util.List) input).toArray(); }
		public Object[] getChildren(Object parent) { return new Object[0]; }
		public Object getParent(Object element) { return null; }
		public boolean hasChildren(Object element) { return false; }
		public void inputChanged(Viewer v, Object o, Object n) { }
		public String getText(Object element) { return ((Host) element).name; }
		/**
		 * Returns null for a host whose up flag is null, so that row gets no tooltip.
		 */
		public String getTooltipText(Object model, int column) { return ((Host) model).up == null ? null : "port " + ((Host) model).port; }
	}

	/**
	 * Reads the viewer's private tooltipSupport field, and that object's private tip field, by
	 * reflection. The result is null when no tooltip is held.
	 */
	private static ToolTip tip(BaseTreeViewer viewer) throws Exception {
		Field support = BaseTreeViewer.class.getDeclaredField("tooltipSupport");
		support.setAccessible(true);
		Field tip = TooltipSupport.class.getDeclaredField("tip");
		tip.setAccessible(true);
		return (ToolTip) tip.get(support.get(viewer));
	}

	/**
	 * Fires MouseHover two pixels inside the row's first cell, so the position falls on that item.
	 */
	private static void hover(Tree tree, int row) {
		Rectangle bounds = tree.getItem(row).getBounds(0);
		Event e = new Event();
		e.x = bounds.x + 2;
		e.y = bounds.y + 2;
		tree.notifyListeners(SWT.MouseHover, e);
	}

	@Test
	public void treeShowsTheTooltipOfTheHoveredCell() throws Exception {
		BaseTreeViewer viewer = new BaseTreeViewer(shell);
		viewer.getTree().setSize(300, 200);
		HostTreeProvider provider = new HostTreeProvider();
		viewer.setContentProvider(provider);
		viewer.setLabelProvider(provider);
		viewer.setInput(Arrays.asList(a, c));
		// The shell is opened and pending events are dispatched so the tree items have real bounds
		// before the hover.
		shell.open();
		while (shell.getDisplay().readAndDispatch()) { }

		hover(viewer.getTree(), 0);
		assertEquals("port 8080", tip(viewer).getMessage());
		// Hovering over gamma, for which the provider returns null, leaves no tooltip object at
		// all, so tip is null.
		hover(viewer.getTree(), 1);
		assertNull(tip(viewer));
	}
}
