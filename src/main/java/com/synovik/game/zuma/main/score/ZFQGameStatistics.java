package com.synovik.game.zuma.main.score;

/**
 * The score of the level being played.
 */
public class ZFQGameStatistics {
	/**
	 * Points for each ball of a matched group, times the combo count.
	 */
	public static final int BALL_SCORE = 30;
	/**
	 * Points for each ball a prop or a magic takes.
	 */
	public static final int BURN_SCORE = 10;
	private static int sumScore = 0;

	public static void reBegin() {
		sumScore = 0;
	}

	public static int getSumScore() {
		return sumScore;
	}

	/**
	 * A group of count balls went at the combo'th link of a chain reaction (1 for a shot).
	 */
	public static void addGroup(int count, int combo) {
		sumScore += count * BALL_SCORE * combo;
	}

	public static void addBurn(int count) {
		sumScore += count * BURN_SCORE;
	}
}
