package com.synovik.game.zuma.lib.engine;

import java.util.ArrayList;

public class ZFQEngineBridge {
	private final ArrayList<ZFQRollEngine> engines = new ArrayList<ZFQRollEngine>();

	public void registerEngine(ZFQRollEngine engine) {
		engines.add(engine);
	}

	public ArrayList<ZFQRollEngine> getEngineList() {
		return engines;
	}

	public void clearEngine() {
		engines.clear();
	}

	public ZFQRollEngine.EngineStateEx getEngineState() {
		return ZFQRollEngine.EngineStateEx.TitleState;
	}

	public void changeToState(ZFQRollEngine.EngineStateEx state) {
	}

	public void update(float delta) {
	}
}
