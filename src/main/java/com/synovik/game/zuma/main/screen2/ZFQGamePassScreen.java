/*
 * Builds and runs the end-of-level result screen. A darkened full-screen stage holds a panel that
 * drops in from above, counts up the score and then the gold, shows earned stars and a record
 * badge, and finally slides the home, next and retry buttons in. The setters and setSus must run
 * before show(), because updateScore and openMode read mode, level, sumLevel and curLevel. show()
 * resets the flags, turns input off, starts the drop animation, parks the buttons off screen,
 * saves scores, gold and stars, and may unlock a mode. render() drives the counting through the
 * scorebegin flag and hands drawing to the shop screen while shopShown is set.
 */
package com.synovik.game.zuma.main.screen2;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Screen;
import com.badlogic.gdx.math.Interpolation;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.ImageButton;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.my.ui.core.tool.ActionTool;
import com.my.ui.core.tool.ActorSprintFont;
import com.my.ui.core.tool.BigClick;
import com.my.ui.core.tool.CameraCenter;
import com.my.ui.core.tool.OnlyClick;
import com.my.ui.core.tool.Settings;
import com.my.ui.core.tool.SimpleAssetManager;
import com.synovik.game.zuma.lib.engine.ZFQEngineListen;
import com.synovik.game.zuma.lib.frog.FrogManger;
import com.synovik.game.zuma.main.lev.Level;
import com.synovik.game.zuma.main.lev.ShopScreen;
import com.synovik.game.zuma.main.lib.BirdZumaGame;
import com.synovik.game.zuma.main.score.ZFQGameStatistics;

public class ZFQGamePassScreen implements Screen {
	public static final String MENU_CLICK = "over_menu";
	public static final int MENU_ITEM_BEGIN = 1;

	boolean challenge;

	/**
	 * All buttons share one y target; setSus rewrites homex, nextx and retryx for each result, and
	 * hideButton and render read them, so the last setSus call decides where the buttons land.
	 */
	private float buttonY = 250;
	private float homex = 90;
	private float nextx = 307;
	private float highx = 73, highy = 110;

	private Stage stage;
	private Table table;
	private Table highTable;
	private Image high;
	private ActorSprintFont totalActor;
	private Image fImage;

	private Image simage;// 成功

	private ImageButton star1;
	private ImageButton star2;
	private ImageButton star3;

	/**
	 * Counts show() calls; the callback after the drop animation shows an interstitial once it
	 * reaches 2 and resets it to 0.
	 */
	int adTimes = 0;
	private Table starTable1;
	private Table starTable2;
	private Table starTable3;

	private ActorSprintFont gold;
	private ActorSprintFont score;
	private ActorSprintFont best;

	private ImageButton home;
	private ImageButton next;
	private ImageButton retry;
	private Image record;

	private ZFQEngineListen clickListen;

	private String mode;
	private int level;
	private int sumLevel;// 总共的关卡
	private Level curLevel;
	private float targetScore = 0;

	private ShopScreen screen;
	/**
	 * shopShown routes render to the shop screen; scorebegin is true from the end of the drop
	 * animation until the gold count finishes; sus holds the last result passed to setSus and
	 * gates saving a new best.
	 */
	private boolean shopShown = false;
	private boolean scorebegin = false;
	private boolean sus = true;

