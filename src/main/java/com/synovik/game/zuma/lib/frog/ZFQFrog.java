package com.synovik.game.zuma.lib.frog;

import com.badlogic.gdx.graphics.Camera;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.math.Vector3;
import com.my.ui.core.tool.SimpleAssetManager;
import com.synovik.game.zuma.lib.engine.ZFQEngineBridge;
import com.synovik.game.zuma.lib.sound.ZFQGameSound;
import com.synovik.game.zuma.main.trigger.ZFQBallBlastTrigger;

public class ZFQFrog {
	public void setXY(float x, float y) {
	}

	public void addMovePoint(float x, float y) {
	}

	public void setCanmove(float value) {
	}

	public void setCanmovex(float value) {
	}

	public void showLotus() {
	}

	public void setCamera(Camera camera) {
	}

	public void setResManager(SimpleAssetManager manager) {
	}

	public void updateFrog(FrogParam param) {
	}

	public void setBridge(ZFQEngineBridge bridge) {
	}

	public void setGameSound(ZFQGameSound sound) {
	}

	public void setTrigger(ZFQBallBlastTrigger trigger) {
	}

	public void initFrogAnimation() {
	}

	public boolean clickChangeBall(float x, float y) {
		return false;
	}

	public void changeBall() {
	}

	public void changeDegress(Vector3 point) {
	}

	public void shootBall(Vector3 point) {
	}

	public void nextShoot() {
	}

	public void update(float delta) {
	}

	public void render(SpriteBatch[] batches, float delta) {
	}

	public void dispose() {
	}
}
