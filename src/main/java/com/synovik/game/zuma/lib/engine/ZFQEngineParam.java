package com.synovik.game.zuma.lib.engine;

/**
 * How many balls one rail sends: the first initBall of them come out fast, finishBall in all.
 */
public class ZFQEngineParam {
	private int initBall;
	private int finishBall;
	private int outBall;

	public void setInitBall(int initBall) {
		this.initBall = initBall;
	}

	public int getInitBall() {
		return initBall;
	}

	public void setFinishBall(int finishBall) {
		this.finishBall = finishBall;
	}

	public int getSumBall() {
		return finishBall;
	}

	/**
	 * The balls that have come out of the rail's start so far.
	 */
	public int getOutBall() {
		return outBall;
	}

	public void setOutBall(int outBall) {
		this.outBall = outBall;
	}
}
