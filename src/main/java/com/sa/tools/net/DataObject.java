package com.sa.tools.net;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Iterator;

import org.apache.commons.lang.builder.ToStringBuilder;

/**
 * This is a data object which can hold some other objects to be passed to the 
 * calling object as command result or command input parameter.
 *
 */
public class DataObject implements Serializable {
	
	static final long serialVersionUID = 2203141163758795841L;

	/**
	 * Keeps insertion order and accepts nulls and duplicates; indexes start at 0.
	 */
	private ArrayList dataElements;
	
	public DataObject() {
		this.dataElements = new ArrayList();
	}
	
	public void addData(Object newData) {
		this.dataElements.add(newData);
	}
	
	/**
	 * The index may range from 0 to getSize() inclusive. Elements at and after it shift up by one.
	 */
	public void addData(int index, Object newData) {
		this.dataElements.add(index, newData);
	}
	
	public Object getData(int index) throws IndexOutOfBoundsException {
		return this.dataElements.get(index);
	}
	
	public Object removeData(int index) {
		return this.dataElements.remove(index);
	}
	
	@Override
	public String toString() {
		ToStringBuilder b = new ToStringBuilder(this);
		if (this.dataElements != null) {
			// Each element is labelled by its position; two elements print as fields 0 and 1.
			int j = 0;
			for (Iterator i = this.dataElements.iterator(); i.hasNext(); j++) {
				b.append(String.valueOf(j), i.next());
			}
		}
		return b.toString();
	}
	
	public int getSize() {
		return this.dataElements.size();
	}
}
