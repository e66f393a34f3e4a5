/*
 * Models one ball of a chain-rolling shooter: a colour id, a position index POS along a rail,
 * screen coordinates, a set of rolling sprite frames and an optional prop type. Rail motion comes
 * from callers that tick the ball (update, addPOS, advancePos, shouldUpdate) and then place its
 * sprites through the setBallXY family, which also moves the shadow and any prop overlay. A fired
 * ball instead gets a velocity from updateOrighXY and is moved by shootBall. render and render2
 * choose what to draw from propType: an animation for the animated props, a fixed overlay sprite
 * for the static ones, otherwise the scaled rolling frame. The asset manager is shared by all
 * balls, and reset clears per-use state so the object can be returned to a libGDX Pool.
 */
package com.synovik.game.zuma.lib.ball;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.Animation;
import com.badlogic.gdx.graphics.g2d.Sprite;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.math.Circle;
import com.badlogic.gdx.math.Intersector;
import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.math.Rectangle;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.utils.Pool;
import com.my.ui.core.tool.SimpleAssetManager;
import com.my.ui.core.tool.Tool;
import com.synovik.game.zuma.lib.engine.ZFQRail;
import com.synovik.game.zuma.lib.engine.ZFQRollEngine;
import com.synovik.game.zuma.lib.engine.ZFQSpeedMode;
import com.synovik.game.zuma.lib.sound.ZFQGameSound;

public class ZFQBall implements Pool.Poolable{
	
	public static final int PROP_NUMBER = 8 ; 
	public static final float BALL_RADIUS = 19f ; 
	/**
	 * Six ball radii, 114 units; its square is the reach used by checkBallCollisionRadius.
	 */
	private static final float BOMB_RADIUS = BALL_RADIUS * 6 ; 
	public static final int BALLS_NUMBER = 6 ;
	/**
	 * Entries 0 to 5 match ball ids; getBallColor returns entry 0 for any id outside 0..5, so the
	 * seventh entry is never returned there.
	 */
	private static final Color [] BALLSCOLOR = {
		new Color(0.9411765f, 0, 0 , 1),
		new Color(0.27450982f, 0.79607844f, 0.96862745f, 1),
		new Color(0.29411766f, 0.9764706f, 0.21960784f, 1),
		new Color(0.9098039f, 0.28235295f, 0.92941177f, 1 ),
		new Color(0.9529412f, 0.8901961f, 0.30980393f, 1 ),
		new Color(0.17254902f, 0.90588236f, 0.9019608f, 1 ),		
		new Color(0.87058824f,0.25490198f,0.19215687f,1)	//掉落道具
	};
	public static int CURRENT_LEV_BALLS_NUMBER = 4 ;
	public static ZFQGameSound mGameSound ;
	/**
	 * 道具
	 * */
	public static enum PROP_TYPE {
		/**
		 * NoProp is the state after reset and after a prop's lifetime runs out in renderNormal.
		 */
		NoProp,
		BackProp,SlowProp,PauseProp,ClearAllColorProp,UniversalProp,LightBombProp,BombProp,StoneProp,ArrowProp,
		ArrowBall,
		FireBall,LightBall,FireBallProp,
		AimProp,
	}
	private static SimpleAssetManager assetManager ; 
	/**
	 * Must be set before SetPropType is called with ArrowBall, FireBall or LightBall, because
	 * those look up their animations by name here.
	 */
	public static final void setBallResmanager(SimpleAssetManager res){
		assetManager = res ;
	}
	
	public Color getBallColor(){
		return getId() >= 0 && getId() < BALLS_NUMBER ? BALLSCOLOR[getId()] : BALLSCOLOR[0];
	}
	public final static int LINE_STEP = 16 ; 	//一条线上原本应该有线，但是就是现实不一样，基本都是16
	/**
	 * The centre spacing of two touching balls, 38 units, expressed in rail POS steps and
	 * truncated to a whole number; the gap and closeness checks compare POS differences against
	 * it.
	 */
	public final static float ballBetweenLen = (int)(ZFQBall.BALL_DIS/ZFQRail.steps);										//小球之间间隔
	public final static float ballRadiusLen = (int)(BALL_RADIUS/ZFQRail.steps);

