package com.my.ui.core.tool;

/**
 * What a button does when it is clicked; BigClick calls it.
 */
public abstract class OnlyClick {
	public abstract void click();
}
