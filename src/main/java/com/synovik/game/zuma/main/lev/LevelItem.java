/*
 * Draws one row of the level list as a Table whose background and child visibility show a locked
 * or open state; it holds a level number, a score and three star toggles. Callers must pass num
 * and score through setNum and setScore before calling setId and install, because both dereference
 * them. install places the children at fixed offsets. setOpen then changes the background and
 * visibility of whatever children exist at that moment.
 */
package com.synovik.game.zuma.main.lev;

import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.ui.ImageButton;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.scenes.scene2d.utils.Drawable;
import com.badlogic.gdx.utils.SnapshotArray;
import com.my.ui.core.tool.ActorSprintFont;

public class LevelItem extends Table {
	 /**
	  * Defaults to 3, but no star button is checked until setStars runs.
	  */
	 private int stars=3;
	 private int id;
	 private ActorSprintFont num,score,bird;
	 private boolean open=false;
	 private Drawable lock,unlock;
	 private ImageButton stara,starb,starc;
     
	 
	 /**
	  * Checks buttons cumulatively, so 2 checks stara and starb. It never unchecks, so a lower
	  * count leaves earlier checks in place.
	  */
	 public void setStars(int stars){
		 this.stars=stars;
		 if(stars>=1){
			 stara.setChecked(true); 
		 }
		 if(stars>=2)
		 {
			 starb.setChecked(true); 
		 }
		 if(stars>=3)
		 {
			 starc.setChecked(true); 
		 }
	 }
	 /**
	  * All three buttons share one style and ignore touch, so they never take a hit themselves.
	  */
	 public LevelItem(ImageButton.ImageButtonStyle ibs){
		 super();
		 stara=new ImageButton(ibs);
		 starb=new ImageButton(ibs);
		 starc=new ImageButton(ibs);
		 stara.setTouchable(Touchable.disabled);
		 starb.setTouchable(Touchable.disabled);
		 starc.setTouchable(Touchable.disabled);
	 }
	 public void install(){
		 num.setPosition(55, 46);
		 this.addActor(num);
		 // Stars are 59 wide and 58 apart (272, 330, 388), so neighbours overlap by one pixel.
		 // bird is stored but not added as a child here.
		 int w=59,h=58;
		 stara.setPosition(272, 36);
		 stara.setSize(w, h);
		 addActor(stara);
		 starb.setPosition(330, 36);
		 starb.setSize(w, h);
		 addActor(starb);
		 starc.setPosition(388, 36);
		 starc.setSize(w, h);
		 addActor(starc);
		 score.setPosition(178, 36);
		 addActor(score);
	 }
	 
	 
	 
	public int getId() {
		return id;
	}
	public void setId(int id) {
		this.id = id;
		// Writes into num, so setNum must already have run.
		num.setShowZero();
		num.setNumber(id,false);
	}
	public ActorSprintFont getNum() {
		return num;
	}
	public void setNum(ActorSprintFont num) {
		this.num = num;
	}
	
	public void setScore(ActorSprintFont score) {
		this.score = score;
	}
	
	@Override
	public void setPosition(float x, float y) {
		super.setPosition(x, y);
		udpatePos();
	}
	/**
	 * Empty hook that runs after every position change made through setPosition, setX or setY.
	 */
	public void udpatePos() {
		
	}
	@Override
	public void setX(float x) {
		super.setX(x);
		udpatePos();
	}
	@Override
	public void setY(float y) {
		super.setY(y);
		udpatePos();
	}
	public void setOpen(boolean open) {
		this.open = open;
		SnapshotArray<Actor> chs=getChildren();
		// Applies only to the current children; actors added later keep their own visibility.
		if(open){
		   setBackground(unlock);
		   for(int i=0;i<chs.size;i++){
			   chs.get(i).setVisible(true);
		   }
		}else{
			// A locked row hides every child and then shows the number again, so the stars and
			// score disappear.
			setBackground(lock);
			 for(int i=0;i<chs.size;i++){
				   chs.get(i).setVisible(false);
			}
			 num.setVisible(true);
		}
	}
	@Override
	public void draw(Batch batch, float parentAlpha) {
		super.draw(batch, parentAlpha);
	}
	public ActorSprintFont getBird() {
		return this.bird;
	}
	public void setBird(ActorSprintFont bird) {
		this.bird = bird;
	}
	public ActorSprintFont getScore() {
		return score;
	}
	
	public boolean isOpen() {
		return open;
	}
	public Drawable getLock() {
		return lock;
	}
	public void setLock(Drawable lock) {
		this.lock = lock;
	}
	public Drawable getUnlock() {
		return unlock;
	}
	public void setUnlock(Drawable unlock) {
		this.unlock = unlock;
	}


}
