/*
 * Holds one frog preset's values. FrogManger fills it through the setters and callers read it back
 * through the getters, with into and intospeed set together by setInto.
 */
package com.synovik.game.zuma.lib.frog;

public class FrogParam {

	private float award;
	private int bulletOffset;
	private String frogName;
	private int speed;
	private int intospeed;
	private int gold;
	private float into;

	public String getFrogName() {
		return frogName;
	}

	public void setFrogName(String frogName) {
		this.frogName = frogName;
	}

	public int getSpeed() {
		return speed;
	}

	public void setSpeed(int speed) {
		this.speed = speed;
	}

	/**
	 * Scales award by 1000 and truncates, so an award of 0.25 becomes "250%".
	 */
	public String getAwardStr() {
		return (int) (award * 1000) + "%";
	}

	public float getAward() {
		return award;
	}

	public void setAward(float award) {
		this.award = award;
	}

	public float getInto() {
		return into;
	}

	public void setInto(float into, int intospeed) {
		this.into = into;
		this.intospeed = intospeed;
	}

	public int getBulletOffset() {
		return bulletOffset;
	}

	public void setBulletOffset(int bulletOffset) {
		this.bulletOffset = bulletOffset;
	}

	public int getGold() {
		return gold;
	}

	public void setGold(int gold) {
		this.gold = gold;
	}

	public int getIntospeed() {
		return intospeed;
	}

	/**
	 * Changes only intospeed and leaves into as setInto last set it.
	 */
	public void setIntospeed(int intospeed) {
		this.intospeed = intospeed;
	}
}
