package com.synovik.game.zuma.main.lev;

import com.badlogic.gdx.Screen;
import com.my.ui.core.tool.SimpleAssetManager;

public class ShopScreen {
	public ShopScreen(SimpleAssetManager manager) {
	}

	public void setParset(Screen parent) {
	}

	public void show() {
	}

	public void render(float delta) {
	}

	public void hideme() {
	}
}
