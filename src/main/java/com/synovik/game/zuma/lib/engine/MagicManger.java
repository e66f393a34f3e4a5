package com.synovik.game.zuma.lib.engine;

import com.synovik.game.zuma.main.trigger.ZFQBallBlastTrigger;

import java.util.ArrayList;

/**
 * Times the steps of the magic the trigger fires: each runs once its delay has passed in play.
 */
public class MagicManger {
	private final ArrayList<Runnable> runs = new ArrayList<Runnable>();
	private final ArrayList<Float> waits = new ArrayList<Float>();

	public MagicManger(ZFQBallBlastTrigger trigger) {
		trigger.setMagicManger(this);
	}

	public void schedule(float delay, Runnable run) {
		runs.add(run);
		waits.add(delay);
	}

	public void clear() {
		runs.clear();
		waits.clear();
	}

	/**
	 * Steps scheduled while this runs wait at least until the next call.
	 */
	public void update(float delta) {
		for (int i = runs.size() - 1; i >= 0; i--) {
			float wait = waits.get(i) - delta;
			waits.set(i, wait);
			if (wait <= 0) {
				waits.remove(i);
				runs.remove(i).run();
			}
		}
	}
}
