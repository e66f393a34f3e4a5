/*
 * Shows the adventure map. Level markers are laid along a rail, a pulsing image hops along them up
 * to the first unfinished level, and clouds fade away as play reaches later blocks of 12 levels.
 * Each show() first runs updateMarker, which reads the saved "adventure" data to set lastLevel and
 * the cloud fades, then animationLevels, which replays the hop from the first marker to lastLevel.
 * The continue image, or an "adventure" sprite click, starts level lastLevel + 1 through the
 * ZFQScreenListen callbacks. The back button or Escape hands control back to that listener.
 */
package com.synovik.game.zuma.main.screen;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Input.Keys;
import com.badlogic.gdx.Screen;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.actions.SequenceAction;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.ImageButton;
import com.badlogic.gdx.scenes.scene2d.ui.ImageButton.ImageButtonStyle;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.scenes.scene2d.utils.SpriteDrawable;
import com.my.ui.core.tool.ActionFinishRun;
import com.my.ui.core.tool.CameraCenter;
import com.my.ui.core.tool.Settings;
import com.my.ui.core.tool.SimpleAssetManager;
import com.my.ui.core.tool.UiSprite;
import com.my.ui.core.tool.UiSpriteListen;
import com.synovik.game.zuma.lib.engine.ZFQRail;
import com.synovik.game.zuma.lib.level.ZFQLevel;
import com.synovik.game.zuma.main.lib.BirdZumaGame;

import java.util.ArrayList;

public class ZFQAdventureScreen implements Screen, UiSpriteListen {
	public static final String MODE_SCREEN_BACK = "mode_back";
	public static final String MODE_SCREEN_LEVEL = "mode_level";
	public static final String ADVENTURE_SCREEN_LEVEL = "adventure_con";
	public static final int MENU_ITEM_BEGIN = 1;
	/**
	 * Level count used to split the rail into equal marker steps and to bound the save-data scan.
	 */
	private static final int alllevel = 72;
	private static final int cloud = 5;
	/**
	 * Levels per cloud: updateMarker divides lastLevel by this to pick how many clouds fade.
	 */
	private static final int cloudLevel = 12;
	
