/*
 * Runs the libGDX game shell. It registers the save-data modes, then sends menu and stage changes
 * through one shared LoadScreen. That loader's two listeners build either the menu BeginScreen or
 * a full game screen once assets are ready. Screens call back through ZFQScreenListen (back,
 * reloadStage, returnMode and click events), and most of those requests pick a listener and an
 * entry value before showing the loader. SOUND_POOL is static and shared with the screens, and it
 * stays null until the first menu load finishes, because menuListen is the only place that assigns
 * it.
 */
package com.synovik.game.zuma.main.lib;

import com.badlogic.gdx.Game;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Input;
import com.badlogic.gdx.Screen;
import com.badlogic.gdx.graphics.GL20;
import com.my.ui.core.tool.ActionResolver;
import com.my.ui.core.tool.LoadListen;
import com.my.ui.core.tool.Settings;
import com.my.ui.core.tool.SimpleAssetManager;
import com.my.ui.core.tool.SoundPool;
import com.my.ui.core.tool.StageLoad;
import com.synovik.game.zuma.lib.ball.ZFQBall;
import com.synovik.game.zuma.lib.engine.ZFQRollEngine;
import com.synovik.game.zuma.lib.level.ZFQLevel;
import com.synovik.game.zuma.lib.map.ZFQMapRender;
import com.synovik.game.zuma.lib.prop.ZFQPropYield;
import com.synovik.game.zuma.main.lev.LevelScreen;
import com.synovik.game.zuma.main.lev.LoadScreen;
import com.synovik.game.zuma.main.screen.BirdBeginScreen;
import com.synovik.game.zuma.main.screen.ZFQAdventureScreen;
import com.synovik.game.zuma.main.screen.ZFQHelpScreen;
import com.synovik.game.zuma.main.screen.ZFQLevelScreen;
import com.synovik.game.zuma.main.screen.ZFQModeScreen;
import com.synovik.game.zuma.main.screen.ZFQScreenListen;
import com.synovik.game.zuma.main.screen.ZFQShopScreen2;
import com.synovik.game.zuma.main.screen2.BeginScreen;
import com.synovik.game.zuma.main.screen2.ModeScreen;
import com.synovik.game.zuma.main.screen2.ZFQGameOverScreen;
import com.synovik.game.zuma.main.screen2.ZFQGamePassScreen;
import com.synovik.game.zuma.main.screen2.ZFQGamePauseScreen;
import com.synovik.game.zuma.main.screen2.ZFQGameScreen;

public class BirdZumaGame extends Game implements ZFQScreenListen {
	public static SoundPool SOUND_POOL;
	public static final int SUM_LEVEL = 72;
	public static ActionResolver actionResolver = null;
	/**
	 * Static so other code can read it; create() lowers it to 5 on a 240x320 display.
	 */
	public static int LOAD_SIZE = 15;
	public static boolean signin = false;

	private LoadScreen newLoadScreen;
	BeginScreen beginScreen;
	ZFQGameScreen newgameScreen;

	private boolean fps = false;
	boolean debug = false;
	boolean first = true;
	public BirdZumaGame(boolean fps, ActionResolver resolver, String pgName,
			boolean pay) {
		// Only a true pay flag changes the renderer, turning render_right off; false leaves it as
		// it was.
		if (pay) {
			ZFQMapRender.render_right = !pay;
		}
		actionResolver = resolver;
		packageNameString = pgName;
		this.fps = fps;
	}
	/**
	 * Stores the flag in the static signin field and forwards it to the current begin screen, if
	 * there is one.
	 */
	public void siginIn(boolean sign){
		this.signin=sign;
		if (beginScreen!=null) {
			beginScreen.sign(sign);
		}
	}
	@Override
	public void create() {
		if (Gdx.graphics.getWidth() == 240 && Gdx.graphics.getHeight() == 320) {
			LOAD_SIZE = 5;
		}
		newLoadScreen = new LoadScreen();
		// Entry value 1 makes the first finished load call setScreen on the new BeginScreen.
		newLoadScreen.loadInit(menuListen, 1);
		setScreen(newLoadScreen);
		// The modes are registered before getLevelData("shop") and the stage high-score getters
		// read them by these names.
		Settings.inst().setGameName(packageNameString, 100, 100);
		Settings.inst().registerMode("stage1", 11);
		Settings.inst().registerMode("stage2", 21);
		Settings.inst().registerMode("stage3", 31);
		Settings.inst().registerMode("stage4", 41);
		Settings.inst().registerMode("stage1star", 11);
		Settings.inst().registerMode("stage2star", 21);
		Settings.inst().registerMode("stage3star", 31);
		Settings.inst().registerMode("stage4star", 41);
		Settings.inst().registerMode("sold", 4);
		Settings.inst().registerMode("shop", 12);
		int []datas=Settings.inst().getLevelData("shop");
		ZFQPropYield.updateProp(datas);
		// Vsync follows the constructor's fps flag; the field is cleared right after.
		Gdx.graphics.setVSync(fps);
		fps = false;
	}

