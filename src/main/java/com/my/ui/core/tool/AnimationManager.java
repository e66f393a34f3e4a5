package com.my.ui.core.tool;

import com.badlogic.gdx.graphics.g2d.SpriteBatch;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedList;

/**
 * Numbered lists of running animations, made on first use. An animation stays until its
 * isFinished says it is done; the lists update and draw in number order.
 */
public class AnimationManager {
	private static final ArrayList<AnimationManager> MANAGERS = new ArrayList<AnimationManager>();
	private final LinkedList<BaseAnimation> animations = new LinkedList<BaseAnimation>();

	public static AnimationManager inst() {
		return insts(0);
	}

	public static AnimationManager insts(int index) {
		while (MANAGERS.size() <= index) {
			MANAGERS.add(new AnimationManager());
		}
		return MANAGERS.get(index);
	}

	public LinkedList<BaseAnimation> getAnimations() {
		return animations;
	}

	public void clear() {
		animations.clear();
	}

	public static void allClear() {
		for (AnimationManager m : MANAGERS) {
			m.clear();
		}
	}

	/**
	 * True when lists 0 to count-1 hold no animation.
	 */
	public static boolean allFinish(int count) {
		for (int i = 0; i < count && i < MANAGERS.size(); i++) {
			if (!MANAGERS.get(i).animations.isEmpty()) {
				return false;
			}
		}
		return true;
	}

	public static void allUpdate(float delta) {
		for (AnimationManager m : MANAGERS) {
			for (Iterator<BaseAnimation> it = m.animations.iterator(); it.hasNext();) {
				if (it.next().isFinished(delta)) {
					it.remove();
				}
			}
		}
	}

	public static void allRender(SpriteBatch batch) {
		for (AnimationManager m : MANAGERS) {
			for (BaseAnimation a : m.animations) {
				a.render(batch);
			}
		}
	}
}
