package com.my.ui.core.tool;

import com.badlogic.gdx.graphics.g2d.Sprite;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;

public class MiniProgress {
	public enum PROGRESS_STATE {
		ANIMATION
	}

	private Sprite head;

	public MiniProgress(Sprite back, Sprite front) {
	}

	public void setShowHead(boolean show) {
	}

	public void setHead(Sprite head) {
		this.head = head;
	}

	public Sprite getHead() {
		return head;
	}

	public void setPosition(int x, int y, int a, int b, int c, int d) {
	}

	public void setSumProgress(int sum) {
	}

	public void setLastProgress(int last) {
	}

	public void setProgressState(PROGRESS_STATE state) {
	}

	public void update(float delta) {
	}

	public void render(SpriteBatch batch) {
	}
}
