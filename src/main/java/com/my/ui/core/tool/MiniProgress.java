package com.my.ui.core.tool;

import com.badlogic.gdx.graphics.g2d.Sprite;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;

/**
 * A bar: its back, and over it the front stretched to last/sum of its full width. In the
 * ANIMATION state the front grows or shrinks toward that length by a full width a second;
 * otherwise it jumps there.
 */
public class MiniProgress {
	public enum PROGRESS_STATE {
		NORMAL, ANIMATION
	}

	private final Sprite back, front;
	private Sprite head;
	private boolean showHead = true;
	private PROGRESS_STATE state = PROGRESS_STATE.NORMAL;
	private float frontX, frontY, width, height, shown;
	private int sum = 1, last;

	public MiniProgress(Sprite back, Sprite front) {
		this.back = back;
		this.front = front;
	}

	public void setShowHead(boolean show) {
		showHead = show;
	}

	public void setHead(Sprite head) {
		this.head = head;
	}

	public Sprite getHead() {
		return head;
	}

	/**
	 * The back at x, y; the front at dx, dy from it, width long when full, height high.
	 */
	public void setPosition(int x, int y, int dx, int dy, int width, int height) {
		back.setPosition(x, y);
		frontX = x + dx;
		frontY = y + dy;
		this.width = width;
		this.height = height;
	}

	public void setSumProgress(int sum) {
		this.sum = Math.max(1, sum);
	}

	public void setLastProgress(int last) {
		this.last = Math.min(last, sum);
	}

	public void setProgressState(PROGRESS_STATE state) {
		this.state = state;
	}

	public void update(float delta) {
		float target = width * last / sum;
		if (state == PROGRESS_STATE.ANIMATION) {
			float step = width * delta;
			shown = shown < target ? Math.min(target, shown + step) : Math.max(target, shown - step);
		} else {
			shown = target;
		}
	}

	public void render(SpriteBatch batch) {
		back.draw(batch);
		if (shown > 0) {
			batch.draw(front, frontX, frontY, shown, height);
		}
		if (showHead && head != null) {
			head.draw(batch);
		}
	}
}
