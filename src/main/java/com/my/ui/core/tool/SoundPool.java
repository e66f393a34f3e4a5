package com.my.ui.core.tool;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.audio.Music;
import com.badlogic.gdx.audio.Sound;
import com.badlogic.gdx.files.FileHandle;
import com.badlogic.gdx.utils.IntMap;
import com.badlogic.gdx.utils.TimeUtils;

/**
 * The game's music loops (assets/sound/musicN.wav) and sounds (assets/sound/sN.wav), played only
 * while Settings' music and sound switches are on.
 */
public class SoundPool {
	private static final int LOOPS = 2;
	private static final int SOUNDS = 32;
	/**
	 * playSoundSlow plays a sound again only after this many milliseconds.
	 */
	private static final long SLOW_MS = 150;
	private final Music[] loops = new Music[LOOPS];
	private final IntMap<Sound> sounds = new IntMap<Sound>();
	private long lastSlow;

	public SoundPool() {
		for (int i = 0; i < LOOPS; i++) {
			loops[i] = Gdx.audio.newMusic(Gdx.files.internal("sound/music" + i + ".wav"));
			loops[i].setLooping(true);
		}
		for (int i = 0; i < SOUNDS; i++) {
			FileHandle file = Gdx.files.internal("sound/s" + i + ".wav");
			if (file.exists()) {
				sounds.put(i, Gdx.audio.newSound(file));
			}
		}
	}

	public void playMusicLoop(int i) {
		if (Settings.inst().musicOpen() && !loops[i].isPlaying()) {
			loops[i].play();
		}
	}

	public void stopMusicLoop(int i) {
		loops[i].stop();
	}

	public void stopMusicAll() {
		for (Music music : loops) {
			music.stop();
		}
	}

	public void playSound(int id) {
		Sound sound = sounds.get(id);
		if (sound != null && Settings.inst().soundOpen()) {
			sound.play();
		}
	}

	/**
	 * For calls made every frame: the sound is not started again while it was just started.
	 */
	public void playSoundSlow(int id) {
		long now = TimeUtils.millis();
		if (now - lastSlow >= SLOW_MS) {
			lastSlow = now;
			playSound(id);
		}
	}

	public void dispose() {
		for (Music music : loops) {
			music.dispose();
		}
		for (Sound sound : sounds.values()) {
			sound.dispose();
		}
	}
}
