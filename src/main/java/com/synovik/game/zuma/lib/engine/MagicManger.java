package com.synovik.game.zuma.lib.engine;

import com.synovik.game.zuma.main.trigger.ZFQBallBlastTrigger;

public class MagicManger {
	public MagicManger(ZFQBallBlastTrigger trigger) {
	}

	public void update(float delta) {
	}
}
