package com.synovik.game.zuma.main.screen2;

import com.badlogic.gdx.graphics.g2d.Sprite;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.scenes.scene2d.ui.ImageButton;

/**
 * A magic button. It is disabled, and drawn with its style's disabled look, while its gold cost
 * is not covered or for RECHARGE seconds after useMagic.
 */
public class MagicSprite extends Sprite {
	public static final float RECHARGE = 5;
	private final ImageButton.ImageButtonStyle style;
	private int needGold;
	private float wait;
	private boolean disabled = true;

	public MagicSprite(ImageButton.ImageButtonStyle style) {
		this.style = style;
		setSize(style.up.getMinWidth(), style.up.getMinHeight());
	}

	public void setNeedGold(int gold) {
		needGold = gold;
	}

	public boolean isDisabled() {
		return disabled;
	}

	public void useMagic() {
		wait = RECHARGE;
		disabled = true;
	}

	public void update(float delta, int gold) {
		wait = Math.max(0, wait - delta);
		disabled = wait > 0 || gold < needGold;
	}

	public void draw(SpriteBatch batch, int alpha) {
		(disabled ? style.disabled : style.up).draw(batch, getX(), getY(), getWidth(), getHeight());
	}
}
