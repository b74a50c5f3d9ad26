package com.sa.tools.ui;

import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;

import org.eclipse.jface.action.Action;

/**
 * Maps <code>Action</code>s to arbitrary objects (called keys).
 *
 */

public class ActionMap
{
	/** Parent action map */
    private ActionMap parentActions;


    /** Contained actions */
    private HashMap actions;

	/**
	 * Creates an action map with no keys and no parent.
	 */
    public ActionMap() {
        actions = new HashMap();
    }

	/**
	 * Returns an array of the keys in this action map and that of all parent
	 * action maps.
	 * 
	 * @return An array of the keys in this action map.
	 */
    public Object[] allKeys() {
    	
        // A copy, so adding parent keys leaves this map untouched. A key present in several levels
        // appears once.
        HashSet set = new HashSet(actions.keySet());        
        if (parentActions!=null){
        	set.addAll(Arrays.asList(parentActions.allKeys()));
        }
        return set.toArray();
    }
    
	/**
	 * Clears this action map.
	 */    
    public void clear()
    {
    	// Also detaches the parent.
    	parentActions = null;
    	actions.clear();
    }
    
	/**
	 * Returns the parent ActionMap.
	 * 
	 * @return The parent ActionMap;
	 */
    public ActionMap getParent() {
        return parentActions;
    }

	/**
	 * Returns an array of the keys in this action map.
	 * 
	 * @return An array of the keys in this action map.
	 */
    public Object[] keys() {
        // Local keys only; parent keys come from allKeys.
        return actions.keySet().toArray();
    }

	/**
	 * Adds a new action to this action map.
	 * 
	 * @param key The key.
	 * @param action The action.
	 */
    public void put(Object key, Action action) {
        actions.put(key, action);
    }

	/**
	 * Returns the action with the given key. If this action map does not 
	 * contain the requested action it's parent is consulted - and so on...
	 * 
	 * @return The action or null.
	 */
    public Action get(Object key) {
    	// A local entry hides the parent's, and a null value counts as absent. setParent must not
    	// form a cycle, because get and allKeys recurse through parents.
    	Action local =(Action)actions.get(key);
        return local!=null ? local : 
        	 (parentActions!=null ? parentActions.get(key) : null);
    }

	/**
	 * Removes an action from this action map. Does not affect the parent
	 * action map.
	 * 
	 * @param key The key.
	 */
    public void remove(Object key) {
        // A parent action under the same key becomes visible again.
        actions.remove(key);
    }
    
	/**
	 * Sets the parent action map.
	 * 
	 * @param map The parent action map.
	 */
    public void setParent(ActionMap map) {
        parentActions = map;
    }

	/**
	 * Returns the number of actions in this action map.
	 * 
	 * @return The number of actions in this action map.
	 */
    public int size() {
        return actions.size();
    }

}