	private Screen gameScreen;
	private String packageNameString;

	@Override
	public void dispose() {
		if (SOUND_POOL != null) {
			SOUND_POOL.dispose();
		}
		if (gameScreen != null) {
			gameScreen.dispose();
		}
		if (beginScreen != null) {
			beginScreen.dispose();
		}
		if (newLoadScreen != null) {
			newLoadScreen.dispose();
		}
	}

	@Override
	public void render() {
		Gdx.gl.glClearColor(0, 0, 0, 1);
		Gdx.gl.glClear(GL20.GL_COLOR_BUFFER_BIT);
		// Holding A turns fixed-step mode on and holding D turns it off; if both are held, D wins
		// because it is checked second.
		if (Gdx.input.isKeyPressed(Input.Keys.A)) {
			debug = true;
		}
		if (Gdx.input.isKeyPressed(Input.Keys.D)) {
			debug = false;
		}
		if (debug) {
			// Each frame advances only 1/360 s, so at 60 frames per second the game runs at one
			// sixth of real speed.
			getScreen().render(1 / 360f);
		} else {
			// Caps the step, so a 0.2 s stall advances the game by only 0.05 s.
			getScreen().render(Math.min(0.05f, Gdx.graphics.getDeltaTime()));
		}
	}

	@Override
	public void resize(int width, int height) {
	}

	@Override
	public void pause() {
		// Only the game screen stops music loop 0 on pause; other screens keep their sound.
		if (getScreen() instanceof ZFQGameScreen) {
			SOUND_POOL.stopMusicLoop(0);
		}
	}

	@Override
	public void resume() {
		// Only the game screen receives resume; other screens get no call.
		if (getScreen() instanceof ZFQGameScreen) {
			getScreen().resume();
		}
	}

	LoadListen menuListen = new LoadListen() {
		@Override
		public void loadFinish(StageLoad load) {
			// appLoadFinish fires once, on the first completed load, and never on later menu
			// reloads.
			if (first) {
				actionResolver.appLoadFinish();
				first = false;
			}
			// Music loop 1 starts here on every menu load; challengeListen stops it when a stage
			// loads.
			SOUND_POOL = (SoundPool) load.getGlobalAsset("sound");
			SOUND_POOL.playMusicLoop(1);
			SimpleAssetManager menuassetManager = load.getLocalAsset("menu");
			// The running game and its ball pool are torn down, and both fields are nulled so
			// challengeListen does not dispose the same screen again.
			if (newgameScreen != null) {
				newgameScreen.dispose();
				ZFQRollEngine.clearPool();
				gameScreen = newgameScreen = null;
			}
			if (beginScreen != null) {
				beginScreen.dispose();
			}
			// A fresh BeginScreen is built every time, but only value 1 calls setScreen here; 2 and
			// every other value pass true or false to play().
			int entry = load.getP2();
			if (entry == 1) {
				beginScreen = new BeginScreen(BirdZumaGame.this, menuassetManager);
				setScreen(beginScreen);
			} else if (entry == 2) {
				beginScreen = new BeginScreen(BirdZumaGame.this, menuassetManager);
				beginScreen.play(true);
			} else {
				beginScreen = new BeginScreen(BirdZumaGame.this, menuassetManager);
				beginScreen.play(false);
			}
		}
	};
	LoadListen challengeListen = new LoadListen() {
		@Override
		public void loadFinish(StageLoad load) {
			// Stops the loop that menuListen started.
			SOUND_POOL.stopMusicLoop(1);
			String mode = load.getObj().toString();
			SimpleAssetManager animationAssetManager = load.getLocalAsset("effect");
			SimpleAssetManager loadAssetManager = load.getLocalAsset("stage");
			// The ball pool and ZFQBall resources are switched to the newly loaded effect assets
			// before the game screen is constructed.
			ZFQRollEngine.resetBallPool(animationAssetManager);
			ZFQBall.setBallResmanager(animationAssetManager);
			if (newgameScreen != null) {
				newgameScreen.dispose();
			}
			// gameScreen and newgameScreen point to the same screen; P1, P2 and the mode string
			// come from the load request.
			gameScreen = newgameScreen = new ZFQGameScreen(BirdZumaGame.this,
					loadAssetManager, animationAssetManager, load.getP1(),
					load.getP2(), mode);
			ZFQGamePauseScreen pause = new ZFQGamePauseScreen(loadAssetManager);
			ZFQGameOverScreen gameOver = new ZFQGameOverScreen(newgameScreen,
					loadAssetManager);
			gameOver.setMode(mode);
			ZFQGamePassScreen gamepass = new ZFQGamePassScreen(newgameScreen,
					loadAssetManager);
			gamepass.setMode(mode);
			// Pause reports back to the game screen, which also holds the over and pass screens it
			// switches to.
			pause.setListen(newgameScreen);
			newgameScreen.setScreen(gameOver, pause, gamepass);
			setScreen(newgameScreen);
		}
	};
	@Override
	public void ScreenClickEvent(String name) {
		// These names, and show_help and adventure_con below, fall through with no action.
		if (name.equals("splash_finish") || name.equals("mode_level")
				|| name.equals("load_finish") || name.equals("over_menu")) {
		} else if (name.equals("show_shop")) {
			if (BirdZumaGame.actionResolver != null) {
				BirdZumaGame.actionResolver.notSupport();
			}
		} else if (name.equals("re_menu")) {
			// Entry 0 reaches menuListen's last branch: a new BeginScreen gets play(false) and no
			// setScreen call.
			newLoadScreen.loadMenu(menuListen, 0);
			showScreen(newLoadScreen);
		} else if (name.equals("show_help")) {

		} else if (name.equals("adventure_con")) {
		}
	}
	public void showScreen(Screen screen){
		// An ad is requested on every call, but setScreen runs only when the target differs, so
		// the current screen is not hidden and shown again.
		if (actionResolver!=null) {
			actionResolver.showAd();
		}
		if (!getScreen().equals(screen)) {
			setScreen(screen);
		}
	}
	@Override
	public void ScreenClickIdEvent(String name, int id) {
		if (name.equals("main_hide")) {
		} else if (name.equals("challenge")) {
			// The id argument is ignored; challenge always loads id 1, sum 1, with level page 12.
			newLoadScreen.loadStage(challengeListen, "challenge", 1, 1);
			ZFQLevel.setLevelPage(12);
			showScreen(newLoadScreen);
		} else if (name.equals("BirdBeginScreen_help")) {
		}
	}