	public ZFQGamePassScreen(ZFQEngineListen listen, SimpleAssetManager sam) {
		clickListen = listen;
		stage = CameraCenter.getInstance().newStage();

		// mTable covers the whole screen with the dark backdrop and holds table, the panel that
		// showAni animates; highTable is added to the stage separately so it can slide on its own.
		Table mTable = new Table();
		mTable.setBackground(sam.getDrawable("BackBlack"));
		mTable.setBounds(0, 0, CameraCenter.WIDTH, CameraCenter.HEIGHT);
		high = sam.newImage("Game", "total");

		table = new Table();
		simage = sam.newImage("Game", "success", 42, 224);
		table.addActor(simage);
		fImage = sam.newImage("Game", "falled", 42, 224);
		table.addActor(fImage);
		home = new ImageButton(sam.getDrawable("Game", "home1"), sam.getDrawable("Game", "home2"));
		table.addActor(home);
		home.setPosition(homex, buttonY);
		home.addListener(new ClickListener() {
			@Override
			public void clicked(InputEvent event, float x, float y) {
				clickListen.levelSelect();
				BirdZumaGame.SOUND_POOL.playSound(18);

				if (BirdZumaGame.actionResolver != null) {
					BirdZumaGame.actionResolver.hidePause(); // 隐藏广告
				}
			}
		});

		next = new ImageButton(sam.getDrawable("Game", "next1"), sam.getDrawable("Game", "next2"));
		table.addActor(next);
		next.setPosition(nextx, buttonY);
		next.addListener(new ClickListener() {
			@Override
			public void clicked(InputEvent event, float x, float y) {

				clickListen.levelNext();
				BirdZumaGame.SOUND_POOL.playSound(18);
			}
		});
		record = sam.newImage("Game", "record");
		record.setVisible(false);
		retry = new ImageButton(sam.getDrawable("Game", "retry1"), sam.getDrawable("Game", "retry2"));
		table.addActor(retry);

		// retryx is a field declared further down with an initializer; field initializers run
		// before the constructor body, so this reads 197.
		retry.setPosition(retryx, buttonY);
		retry.addListener(new ClickListener() {
			@Override
			public void clicked(InputEvent event, float x, float y) {
				clickListen.restart();
				BirdZumaGame.SOUND_POOL.playSound(18);
			}
		});

		Image shop = new Image(sam.createSprite("Game", "shop"));
		shop.setPosition(345, 350);
		shop.setOrigin(shop.getWidth() / 2, shop.getHeight() / 2);
		table.addActor(shop);
		// Hands control to the shop: render stops acting on and drawing this stage and forwards to
		// screen, which gets this screen through setParset; setShop must have been called before
		// this click.
		shop.addListener(new BigClick(new OnlyClick() {

			@Override
			public void click() {
				shopShown = true;
				screen.setParset(ZFQGamePassScreen.this);
				screen.show();
				BirdZumaGame.SOUND_POOL.playSound(18);
			}
		}));

		// One style is shared by all three stars: the up drawable shows an unearned star and the
		// checked drawable an earned one, so updateScore only has to flip checked.
		ImageButton.ImageButtonStyle imageButtonStyle = new ImageButton.ImageButtonStyle();

		imageButtonStyle.up = sam.getDrawable("Game", "star2");
		imageButtonStyle.checked = sam.getDrawable("Game", "star1");

		starTable1 = new Table();

		starTable2 = new Table();

		starTable3 = new Table();

		star1 = new ImageButton(imageButtonStyle);
		starTable1.add(star1);

		star2 = new ImageButton(imageButtonStyle);
		starTable2.add(star2);

		star3 = new ImageButton(imageButtonStyle);
		starTable3.add(star3);

		// Transform must be on for a Table's rotation to apply to its child, which is how the
		// outer stars are tilted by -130 and 125 degrees.
		starTable1.setTransform(true);
		starTable1.setPosition(152, 555);
		starTable1.setRotation(-130);

		starTable2.setTransform(true);
		starTable2.setPosition(242, 575);

		starTable3.setTransform(true);
		starTable3.setPosition(330, 555);
		starTable3.setRotation(125);

		table.addActor(starTable1);
		table.addActor(starTable2);
		table.addActor(starTable3);
		// Taps are disabled because a clicked ImageButton toggles its checked state, which would
		// change the shown star count.
		star1.setTouchable(Touchable.disabled);
		star2.setTouchable(Touchable.disabled);
		star3.setTouchable(Touchable.disabled);

		// These positions are overwritten by setSus, which uses x 200 on success and 210 on
		// failure.
		int columnX = 210;
		gold = sam.getSpriteFont2("SMF", columnX, 365);
		table.addActor(gold);
		score = sam.getSpriteFont2("SSF", columnX, 440);
		table.addActor(score);
		best = sam.getSpriteFont2("SSF", columnX, 405);
		table.addActor(best);
		score.setShowType(ActorSprintFont.FontShowType.LEFT);
		mTable.addActor(table);

		table.addActor(record);
		record.setPosition(318, 530);
		stage.addActor(mTable);

		highTable = new Table();
		stage.addActor(highTable);
		highTable.addActor(high);
		highTable.setPosition(0, 0);
		high.setPosition(highx, highy);
		high.setOrigin(high.getWidth() / 2, high.getHeight() / 2);
		high.addListener(new BigClick(new OnlyClick() {

			@Override
			public void click() {
				BirdZumaGame.actionResolver.showGooglePlay();
			}
		}));

		totalActor = sam.getSpriteFont2("SSF");
		highTable.addActor(totalActor);

		totalActor.setPosition(288, 138);
		totalActor.setShowType(ActorSprintFont.FontShowType.CENTER);
	}