	private int id = 0 ; 
	/**
	 * Index along the rail; update adds one per tick, isShow treats negative values as off the
	 * rail, and dontShow also hides 0.
	 */
	private int POS = 0 ; 
	public static final float BALL_DIS = 38 ; 
	public static final float BALL_RADIUS_DOUBLE = BALL_RADIUS * BALL_RADIUS ; 
	public static final float	BALL_DIS_DOUBLE = BALL_DIS * BALL_DIS; 
	private static final float	BOMB_RADIUS_DOUBLE = BOMB_RADIUS * BOMB_RADIUS ; 
	private static final float LIFE_INIT = 600 ;
	private float lifeTime = LIFE_INIT ; 
	private float timeBack = 0 ; 
	/**
	 * Frames 0..89 are the rolling animation cycled by current_frame; index 90 is the shadow
	 * sprite.
	 */
	public static final int BALL_FRAME_NUMBER = 90 ; //帧数
	public static final int BALL_FRAME_NUMBER_ADD = BALL_FRAME_NUMBER+1 ; //帧数
	public static final int BALL_ENTER_STEP = 24 ;
	
	private int current_frame = 0 ; 
	private int frame_index = 0;
	/**
	 * Replaced by the constructor with the caller's array, so its length must cover every index
	 * used below: frames up to 89 plus frame_index, 90 for the shadow and 11 or 4..12 for props.
	 */
	private Sprite [] ballSprite = new Sprite[4] ;
	
	public float updateTime = 0 ; 
	private float backSteps = 0 ; 
	
	private boolean throughGap= false;
	
	private boolean backCheck = false;
	
	private float x=0,y=0 , headx = 0, heady = 0;
	private float ox = 0 , oy = 0 ;
	private float sx = 0 , sy = 0 ; //射击点坐标
	private float degress = 0 ;
	private int speed = 0 ;
	public static final int FRAME_PROP_NUMBER = 4 ; 
	private PROP_TYPE propType = PROP_TYPE.NoProp;
	
	private Animation<Sprite> propAnimation ;
	private float animationTime = 0 ;
	private float colorDegress = 0 ; 
	private float propLifeTime = 0 ;
	
	public static final int BALL_AND_PROP_FRAME_BEGIN = 4 ; 
	private float shootSize = 1f ; 
	/**
	 * True makes renderNormal shrink shootSize back to 1; false makes it grow toward 1.2.
	 */
	private boolean shoot = true ; 
	int changeTimes = 0 ;
	
	private static final float BALL_DEGRESS = 0 ;
	
	private ZFQBall (){
		
	}
	
	public ZFQBall(Sprite [] sp , int id_ , int pos){
		this.initBallSprites(sp);
		id = id_ ; 
		POS = pos ;
	}
	
	/**
	 * Replaces the prop only when createProp is true or no prop is set. propType and animationTime
	 * are written before the switch, so a type that reaches default (NoProp, FireBallProp) is
	 * still stored even though false is returned.
	 */
	public boolean SetPropType(PROP_TYPE type,boolean createProp,float time) {
		if(createProp==true ||  propType == PROP_TYPE.NoProp ){
			propType = type ; animationTime = 0 ;
			switch(propType){
			case UniversalProp:   //全能球
				// A one-frame animation built from sprite 11, so render2 can treat it like the
				// loaded animations.
				propAnimation = new Animation<Sprite>(0.1f, ballSprite[11]) ; break;
			case SlowProp:
				break ; 
			case PauseProp:
				break ; 
			case ArrowBall:{ 
				propAnimation = assetManager.getAnimation("DyeAnimation");
			}break ; 
			case ClearAllColorProp:   //初级道具全屏
				break ; 
			case FireBall:{
				propAnimation = assetManager.getAnimation("FireAnimation");
			}break ; 
			case LightBall:{  //全消球
				propAnimation = assetManager.getAnimation("SmallLigtht");	
			}break ; 
			case LightBombProp://全消
				break ;
			case BombProp: break ;
			case BackProp:break;
			case StoneProp:break ; 
			case ArrowProp:break ; 
			case AimProp:break; 
			default:{
				return false ;
			}	
			}
			// Counted down in renderNormal; render2 never reaches renderNormal for the four
			// animated props, so their lifetime does not run down.
			propLifeTime = time ; 
			updateProp() ;
			return true ; 
		}
		return false ;
	}
	public PROP_TYPE getPropType() {return propType ;}
	
	public void setEngine(ZFQRollEngine r){
		this.engine = r ; 
	}
	public void setDegress(float de){
		degress = de ; 
	}
	
