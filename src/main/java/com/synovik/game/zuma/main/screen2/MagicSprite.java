package com.synovik.game.zuma.main.screen2;

import com.badlogic.gdx.graphics.g2d.Sprite;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.scenes.scene2d.ui.ImageButton;

public class MagicSprite extends Sprite {
	public MagicSprite(ImageButton.ImageButtonStyle style) {
	}

	public void setNeedGold(int gold) {
	}

	public boolean isDisabled() {
		return true;
	}

	public void useMagic() {
	}

	public void update(float delta, int gold) {
	}

	public void draw(SpriteBatch batch, int alpha) {
	}
}
