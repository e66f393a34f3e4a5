package com.synovik.game.zuma.lib.engine;

import com.badlogic.gdx.graphics.g2d.Sprite;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.my.ui.core.tool.BaseAnimation;
import com.my.ui.core.tool.SimpleAssetManager;
import com.synovik.game.zuma.lib.frog.ZFQFrog;
import com.synovik.game.zuma.lib.sound.ZFQGameSound;
import com.synovik.game.zuma.main.trigger.ZFQBallBlastTrigger;

import java.util.LinkedList;

public class ZFQRollEngine {
	public enum EngineStateEx {
		TitleState, GameOverState, GamePassState
	}

	private final ZFQEngineParam param;

	public ZFQRollEngine(ZFQRail rail, ZFQFrog frog, ZFQGameSound sound, ZFQBallBlastTrigger trigger,
			ZFQEngineBridge bridge, ZFQEngineParam param, Sprite star) {
		this.param = param;
	}

	public static void resetBallPool(SimpleAssetManager assets) {
	}

	public static void clearPool() {
	}

	public void stateListen(ZFQEngineListen listen) {
	}

	public ZFQEngineParam getEngineParam() {
		return param;
	}

	public void update(float delta) {
	}

	public void renders(SpriteBatch batch) {
	}

	public void render(SpriteBatch batch, int pass, int layer, float delta) {
	}

	public void removeBallFormAnimation(LinkedList<BaseAnimation> animations) {
	}

	public void restart() {
	}

	public void dispose() {
	}
}
