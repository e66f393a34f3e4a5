package com.synovik.game.zuma.main.lev;

import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.utils.Drawable;

/**
 * An image with two looks: the first while open, the second while not. It starts open.
 */
public class LvImage extends Image {
	private final Drawable openDrawable;
	private final Drawable closeDrawable;
	private boolean open = true;

	public LvImage(Drawable openDrawable, Drawable closeDrawable) {
		super(openDrawable);
		this.openDrawable = openDrawable;
		this.closeDrawable = closeDrawable;
	}

	public boolean isOpen() {
		return open;
	}

	public void setOpen(boolean open) {
		this.open = open;
		setDrawable(open ? openDrawable : closeDrawable);
	}

	/**
	 * Flips between the two.
	 */
	public void flip() {
		setOpen(!open);
	}
}
