/*
 * Holds two process-wide mode flags, GUI use and faked time, in one lazily created instance. Both
 * flags start false and are read and set without locking.
 */
package com.sa.tools;

public class Environment {
	private boolean gui = false;
    private boolean fakedTime = false;
	private static Environment instance;

	private Environment() {
	}

	public static synchronized Environment getInstance() {
		if (instance==null) {
			instance = new Environment();
		}
		return instance;
	}
    
    public boolean isFakedTime() {
        return fakedTime;
    }

    public void setFakedTime(boolean FakedTime) {
        this.fakedTime = FakedTime;
    }
    
    public boolean isGui() {
        return gui;
    }

    public void setGui(boolean gui) {
        this.gui = gui;
    }
}