	private ZFQRail rail;
	private Stage stage;
	/**
	 * 0-based index of the first unfinished level, kept in 0..71 by updateMarker.
	 */
	private int lastLevel = 0;
	private ZFQScreenListen clickListen;
	public ZFQAdventureScreen(ZFQScreenListen modeListen,
			SimpleAssetManager resmanager) {
		this.clickListen = modeListen;

		// Markers are positioned and rotated along rail 1 of this map data.
		rail = new ZFQLevel("data/sc/lt/map").getRail(1);
		stage = CameraCenter.getInstance().newStage();
		init(resmanager);
	}
	Image nowImage;
	ArrayList<ImageButton> levelsArrayList = new ArrayList<ImageButton>();
	public void init(SimpleAssetManager resmanager) {
		Table backTable = new Table();
		backTable.setBounds(0, 0, CameraCenter.WIDTH, CameraCenter.HEIGHT);
		backTable.setBackground(new SpriteDrawable(resmanager.createSprite(
				"sprite", "Adb")));
		ImageButton m1 = new ImageButton(new SpriteDrawable(
				resmanager.createSprite("Adventure", "m1")),
				new SpriteDrawable(resmanager.createSprite("Adventure", "m11")));
		m1.setPosition(224, 608);
		m1.setChecked(true);

		ImageButton m2 = new ImageButton(new SpriteDrawable(
				resmanager.createSprite("Adventure", "m2")),
				new SpriteDrawable(resmanager.createSprite("Adventure", "m22")));
		m2.setPosition(360, 550);

		ImageButton m3 = new ImageButton(new SpriteDrawable(
				resmanager.createSprite("Adventure", "m3")),
				new SpriteDrawable(resmanager.createSprite("Adventure", "m33")));
		m3.setPosition(380, 360);

		ImageButton m4 = new ImageButton(new SpriteDrawable(
				resmanager.createSprite("Adventure", "m4")),
				new SpriteDrawable(resmanager.createSprite("Adventure", "m44")));
		m4.setPosition(250, 450);

		ImageButton m5 = new ImageButton(new SpriteDrawable(
				resmanager.createSprite("Adventure", "m5")),
				new SpriteDrawable(resmanager.createSprite("Adventure", "m55")));
		m5.setPosition(220, 250);

		ImageButton m6 = new ImageButton(new SpriteDrawable(
				resmanager.createSprite("Adventure", "m6")),
				new SpriteDrawable(resmanager.createSprite("Adventure", "m66")));
		m6.setPosition(300, 210);

		ImageButton back = new ImageButton(new SpriteDrawable(
				resmanager.createSprite("Adventure", "back1")),
				new SpriteDrawable(resmanager.createSprite("Adventure", "back2")));
		back.setOrigin(back.getWidth()/2, back.getHeight()/2);
		back.setPosition(0, 620);
		// The back callback and its sound run only after the 0.3 s stage fade-out ends.
		back.addListener(new ZFQAutoClick() {
			@Override
			public void clicked(InputEvent event, float x, float y) {
				stage.addAction(Actions.sequence(Actions.fadeOut(0.3f),Actions.run(new Runnable() {
					@Override
					public void run() {
						clickListen.back();
						BirdZumaGame.SOUND_POOL.playSound(18);
					}
				})));
			}
		});
		Image con = new Image(resmanager.createSprite("Adventure", "continue1"));
		con.setOrigin(con.getWidth()/2, con.getHeight()/2);
		con.setPosition(0, 320);
		// Like back, playGame runs after the 0.3 s fade-out.
		con.addListener(new ZFQAutoClick2() {
			@Override
			public void clicked(InputEvent event, float x, float y) {
				stage.addAction(Actions.sequence(Actions.fadeOut(0.3f),Actions.run(new Runnable() {
					@Override
					public void run() {
						playGame();
					}
				})));
			}
		});
		// The background is added first, so every actor added later draws over it.
		stage.addActor(backTable);
		int railLen = rail.getLastPos();
		int countLen = 0;
		ImageButtonStyle styleSmall = new ImageButtonStyle();
		styleSmall.up = new SpriteDrawable(resmanager.createSprite(
				"Adventure", "redsmall"));
		styleSmall.down = new SpriteDrawable(resmanager.createSprite(
				"Adventure", "redsmall"));
		styleSmall.checked = new SpriteDrawable(resmanager.createSprite(
				"Adventure", "greensmall"));

		ImageButtonStyle styleLarge = new ImageButtonStyle();
		styleLarge.up = new SpriteDrawable(resmanager.createSprite(
				"Adventure", "redlarge"));
		styleLarge.down = new SpriteDrawable(resmanager.createSprite(
				"Adventure", "redlarge"));
		styleLarge.checked = new SpriteDrawable(resmanager.createSprite(
				"Adventure", "greenlarge"));

		// Integer division, so with a 7200-long rail each step is 100 and markers sit at 0, 100,
		// ... 7200; the loops below make 73 markers, with the large ones at list indices 0, 12,
		// ... 72.
		int sectionLen = railLen / alllevel;
		int smallCount = 11;
		// one large marker per section followed by its small markers; the last section has only the large one
		for (int i = 0; i < 7; i++) {
			ImageButton largeMarker = new ImageButton(styleLarge);
			stage.addActor(largeMarker);
			float[] pos = rail.getPosition(countLen);
			countLen += sectionLen;
			largeMarker.setPosition(pos[0], pos[1]);
			// A large marker takes the rail angle at its own point.
			largeMarker.setRotation(pos[2]);
			levelsArrayList.add(largeMarker);
			if (i == 6)
				break;
			for (int j = 0; j < smallCount; j++) {
				ImageButton smallMarker = new ImageButton(styleSmall);
				levelsArrayList.add(smallMarker);
				stage.addActor(smallMarker);
				// The rotation is set before pos advances, so each small marker takes the angle of
				// the point before it.
				smallMarker.setRotation(pos[2]);
				pos = rail.getPosition(countLen);
				countLen += sectionLen;
				smallMarker.setPosition(pos[0], pos[1]);
			}
		}

		// Added after the markers, so these draw on top of them.
		stage.addActor(back);
		stage.addActor(con);
		nowImage = new Image(resmanager.createSprite("Adventure", "now"));
		stage.addActor(nowImage);
		nowImage.setSize(46, 30);
		// Centre origin of the 46x30 image makes the pulse scale around its middle.
		nowImage.setOrigin(23, 15);
		Image yunImage=new Image(resmanager.createSprite("Adventure", "yun"));
		yunImage.setPosition(265, 404);
		// Clouds are stored in index order; updateMarker fades lower indices first.
		colundImage[0]=yunImage;
		stage.addActor(yunImage);

		 yunImage=new Image(resmanager.createSprite("Adventure", "yun"));
		yunImage.setPosition(286, 213);
		colundImage[1]=yunImage;
		stage.addActor(yunImage);

		 yunImage=new Image(resmanager.createSprite("Adventure", "yun"));
		yunImage.setPosition(146, 291);
		colundImage[2]=yunImage;
		stage.addActor(yunImage);

		 yunImage=new Image(resmanager.createSprite("Adventure", "yun"));
		yunImage.setPosition(88, 103);
		colundImage[3]=yunImage;
		stage.addActor(yunImage);

		 yunImage=new Image(resmanager.createSprite("Adventure", "yun"));
		yunImage.setPosition(208, 68);
		colundImage[4]=yunImage;
		stage.addActor(yunImage);
	}
	Image[] colundImage=new Image[cloud];
	public void animationLevels() {
		// Clearing first stops hop sequences and endless pulses from piling up over repeated
		// shows.
		nowImage.clearActions();
		// All markers are unchecked, so only those reached in this replay turn green.
		for (int j = 0; j < levelsArrayList.size(); j++) {
			levelsArrayList.get(j).setChecked(false);
		}
		SequenceAction actions = Actions.sequence();
		ArrayList<float[]> railsArrayList=rail.getRailData();
		// Inclusive bound gives lastLevel + 1 hops of 1/30 s each; for lastLevel 5 that is 6 hops
		// over 0.2 s. The rail data needs at least lastLevel + 1 entries.
		for (int j = 0; j <=lastLevel; j++) {
			ImageButton button = levelsArrayList.get(j);
			actions.addAction(Actions.moveTo(button.getX() + 5,
					button.getY() - 4, 1 / 30f));
			actions.addAction(Actions.run(new ActionFinishRun(button,railsArrayList.get(j)) {
				public void run() {
					((ImageButton) getActor()).setChecked(true);
				}
			}));
		}
		nowImage.addAction(actions);
		// A count of -1 repeats forever, scaling between 1.2 and 0.8 each second alongside the hop
		// sequence.
		nowImage.addAction(Actions.repeat(-1, Actions.sequence(
				Actions.scaleTo(1.2f, 1.2f, 1), Actions.scaleTo(0.8f, 0.8f, 1))));
	}

