/*
 * Shows a level selection screen built the same way as LevelScreen: a scrolling column of
 * LevelItems, header and footer images, return and shop buttons, a gold counter and a fade overlay
 * on one Stage. It differs in using the fixed "back" and "bottom" drawables, a plain AutoClick
 * return without sound, and a gold counter in the "LevelS" font. show reloads the saved scores and
 * stars each time. It opens played levels plus the first unplayed one and publishes page and
 * offlev to ZFQLevel.
 */
package com.synovik.game.zuma.main.lev;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Screen;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.ImageButton;
import com.badlogic.gdx.scenes.scene2d.ui.ScrollPane;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.my.ui.core.tool.ActorSprintFont;
import com.my.ui.core.tool.AutoClick;
import com.my.ui.core.tool.BigClick;
import com.my.ui.core.tool.BlackImage;
import com.my.ui.core.tool.CameraCenter;
import com.my.ui.core.tool.OnlyClick;
import com.my.ui.core.tool.Settings;
import com.my.ui.core.tool.SimpleAssetManager;
import com.synovik.game.zuma.lib.level.ZFQLevel;
import com.synovik.game.zuma.main.lib.BirdZumaGame;

import java.util.ArrayList;

public class LevelScreenOld implements Screen {
   
	 private BirdZumaGame game;
	 private Stage list;
	 private int page;
	 private String stage;
	 private int sumLev;
	 private ActorSprintFont gold;
	 Table mytable;
	 private Screen screen;
	 private boolean shopShown=false;
	 BlackImage img;
	 private SimpleAssetManager assetManager;
	 
	 private ArrayList<LevelItem> items =new ArrayList<LevelItem>();
	 
	 boolean showb=true;
	 private ShopScreen shopScreen;
	 
	 /**
	  * All the UI is built here once; show only updates lock state, scores, stars and gold.
	  */
	 public LevelScreenOld(int page,BirdZumaGame game,Screen screen,String stage,int sumLev,int offlev,SimpleAssetManager assetManager,ShopScreen shopScreen){
		 this.shopScreen=shopScreen;
		 this.game=game;
		 this.offlev=offlev;
		 this.page=page;
		 this.stage=stage;
		 this.sumLev=sumLev;
		 this.screen=screen; 
		 this.assetManager=assetManager;
		
		 list=CameraCenter.getInstance().newStage();
		 loadLevel();
		 initUi();
	 }
	  
	private void loadLevel() {
	}
	
