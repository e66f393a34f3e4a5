/*
 * Maps each level sound event to a fixed index of BirdZumaGame.SOUND_POOL. The background loops as
 * music, an insert uses the pool's slow playback, and every other event plays a one-shot sound.
 */
package com.synovik.game.zuma.main.screen2;

import com.synovik.game.zuma.lib.sound.ZFQGameSound;
import com.synovik.game.zuma.main.lib.BirdZumaGame;

/**
 * A level's sounds through the game's sound pool (sound/sN.wav).
 */
public class ZFQMyGameSound implements ZFQGameSound {
	@Override
	public void playBg() {
		BirdZumaGame.SOUND_POOL.playMusicLoop(0);
	}

	@Override
	public void playPathHint() {
		BirdZumaGame.SOUND_POOL.playSound(1);
	}

	@Override
	public void playShoot() {
		BirdZumaGame.SOUND_POOL.playSound(2);
	}

	@Override
	public void playInsert() {
		BirdZumaGame.SOUND_POOL.playSoundSlow(3);
	}

	@Override
	public void playBlast(int combo) {
		// A chain reaction, with combo 2 or more, plays index 5; a plain shot, with combo 1, plays
		// index 4.
		BirdZumaGame.SOUND_POOL.playSound(combo > 1 ? 5 : 4);
	}

	@Override
	public void playProp() {
		BirdZumaGame.SOUND_POOL.playSound(6);
	}

	@Override
	public void playOver() {
		BirdZumaGame.SOUND_POOL.playSound(7);
	}
}