	public void updateMarker() {
		int []data=Settings.inst().getLevelData("adventure");
		lastLevel=0;
		boolean foundUnfinished = false;
		// With empty data, lastLevel stays 0.
		if(data.length>=1){
			for (int i = 0 ; i < alllevel; i++) {
				// The first entry at zero or below is the level to continue; if there is none,
				// lastLevel becomes 71.
				if (data[i] <= 0) {
					foundUnfinished = true;
					lastLevel=i;
					break;
				} 
			}
			if (!foundUnfinished) {
				lastLevel = 71;
			}
			if (lastLevel < 0 || lastLevel >= alllevel) {
				lastLevel = 0;
			}
		}
		// For lastLevel 30: 30 / 12 = 2, minus 1 gives 1, so clouds 0 and 1 fade; for lastLevel 11
		// the result is -1 and none fade.
		int currentcolud=lastLevel/cloudLevel;
		currentcolud--;
		for (int i = 0; i < cloud; i++) {
			if (currentcolud>=i&&currentcolud>=0&&currentcolud<cloud) {
				// Alpha is reset to 1 so the fade replays on every show; cloud 0 takes 1.6 s and
				// cloud 4 takes 4.8 s.
				colundImage[i].getColor().a=1;
				colundImage[i].addAction(Actions.fadeOut(1.6f+i*0.8f));
			}else {
				// Clouds not chosen are only made visible; their alpha is not set here.
				colundImage[i].setVisible(true);
			}
		}
	}

	public void playGame() {
		// Level numbers sent to the listener are 1-based, one more than lastLevel; this path
		// passes sum 0.
		clickListen.ScreenClickIdEvent(ADVENTURE_SCREEN_LEVEL, lastLevel + 1);
		ZFQLevel.setLevelPage(9);
		clickListen.reloadStage("adventure", lastLevel + 1, 0);
		BirdZumaGame.SOUND_POOL.playSound(18);
	}

	@Override
	public void render(float delta) {
		// While Escape is held, back is called every frame and the stage is neither updated nor
		// drawn.
		if (Gdx.input.isKeyPressed(Keys.ESCAPE)) {
			clickListen.back();
		} else {
			stage.act();
			stage.draw();
		}
	}

	public void layout() {
	}

	@Override
	public void resize(int width, int height) {
	}

	@Override
	public void show() {
		// Input reaches the stage only once its 0.3 s fade-in ends, so clicks during the fade are
		// not received.
		stage.addAction(Actions.sequence(Actions.fadeIn(0.3f),Actions.run(new Runnable() {
			@Override
			public void run() {
				Gdx.input.setInputProcessor(stage);
				
			}
		})));
		// Must run before animationLevels, which reads the lastLevel this sets.
		updateMarker();
		animationLevels();// 路径动画播放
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
		stage.dispose();
		rail.dispose();
	}

	public void showBack() {
	}

	@Override
	public void clickedJsonSprite(UiSprite sprite) {
		// The "adventure" sprite matches playGame except that it passes sum 1 and sets no level
		// page.
		if (sprite.getName().equals("adventure")) {
			clickListen.ScreenClickIdEvent(ADVENTURE_SCREEN_LEVEL, lastLevel + 1);
			clickListen.reloadStage("adventure", lastLevel + 1,1);
			BirdZumaGame.SOUND_POOL.playSound(18);
		}else if (sprite.getName().equals("back")) {
			clickListen.back();
			BirdZumaGame.SOUND_POOL.playSound(18);
		}
	}

	public Screen getLastModeScreen() {
		return this;
	}
}
