package com.synovik.game.zuma.main.screen2;

import com.synovik.game.zuma.lib.sound.ZFQGameSound;

public class ZFQMyGameSound implements ZFQGameSound {
	@Override
	public void playBg() {
	}

	@Override
	public void playPathHint() {
	}
}
