package com.my.ui.core.tool;

import com.badlogic.gdx.scenes.scene2d.Action;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;

/**
 * The idle and show animations of the menus.
 */
public class ActionTool {
	/**
	 * A heart beat around the actor's centre, for ever.
	 */
	public static Action getHeart(Actor actor) {
		actor.setOrigin(actor.getWidth() / 2, actor.getHeight() / 2);
		return Actions.forever(Actions.sequence(Actions.scaleTo(1.1f, 1.1f, 0.4f), Actions.scaleTo(1f, 1f, 0.4f)));
	}

	/**
	 * A small hop from where the actor stands, for ever.
	 */
	public static Action getJump(Actor actor) {
		return getJump(actor, actor.getX(), actor.getY());
	}

	public static Action getJump(Actor actor, float x, float y) {
		return Actions.forever(Actions.sequence(Actions.moveTo(x, y + 12, 0.4f), Actions.moveTo(x, y, 0.4f)));
	}

	/**
	 * Grows and shrinks around the actor's centre, for ever.
	 */
	public static Action getScale(Actor actor) {
		actor.setOrigin(actor.getWidth() / 2, actor.getHeight() / 2);
		return Actions.forever(Actions.sequence(Actions.scaleTo(1.2f, 1.2f, 0.5f), Actions.scaleTo(0.9f, 0.9f, 0.5f)));
	}

	/**
	 * After the delay, the actor pops up from nothing.
	 */
	public static Action getPrompt(float delay, Actor actor) {
		actor.setOrigin(actor.getWidth() / 2, actor.getHeight() / 2);
		actor.setScale(0);
		return Actions.sequence(Actions.delay(delay), Actions.scaleTo(1.2f, 1.2f, 0.2f), Actions.scaleTo(1f, 1f, 0.1f));
	}
}
