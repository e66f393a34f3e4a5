/*
 * Wraps a libGDX AssetManager: the load calls only queue files, update must then be called until
 * it returns true, and only after that do the getters find anything. Atlas names are remembered so
 * a lookup by region name alone can search them. Getters build new sprites, drawables and actors
 * on each call, while the textures stay with the manager until dispose.
 */
package com.my.ui.core.tool;

import com.badlogic.gdx.assets.AssetManager;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.Animation;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.Sprite;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.graphics.g2d.TextureAtlas.AtlasRegion;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.utils.Drawable;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;
import com.badlogic.gdx.utils.Array;

/**
 * Atlases (NAME.atlas), lone images (NAME.png) and fonts (NAME.fnt) from assets/, loaded step by
 * step, and the sprites, drawables, images and fonts made from them.
 */
public class SimpleAssetManager {
	private final AssetManager manager = new AssetManager();
	private final Array<String> atlases = new Array<String>();

	public void loadAtlas(String... names) {
		for (String name : names) {
			// Kept in load order; createSprites and getDrawable search the atlases in this order,
			// so the first match wins when names repeat.
			atlases.add(name);
			manager.load(name + ".atlas", TextureAtlas.class);
		}
	}

	public void loadImage(String... names) {
		for (String name : names) {
			// Lone images are not added to atlases, so only getDrawable(name) and newImage(name)
			// find them.
			manager.load(name + ".png", Texture.class);
		}
	}

	public void loadFont(String... names) {
		for (String name : names) {
			manager.load(name + ".fnt", BitmapFont.class);
		}
	}

	/**
	 * One loading step; true once everything asked for is loaded.
	 */
	public boolean update() {
		// Each call loads a little more, so it is called once per frame, as StageLoad.update does
		// for all its managers.
		return manager.update();
	}

	public float getProgress() {
		return manager.getProgress();
	}

	public void dispose() {
		// Unloads every file, so sprites and fonts made from them must no longer be drawn.
		manager.dispose();
	}

	/**
	 * Null when no atlas of that name is loaded.
	 */
	public TextureAtlas getTextureAtlas(String name) {
		String file = name + ".atlas";
		return manager.isLoaded(file) ? manager.get(file, TextureAtlas.class) : null;
	}

	public Sprite createSprite(String atlas, String name) {
		// An atlas that is not loaded gives null here and so a NullPointerException.
		return getTextureAtlas(atlas).createSprite(name);
	}

	/**
	 * The frames of an indexed region (name_0, name_1 ...), from whichever atlas holds it.
	 */
	public Sprite[] createSprites(String name) {
		for (String atlas : atlases) {
			Array<Sprite> sprites = getTextureAtlas(atlas).createSprites(name);
			// An empty array means this atlas lacks the name, so the search moves on.
			if (sprites.size > 0) {
				return sprites.toArray(Sprite.class);
			}
		}
		return new Sprite[0];
	}

	public Animation<Sprite> getAnimation(String name) {
		// Each frame lasts 0.1 s, so ten frames a second.
		return new Animation<Sprite>(0.1f, createSprites(name));
	}

	/**
	 * A lone image, or else a region of any loaded atlas.
	 */
	public Drawable getDrawable(String name) {
		// Lone images are checked first, so one named like an atlas region hides that region.
		if (manager.isLoaded(name + ".png")) {
			return new TextureRegionDrawable(manager.get(name + ".png", Texture.class));
		}
		for (String atlas : atlases) {
			AtlasRegion region = getTextureAtlas(atlas).findRegion(name);
			if (region != null) {
				return new TextureRegionDrawable(region);
			}
		}
		return null;
	}

	public Drawable getDrawable(String atlas, String name) {
		return new TextureRegionDrawable(getTextureAtlas(atlas).findRegion(name));
	}

	public Image newImage(String name) {
		return new Image(getDrawable(name));
	}

	public Image newImage(String atlas, String name) {
		return new Image(getDrawable(atlas, name));
	}

	public Image newImage(String atlas, String name, float x, float y) {
		Image image = newImage(atlas, name);
		image.setPosition(x, y);
		return image;
	}

	private BitmapFont getFont(String name) {
		// The font must be loaded first; AssetManager.get throws for a file that is not loaded.
		return manager.get(name + ".fnt", BitmapFont.class);
	}

	public SpriteFont getSpriteFont(String name) {
		return new SpriteFont(getFont(name), SpriteFontShowType.LEFT);
	}

	public SpriteFont getSpriteFont(String name, float x, float y, SpriteFontShowType type) {
		SpriteFont font = new SpriteFont(getFont(name), type);
		font.setPosition(x, y);
		return font;
	}

	public ActorSprintFont getSpriteFont2(String name) {
		return new ActorSprintFont(getFont(name));
	}

	public ActorSprintFont getSpriteFont2(String name, float x, float y) {
		ActorSprintFont font = getSpriteFont2(name);
		font.setPosition(x, y);
		return font;
	}

	public ActorSprintFontEx getActorSprintFontEx(String name) {
		return new ActorSprintFontEx(getFont(name));
	}
}
