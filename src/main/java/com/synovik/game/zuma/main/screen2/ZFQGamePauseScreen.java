/*
 * Shows the in-game pause menu from a layout file parsed by FastUiLayout, which renders the
 * sprites and reports clicks back to clickedJsonSprite. On show() the menu items drop in with an
 * elastic tween while input is off. When the timeline completes, input goes to the layout, the
 * sound and music toggles are synced with the stored settings and ads may show. Clicks resume,
 * restart or leave through the ZFQEngineListen given to setListen, or flip the music and sound
 * settings.
 */
package com.synovik.game.zuma.main.screen2;

import aurelienribon.tweenengine.BaseTween;
import aurelienribon.tweenengine.Timeline;
import aurelienribon.tweenengine.Tween;
import aurelienribon.tweenengine.TweenCallback;
import aurelienribon.tweenengine.equations.Elastic;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Screen;
import com.badlogic.gdx.graphics.Camera;
import com.my.ui.core.tool.CameraCenter;
import com.my.ui.core.tool.FastUiLayout;
import com.my.ui.core.tool.Settings;
import com.my.ui.core.tool.SimpleAssetManager;
import com.my.ui.core.tool.UiSprite;
import com.my.ui.core.tool.UiSpriteListen;
import com.synovik.game.zuma.lib.engine.ZFQEngineListen;
import com.synovik.game.zuma.main.lib.BirdZumaGame;

import java.util.ArrayList;

public class ZFQGamePauseScreen implements Screen, UiSpriteListen {
	public static final String MENU_CLICK = "over_menu";
	public static final int MENU_ITEM_BEGIN = 1;

	private FastUiLayout uiParse;
	private ZFQEngineListen listen;

	private Camera camera = CameraCenter.getInstance().getCamera480();

	public ZFQGamePauseScreen(SimpleAssetManager sam) {
		uiParse = new FastUiLayout("data/sc/lt/pause_screen.lt", camera, sam);

		uiParse.parse();
		uiParse.setListen(this);
	}

	/**
	 * Must be set before any click, because clickedJsonSprite calls listen for resume, restart and
	 * menu.
	 */
	public void setListen(ZFQEngineListen l) {
		this.listen = l;
	}

	@Override
	public void render(float delta) {
		uiParse.render(delta);
	}

	@Override
	public void resize(int width, int height) {

	}

	public void animationHide() {
	}

	/**
	 * Keeps the toggle's look in line with the setting: sound off means checked and hidden, sound
	 * on means unchecked and shown.
	 */
	private void soundupdate() {
		if (!Settings.inst().soundOpen()) {
			uiParse.getSprites("sound").setChecked(true);
			uiParse.getSprites("sound").setHide();
		} else {
			uiParse.getSprites("sound").setChecked(false);
			uiParse.getSprites("sound").setShow();
		}
	}

	private void musicupdate() {
		if (!Settings.inst().musicOpen()) {
			uiParse.getSprites("music").setChecked(true);
			uiParse.getSprites("music").setHide();
		} else {
			uiParse.getSprites("music").setChecked(false);
			uiParse.getSprites("music").setShow();
		}
	}

	@Override
	public void show() {
		Gdx.input.setInputProcessor(null);

		if (BirdZumaGame.actionResolver != null) {
			BirdZumaGame.actionResolver.showPause(); // 显示广告
		}
		adTimes++;
		if (adTimes >= 3 && BirdZumaGame.actionResolver != null) {
			BirdZumaGame.actionResolver.showRate();
		}

		// Killing running tweens first stops an earlier show's timeline from finishing over this
		// one.
		uiParse.getTweenManager().killAll();
		ArrayList<UiSprite> sprites = uiParse.getSpritesFromId(MENU_ITEM_BEGIN);
		Timeline timeline = Timeline.createParallel();
		for (UiSprite mySprite : sprites) {
			// Each item starts 600 above its target Y and falls into place.
			float targetY = mySprite.getShouldY();
			timeline.push(Tween.to(mySprite.getShowSprite(), 3, 0.8F).target(mySprite.getX(), targetY).ease(Elastic.OUT));
			mySprite.getShowSprite().setY(600 + targetY);
		}

		// Input stays null until this completes, 0.8 s after start.
		timeline.start(uiParse.getTweenManager()).setCallbackTriggers(TweenCallback.COMPLETE)
				.setCallback(new TweenCallback() {
					@Override
					public void onEvent(int type, BaseTween<?> source) {
						Gdx.input.setInputProcessor(uiParse);
						soundupdate();
						musicupdate();
						if (BirdZumaGame.actionResolver != null) {
							BirdZumaGame.actionResolver.showAd(); // 显示广告
							// Every second pause also gets an interstitial and the counter
							// restarts, but only when actionResolver exists.
							if (adTimes >= 2) {
								BirdZumaGame.actionResolver.showCpAd(1);
								adTimes = 0;
							}
						}
					}
				});
	}

	@Override
	public void hide() {
	}

	@Override
	public void pause() {

	}

	@Override
	public void resume() {

	}

	@Override
	public void dispose() {

	}

	public void layout() {
		this.uiParse.parse();
	}

	@Override
	public void clickedJsonSprite(UiSprite sprite) {
		if (sprite.getName().equals("resume")) {
			listen.contine();
			BirdZumaGame.SOUND_POOL.playSound(18);

		} else if (sprite.getName().equals("restart")) {
			listen.restart();
			BirdZumaGame.SOUND_POOL.playSound(18);

		} else if (sprite.getName().equals("menu")) {
			listen.levelSelect();
			BirdZumaGame.SOUND_POOL.playSound(18);
			if (BirdZumaGame.actionResolver != null) {
				BirdZumaGame.actionResolver.hidePause(); // 隐藏广告
			}
		} else if (sprite.getName().equals("music")) {
			// The new setting is read from the toggle's isShow at click time, and musicupdate then
			// redraws the toggle from the stored value; turning music off also stops loop 0.
			Settings.inst().setMusicState(uiParse.getSprites("music").isShow());
			if (!Settings.inst().musicOpen()) {
				BirdZumaGame.SOUND_POOL.stopMusicLoop(0);
			}
			musicupdate();
			BirdZumaGame.SOUND_POOL.playSound(18);

		} else if (sprite.getName().equals("sound")) {
			Settings.inst().setSoundState(uiParse.getSprites("sound").isShow());
			soundupdate();
			BirdZumaGame.SOUND_POOL.playSound(18);
		}
	}

	int i = 0;
	/**
	 * Counts show() calls: the rate prompt needs 3 and the interstitial 2.
	 */
	int adTimes = 0;
}
