package com.my.ui.core.tool;

/**
 * A Runnable that carries one value to its run().
 */
public abstract class ParamRunnable implements Runnable {
	private Object obj;

	public Object getObj() {
		return obj;
	}

	public void setObj(Object obj) {
		this.obj = obj;
	}
}