	/**
	 * The centred origin makes setRotation and setScale act around the ball centre rather than a
	 * corner.
	 */
	private void initBallSprites(Sprite[] sp){
		ballSprite = sp ;
		for(int i = 0 ; i < ballSprite.length ;i++){
			ballSprite[i].setOrigin(ballSprite[i].getWidth()/2, ballSprite[i].getHeight()/2);
			ballSprite[i].setRotation(0);
		}
	}
	/**
	 * Writes into the array the constructor received, so anyone else holding that array sees the
	 * new sprite objects too.
	 */
	private void newBallSprites(Sprite[] sp){
		for(int i = 0 ; i < sp.length ;i++){
			ballSprite[i] = new Sprite(sp[i]);
			ballSprite[i].setOrigin(ballSprite[i].getWidth()/2, ballSprite[i].getHeight()/2);
			ballSprite[i].setRotation(0);
		}
	}
	
	public Sprite [] getSprites(){
		return ballSprite ; 
	}
	
	/**
	 * Only sprites and id are taken over; prop, POS, coordinates and motion state stay as they
	 * were.
	 */
	public void changeToBall(ZFQBall ball){
		newBallSprites(ball.getSprites()) ;
		id = ball.getId();	
	}
	
	public  ZFQBall resetPos(){
		this.POS = 0;
		return this;
	}
	
	public void resetFrame(){
		current_frame = 0 ; 
	}
	/**
	 * Ignored between lockPosition and delockPosition.
	 */
	public void setBallXYNotLock( float [] xy){
		if(!positionIsLock())
			setBallXY(xy);
	}
	/**
	 * xy holds x, y and a rotation in degrees. Unlike setBallXY, this keeps frame_index and any
	 * scale already set.
	 */
	public void setBallXYAll(float [] xy){
		x = xy[0] ;  y = xy[1] ; 
		degress = xy[2] ;
		for(int i = 0 ; i < BALL_FRAME_NUMBER ; i++){
			Tool.center(ballSprite[i],x, y);
			ballSprite[i].setRotation(degress+BALL_DEGRESS);
		}
		Tool.center(ballSprite[BALL_FRAME_NUMBER], x+4 , y+4) ;
		updateProp() ;
	}
	
	
	public void setBallXY(float [] xy, float offsetdegress){
		x = xy[0] ; y= xy[1] ; degress = xy[2] ; 	
		// Also clears scale left by renderNormal or zoom1, so a rail ball always returns to size
		// 1.
		frame_index = 0;
		for(int i = 0 ; i < BALL_FRAME_NUMBER ; i++){
			Tool.center(ballSprite[i],x, y);
			ballSprite[i].setRotation(degress+BALL_DEGRESS);
			if (ballSprite[i].getScaleX()!=1f)ballSprite[i].setScale(1f, 1);
		}
		
		Tool.center(ballSprite[BALL_FRAME_NUMBER], x+4 , y+4) ;
		updateProp() ;
	}
	
	/**
	 * Shadow offset is (5,4) here against (4,4) in setBallXY, re-centred on each draw.
	 */
	public void renderShadow(SpriteBatch batch){
		Tool.center(ballSprite[BALL_FRAME_NUMBER], x+5 , y+4) ;
		ballSprite[BALL_FRAME_NUMBER].draw(batch);
	}
	
	/**
	 * Only the frame that will be drawn is moved, turned a half-turn from the rail angle.
	 */
	public void setBallXYFly( float [] xy , float offsetdegress ){
		x = xy[0] ;  y = xy[1] ; 
		degress = xy[2] ;
		frame_index = 0 ; 
		
		Tool.center(ballSprite[current_frame+frame_index],x, y);
		ballSprite[current_frame+frame_index].setRotation(degress+180);
	}
	Vector2 cannonVector2 = new Vector2() ;
	Vector2 touchVector2  = new Vector2() ;
	
