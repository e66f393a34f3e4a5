package com.synovik.game.zuma.main.trigger;

import com.my.ui.core.tool.SimpleAssetManager;
import com.synovik.game.zuma.lib.engine.ZFQEngineBridge;

public class ZFQBallBlastTrigger {
	public ZFQBallBlastTrigger(SimpleAssetManager manager) {
	}

	public void firedownScreen(ZFQEngineBridge bridge) {
	}

	public void happenLightBomb(ZFQEngineBridge bridge) {
	}

	public void tailTrigger(int x, int y, int index, ZFQEngineBridge bridge) {
	}

	public void dispose() {
	}
}
