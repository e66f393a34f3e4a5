package com.my.ui.core.tool;

import com.badlogic.gdx.graphics.g2d.Sprite;

public class UiSprite extends Sprite {
	private String name;

	public UiSprite(Sprite sprite) {
		super(sprite);
	}

	public String getName() {
		return name;
	}

	public void changeState() {
	}

	public void defaultState() {
	}

	public void setClickSprite(UiSprite sprite) {
	}

	public float getShouldX() {
		return getX();
	}

	public float getShouldY() {
		return getY();
	}

	public Sprite getShowSprite() {
		return this;
	}

	public void setChecked(boolean checked) {
	}

	public void setHide() {
	}

	public void setShow() {
	}

	public boolean isShow() {
		return true;
	}
}
