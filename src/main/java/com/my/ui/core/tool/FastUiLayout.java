package com.my.ui.core.tool;

import aurelienribon.tweenengine.TweenManager;
import com.badlogic.gdx.InputAdapter;
import com.badlogic.gdx.graphics.Camera;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;

import java.util.ArrayList;

public class FastUiLayout extends InputAdapter {
	private final SpriteBatch batch = new SpriteBatch();
	private final TweenManager tweenManager = new TweenManager();

	public FastUiLayout(String file, Camera camera, SimpleAssetManager manager) {
	}

	public void parse() {
	}

	public void setListen(UiSpriteListen listen) {
	}

	public void render(float delta) {
	}

	public void renderGroup(SpriteBatch batch, int group) {
	}

	public SpriteBatch getSpriteBatch() {
		return batch;
	}

	public ArrayList<UiSprite> getSpritesFromId(int id) {
		return new ArrayList<UiSprite>();
	}

	public UiSprite getSprites(String name) {
		return null;
	}

	public TweenManager getTweenManager() {
		return tweenManager;
	}

	public void dispose() {
	}
}
