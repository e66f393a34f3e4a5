package com.my.ui.core.tool;

import com.badlogic.gdx.graphics.g2d.SpriteBatch;

import java.util.LinkedList;

public class AnimationManager {
	private final LinkedList<BaseAnimation> animations = new LinkedList<BaseAnimation>();

	public static AnimationManager inst() {
		return insts(0);
	}

	public static AnimationManager insts(int index) {
		return null;
	}

	public LinkedList<BaseAnimation> getAnimations() {
		return animations;
	}

	public void clear() {
	}

	public static void allClear() {
	}

	public static boolean allFinish(int count) {
		return false;
	}

	public static void allUpdate(float delta) {
	}

	public static void allRender(SpriteBatch batch) {
	}
}