	Vector2 ballVector2 = new Vector2() ; 
	Vector2 ballPos     = new Vector2() ; 
	/**
	 * ballVector2 is in units per second, so with shootVel 600 aimed straight up and delta 0.016
	 * the ball moves 9.6 units in y.
	 */
	public void shootBall(float delta){
		ballPos.add(ballVector2.x*delta, ballVector2.y*delta);
		x = ballPos.x ; 
		y = ballPos.y ;
		frame_index = 0 ; 
		Tool.center(ballSprite[current_frame+frame_index],x, y);
		ballSprite[current_frame+frame_index].setRotation(degress+180);
	}
	/**
	 * Past 180 degrees the drawn frame is offset by 4, so current_frame plus 4 must still be a
	 * valid index.
	 */
	public void upateDegress(float dgs){
		degress = dgs;
		if(degress > 180)
			frame_index = 4 ;
		else 
		    frame_index = 0 ;
		ballSprite[current_frame+frame_index].setRotation(0);
	}
	
	public void setBallXY( float [] xy ){
		setBallXY(xy,0f);
	}
	
	public void updateShootDegress(){
		// rotate adds to the current rotation, so every call turns the frame another 90 degrees.
		ballSprite[current_frame].rotate(90);
	}
	
	
	/**
	 * Must follow any change of x and y, because renderNormal draws the static overlay sprites
	 * wherever they were last centred. StoneProp has no overlay and is drawn as a normal ball.
	 */
	public void updateProp(){
		switch(propType){
		case BackProp:Tool.center(ballSprite[BALL_AND_PROP_FRAME_BEGIN+5],x,y) ; break ; 
		case SlowProp:Tool.center(ballSprite[BALL_AND_PROP_FRAME_BEGIN+4],x,y) ; break ; 
		case PauseProp:Tool.center(ballSprite[BALL_AND_PROP_FRAME_BEGIN+2],x,y) ; break ; 
		case ClearAllColorProp:Tool.center(ballSprite[BALL_AND_PROP_FRAME_BEGIN+6],x,y) ; break ; 
		case LightBombProp:Tool.center(ballSprite[BALL_AND_PROP_FRAME_BEGIN+3],x,y) ; break ; 
		case BombProp:Tool.center(ballSprite[BALL_AND_PROP_FRAME_BEGIN+8],x,y) ; break ; 
		case StoneProp:break ; 
		case ArrowProp:Tool.center(ballSprite[BALL_AND_PROP_FRAME_BEGIN],x,y) ; break ; 
		case AimProp:Tool.center(ballSprite[BALL_AND_PROP_FRAME_BEGIN+1],x,y) ; break ; 
		default: break ;
		}
	}
	
	public void setOrigXY(float [] origXY){
		x =ox =  origXY[0] ; 	y=oy =  origXY[1] ; 
	}
	
	/**
	 * The parameters hide the fields: the ball's own position becomes the origin and the touch
	 * point the aim. Example: ball at (240,100) and touch at (240,400) give angle 90, so the
	 * velocity is (0, shootVel).
	 */
	public void updateOrighXY(float x , float y , int shootVel){
		shoot = true ; 
		shootSize = 1.2f ; 
		ox = this.x;
		oy = this.y ;
		touchVector2.x = x ; 
		touchVector2.y = y ; 
		cannonVector2.x = ox ; 
		cannonVector2.y = oy ; 
		// sub changes touchVector2 in place; Vector2.angle returns degrees counter-clockwise from
		// the x axis, converted here to radians for cos and sin.
		float rad = touchVector2.sub(cannonVector2).angle() * MathUtils.degreesToRadians;
		
		ballVector2.x = MathUtils.cos((rad))*shootVel ;
		ballVector2.y = MathUtils.sin((rad))*shootVel ;
		
		// Integration starts at the origin, so shootBall must follow this call.
		ballPos.set(cannonVector2);
	}
	
	public float getOrigX(){return ox ; }
	public float getOrigY(){return oy ; }
	
	public int getPOS(){
		return POS ; 
	}
	
	public int getLinePOS(){
		return POS*LINE_STEP;
	}
	public int getId(){
		return id ; 
	}
	
	public float getDegress(){
		return degress ; 
	}
	
	/**
	 * A fixed 480 by 800 play area; a ball outside it counts as gone.
	 */
	public boolean isDead(){
		return (x> 480 || x<0 || y<0 || y>800);
	}
	