	/**
	 * table.getX() and getY() are read before the jump to y 610, so moveTo targets the resting
	 * position and the panel falls from 610 back to it over 0.5 s with a swingOut overshoot; the
	 * run step fires 0.5 + 0.6 = 1.1 s after start.
	 */
	private void showAni() {
		table.clearActions();
		table.addAction(Actions.sequence(Actions.moveTo(table.getX(), table.getY(), 0.5F, Interpolation.swingOut),
				Actions.delay(0.6F), Actions.run(new Runnable() {

					@Override
					public void run() {
						// Enabling input only here keeps the buttons from reacting while the panel
						// drops.
						Gdx.input.setInputProcessor(stage);
						scorebegin = true;

						if (adTimes >= 2) {
							if (BirdZumaGame.actionResolver != null) {
								BirdZumaGame.actionResolver.showCpAd(1);
							}
							adTimes = 0;
						}
						// Only earned stars get the prompt action, each with its own first
						// argument of 0, 0.4 and 0.6.
						if (star1.isChecked()) {
							starTable1.addAction(ActionTool.getPrompt(0, starTable1));
						}

						if (star2.isChecked()) {
							starTable2.addAction(ActionTool.getPrompt(0.4F, starTable2));
						}
						if (star3.isChecked()) {
							starTable3.addAction(ActionTool.getPrompt(0.6F, starTable3));
						}
					}
				})));
		table.setPosition(table.getX(), 610);

		// hideButton runs after this and moves highTable to y -80; moveTo takes its start position
		// when it first acts, so the table slides from -80 up to 0.
		highTable.addAction(Actions.moveTo(0, 0, 0.5F));
	}

	@Override
	public void render(float delta) {
		// While the shop is open it renders instead; this stage neither acts nor draws until
		// backShop clears shopShown.
		if (shopShown) {
			screen.render(delta);
		} else {
			stage.act(delta);
			// Counting runs in sequence: gold updates only once score reports finished, and the
			// buttons slide in only once gold finishes, so a score counting to 1500 holds gold at
			// its old total until 1500 is reached.
			if (scorebegin) {
				BirdZumaGame.SOUND_POOL.playSoundSlow(21);
				score.update();
				if (score.isFinish()) {
					gold.update();
				}
				if (gold.isFinish()) {
					// Cleared at once so the slide-in actions are added a single time rather than
					// every frame.
					scorebegin = false;
					home.addAction(Actions.sequence(Actions.delay(0.1F), Actions.moveTo(homex, buttonY, 0.2F)));
					next.addAction(Actions.sequence(Actions.delay(0.1F), Actions.moveTo(nextx, buttonY, 0.2F)));
					// retry was hidden by hideButton and only reappears at this point.
					retry.setVisible(true);
					retry.addAction(Actions.sequence(Actions.delay(0.1F), Actions.moveTo(retryx, buttonY, 0.2F)));
				}
			}
			stage.draw();
		}
	}

	private float retryx = 197;

	@Override
	public void resize(int width, int height) {

	}

	public void setMode(String mode) {
		this.mode = mode;
	}

	public void setLevel(int level) {
		this.level = level;
	}

	private void updateScore() {
		int[] bestScores = Settings.inst().getLevelData(mode);
		int curScore = ZFQGameStatistics.getSumScore();

		// level is 1-based, hence index level - 1; a null array or one shorter than level skips
		// the best-score handling.
		if (bestScores != null && bestScores.length >= level) {
			best.setNumber(bestScores[level - 1], false);

			// A new best is saved only on success, and the badge appears only if an earlier best
			// existed: best 1200 with score 1500 shows it, while best 0 with score 500 saves 500
			// without it.
			if (curScore > bestScores[level - 1] && sus) {
				Settings.inst().setLevelAndNextOpen(mode, level - 1, curScore);
				if (bestScores[level - 1] > 0) {
					record.setVisible(true);
				}
			} else {
				record.setVisible(false);
			}
		}
		// If the branch above was skipped, best keeps the number it held before; a negative value
		// is shown as 0.
		if (best.getNumber() < 0) {
			best.setNumber(0, false);
		}
		// Score is reset to 0 without the flag and then set to curScore with it; render calls
		// score.update() from here until isFinish.
		score.setNumber(0, false);
		score.setNumber(curScore, true);

		// The star count is saved under the mode name plus "star" on every call, on failure too,
		// through the same setter used for scores.
		Settings.inst().setLevelAndNextOpen(mode + "star", level - 1, curLevel.getStar(curScore));

		// The buttons keep their checked state from the previous show, so all are cleared first;
		// each threshold is then tested on its own.
		star1.setChecked(false);
		star2.setChecked(false);
		star3.setChecked(false);
		if (curScore >= curLevel.getS1()) {
			star1.setChecked(true);
			star1.addAction(ActionTool.getHeart(star1));
			star1.getImage().addAction(ActionTool.getHeart(star1.getImage()));
		}
		if (curScore >= curLevel.getS2()) {
			star2.setChecked(true);
		}
		if (curScore >= curLevel.getS3()) {
			star3.setChecked(true);
		}

		// The displayed gold starts at the old total before the award is added; the cast
		// truncates, so an award of 0.1 with score 1234 adds 123 gold.
		gold.setNumber(Settings.inst().getSumGold(), false);

		float award = FrogManger.inst().getFrog().getAward();
		Settings.inst().addGold((int) (award * curScore));
		gold.setNumber(Settings.inst().getSumGold(), true);
	}

