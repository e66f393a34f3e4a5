/*
 * Keeps one pending StageLoad and advances it once per render. While it runs, a grey track with a
 * gold bar shows its progress; when update reports it done, it is dropped and finished. Menu and
 * stage loads first dispose of every asset manager the previous load made, then queue their own
 * atlases, images and fonts. loadInit creates the sound pool that each later load registers, and
 * show creates the batch and texture that render draws with.
 */
package com.synovik.game.zuma.main.lev;

import com.badlogic.gdx.Screen;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.Pixmap;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.my.ui.core.tool.CameraCenter;
import com.my.ui.core.tool.LoadListen;
import com.my.ui.core.tool.SimpleAssetManager;
import com.my.ui.core.tool.SoundPool;
import com.my.ui.core.tool.StageLoad;

/**
 * Loads the menu or a stage a step per frame behind a progress bar, then hands the load to its
 * listener. The sound pool is made once and shared by every load.
 */
public class LoadScreen implements Screen {
	private static final String[] MENU_ATLAS = { "Begin", "MS", "LEV", "sprite", "Shop" };
	private static final String[] MENU_IMAGE = { "BeginB", "Mode", "L1", "L2", "L3", "L4" };
	private static final String[] MENU_FONT = { "test", "LevelS", "ScoreS", "MoneyS" };
	private static final String[] STAGE_ATLAS = { "stage", "Game", "sprite", "Shop" };
	private static final String[] STAGE_FONT = { "SMF", "SSF", "ScoreS" };
	private static final String[] EFFECT_ATLAS = { "effect" };

	private SpriteBatch batch;
	/**
	 * A 1x1 white texture that the batch colour tints and stretches into both bars.
	 */
	private Texture white;
	private SoundPool soundPool;
	private SimpleAssetManager menu, stage, effect;
	private StageLoad load;

	public void loadInit(LoadListen listen, int p2) {
		soundPool = new SoundPool();
		loadMenu(listen, p2);
	}

	public void loadMenu(LoadListen listen, int p2) {
		freeAll();
		menu = new SimpleAssetManager();
		menu.loadAtlas(MENU_ATLAS);
		menu.loadImage(MENU_IMAGE);
		menu.loadFont(MENU_FONT);
		// A menu load passes 0 as P1 and no name.
		start(new StageLoad(listen, 0, p2, null), "menu", menu);
	}

	/**
	 * The listener gets id as P1, sum as P2 and the stage name as the object.
	 */
	public void loadStage(LoadListen listen, String name, int id, int sum) {
		freeAll();
		stage = new SimpleAssetManager();
		stage.loadAtlas(STAGE_ATLAS);
		stage.loadFont(STAGE_FONT);
		effect = new SimpleAssetManager();
		effect.loadAtlas(EFFECT_ATLAS);
		StageLoad stageLoad = new StageLoad(listen, id, sum, name);
		// The effect atlas sits under its own key "effect", apart from the stage atlases
		// registered by start.
		stageLoad.putLocalAsset("effect", effect);
		start(stageLoad, "stage", stage);
	}

	private void start(StageLoad stageLoad, String name, SimpleAssetManager assets) {
		stageLoad.putGlobalAsset("sound", soundPool);
		stageLoad.putLocalAsset(name, assets);
		load = stageLoad;
	}

	/**
	 * A load replaces whatever the previous one loaded.
	 */
	private void freeAll() {
		// Fields that were never loaded are still null and are skipped.
		for (SimpleAssetManager assets : new SimpleAssetManager[] { menu, stage, effect }) {
			if (assets != null) {
				assets.dispose();
			}
		}
		// Cleared so that a later freeAll never disposes the same manager a second time.
		menu = stage = effect = null;
	}

	@Override
	public void show() {
		// Made only on the first show, so a screen shown again reuses its batch and texture.
		if (batch == null) {
			batch = new SpriteBatch();
			Pixmap pixmap = new Pixmap(1, 1, Pixmap.Format.RGBA8888);
			pixmap.setColor(Color.WHITE);
			pixmap.fill();
			white = new Texture(pixmap);
			pixmap.dispose();
		}
	}

	@Override
	public void render(float delta) {
		if (load != null && load.update()) {
			StageLoad done = load;
			// Cleared before finish, so a load started from inside finish is kept and not wiped
			// out afterwards; that frame draws nothing.
			load = null;
			done.finish();
			return;
		}
		// With no load pending, the bar is drawn full.
		float progress = load == null ? 1 : load.getProgress();
		batch.setProjectionMatrix(CameraCenter.getInstance().getCamera480().combined);
		batch.begin();
		batch.setColor(Color.DARK_GRAY);
		batch.draw(white, 90, 390, 300, 20);
		batch.setColor(Color.GOLD);
		// The gold bar covers the fraction of the 300-wide track given by progress; for example,
		// 0.5 gives 150.
		batch.draw(white, 90, 390, 300 * progress, 20);
		// Reset so that later draws with this batch are not tinted.
		batch.setColor(Color.WHITE);
		batch.end();
	}

	@Override
	public void resize(int width, int height) {
	}

	@Override
	public void pause() {
	}

	@Override
	public void resume() {
	}

	@Override
	public void hide() {
	}

	@Override
	public void dispose() {
		// Both are made together in show, so a null batch means there is nothing to free.
		if (batch != null) {
			batch.dispose();
			white.dispose();
		}
	}
}