	private float time = 0 ; 
	private ZFQRollEngine engine ; 
	/**
	 * At most one step per call: leftover time carries over, so a delta of 0.05 steps once and
	 * leaves about 0.028 for the next call. The time field is shared with updateLine and
	 * shouldUpdate.
	 */
	public boolean update(float delta ){
		time +=delta ;
		if(time >= (1/45f)){
			current_frame++ ;
			POS ++ ;
			if(current_frame >= BALL_FRAME_NUMBER){
				current_frame = 0  ;
			}
			time -= (1/45f);
			return true ; 
		}else {
			return false ; 
		}
	}
	/**
	 * Example: frame 88 with dpos 3 gives 91, which % 90 turns into 1. A negative result wraps to
	 * 89 instead of by modulo, so frame 1 with dpos -5 goes to 89. Steps of 4 to 9 add only 2
	 * frames.
	 */
	public void addPOS(int dpos){
		POS +=dpos ; 
		if(dpos<0){
			current_frame += dpos ; 
			if(current_frame < 0 ){
				current_frame = BALL_FRAME_NUMBER-1 ; 
			}
		}else if(dpos >= 4 && dpos < 10){ //方向改变
			current_frame += 2;
		}else {
			current_frame += dpos ;
		}
		current_frame %=BALL_FRAME_NUMBER ; 
	}
	/**
	 * A 1/60 s tick that leaves POS and the frame alone.
	 */
	public boolean updateLine(float delta ){
		time +=delta ;
		if(time >= (1/60f) ){
			time -= (1/60f);
			return true ; 
		}else {
			return false ; 
		}
	}
	
	public void renderNormal(SpriteBatch spriteBatch , float stateTime,boolean debug ){
		// A negative lifetime, such as the -1 set by reset, turns the countdown off.
		if(propLifeTime >= 0){
			propLifeTime -= stateTime ;
			if(propLifeTime <= 0){propType = PROP_TYPE.NoProp ;}
		}
		switch( propType ){
		case BackProp:ballSprite[BALL_AND_PROP_FRAME_BEGIN+5].draw(spriteBatch) ; break ; 
		case SlowProp:ballSprite[BALL_AND_PROP_FRAME_BEGIN+4].draw(spriteBatch) ; break ; 
		case PauseProp:ballSprite[BALL_AND_PROP_FRAME_BEGIN+2].draw(spriteBatch) ; break ; 
		case ClearAllColorProp:ballSprite[BALL_AND_PROP_FRAME_BEGIN+6].draw(spriteBatch) ; break ; 
		case LightBombProp:ballSprite[BALL_AND_PROP_FRAME_BEGIN+3].draw(spriteBatch) ; break ; 
		case BombProp:ballSprite[BALL_AND_PROP_FRAME_BEGIN+8].draw(spriteBatch) ; break ; 
		case ArrowProp:ballSprite[BALL_AND_PROP_FRAME_BEGIN+0].draw(spriteBatch) ; break ; 
		case AimProp:ballSprite[BALL_AND_PROP_FRAME_BEGIN+1].draw(spriteBatch) ; break ; 
		default : { 
			 // Balls still before the rail start are not drawn.
			 if( POS >=0  ){
				 
				 /**
				  * 出现的时候从大变小
				  * */
				 if(shoot==false){
					 // The size grows at 4 per second, so from 0 after notShoot it needs about 0.3
					 // s to pass 1.2.
					 if(shootSize<1.2f)
						 shootSize += 4*stateTime ;
				 }else {
					 if(shootSize>1f)
						 shootSize -= 4*stateTime ;
					 else 
						 shootSize = 1f ;
				 }
				 // Re-centred on each draw, since the scale is applied around the sprite origin.
				 Tool.center(ballSprite[current_frame+frame_index],x, y);
				 ballSprite[current_frame+frame_index].setScale(shootSize) ;
				 ballSprite[current_frame+frame_index].draw(spriteBatch);
				 if(debug)System.err.println(this.toString()+" >> "+shootSize);
			 }
		}break ; 
		}
	}
	
	@Override
	public void reset() {
		propType = PROP_TYPE.NoProp; 
		 shoot = true ; 
		 shootSize = 1f ; 
		 current_frame = 0 ; 
		posLock = false ;
		engine = null ; 
		time = 0 ; 
		timeBack = 0 ; 
		throughGap = false ;
		speed = 0 ;
		backSteps = 0 ; 
		POS = 0 ; 
			propLifeTime = -1 ; 
			backCheck = false ;
			lifeTime = LIFE_INIT ; 
	}
	public void render(SpriteBatch spriteBatch , float stateTime ){
		render2(spriteBatch, stateTime,false);
	}
	
