package com.synovik.game.zuma.lib.engine;

/**
 * What the pause, over and pass screens and the engines ask of the game screen.
 */
public interface ZFQEngineListen {
	void gameoverI();

	void contine();

	void restart();

	void levelSelect();

	void levelNext();
}
