/*
 * Holds a fixed table of four frog presets and tracks the selected one. inst() builds the single
 * instance lazily, and its constructor fills the table and selects entry 0, so getFrog() returns a
 * preset from the first call on. Callers change the selection with setFrog(index) and read presets
 * by index.
 */
package com.synovik.game.zuma.lib.frog;

import java.util.ArrayList;

public class FrogManger {
	private FrogParam currentFrog;
	private ArrayList<FrogParam> frogParams = new ArrayList<FrogParam>();

	private FrogManger() {
		initFrog();
	}

	private static FrogManger frogManger=null;
	/**
	 * Presets are appended in order, so indices 0 to 3 are "frog", "afrog", "bfrog" and "cfrog".
	 * Any other index passed to getFrog or setFrog throws IndexOutOfBoundsException.
	 */
	private void initFrog() {
		FrogParam fp = new FrogParam();
		fp.setAward(.15f);
		fp.setBulletOffset(0);
		fp.setFrogName("frog");
		fp.setInto(0.2f, 2);
		fp.setSpeed(850);
		fp.setGold(0);
		frogParams.add(fp);
		setFrog(0);

		fp = new FrogParam();
		fp.setAward(.2f);
		fp.setBulletOffset(-4);
		fp.setFrogName("afrog");
		fp.setInto(0.166666667f, 3);
		fp.setSpeed(900);
		fp.setGold(10000);
		frogParams.add(fp);

		fp = new FrogParam();
		fp.setAward(.25f);
		fp.setBulletOffset(-10);
		fp.setFrogName("bfrog");
		fp.setInto(0.166666667f, 3);
		fp.setSpeed(1000);
		fp.setGold(25000);
		frogParams.add(fp);

		fp = new FrogParam();
		fp.setAward(.35f);
		fp.setBulletOffset(-9);
		fp.setFrogName("cfrog");
		fp.setInto(0.125f, 3);
		fp.setSpeed(1200);
		fp.setGold(50000);
		frogParams.add(fp);
	}

	public FrogParam getFrog(int index) {
		return frogParams.get(index);
	}

	public void setFrog(int index) {
		currentFrog = frogParams.get(index);
	}

	public FrogParam getFrog() {
		return currentFrog;
	}

	public synchronized static FrogManger inst() {
		if (frogManger == null) {
			frogManger = new FrogManger();
		}
		return frogManger;
	}
}