	/**
	 * The four animated props draw only their animation frame and never the ball sprite, and their
	 * animations loop.
	 */
	public void render2(SpriteBatch spriteBatch , float stateTime,boolean debug){
		switch(propType){
		case UniversalProp:{  //全能
			// The colour sprite turns 4 degrees per call, so its spin speed follows the frame
			// rate, not elapsed time.
			animationTime += stateTime ; colorDegress+=4 ;
			Sprite sp = propAnimation.getKeyFrame(animationTime, true) ;
			sp.setRotation(colorDegress);
			Tool.center(sp, x,y) ;
			sp.draw(spriteBatch);
		}break ; 
		case ArrowBall:{
			animationTime += stateTime ; 
			Sprite sp = propAnimation.getKeyFrame(animationTime, true) ;
			
			// The pivot sits 21.5 units across the frame's bottom edge, and the position puts that
			// pivot on the ball centre, so the sprite turns about (x,y).
			sp.setOrigin(21.5f, 0);
			sp.setPosition(x-21.5f, y);
			sp.setRotation(degress) ;
			
			sp.draw(spriteBatch);
		}break ;
		case FireBall:{
			animationTime += stateTime ; 
			Sprite sp = propAnimation.getKeyFrame(animationTime, true) ;
			sp.setOrigin(sp.getWidth()/2-1, sp.getHeight()/2);
			Tool.center(sp, x,y) ;
			sp.setRotation(degress+90);
			sp.draw(spriteBatch);
		}break ; 
		case LightBall:{//小小Halo
			animationTime += stateTime ;
			Sprite sp = propAnimation.getKeyFrame(animationTime, true) ;
			Tool.center(sp, x,y) ;
			sp.draw(spriteBatch);
		}break ; 
		default:
			renderNormal(spriteBatch, stateTime,debug);
		}
	}
	
	/**
	 * True when cc is on the rail (POS above 0), this ball is shown, and the centres are within
	 * 114 units, compared as squares.
	 */
	public boolean checkBallCollisionRadius(ZFQBall cc ){
		if( cc.getPOS() > 0) {
			float dx = this.x - cc.x ;
			float dy   = this.y - cc.y ; 
			float dis = dx*dx+ dy*dy;  //try approximately
			return (Math.abs(dis)<=BOMB_RADIUS_DOUBLE&& isShow());
		}
		return false ; 
	}
	/**
	 * 计算飞行方向上距离球心 radius 处的坐标
	 * @param radius 
	 */
	private void calBallPosition(float radius){
		 // Offset by -90 so that degress 90 points along +x; the head is radius units ahead of the
		 // centre.
		 headx =( x+MathUtils.cosDeg(degress-90)*radius);//靠扔的飞行方向的小球与半径的坐标位置
		 heady =( y+MathUtils.sinDeg(degress-90)*radius);
	}
	
	private static Circle tempCircle = new Circle();
	/**
	 * A new Circle is made on each call, while the Circle overload reuses one static circle shared
	 * by every ball.
	 */
	public boolean checkBallCollision(Rectangle rectangle){
		Circle circle = new Circle();
		circle.x = getCenterX();
		circle.y = getCenterY();
		circle.radius = BALL_RADIUS;
		return Intersector.overlaps(circle, rectangle);
	}
	public boolean checkBallCollision(Circle tempCircleCC){
		tempCircle.x = getCenterX();
		tempCircle.y = getCenterY();
		tempCircle.radius = BALL_RADIUS;
		return Intersector.overlaps(tempCircleCC, tempCircle);
	}
	
