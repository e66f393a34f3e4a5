package com.synovik.game.zuma.lib.engine;

import com.synovik.game.zuma.lib.ball.ZFQBall;

import java.util.ArrayList;

/**
 * The engines of a level, one per rail, and the level's state: lost once any rail is lost, won
 * once every rail is won.
 */
public class ZFQEngineBridge {
	private final ArrayList<ZFQRollEngine> engines = new ArrayList<ZFQRollEngine>();
	private ZFQRollEngine.EngineStateEx state = ZFQRollEngine.EngineStateEx.TitleState;

	public void registerEngine(ZFQRollEngine engine) {
		engines.add(engine);
	}

	public ArrayList<ZFQRollEngine> getEngineList() {
		return engines;
	}

	public void clearEngine() {
		engines.clear();
		state = ZFQRollEngine.EngineStateEx.TitleState;
	}

	public ZFQRollEngine.EngineStateEx getEngineState() {
		return state;
	}

	public void changeToState(ZFQRollEngine.EngineStateEx state) {
		this.state = state;
	}

	public void update(float delta) {
		if (state != ZFQRollEngine.EngineStateEx.TitleState) {
			return;
		}
		boolean pass = !engines.isEmpty();
		for (ZFQRollEngine e : engines) {
			if (e.getState() == ZFQRollEngine.EngineStateEx.GameOverState) {
				state = ZFQRollEngine.EngineStateEx.GameOverState;
				return;
			}
			pass &= e.getState() == ZFQRollEngine.EngineStateEx.GamePassState;
		}
		if (pass) {
			state = ZFQRollEngine.EngineStateEx.GamePassState;
		}
	}

	/**
	 * Whether a ball of colour id rolls on any rail.
	 */
	public boolean hasColor(int id) {
		for (ZFQRollEngine e : engines) {
			for (ZFQBall b : e.getBalls()) {
				if (b.getId() == id) {
					return true;
				}
			}
		}
		return false;
	}
}
