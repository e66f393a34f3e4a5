package com.my.ui.core.tool;

import com.badlogic.gdx.graphics.g2d.Batch;

/**
 * An animation at a place that AnimationManager updates until it says it is finished.
 */
public abstract class BaseAnimation {
	protected float x, y;
	/**
	 * Seconds before it starts.
	 */
	protected float delay;
	/**
	 * The caller, not the animation, decides when it is finished.
	 */
	protected boolean manual;
	private boolean loop;
	private boolean finish;

	public abstract void render(Batch batch);

	public abstract boolean isFinished(float delta);

	public void setPosition(float x, float y) {
		this.x = x;
		this.y = y;
	}

	public float getX() {
		return x;
	}

	public float getY() {
		return y;
	}

	public boolean getLoop() {
		return loop;
	}

	public void setFinish(boolean finish) {
		this.finish = finish;
	}

	public boolean getFinished() {
		return finish;
	}

	public void reset() {
		finish = false;
	}
}
