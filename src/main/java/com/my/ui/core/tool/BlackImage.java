package com.my.ui.core.tool;

import com.badlogic.gdx.graphics.g2d.Sprite;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.utils.SpriteDrawable;

/**
 * A full-screen black overlay: showBlack fades it in, hideBlack fades it out, and each then runs
 * its runnable. While it shows, it takes the touches.
 */
public class BlackImage extends Image {
	private static final float TIME = 0.3f;
	private Runnable showRunnable;
	private Runnable hideRunnable;

	public BlackImage(Sprite sprite) {
		super(new SpriteDrawable(sprite));
		setBounds(0, 0, CameraCenter.WIDTH, CameraCenter.HEIGHT);
		setVisible(false);
	}

	public void setShowRunnable(Runnable showRunnable) {
		this.showRunnable = showRunnable;
	}

	public void setHideRunnable(Runnable hideRunnable) {
		this.hideRunnable = hideRunnable;
	}

	/**
	 * Fades in, then runs the show runnable when run is true.
	 */
	public void showBlack(boolean run) {
		showBlack(run ? showRunnable : null);
	}

	public void showBlack(Runnable after) {
		clearActions();
		setVisible(true);
		setTouchable(Touchable.enabled);
		getColor().a = 0;
		addAction(after == null ? Actions.fadeIn(TIME) : Actions.sequence(Actions.fadeIn(TIME), Actions.run(after)));
	}

	public void hideBlack() {
		hide(hideRunnable);
	}

	/**
	 * Fades out without the hide runnable.
	 */
	public void onlyHideBlack() {
		hide(null);
	}

	private void hide(Runnable after) {
		clearActions();
		setVisible(true);
		setTouchable(Touchable.disabled);
		getColor().a = 1;
		addAction(Actions.sequence(Actions.fadeOut(TIME), Actions.visible(false)));
		if (after != null) {
			addAction(Actions.delay(TIME, Actions.run(after)));
		}
	}
}
