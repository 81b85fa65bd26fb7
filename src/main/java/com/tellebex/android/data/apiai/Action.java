/*
 * Serializable action made of a name and its data.
 */
package com.tellebex.android.data.apiai;

import java.io.Serializable;

public class Action implements Serializable {
	public String name;
	public ActionData data;
	
	/**
	 * Non-static inner class, so each ActionData needs an enclosing Action, and serializing it
	 * writes that Action as well.
	 */
	public class ActionData implements Serializable {
		public String section;
		public String viewControllerType;
		public String viewControllerIdentifier;
		public int delay;
	}
}
