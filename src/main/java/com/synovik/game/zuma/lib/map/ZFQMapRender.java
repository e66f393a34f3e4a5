/*
 * Draws a stage's layout and rail decorations in three passes over layout groups 0, 1 and 2. The
 * constructor parses the layout file, sends clicks on the sprite named "pause" to the screen's
 * pause, and makes the layout the global input processor. registerRail stores each rail and gives
 * it monster and warning sprites, which the passes draw. dispose releases both batches and the
 * layout.
 */
package com.synovik.game.zuma.lib.map;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Screen;
import com.badlogic.gdx.graphics.Camera;
import com.badlogic.gdx.graphics.g2d.PolygonSpriteBatch;
import com.badlogic.gdx.graphics.g2d.Sprite;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.my.ui.core.tool.FastUiLayout;
import com.my.ui.core.tool.SimpleAssetManager;
import com.my.ui.core.tool.Tool;
import com.my.ui.core.tool.UiSprite;
import com.my.ui.core.tool.UiSpriteListen;
import com.synovik.game.zuma.lib.engine.ZFQRail;

import java.util.ArrayList;

public class ZFQMapRender {
	public static boolean render_right = true;
	private Sprite rightSprite;
	private ArrayList<ZFQRail> rails = new ArrayList<ZFQRail>();

	private PolygonSpriteBatch batch = new PolygonSpriteBatch();
	private SpriteBatch spriteBatch = new SpriteBatch(100);
	private FastUiLayout jsonUiParse;
	private Screen screen;
	private Camera camera;
	private SimpleAssetManager manager;

	public ZFQMapRender(Screen screen, Camera camera, SimpleAssetManager manager, String file) {
		rightSprite = manager.createSprite("stage", "right");
		this.camera = camera;
		this.manager = manager;
		jsonUiParse = new FastUiLayout(file, this.camera, this.manager);
		jsonUiParse.parse();
		this.screen = screen;
		jsonUiParse.setListen(new UiSpriteListen() {
			@Override
			public void clickedJsonSprite(UiSprite sprite) {
				if (sprite.getName().equals("pause")) {
					ZFQMapRender.this.screen.pause();
				}
			}
		});
		Gdx.input.setInputProcessor(jsonUiParse);
	}

	public FastUiLayout getLayout() {
		return jsonUiParse;
	}

	/**
	 * The monster is centered on the rail position two steps before its last position. The
	 * arrow_warn region is cut into two 26x17 sprites placed side by side.
	 */
	public void registerRail(ZFQRail rail) {
		rails.add(rail);
		float[] position = rail.getPosition(rail.getLastPos() - 2);
		Sprite monster = manager.createSprite("stage", "a");
		monster.setPosition(position[0], position[1]);
		Tool.center(monster, position[0], position[1]);
		rail.installMonster(monster);

		Sprite warn = manager.createSprite("stage", "arrow_warn");
		Sprite warnSprite1 = new Sprite(warn, 0, 0, 26, 17);
		Sprite warnSprite2 = new Sprite(warn, 26, 0, 26, 17);
		rail.buildWarnSprites(warnSprite1, warnSprite2);
	}

	/**
	 * Group 0 is drawn with blending off. Blending is then turned back on for the rails' warning
	 * sprites in the same batch.
	 */
	public void renderOne(float deltatime) {
		spriteBatch.setProjectionMatrix(camera.combined);
		spriteBatch.disableBlending();
		spriteBatch.begin();
		jsonUiParse.renderGroup(spriteBatch, 0);
		spriteBatch.enableBlending();
		for (int i = 0; i < rails.size(); i++) {
			rails.get(i).renderWarn(spriteBatch, deltatime);
		}
		spriteBatch.end();
	}

	public void renderTwo() {
		batch.setProjectionMatrix(camera.combined);
		batch.disableBlending();
		spriteBatch.setProjectionMatrix(camera.combined);
		spriteBatch.begin();
		jsonUiParse.renderGroup(spriteBatch, 1);
		spriteBatch.end();
	}

	/**
	 * Rail mouths are drawn after group 2 in the same batch, so they appear above it.
	 */
	public void renderThree() {
		spriteBatch.setProjectionMatrix(camera.combined);
		spriteBatch.enableBlending();
		spriteBatch.begin();
		jsonUiParse.renderGroup(spriteBatch, 2);

		for (int i = 0; i < rails.size(); i++) {
			rails.get(i).renderMouth(spriteBatch, 0);
		}
		spriteBatch.end();
	}

	public void dispose() {
		jsonUiParse.dispose();
		batch.dispose();
		spriteBatch.dispose();
		rails.clear();
	}
}
