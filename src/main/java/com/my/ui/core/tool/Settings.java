package com.my.ui.core.tool;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Preferences;
import com.badlogic.gdx.utils.ObjectMap;

/**
 * Persistent game data in libGDX Preferences named after the game: one int array per registered
 * mode, gold, jewels, the highest unlocked mode, the two args and the sound and music switches.
 */
public class Settings {
	private static Settings instance;
	private Preferences prefs;
	private final ObjectMap<String, int[]> modes = new ObjectMap<String, int[]>();

	public static Settings inst() {
		if (instance == null) {
			instance = new Settings();
		}
		return instance;
	}

	/**
	 * Opens the preferences of this game. A new player starts with gold and jewel.
	 */
	public void setGameName(String name, int gold, int jewel) {
		prefs = Gdx.app.getPreferences(name);
		modes.clear();
		if (!prefs.contains("gold")) {
			prefs.putInteger("gold", gold);
			prefs.putInteger("jewel", jewel);
			prefs.flush();
		}
	}

	/**
	 * The mode's saved values are read back; missing ones are 0.
	 */
	public void registerMode(String name, int size) {
		int[] data = new int[size];
		String[] saved = prefs.getString(name, "").split(",");
		for (int i = 0; i < size && i < saved.length; i++) {
			if (!saved[i].isEmpty()) {
				data[i] = Integer.parseInt(saved[i]);
			}
		}
		modes.put(name, data);
	}

	/**
	 * The live array of the mode: changes to it are kept by SaveMode. An unregistered name gives
	 * an empty array.
	 */
	public int[] getLevelData(String name) {
		int[] data = modes.get(name);
		return data == null ? new int[0] : data;
	}

	public void SaveMode(String name) {
		StringBuilder sb = new StringBuilder();
		for (int v : getLevelData(name)) {
			sb.append(v).append(',');
		}
		prefs.putString(name, sb.toString());
		prefs.flush();
	}

	/**
	 * Stores a new array, so an array read before the call keeps the earlier values.
	 */
	public void setLevelAndNextOpen(String mode, int index, int value) {
		int[] data = getLevelData(mode).clone();
		data[index] = value;
		modes.put(mode, data);
		SaveMode(mode);
	}

	/**
	 * The sum of the mode's values: the stage total.
	 */
	public int getModeScoreHighScore(String mode) {
		int sum = 0;
		for (int v : getLevelData(mode)) {
			sum += v;
		}
		return sum;
	}

	public int getSumGold() {
		return prefs.getInteger("gold", 0);
	}

	public void addGold(int gold) {
		putInt("gold", getSumGold() + gold);
	}

	/**
	 * False, and nothing spent, when there is less gold than asked.
	 */
	public boolean subGold(int gold) {
		if (getSumGold() < gold) {
			return false;
		}
		putInt("gold", getSumGold() - gold);
		return true;
	}

	public void addJewel(int jewel) {
		putInt("jewel", prefs.getInteger("jewel", 0) + jewel);
	}

	/**
	 * The highest unlocked mode, counted from 0.
	 */
	public int getLastMode() {
		return prefs.getInteger("lastMode", 0);
	}

	public void openMode(int mode) {
		if (mode > getLastMode()) {
			putInt("lastMode", mode);
		}
	}

	public int getArg1() {
		return prefs.getInteger("arg1", 0);
	}

	public void setArg1(int arg) {
		putInt("arg1", arg);
	}

	public int getArg2() {
		return prefs.getInteger("arg2", 0);
	}

	public void setArg2(int arg) {
		putInt("arg2", arg);
	}

	public boolean soundOpen() {
		return prefs.getBoolean("sound", true);
	}

	public void setSoundState(boolean open) {
		prefs.putBoolean("sound", open);
		prefs.flush();
	}

	public boolean musicOpen() {
		return prefs.getBoolean("music", true);
	}

	public void setMusicState(boolean open) {
		prefs.putBoolean("music", open);
		prefs.flush();
	}

	private void putInt(String key, int value) {
		prefs.putInteger(key, value);
		prefs.flush();
	}
}
