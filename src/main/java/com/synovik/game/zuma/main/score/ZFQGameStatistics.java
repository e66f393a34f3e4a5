package com.synovik.game.zuma.main.score;

public class ZFQGameStatistics {
	public static void reBegin() {
	}

	public static int getSumScore() {
		return 0;
	}
}
