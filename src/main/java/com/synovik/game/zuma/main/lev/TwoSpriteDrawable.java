package com.synovik.game.zuma.main.lev;

import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.Sprite;
import com.badlogic.gdx.scenes.scene2d.utils.SpriteDrawable;

/**
 * Draws the second sprite over the first, both stretched to the bounds.
 */
public class TwoSpriteDrawable extends SpriteDrawable {
	private final SpriteDrawable top;

	public TwoSpriteDrawable(Sprite back, Sprite top) {
		super(back);
		this.top = new SpriteDrawable(top);
	}

	@Override
	public void draw(Batch batch, float x, float y, float width, float height) {
		super.draw(batch, x, y, width, height);
		top.draw(batch, x, y, width, height);
	}
}
