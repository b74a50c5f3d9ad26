package com.sa.tools.net;

import org.eclipse.jface.operation.IRunnableWithProgress;

/**
 * A runnable with progress that holds the result of its run.
 */
public abstract class RunnableWithProgressReturn implements IRunnableWithProgress {

	/**
	 * Null until setObject is called, so a run that stores nothing yields null.
	 */
	private Object object;

	public Object getObject() {
		return object;
	}

	public void setObject(Object object) {
		this.object = object;
	}
}