	private void initUi() {
		
		mytable=new Table();
		mytable.row();
		mytable.add().height(20);
		mytable.row();
	    // Both arrays are indexed up to sumLev, so each must hold at least sumLev entries.
	    int[] data=ZumaLevelLoad.getStageData(stage, sumLev);
	    int stars[]=Settings.inst().getLevelData(stage+"star");
	    ImageButton.ImageButtonStyle ibs=new ImageButton.ImageButtonStyle();
	
	    ibs.up=assetManager.getDrawable("LEV", "star2");
	    ibs.checked=assetManager.getDrawable("LEV", "star1");
	    
	    for(int i=0;i<sumLev;i++){
	    	LevelItem item=new LevelItem(ibs);
	    	items.add(item);
	    	item.addListener(new AutoClick() {
				
				@Override
				public void clicked(InputEvent event, float x, float y) {
					BirdZumaGame.SOUND_POOL.playSound(18);
					if(event.getTarget() instanceof LevelItem){
						LevelItem item=(LevelItem)event.getTarget();
						if(item.isOpen()){
						   game.reloadStage(stage,item.getId(),sumLev);
						}
					}
				}
			});
	    	item.setTouchable(Touchable.enabled);
	    	item.setLock(assetManager.getDrawable("LEV", "lock"));
	    	item.setUnlock(assetManager.getDrawable("LEV", "open"));
	    	TwoSpriteDrawable back=new TwoSpriteDrawable(assetManager.createSprite("LEV", "open"),assetManager.createSprite("LEV", "lock"));
	    
	    	// Replaced by the lock drawable when setOpen(false) runs a few lines below.
	    	item.setBackground(back);
	    	item.setNum(assetManager.getSpriteFont2("LevelS").setShowType(ActorSprintFont.FontShowType.CENTER));
	        item.setStars(stars[i]);
	        ActorSprintFont asf=assetManager.getSpriteFont2("ScoreS").setShowType(ActorSprintFont.FontShowType.CENTER);
	        asf.setNumber(0, false);
	        item.setScore(asf);
	        asf=assetManager.getSpriteFont2("ScoreS").setShowType(ActorSprintFont.FontShowType.CENTER);
	        asf.setNumber(data[i], false);
	    	item.setBird(asf);
	    	// Must follow setNum and setScore, since setId and install both use those fonts.
	    	item.setId(i+1);
	    	item.install();
	    	// Every item starts locked until updateScore runs in show.
	    	item.setOpen(false);
	    	mytable.add(item);
	    	mytable.row();
	    	mytable.add().height(2);
	    	mytable.row();
	    }
		
		ScrollPane pane=new ScrollPane(mytable);
		// Disables horizontal scrolling only, so the list scrolls vertically.
		pane.setScrollingDisabled(true, false);
		
			
		Table window=new Table(); 
		window.setBackground(assetManager.getDrawable("LEV", "back"));
		window.setWidth(CameraCenter.WIDTH);
		window.setHeight(CameraCenter.HEIGHT);
		// The list is 650 tall and pinned to the bottom of the window cell, below the top image.
		window.add(pane).height(650).bottom();
		window.row();
		list.addActor(window);

		Image topImage=new Image(assetManager.createSprite("LEV", "top"));
		topImage.setPosition(0,CameraCenter.HEIGHT-topImage.getHeight());
		list.addActor(topImage);
		
		
		Image bottomImage=new Image(assetManager.createSprite("LEV", "bottom"));
		bottomImage.setPosition(0,0);
		list.addActor(bottomImage);

		
		Image returnImage=new Image(assetManager.createSprite("LEV", "return"));
    	returnImage.setPosition(20,720);
    	list.addActor(returnImage);
    	
		returnImage.addListener(new AutoClick() {
			
			@Override
			public void clicked(InputEvent event, float x, float y) {
				 // Switches screens only after the fade to black finishes.
				 img.showBlack(new Runnable() {
                	 public void run(){
                		 game.setScreen(screen);
                 	 }
                 	 });
				 
			}
		}); 
		
		Image shop=new Image(assetManager.createSprite("LEV", "shop"));
		shop.setPosition(360,720);
		shop.setOrigin(shop.getWidth()/2, shop.getHeight()/2);
		list.addActor(shop);
		shop.addListener(new BigClick(new OnlyClick() {
			
			@Override
			public void click() {
				// While set, render draws the shop above this stage and back closes the shop.
				shopShown=true;
				shopScreen.setParset(LevelScreenOld.this);
				shopScreen.show();
			}
		}));
		
    	gold=assetManager.getSpriteFont2("LevelS");
    	gold.setPrefix(assetManager.createSprite("LEV", "gold"), ActorSprintFont.FontShowType.LEFT);
    	gold.setPosition(150, 730);
		list.addActor(gold);
		
		 // Added last so the fade overlay covers every other actor.
		 img=new BlackImage(assetManager.createSprite("sprite", "BackScreen"));
		this.list.addActor(img); 
	
		 img.setShowRunnable(new Runnable() {
		     	@Override
				public void run() {
		     	}
		     });
		 img.setHideRunnable(new Runnable() {
		     	@Override
				public void run() {
		     	}
		     });
		 
	}
	
	@Override
	public void render(float delta) {
		list.act(delta);
		list.draw();
		if(shopShown){
			shopScreen.render(delta);
		}
	}
	public void updateGold(){
    	gold.setNumber(Settings.inst().getSumGold(), false);
	}

	@Override
	public void resize(int width, int height) {
	}

	/**
	 * Worked case: with data {0, 0}, item 0 opens as the first unplayed level and item 1 stays
	 * locked. Scores are written only for entries above zero, and indices at or beyond data.length
	 * are left unchanged.
	 */
	private void updateScore(){
		int[] data=Settings.inst().getLevelData(stage);
		int stars[]=Settings.inst().getLevelData(stage+"star");
		boolean first=true;
		for(int i=0;i<this.sumLev;i++){
			 if(i<data.length){
			     if(data[i]>0){
			    	 items.get(i).setOpen(true);
			    	 items.get(i).setStars(stars[i]);
			    	 items.get(i).getScore().setNumber(data[i],false);
			     }else{
			    	 if(first){
			    		 items.get(i).setOpen(true);
			    	     items.get(i).setStars(stars[i]);
			    		 first=false;
			    	 }else{
			    		 items.get(i).setOpen(false); 
			    	 }
			     } 
			}
		}
		gold.setNumber(Settings.inst().getSumGold(), false);
	}
	public void showBlack(boolean show){
		this.showb=show;
	}
	@Override
	public void show() {
	    shopShown=false;
		// Routes input to this stage on every show and clears any shop state left from before.
		Gdx.input.setInputProcessor(list);
		ZFQLevel.CURRENT_MODE=page;
		ZFQLevel.CURRENT_MODE_OFFSET=offlev;
	    // A caller can suppress the fade-in once through showBlack(false); the flag resets to true
	    // afterwards.
	    if(showb){
	    	img.hideBlack();
	    }
	    showb=true;
		updateScore();
	}
    private int offlev;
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
	/**
	 * Returns true when the press closed the shop, so the caller should not also navigate away.
	 */
	public boolean back(){
		if(shopShown){
			shopScreen.hideme();
			return true;
		}
		return false;
	}
}
