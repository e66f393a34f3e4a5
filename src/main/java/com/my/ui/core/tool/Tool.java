package com.my.ui.core.tool;

import com.badlogic.gdx.graphics.g2d.Sprite;
import com.badlogic.gdx.math.Rectangle;
import com.badlogic.gdx.math.Vector3;

public class Tool {
	/**
	 * Places the sprite so that its centre is at x, y.
	 */
	public static void center(Sprite sprite, float x, float y) {
		sprite.setPosition(x - sprite.getWidth() / 2, y - sprite.getHeight() / 2);
	}

	public static boolean hitSprite(Vector3 point, Rectangle rect) {
		return rect.contains(point.x, point.y);
	}
}
