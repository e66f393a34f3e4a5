/*
 * Pairs with OnlyClick: the listener gives press feedback by scaling, and ClickListener decides
 * whether a release counts as a click.
 */
package com.my.ui.core.tool;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;

/**
 * A button that grows while it is pressed and runs its OnlyClick when the press ends on it.
 */
public class BigClick extends ClickListener {
	private final OnlyClick onlyClick;

	public BigClick(OnlyClick onlyClick) {
		this.onlyClick = onlyClick;
	}

	@Override
	public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
		Actor actor = event.getListenerActor();
		// A centred origin makes the 10% growth spread evenly around the button instead of from
		// its corner.
		actor.setOrigin(actor.getWidth() / 2, actor.getHeight() / 2);
		actor.setScale(1.1f);
		return super.touchDown(event, x, y, pointer, button);
	}

	@Override
	public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
		// The scale is restored before super, which is where clicked may run.
		event.getListenerActor().setScale(1f);
		super.touchUp(event, x, y, pointer, button);
	}

	@Override
	public void clicked(InputEvent event, float x, float y) {
		onlyClick.click();
	}
}
