package com.my.ui.core.tool;

import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.GlyphLayout;
import com.badlogic.gdx.graphics.g2d.Sprite;

/**
 * A number drawn with a bitmap font, with an optional picture before it. A number set with roll
 * counts up (or down) to its value, one step per update().
 */
public class SpriteFont {
	private final BitmapFont font;
	private final GlyphLayout layout = new GlyphLayout();
	private SpriteFontShowType showType;
	private float x, y;
	private int number, shown;
	private boolean zeroFill;
	private boolean showZero;
	private Sprite prefix;

	public SpriteFont(BitmapFont font, SpriteFontShowType showType) {
		this.font = font;
		this.showType = showType;
	}

	public void setPosition(float x, float y) {
		this.x = x;
		this.y = y;
	}

	public float getX() {
		return x;
	}

	public float getY() {
		return y;
	}

	public void setShowType(SpriteFontShowType showType) {
		this.showType = showType;
	}

	/**
	 * The picture stands before the number; the show type places the two together.
	 */
	public void setPrefix(Sprite prefix, SpriteFontShowType showType) {
		this.prefix = prefix;
		this.showType = showType;
	}

	/**
	 * Numbers below 10 get a leading zero.
	 */
	public void setNumberZeroFill() {
		zeroFill = true;
		showZero = true;
	}

	/**
	 * A zero is drawn as "0"; otherwise it is left blank.
	 */
	public void setShowZero() {
		showZero = true;
	}

	public void setNumber(int number, boolean roll) {
		this.number = number;
		if (!roll) {
			shown = number;
		}
	}

	public int getNumber() {
		return number;
	}

	public boolean isFinish() {
		return shown == number;
	}

	/**
	 * One step of the count toward the number.
	 */
	public void update() {
		shown = DigCache.approach(shown, number, 8);
	}

	public void update(int number) {
		setNumber(number, true);
		update();
	}

	public void render(Batch batch) {
		render(batch, x, y, 1);
	}

	public void render(Batch batch, float x, float y, float alpha) {
		String text = shown == 0 && !showZero ? "" : (zeroFill && shown < 10 && shown >= 0 ? "0" : "") + shown;
		font.getColor().a = alpha;
		layout.setText(font, text);
		float pw = prefix == null ? 0 : prefix.getWidth() + 4;
		float w = pw + layout.width;
		float left = showType == SpriteFontShowType.CENTER ? x - w / 2 : showType == SpriteFontShowType.RIGHT ? x - w : x;
		if (prefix != null) {
			prefix.setPosition(left, y);
			prefix.draw(batch, alpha);
		}
		font.draw(batch, layout, left + pw, y + font.getCapHeight());
		font.getColor().a = 1;
	}
}
