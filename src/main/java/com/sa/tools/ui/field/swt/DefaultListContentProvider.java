/*
 * Keeps its own element list mirrored into a JFace ListViewer, so add and remove change the list
 * and the viewer together. The viewer reference is captured in inputChanged, which the viewer
 * calls when its input is set. The add and remove methods therefore rely on the input having been
 * set first. A new input replaces the list with its items, either a List or an Object array, and
 * installs a case-insensitive sorter. The viewer reads the items back through getElements(Object).
 */
package com.sa.tools.ui.field.swt;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.apache.log4j.Logger;
import org.eclipse.jface.viewers.IStructuredContentProvider;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.jface.viewers.ListViewer;
import org.eclipse.jface.viewers.StructuredSelection;
import org.eclipse.jface.viewers.Viewer;
import org.eclipse.jface.viewers.ViewerSorter;

public class DefaultListContentProvider implements IStructuredContentProvider {
    private static final Logger logger = Logger
    .getLogger(DefaultListContentProvider.class.getName());

    private ListViewer listViewer;

    /**
     * add skips items already present by equals, but inputChanged copies its input as is,
     * duplicates included.
     */
    protected List elements = new ArrayList();

    private ViewerSorter sorter = null;

    public void add(Object[] list) {
        logger.info("start");
        for (int i = 0; i < list.length; i++) {
            add(list[i]);
        }
        logger.info("end");
    }

    /**
     * Each newly added item is selected and revealed, so adding several in a row leaves the last
     * new one selected.
     */
    public void add(Object o) {
        logger.info("start");
        if (elements.contains(o)) {
            logger.info("end");
            return;
        }

        elements.add(o);
        listViewer.add(o);
        listViewer.setSelection(new StructuredSelection(o), true);
        logger.info("end");
    }

    public void removeAll() {
        logger.info("start");
        // The viewer is emptied from the list's contents before the list is cleared; in the other
        // order there would be nothing to pass.
        listViewer.remove(elements.toArray());
        elements.clear();
        logger.info("end");
    }

    /**
     * Returns the live list, not a copy, so changes made through it do not reach the viewer.
     */
    public List getElements() {
        logger.info("start");
        logger.info("end");
        return elements;
    }

    /**
     * The input argument is ignored; the viewer always gets a fresh array of the current list.
     */
    public Object[] getElements(Object inputElement) {
        logger.info("start");
        Object[] returnObjectArray = elements.toArray(new Object[elements
                .size()]);
        logger.info("end");
        return returnObjectArray;
    }

    public void inputChanged(Viewer viewer, Object oldInput, Object newInput) {
        logger.info("start");
        listViewer = (ListViewer) viewer;
        // The list is cleared even when the new input is null, so a null input leaves it empty.
        elements.clear();

        if (newInput != null) {
            listViewer.setSorter(getSorter());
            List list;
            if (newInput instanceof List) {
                list = (List) newInput;
            } else {
                // Any input that is not a List must be an Object array, or this cast throws
                // ClassCastException.
                list = Arrays.asList((Object[]) newInput);
            }

            elements.addAll(list);
        }
        logger.info("end");
    }

    public void remove(Object o) {
        logger.info("start");
        elements.remove(o);
        listViewer.remove(o);
        logger.info("end");
    }

    public void remove(IStructuredSelection selection) {
        logger.info("start");
        Object[] array = selection.toArray();
        // removeAll drops every occurrence that equals a selected item, not just one.
        elements.removeAll(Arrays.asList(array));
        listViewer.remove(array);
        logger.info("end");
    }

    /**
     * The sorter is created once and reused. It orders items by toString ignoring case, so "apple"
     * sorts before "Banana".
     */
    protected ViewerSorter getSorter() {
        logger.info("start");
        if (sorter == null) {
            sorter = new ViewerSorter() {
                public int compare(Viewer viewer, Object e1, Object e2) {
                    logger.info("start");
                    int returnint = e1.toString().compareToIgnoreCase(
                            e2.toString());
                    logger.info("end");
                    return returnint;
                }
            };
        }
        logger.info("end");
        return sorter;
    }

    public void dispose() {
        logger.info("start");
        logger.info("end");
    }
}
