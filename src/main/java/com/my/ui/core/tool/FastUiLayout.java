package com.my.ui.core.tool;

import aurelienribon.tweenengine.Tween;
import aurelienribon.tweenengine.TweenAccessor;
import aurelienribon.tweenengine.TweenManager;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.InputAdapter;
import com.badlogic.gdx.graphics.Camera;
import com.badlogic.gdx.graphics.g2d.Sprite;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.math.Vector3;
import com.badlogic.gdx.utils.JsonReader;
import com.badlogic.gdx.utils.JsonValue;

import java.util.ArrayList;

/**
 * Sprites laid out by a file: a JSON list of {"region", "atlas" (default "stage"), "name" (default
 * the region), "x", "y", "id" (the sprite's group), "click", "toggle"}, drawn in file order. A press
 * and release on the same clickable sprite, the topmost one, is reported to the listener; a toggle
 * sprite turns shown or hidden first. Tweens of type 3 move a Sprite (or UiSprite) to x, y.
 */
public class FastUiLayout extends InputAdapter {
	static {
		Tween.registerAccessor(Sprite.class, new TweenAccessor<Sprite>() {
			@Override
			public int getValues(Sprite target, int tweenType, float[] values) {
				values[0] = target.getX();
				values[1] = target.getY();
				return 2;
			}

			@Override
			public void setValues(Sprite target, int tweenType, float[] values) {
				target.setPosition(values[0], values[1]);
			}
		});
	}

	private SpriteBatch batch;
	private final TweenManager tweenManager = new TweenManager();
	private final ArrayList<UiSprite> sprites = new ArrayList<UiSprite>();
	private final Vector3 touch = new Vector3();
	private final String file;
	private final Camera camera;
	private final SimpleAssetManager manager;
	private UiSpriteListen listen;
	private UiSprite pressed;

	public FastUiLayout(String file, Camera camera, SimpleAssetManager manager) {
		this.file = file;
		this.camera = camera;
		this.manager = manager;
	}

	/**
	 * (Re)builds the sprites from the file.
	 */
	public void parse() {
		sprites.clear();
		for (JsonValue v = new JsonReader().parse(Gdx.files.internal(file)).child; v != null; v = v.next) {
			String region = v.getString("region");
			UiSprite s = new UiSprite(manager.createSprite(v.getString("atlas", "stage"), region));
			s.name = v.getString("name", region);
			s.id = v.getInt("id", 0);
			s.click = v.getBoolean("click", false);
			s.toggle = v.getBoolean("toggle", false);
			s.shouldX = v.getFloat("x", 0);
			s.shouldY = v.getFloat("y", 0);
			s.setPosition(s.shouldX, s.shouldY);
			sprites.add(s);
		}
	}

	public void setListen(UiSpriteListen listen) {
		this.listen = listen;
	}

	/**
	 * Moves the tweens on and draws every sprite with the layout's own batch.
	 */
	public void render(float delta) {
		tweenManager.update(delta);
		SpriteBatch batch = getSpriteBatch();
		batch.setProjectionMatrix(camera.combined);
		batch.begin();
		for (UiSprite s : sprites) {
			s.draw(batch);
		}
		batch.end();
	}

	/**
	 * Draws the sprites of one group into a batch the caller has begun.
	 */
	public void renderGroup(SpriteBatch batch, int group) {
		for (UiSprite s : sprites) {
			if (s.id == group) {
				s.draw(batch);
			}
		}
	}

	/**
	 * The layout's own batch, made on first use: a map layout draws only into the game's batches.
	 */
	public SpriteBatch getSpriteBatch() {
		if (batch == null) {
			batch = new SpriteBatch();
		}
		return batch;
	}

	public ArrayList<UiSprite> getSpritesFromId(int id) {
		ArrayList<UiSprite> list = new ArrayList<UiSprite>();
		for (UiSprite s : sprites) {
			if (s.id == id) {
				list.add(s);
			}
		}
		return list;
	}

	public UiSprite getSprites(String name) {
		for (UiSprite s : sprites) {
			if (s.getName().equals(name)) {
				return s;
			}
		}
		return null;
	}

	public TweenManager getTweenManager() {
		return tweenManager;
	}

	public void dispose() {
		if (batch != null) {
			batch.dispose();
		}
	}

	private UiSprite hit(int screenX, int screenY) {
		camera.unproject(touch.set(screenX, screenY, 0));
		for (int i = sprites.size() - 1; i >= 0; i--) {
			UiSprite s = sprites.get(i);
			if (s.click && Tool.hitSprite(touch, s.getBoundingRectangle())) {
				return s;
			}
		}
		return null;
	}

	@Override
	public boolean touchDown(int screenX, int screenY, int pointer, int button) {
		pressed = hit(screenX, screenY);
		if (pressed == null) {
			return false;
		}
		pressed.changeState();
		return true;
	}

	@Override
	public boolean touchUp(int screenX, int screenY, int pointer, int button) {
		UiSprite down = pressed;
		pressed = null;
		if (down == null) {
			return false;
		}
		down.defaultState();
		if (hit(screenX, screenY) != down) {
			return false;
		}
		if (down.toggle) {
			down.show = !down.show;
		}
		if (listen != null) {
			listen.clickedJsonSprite(down);
		}
		return true;
	}
}
