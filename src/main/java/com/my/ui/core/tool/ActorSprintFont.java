/*
 * Lets a rolling number sit in a scene2d stage: each call passes to one SpriteFont, and a roll
 * only steps when update() is called, since draw just renders.
 */
package com.my.ui.core.tool;

import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.Sprite;
import com.badlogic.gdx.scenes.scene2d.Actor;

/**
 * A SpriteFont as a scene2d actor, drawn at the actor's position.
 */
public class ActorSprintFont extends Actor {
	public enum FontShowType {
		LEFT, CENTER, RIGHT
	}

	private final SpriteFont font;

	public ActorSprintFont(BitmapFont font) {
		this.font = new SpriteFont(font, SpriteFontShowType.LEFT);
	}

	public ActorSprintFont setShowType(FontShowType type) {
		// The two enums share their constant names, so valueOf by name maps each one across.
		font.setShowType(SpriteFontShowType.valueOf(type.name()));
		return this;
	}

	public void setPrefix(Sprite prefix, FontShowType type) {
		font.setPrefix(prefix, SpriteFontShowType.valueOf(type.name()));
	}

	public void setShowZero() {
		font.setShowZero();
	}

	public void setNumber(int number, boolean roll) {
		font.setNumber(number, roll);
	}

	public int getNumber() {
		return font.getNumber();
	}

	public boolean isFinish() {
		return font.isFinish();
	}

	public void update() {
		font.update();
	}

	@Override
	public void draw(Batch batch, float parentAlpha) {
		// Actor alpha times parent alpha, so a fading group fades the number too.
		font.render(batch, getX(), getY(), getColor().a * parentAlpha);
	}
}
