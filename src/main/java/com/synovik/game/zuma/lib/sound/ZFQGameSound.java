package com.synovik.game.zuma.lib.sound;

/**
 * The sounds of a level.
 */
public interface ZFQGameSound {
	void playBg();

	/**
	 * The chain starts rolling in.
	 */
	void playPathHint();

	void playShoot();

	/**
	 * A shot ball joins the chain.
	 */
	void playInsert();

	/**
	 * Balls go; combo counts the links of a chain reaction, 1 for a shot.
	 */
	void playBlast(int combo);

	/**
	 * A ball carrying a prop went and the prop acts.
	 */
	void playProp();

	/**
	 * The chain reached the end of its rail.
	 */
	void playOver();
}
