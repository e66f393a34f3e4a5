package com.synovik.game.zuma.main.lev;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Screen;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.utils.Drawable;
import com.my.ui.core.tool.ActorSprintFont;
import com.my.ui.core.tool.ActorSprintFontEx;
import com.my.ui.core.tool.BigClick;
import com.my.ui.core.tool.CameraCenter;
import com.my.ui.core.tool.OnlyClick;
import com.my.ui.core.tool.Settings;
import com.my.ui.core.tool.SimpleAssetManager;
import com.synovik.game.zuma.lib.frog.FrogManger;
import com.synovik.game.zuma.lib.frog.FrogParam;
import com.synovik.game.zuma.main.lib.BirdZumaGame;
import com.synovik.game.zuma.main.screen2.ZFQGamePassScreen;

/**
 * The frog shop, drawn over the screen that opened it (the level list or the pass screen). A frog
 * is bought with gold and kept in mode "sold"; the chosen one is Settings' arg1, which the game
 * screen hands to FrogManger. The free first frog is always owned.
 */
public class ShopScreen {
	private Stage stage;
	private Screen parent;
	private ActorSprintFont gold;
	private Image[] buttons = new Image[4];
	private Drawable buy, choose, chosen;

	public ShopScreen(SimpleAssetManager manager) {
		stage = CameraCenter.getInstance().newStage();
		Image dim = manager.newImage("Shop", "dim");
		dim.setBounds(0, 0, 480, 800);
		dim.getColor().a = 0.6f;
		stage.addActor(dim);
		stage.addActor(manager.newImage("Shop", "panel", 20, 100));
		buy = manager.getDrawable("Shop", "buy");
		choose = manager.getDrawable("Shop", "choose");
		chosen = manager.getDrawable("Shop", "chosen");
		gold = manager.getSpriteFont2("ScoreS", 40, 665);
		gold.setPrefix(manager.createSprite("Shop", "gold"), ActorSprintFont.FontShowType.LEFT);
		gold.setShowZero();
		stage.addActor(gold);
		// Rows 140 apart from the top: picture, price over award, then the button.
		for (int i = 0; i < buttons.length; i++) {
			final int id = i;
			FrogParam frog = FrogManger.inst().getFrog(i);
			float y = 560 - i * 140;
			stage.addActor(manager.newImage("Shop", "frog" + i, 40, y));
			ActorSprintFont price = manager.getSpriteFont2("ScoreS", 150, y + 55);
			price.setPrefix(manager.createSprite("Shop", "gold"), ActorSprintFont.FontShowType.LEFT);
			price.setShowZero();
			price.setNumber(frog.getGold(), false);
			stage.addActor(price);
			ActorSprintFontEx award = manager.getActorSprintFontEx("ScoreS");
			award.updatePosition(150, y + 40);
			award.setCacheFont(frog.getAwardStr(), 0, 0);
			stage.addActor(award);
			buttons[i] = manager.newImage("Shop", "buy", 320, y + 20);
			buttons[i].addListener(new BigClick(new OnlyClick() {
				@Override
				public void click() {
					pick(id);
				}
			}));
			stage.addActor(buttons[i]);
		}
		Image close = manager.newImage("Shop", "close", 400, 645);
		close.addListener(new BigClick(new OnlyClick() {
			@Override
			public void click() {
				BirdZumaGame.SOUND_POOL.playSound(18);
				hideme();
			}
		}));
		stage.addActor(close);
	}

	private boolean owned(int id) {
		return Settings.inst().getLevelData("sold")[id] > 0 || FrogManger.inst().getFrog(id).getGold() == 0;
	}

	/**
	 * An owned frog is chosen; another is bought when the gold suffices, and nothing happens
	 * when it does not.
	 */
	private void pick(int id) {
		BirdZumaGame.SOUND_POOL.playSound(18);
		if (owned(id)) {
			Settings.inst().setArg1(id);
		} else if (Settings.inst().subGold(FrogManger.inst().getFrog(id).getGold())) {
			Settings.inst().setLevelAndNextOpen("sold", id, 1);
		}
		update();
	}

	private void update() {
		gold.setNumber(Settings.inst().getSumGold(), false);
		for (int i = 0; i < buttons.length; i++) {
			buttons[i].setDrawable(i == Settings.inst().getArg1() ? chosen : owned(i) ? choose : buy);
		}
	}

	public void setParset(Screen parent) {
		this.parent = parent;
	}

	public void show() {
		update();
		Gdx.input.setInputProcessor(stage);
	}

	public void render(float delta) {
		stage.act(delta);
		stage.draw();
	}

	/**
	 * Hands back to the parent: a level list shows again without its fade, the pass screen
	 * through backShop.
	 */
	public void hideme() {
		if (parent instanceof ZFQGamePassScreen) {
			((ZFQGamePassScreen) parent).backShop();
			return;
		}
		if (parent instanceof LevelScreen) {
			((LevelScreen) parent).showBlack(false);
		} else {
			((LevelScreenOld) parent).showBlack(false);
		}
		parent.show();
	}
}
