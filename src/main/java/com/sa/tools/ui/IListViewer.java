package com.sa.tools.ui;

/**
 * A common interface to the objects that view lists.
 */
public interface IListViewer {
    /** Called when an item is added to the list. */
    public void addItem(Object object);
    /** Called when an item is removed from the list. */
    public void removeItem(Object object);
    /** Called when an item is updated in the list. */
    public void updateItem(Object object);
}