	/**
	 * Arrow and fire balls test a point 10 units ahead of their centre against the ball radius,
	 * 361 squared; other balls hit at centre distance 38 or less, which means touching.
	 */
	public boolean checkBallCollisionEx(ZFQBall cc ){
		if( cc.getPOS() > 0) {
			if(propType == PROP_TYPE.ArrowBall || propType == PROP_TYPE.FireBall){
				calBallPosition(10);
				float dx = this.headx - cc.x ;
				float dy   = this.heady - cc.y ; 
				float dis = dx*dx+ dy*dy;  //try approximately
				return (Math.abs(dis)<=BALL_RADIUS_DOUBLE);
			}else {
				float dx = this.x - cc.x ;
				float dy   = this.y - cc.y ; 
				float dis = dx*dx+ dy*dy;  //try approximately
				return (Math.abs(dis)<=BALL_DIS_DOUBLE );
			}
		}
		
		return false ; 
	}
	public boolean isBomb(){
		return propType == PROP_TYPE.BombProp ; 
	}
	public boolean isClear(){
		return propType == PROP_TYPE.ClearAllColorProp ; 
	}
	public boolean isArrow(){
		return propType == PROP_TYPE.ArrowProp ; 
	}
	public boolean isSlow(){
		return propType == PROP_TYPE.SlowProp ; 
	}
	public boolean isArrowBall(){
		return propType == PROP_TYPE.ArrowBall ; 
	}
	public boolean isFireBall(){
		return propType == PROP_TYPE.FireBall ; 
	}
	public boolean isLightBall(){
		return propType == PROP_TYPE.LightBall ; 
	}
	public boolean isBack(){
		return propType == PROP_TYPE.BackProp ; 
	}
	public boolean isPause(){
		return propType == PROP_TYPE.PauseProp ; 
	}
	public boolean isUniversal(){
		return propType == PROP_TYPE.UniversalProp ; 
	}
	public boolean isStone(){
		return propType == PROP_TYPE.StoneProp ; 
	}
	
	/**
	 * Squared distance, to compare with the squared constants without a square root.
	 */
	public float distanceDouble (ZFQBall lastdBall){
		float dx = this.x - lastdBall.x ;
		float dy   = this.y - lastdBall.y ; 
		return dx*dx+ dy*dy;  //try approximately
	}
	
	public static float distance(float x1,float y1,float x2,float y2){
		float dx = x1 - x2 ;
		float dy   = y1 - y2 ; 
		float dis =(float)Math.sqrt(dx*dx+ dy*dy);
		return Math.abs(dis);
	}
	
	/**
	 * distanceSuitable accepts any POS difference up to the spacing, distanceSuitableEx only an
	 * exact match.
	 */
	public boolean distanceSuitable(ZFQBall cc ){
		return Math.abs(POS -cc.getPOS()) <=ballBetweenLen;
	}
	
	public boolean distanceSuitableEx(ZFQBall cc ){
		return (Math.abs(POS -cc.getPOS()) - ballBetweenLen)  == 0;
	}
 
	public float distanceDouble (float [] temp){
		float dx = this.x - temp[0] ;
		float dy   = this.y - temp[1] ; 
		return dx*dx+ dy*dy;
	}
	
	
	public void onlyAddPos(int step){
		POS += step;
	}
	
	public void onlyAddFrame(int turn){
		current_frame ++ ;
		if(current_frame >= BALL_FRAME_NUMBER){
			current_frame = 0  ;
		}
	}
	public boolean isClose(ZFQBall ball){
		if(ball==null)return false ; 
	return Math.abs(ball.getPOS()-POS)  <= ballBetweenLen;
	}
	
	/**
	 * Allows 8 POS steps of slack beyond the spacing; a null ball counts as a gap, so
	 * haveObviousGap(null) is true.
	 */
	public boolean notHaveObviousGap(ZFQBall ball){
		if(ball == null) return false ;
		if (POS > ball.getPOS()){
			return (POS - ball.getPOS())<=(ballBetweenLen+8);
		}else if (POS < ball.getPOS()){
			return (ball.getPOS() - POS)<=(ballBetweenLen+8);
		}else {
			return true ;
		}
	}
	
	/**
	 * Uses a strict > and the same time field as update.
	 */
	public boolean shouldUpdate(float delta , float step){
		time += delta ;
		if(time > step){
			time -=step ;
			return true ; 
		}else {
			return false ; 
		}
	}
	
	/**
	 * A separate accumulator; each tick adds backSpeed to backSteps, and getBackFinish becomes
	 * true once backSteps falls to 0 or below.
	 */
	public boolean shouldBackUpdate(float delta , float step,int backSpeed){
		timeBack += delta ;
		if(timeBack >= step){
			backSteps += backSpeed ;
			timeBack -=step ;
			return true ;
		}else {
			return false ; 
		}
	}
	
	/**
	 * Example: backSteps 20 falls into the 15..29 band and gives -6; 3 gives -1.
	 */
	public int getBounceSpeed(){
		int bounceSpeed = -4 ;
		if(backSteps>=30){ bounceSpeed= -4 ;
		}else if(backSteps>=15){ bounceSpeed= -6 ;
		}else if(backSteps>=5){ bounceSpeed= -4 ;
		}else { bounceSpeed= -1 ;}
		
		return bounceSpeed;
	}
	
