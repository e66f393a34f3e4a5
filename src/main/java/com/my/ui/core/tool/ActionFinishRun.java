package com.my.ui.core.tool;

import com.badlogic.gdx.scenes.scene2d.Actor;

/**
 * A Runnable for the end of an action, that knows its actor and one value.
 */
public abstract class ActionFinishRun implements Runnable {
	protected Actor actor;
	protected Object obj;

	public ActionFinishRun(Actor actor, Object obj) {
		this.actor = actor;
		this.obj = obj;
	}

	public Actor getActor() {
		return actor;
	}
}
