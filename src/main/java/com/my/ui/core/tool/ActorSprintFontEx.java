package com.my.ui.core.tool;

import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.BitmapFontCache;
import com.badlogic.gdx.scenes.scene2d.Actor;

/**
 * A line of text laid out once in a font cache, and moved as a whole.
 */
public class ActorSprintFontEx extends Actor {
	private final BitmapFontCache cache;

	public ActorSprintFontEx(BitmapFont font) {
		cache = new BitmapFontCache(font);
	}

	/**
	 * Lays out the text at x, y from the cache's position.
	 */
	public void setCacheFont(String text, int x, int y) {
		cache.setText(text, x, y);
		cache.setPosition(getX(), getY());
	}

	public void updatePosition(float x, float y) {
		setPosition(x, y);
		cache.setPosition(x, y);
	}

	@Override
	public void draw(Batch batch, float parentAlpha) {
		cache.draw(batch, getColor().a * parentAlpha);
	}
}
