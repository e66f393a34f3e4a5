package com.my.ui.core.tool;

import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.Sprite;

/**
 * A sprite with a name, a pressed look (its click sprite, drawn instead while pressed or checked)
 * and a shown state; a hidden sprite draws nothing but can still be clicked. The "should" position
 * is where its layout places it, the place the screens tween it back to.
 */
public class UiSprite extends Sprite {
	String name;
	int id;
	boolean click, toggle;
	boolean show = true;
	float shouldX, shouldY;
	private boolean pressed;
	private UiSprite clickSprite;

	public UiSprite(Sprite sprite) {
		super(sprite);
	}

	public String getName() {
		return name;
	}

	public void changeState() {
		pressed = true;
	}

	public void defaultState() {
		pressed = false;
	}

	public void setChecked(boolean checked) {
		pressed = checked;
	}

	public void setClickSprite(UiSprite sprite) {
		clickSprite = sprite;
	}

	public float getShouldX() {
		return shouldX;
	}

	public float getShouldY() {
		return shouldY;
	}

	public Sprite getShowSprite() {
		return this;
	}

	public void setHide() {
		show = false;
	}

	public void setShow() {
		show = true;
	}

	public boolean isShow() {
		return show;
	}

	@Override
	public void draw(Batch batch) {
		if (!show) {
			return;
		}
		if (pressed && clickSprite != null) {
			clickSprite.draw(batch);
		} else {
			super.draw(batch);
		}
	}
}
