/*
 * Declares seven callbacks, with no body here, that carry names, ids, a new Screen, or a stage
 * name with id and sum.
 */
package com.synovik.game.zuma.main.screen;

import com.badlogic.gdx.Screen;

/**
 * What the screens ask of the game.
 */
public interface ZFQScreenListen {
	void ScreenClickEvent(String name);

	void ScreenClickIdEvent(String name, int id);

	void ScreenClickEventId(int id);

	void NewScreen(Screen screen);

	void back();

	void reloadStage(String name, int id, int sum);

	void returnMode();
}