	@Override
	public void reloadStage(String name, int id, int sum) {
		// Same path as challenge, but with the caller's stage name, id and sum.
		newLoadScreen.loadStage(challengeListen, name, id, sum);
		ZFQLevel.setLevelPage(12);
		showScreen(newLoadScreen);
	}

	public boolean isMain() {
		return getScreen() instanceof BeginScreen;
	}

	@Override
	public void NewScreen(Screen screen) {
	}

	@Override
	public void back() {
		// Only ModeScreen and LevelScreen react; BirdBeginScreen and the ZFQ screens do nothing
		// here.
		if (getScreen() instanceof BirdBeginScreen) {
		} else if (getScreen() instanceof ModeScreen) {
			showScreen(beginScreen);
		} else if (getScreen() instanceof LevelScreen) {
			// LevelScreen handles back itself; when it returns false, the begin screen gets
			// play(false).
			boolean shopClosed = ((LevelScreen) getScreen()).back();
			if (!shopClosed)
				beginScreen.play(false);
		} else if (getScreen() instanceof ZFQLevelScreen) {
		} else if (getScreen() instanceof ZFQModeScreen) {
		} else if (getScreen() instanceof ZFQGameScreen) {
		} else if (getScreen() instanceof ZFQGamePauseScreen) {
		} else if (getScreen() instanceof ZFQHelpScreen) {
		} else if (getScreen() instanceof ZFQShopScreen2) {
		} else if (getScreen() instanceof ZFQAdventureScreen) {
			
		}
	}

	@Override
	public void returnMode() {
		// Entry 2 makes menuListen call play(true) on the rebuilt BeginScreen.
		newLoadScreen.loadMenu(menuListen, 2);
		showScreen(newLoadScreen);
	}

	@Override
	public void ScreenClickEventId(int id) {
		switch (id) {
		case 1:
			// Reshows the last screen built by challengeListen; after a menu load this field is
			// null.
			showScreen(gameScreen);
			break;
		default:
			break;
		}
	}

	/**
	 * Each getter reads the high score of one of the stage modes registered in create().
	 */
	public int getStage1Score() {
		return Settings.inst().getModeScoreHighScore("stage1");
	}

	public int getStage2Score() {
		return Settings.inst().getModeScoreHighScore("stage2");
	}

	public int getStage3Score() {
		return Settings.inst().getModeScoreHighScore("stage3");
	}
	
	public int getStage4Score() {
		return Settings.inst().getModeScoreHighScore("stage4");
	}
}