	/**
	 * Success shows the stars and next button with home at 90, retry at 197 and next at 307;
	 * failure hides them and moves home to 120 and retry to 280. Also loads the mode total into
	 * totalActor, plays a result sound and stores sus for updateScore.
	 */
	public void setSus(boolean sus) {
		int total = Settings.inst().getModeScoreHighScore(mode);
		totalActor.setNumber(total, false);

		this.sus = sus;
		if (sus) {
			BirdZumaGame.SOUND_POOL.playSound(28);
			simage.setVisible(true);
			fImage.setVisible(false);

			star1.setVisible(true);
			star2.setVisible(true);
			star3.setVisible(true);
			int columnX = 200;
			gold.setPosition(columnX,  376);
			score.setPosition(columnX, 451);
			best.setPosition(columnX, 416);
			next.setVisible(true);
			homex = 90;
			nextx = 307;
			retryx = 197;
		} else {
			BirdZumaGame.SOUND_POOL.playSound(27);
			homex = 120;
			nextx = 307;
			retryx = 280;

			next.setVisible(false);
			simage.setVisible(false);
			fImage.setVisible(true);

			star1.setVisible(false);
			star2.setVisible(false);
			star3.setVisible(false);
			int columnX = 210;
			gold.setPosition(columnX, 375);
			score.setPosition(columnX,  450);
			best.setPosition(columnX, 415);

		}
	}

	/**
	 * Undoes the shop click: this stage renders again and takes input.
	 */
	public void backShop() {
		shopShown = false;
		Gdx.input.setInputProcessor(stage);
	}

	@Override
	public void show() {
		scorebegin = false;
		shopShown = false;
		Gdx.input.setInputProcessor(null);
		if (BirdZumaGame.actionResolver != null) {
			BirdZumaGame.actionResolver.showPause(); // 显示广告
		}
		adTimes++;
		// showRate needs 3 or more, which the callback's reset at 2 allows only when show() runs
		// again before that callback has fired.
		if (adTimes >= 3 && BirdZumaGame.actionResolver != null) {
			BirdZumaGame.actionResolver.showRate();
		}
		showAni();
		hideButton();
		updateScore();
		openMode();
	}

	/**
	 * Finishing the last level of a 10, 20 or 30 level set opens mode 1, 2 or 3; any other
	 * sumLevel opens nothing.
	 */
	public void openMode() {

		if (level == sumLevel) {
			if (sumLevel == 10) {
				Settings.inst().openMode(1);
			} else if (sumLevel == 20) {
				Settings.inst().openMode(2);
			} else if (sumLevel == 30) {
				Settings.inst().openMode(3);
			}
		}

	}

	/**
	 * Parks the buttons below the screen at y -150, home 220 left of its target and next 220
	 * right; retry starts at nextx and stays hidden until render shows it. Reads the x targets, so
	 * it must follow setSus.
	 */
	public void hideButton() {

		home.setPosition(homex - 220, -150);
		next.setPosition(nextx + 220, -150);
		retry.setPosition(nextx, -150);
		retry.setVisible(false);
		highTable.setPosition(0, -80);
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
	}

	public void layout() {

	}

	public void setFail() {

	}

	public void setTargetScore(int targetScore) {
		this.targetScore = targetScore;
	}

	public void setCurLevel(Level curLevel) {
		this.curLevel = curLevel;
	}

	public void setSumLevel(int sumLevel) {
		this.sumLevel = sumLevel;
	}

	public void setShop(ShopScreen shop) {
		screen = shop;
	}

}
