package com.synovik.game.zuma.lib.engine;

public class ZFQEngineParam {
	private int initBall;
	private int finishBall;

	public void setInitBall(int initBall) {
		this.initBall = initBall;
	}

	public void setFinishBall(int finishBall) {
		this.finishBall = finishBall;
	}

	public int getSumBall() {
		return finishBall;
	}

	public int getOutBall() {
		return 0;
	}
}