	public void advancePos(){
		 POS += speed ; 
	}
	
	public int getSpeed(){
		return speed ; 
	}
	
	public float getX(){
		return x ; 
	}
	public float getY(){
		return y ; 
	}
	
	public float getCenterX(){
		return x ; 
	}
	public float getCenterY(){
		return y ; 
	}
	
	/**
	 * 原球前冲时间，后面追的时候会用
	 * */
	public void setBackTime(float time_,int backSpeed_){
		updateTime = time_ ; 
		this.speed = backSpeed_;
        // Starts the back-step count at 190 and restarts the back timer.
        backSteps = 190; 
		timeBack = 0 ; 
	}
	
	/**
	 * 得到前冲的时间，动量
	 * */
	private float getUpdateTime(){
		return updateTime ; 
	}
	/**
	 * 得到追球的球前进时间
	 * */
	private float getTime(){
		return time ; 
	}
	/**
	 * 继承第一个球的能量
	 * */
	public void changePower(ZFQBall ball){
		updateTime = ball.getUpdateTime() ;  
		speed = ball.getSpeed();
		time = ball.getTime(); 
		backSteps = ball.backSteps ; 
		timeBack = ball.timeBack ; 
	}
	public void setX(float f){ this.x = f ; }
	public void setY(float f){ this.y = f ; }
	public void setPos(int pos){ this.POS = pos ; }
	public void setSpeed(int speed){this.speed = speed;}
	public boolean getBackFinish(){return backSteps <= 0;}
	public void updateBallSpeedAndTime(ZFQSpeedMode engineSpeedTime){
		this.speed = engineSpeedTime.getSpeed();
		this.updateTime = engineSpeedTime.getTime();
	}
	private boolean posLock = false;
	private int lockPos = 0 ;
	/**
	 * Records POS so intoPosition can tell once the ball has moved off it.
	 */
	public void lockPosition(){
		posLock = true ;
		lockPos = POS;
	}
	public boolean positionIsLock(){
		return posLock;
	}
	public void  delockPosition(){
		posLock = false;
	}
	public ZFQRollEngine getEngine(){
		return engine;
	}
	public boolean haveObviousGap(ZFQBall previousBallGap) {
		return !notHaveObviousGap(previousBallGap);
	}
	
	/**
	 * 标记射击时发射点的坐标
	 * */
	public void bakShootPoint(){
		sx = this.x;
		sy = this.y;
	}
	public float getSx(){
		return this.sx;
	}
	public float getSy(){
		return this.sy;
	}
	public void setThroughGap(){
		throughGap = true;
	}
	public boolean throughGap(){
		return throughGap ; 
	}
	/**
	 * POS 0 is hidden here while isShow still counts it as shown.
	 */
	public boolean dontShow(int lastPos){
		if (getPOS()<=0||getPOS()>lastPos){
			return true;
		}
		return false;
	}
	/**
	 * Uses current_frame without frame_index, so these vertices can belong to a different frame
	 * than the one drawn.
	 */
	public float [] getVertices(){
		return ballSprite[current_frame].getVertices() ;
	}
	public boolean isShow(){
		return getPOS()>=0 ;
	}
	public boolean intoPosition(float enterDistance){
		// enterDistance is not used. This is true once POS has moved away from the value recorded by
		// lockPosition.
		return lockPos != POS ; 
	}
	/**
	 * setBallXY sets the scale of these frames back to 1.
	 */
	public void zoom1(){
		for(int i = 0 ; i < BALL_FRAME_NUMBER ; i++){
			ballSprite[i].setScale(1.4f);
		}
	}
	
	/**
	 * Zero when exactly one spacing behind prevball, positive for a gap, negative for overlap.
	 */
	public int getPosGap(ZFQBall prevball){
		return (int) (getPOS()-prevball.getPOS() -  ballBetweenLen);
	}
	public void setGap() {
		this.throughGap= true;
	}
	public 	void setBackCheck(boolean b){backCheck = b ;}
	public boolean isBackCheck(){return backCheck ;}
	public void setFrameIndex(int i ){
		frame_index = i ; 
	}
	/**
	 * A zero size makes renderNormal grow the ball into view.
	 */
	public ZFQBall notShoot() {
		shoot = false ; 
		shootSize = 0f ;  
		return this ;
	}

}
