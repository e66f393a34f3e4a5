package com.synovik.game.zuma.lib.sound;

public interface ZFQGameSound {
	void playBg();

	void playPathHint();
}
