/*
 * StageLoad.finish calls loadFinish and passes itself, so the listener can read its assets.
 */
package com.my.ui.core.tool;

public interface LoadListen {
	void loadFinish(StageLoad load);
}
