/*
 * Shows the level selection screen for one stage. initUi builds a scrolling column of LevelItems,
 * plus header and footer images, return and shop buttons, a gold counter and a fade overlay, all
 * on one Stage. Each call to show reads the saved scores and stars from Settings. It opens every
 * played level and the first unplayed one, and publishes page and offlev to ZFQLevel. Clicking an
 * open item hands the stage and level id to game.reloadStage. While shopShown is set, the shop
 * renders above the stage and back closes it.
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

public class LevelScreen implements Screen {
   
	 private BirdZumaGame game;
	 private Stage list;
	 private int page;
	 private String stage;
	 private int sumLev;
	 private ScrollPane pane;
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
	  * Builds the whole UI once here; show only refreshes state, so the constructor must run
	  * before the screen is set.
	  */
	 public LevelScreen(int page,BirdZumaGame game,Screen screen,String stage,int sumLev,int offlev,SimpleAssetManager assetManager,ShopScreen shopScreen){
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
	    // Both arrays are indexed by level up to sumLev, so each must hold at least sumLev
	    // entries.
	    int[] data=ZumaLevelLoad.getStageData(stage, sumLev);
	    int stars[]=Settings.inst().getLevelData(stage+"star");
	    // One style serves every star button: unchecked shows star2 and checked shows star1.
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
	    
	    	// setOpen(false) below replaces this background with the lock drawable; from then on
	    	// each setOpen call swaps between lock and unlock.
	    	item.setBackground(back);
	    	item.setNum(assetManager.getSpriteFont2("LevelS").setShowType(ActorSprintFont.FontShowType.CENTER));
	        item.setStars(stars[i]);
	        ActorSprintFont asf=assetManager.getSpriteFont2("ScoreS").setShowType(ActorSprintFont.FontShowType.CENTER);
	        asf.setNumber(0, false);
	        item.setScore(asf);
	        asf=assetManager.getSpriteFont2("ScoreS").setShowType(ActorSprintFont.FontShowType.CENTER);
	        asf.setNumber(data[i], false);
	    	item.setBird(asf);
	    	// Ids are 1-based (index 0 gives level 1). setId and install come after setNum and
	    	// setScore because they dereference those fonts.
	    	item.setId(i+1);
	    	item.install();
	    	// Every item starts locked; updateScore in show unlocks the right ones.
	    	item.setOpen(false);
	    	mytable.add(item);
	    	mytable.row();
	    	// Empty 2-pixel cell that spaces the rows apart.
	    	mytable.add().height(2);
	    	mytable.row();
	    }
		
		pane=new ScrollPane(mytable);
		// Disables horizontal scrolling only, so the column scrolls vertically.
		pane.setScrollingDisabled(true, false);
		
		
			
		Table window=new Table(); 
		// The background key depends on the page: page 2 looks up "L2".
		window.setBackground(assetManager.getDrawable("L"+page));
		window.setWidth(CameraCenter.WIDTH);
		window.setHeight(CameraCenter.HEIGHT);
		window.add(pane).height(650).bottom();
		window.row();
		list.addActor(window);

		Image topImage=new Image(assetManager.createSprite("LEV", "top"));
		topImage.setPosition(7.5f,CameraCenter.HEIGHT-topImage.getHeight()-12);
		list.addActor(topImage);
		
		
		Image bottomImage=new Image(assetManager.createSprite("LEV", stage));
		bottomImage.setPosition(0,0);
		list.addActor(bottomImage);

		
		Image returnImage=new Image(assetManager.createSprite("LEV", "return"));
    	returnImage.setPosition(30,728);
    	returnImage.setOrigin(returnImage.getWidth()/2, returnImage.getHeight()/2);
    	list.addActor(returnImage);
    	
		returnImage.addListener(new BigClick(new OnlyClick() {
			
			@Override
			public void click() {
				 // Fades to black first and switches screens only in the callback, so the fade
				 // plays on this screen.
				 img.showBlack(new Runnable() {
                	 public void run(){
                		 game.setScreen(screen);
        	    		 BirdZumaGame.SOUND_POOL.playSound(18);
                 	 }
                 	 });
				 
			}
		})); 
		
		Image shop=new Image(assetManager.createSprite("LEV", "shop"));
		shop.setPosition(382,722);
		shop.setOrigin(shop.getWidth()/2, shop.getHeight()/2);
		list.addActor(shop);
		shop.addListener(new BigClick(new OnlyClick() {
			
			@Override
			public void click() {
				// While shopShown is set, render draws the shop after the stage, on top of it, and
				// back() routes to the shop. show() clears it.
				shopShown=true;
				shopScreen.setParset(LevelScreen.this);
				shopScreen.show();
				 BirdZumaGame.SOUND_POOL.playSound(18);
			}
		}));
		
    	gold=assetManager.getSpriteFont2("MoneyS");
    	gold.setPrefix(assetManager.createSprite("LEV", "gold"), ActorSprintFont.FontShowType.LEFT);
    	gold.setPosition(140, 730);
		list.addActor(gold);
		
		 // Added last so the overlay draws above every other actor.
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
		// The stage draws before the shop, so an open shop appears on top.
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
	 * Worked case: with data {500, 0, 0}, item 0 opens and shows 500, item 1 opens as the first
	 * unplayed level, and item 2 locks. Items at or beyond data.length keep their previous state.
	 * The unplayed open item gets its stars but no score update.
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
		// Gives input to this stage each time the screen appears and resets the shop flag. It also
		// publishes the page and level offset as static values on ZFQLevel.
		Gdx.input.setInputProcessor(list);
		ZFQLevel.CURRENT_MODE=page;
		ZFQLevel.CURRENT_MODE_OFFSET=offlev;
	    // showBlack(false) skips the fade-in for the next show only, because the flag resets to
	    // true right after.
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
     
	public int getPage() {
		return page;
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
	 * Returns true when it used the back press to close the shop, and false to let the caller
	 * handle it.
	 */
	public boolean back(){
		if(shopShown){
			shopScreen.hideme();
			return true;
		}
		return false;
	}

	/**
	 * Counts entries above zero over a denominator of data.length minus one. With 31 entries and 5
	 * passed it returns "05/30"; with 12 passed it returns "12/30".
	 */
	public String getLastLevel() {
		
		int[] data=Settings.inst().getLevelData(stage);
		 int passed=0;
		for(int i=0;i<data.length;i++){
			 if(data[i]>0){
				 passed++;
			 }
		}
		return passed<10 ? "0"+passed+"/"+(data.length-1) : passed+"/"+(data.length-1);
	}
}
