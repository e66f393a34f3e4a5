package com.synovik.game.zuma.main.lev;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.utils.Array;
import com.badlogic.gdx.utils.XmlReader;

/**
 * Reads a mode's stage file, data/MODE.xml: the mode's speed modes, then one level element (in,
 * ps, nu) per level.
 */
public class ZumaLevelLoad {
	private static XmlReader.Element read(String mode) {
		return new XmlReader().parse(Gdx.files.internal("data/" + mode + ".xml"));
	}

	/**
	 * Level lv, counted from 1, of the mode.
	 */
	public static Level load(int lv, String mode) {
		XmlReader.Element root = read(mode);
		Level level = new Level();
		level.setId(lv);
		level.parse(root.getChildrenByName("level").get(lv - 1).getAttributes(), root.getChildrenByName("speed"));
		return level;
	}

	/**
	 * The number of balls of each of the mode's first sum levels.
	 */
	public static int[] getStageData(String mode, int sum) {
		XmlReader.Element root = read(mode);
		Array<XmlReader.Element> speeds = root.getChildrenByName("speed");
		Array<XmlReader.Element> levels = root.getChildrenByName("level");
		int[] data = new int[sum];
		Level level = new Level();
		for (int i = 0; i < sum; i++) {
			level.parse(levels.get(i).getAttributes(), speeds);
			data[i] = level.getPs();
		}
		return data;
	}
}
