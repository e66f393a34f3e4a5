/*
 * Turns a list of cubic Bezier control points into a dense table of anchors spaced about steps
 * apart, each holding x, y, tangent angle in degrees and a 0/1 flag, and answers position, speed
 * and zone queries by anchor index. The constructor builds the anchors, the layer ranges and the
 * warning points. setSpeeds and initSlow must run before speed lookups, since they fill the speed
 * slots and the slow and fast thresholds. getRailSpeedFormPos records the queried index in
 * lastPos, which isSlow reads, and renderWarn needs installMonster first.
 */
package com.synovik.game.zuma.lib.engine;

import com.badlogic.gdx.graphics.g2d.Sprite;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.math.MathUtils;
import com.my.ui.core.tool.Tool;
import com.synovik.game.zuma.lib.ball.ZFQBall;
import com.synovik.game.zuma.lib.curve.ZFQCubic;

import java.util.ArrayList;
import java.util.Random;
import java.util.Vector;

public class ZFQRail {
	
	public static final int NORMAL_SPEED = 0;
	public static final int SLOW_SPEED = 1;
	public static final int FAST_SPEED = 3;
	public static final int BACK_SPEED = 2;
	public static final int INIT_SPEED = 4;
	public static final int COMBO_SPEED = 5;
	
	public static Sprite roadSprite;
	
	/**
	 * Read only while a rail is being built, so changing it affects rails constructed afterwards.
	 */
	public static float steps = 0.6f;
	
	private static float slowPercent = 0.89f;
	private static float slowPercent2 = 0.79f;
	
	/** 存储行军千变万化的速度。BACK\INIT\FAST\SLOW\NORMAL\COMBO 
	 * 	@see ZFQSpeedMode
	 * */
	private ZFQSpeedMode[] speedModes = new ZFQSpeedMode[6];


	private Sprite mouthSprite;

	
	
	/** all points
	 *  path
	 * */
	private Vector<double[]> points;
	
	/** 变速类型结构
	 *  SpeedMode
	 *  @see ZFQSpeedMode
	 *  */
	private ArrayList<ZFQSpeedMode> speedModesList;
	
	/** 轨道上的所有节点
	 *  与paths有所联系，但是内在已经不再相同
	 * */
	private ArrayList<float[]> AnchorList = new ArrayList<float[]>();
	
	/**
	 * 存放警告点集合
	 */
	private ArrayList<float[]> warnPointList = new ArrayList<float[]>();
	
	
	/**
	 * 警告点图片。buildWarnSprites时候加入，dispose时清空。
	 */
	private ArrayList<Sprite> warnSpriteList = new ArrayList<Sprite>();
	
	
	private int slowPos = 0;
	private int fastPos = 0;
	
	private int lastPos = 0;
	
	private int warnIndex = 0;
	
	
	private float []errorPos = new float[4];
	private float warnTime = 0;
	private float WARN_LOOP_TIME = 1;
    

    private float time = 0;
    
	private ArrayList<int[]> layerData = new ArrayList<int[]>();
    public ZFQRail(Vector<double[]> points){
        this.points = points;
        initArray();

        int pos = AnchorList.size();
		// Collects warning points over the last stretch of the rail, one per ball spacing: with
		// 1000 anchors and a spacing of 30 it takes indices 790, 820 and so on up to 940, six
		// points.
		for(int i = (int)(pos - 7.0f*ZFQBall.ballBetweenLen);i < AnchorList.size() - ZFQBall.ballBetweenLen;i+=ZFQBall.ballBetweenLen){
			warnPointList.add(AnchorList.get(i));
		}
    }
    
    public ZFQSpeedMode getSpeedMode(int index){
		return speedModes[index];	
	}
    
    public void dispose(){
    	// Also empties the vector passed to the constructor, since points holds that same
    	// reference.
    	points.clear();
    	AnchorList.clear();
    	warnPointList.clear();
    	warnSpriteList.clear();
    }
    
    public void setSpeeds(ArrayList<ZFQSpeedMode> speeds){
    	this.speedModesList = speeds;    	
    	
    	// Names must match exactly; unknown names are ignored, a repeated name overwrites the
    	// earlier slot, and a missing name leaves its slot null.
    	for(int i = 0;i < speedModesList.size();i++){
    		if(speedModesList.get(i).getName().equals("fast")){
    			speedModes[FAST_SPEED] = speedModesList.get(i);
    		}else if(speedModesList.get(i).getName().equals("back")){
    			speedModes[BACK_SPEED] = speedModesList.get(i);
    		}else if(speedModesList.get(i).getName().equals("slow")){
    			speedModes[SLOW_SPEED] = speedModesList.get(i);
    		}else if(speedModesList.get(i).getName().equals("init")){
    			speedModes[INIT_SPEED] = speedModesList.get(i);
    		}else if(speedModesList.get(i).getName().equals("normal")){
    			speedModes[NORMAL_SPEED] = speedModesList.get(i);
    		}else if(speedModesList.get(i).getName().equals("combo")){
    			speedModes[COMBO_SPEED] = speedModesList.get(i);
    		}
    	}
    }
    
 
	/**
	 * 获得有效警告点
	 */
 	public ArrayList<float[]> getWarnPoint(){
		return warnPointList; 
    }
 	
 	public double getSteps(){
 		return steps;
 	}

 	/**
 	 * 获得轨道节点
 	 */
    public ArrayList<float[]> getRailData(){
    	return AnchorList;
    }

    /**
     * 根据位置拿到轨道上的节点
     */
    public float[] getPosition(int pos) {
    	// Out-of-range indices get the shared errorPos array, which places things at (-100, -100),
    	// away from the rail.
    	if(pos < AnchorList.size() && pos >= 0){
    		return AnchorList.get(pos);
    	}else{
    		return errorPos;
    	}
    }
    
    public boolean isSlow(){
    	return lastPos >= slowPos;
    }

    /**
     * 根据轨道上球的位置拿到轨道上球相应的行军速度
     * @param pos 球i的前一个球在轨道的位置
     * @return 轨道上球相应的行军速度
     */
    public ZFQSpeedMode getRailSpeedFormPos(int pos,int index){
    	lastPos = pos;
    	
    	// The slow zone overrides any requested mode; the fast zone only replaces NORMAL. After
    	// initSlow(1) on 1000 anchors (fast up to 120, slow from 890), index 50 with NORMAL gives
    	// FAST, 50 with BACK gives BACK, and 900 gives SLOW whatever was asked.
    	if(pos >= slowPos){
    		return speedModes[SLOW_SPEED];
    	}
    	if(pos <= fastPos && index == NORMAL_SPEED){
    		return speedModes[FAST_SPEED];
    	}
		return speedModes[index];
	}
    
    public ZFQSpeedMode getRailSpeedFormPos2(int pos,int index){
    	lastPos = pos;
    	// Unlike getRailSpeedFormPos there is no slow zone here, only the fast replacement of
    	// NORMAL.
    	if(pos <= fastPos && index == NORMAL_SPEED){
    		return speedModes[FAST_SPEED];
    	}
		return speedModes[index];
	}
    
    private void initArray(){
    	double step = steps;
		double x1=0, y1=0;
		double x2=0, y2=0;

		double t, dt, l, dy, dx;
		double len=0.0;
		
		boolean isStart = false;
		boolean isEnd = false;
		int startPos = -1;
		
		errorPos[0] = -100;
		errorPos[1] = -100;
		
		ZFQCubic cubicY;
		ZFQCubic cubicX;
		
		double[] GX = new double[4]; // x 坐标数组
		double[] GY = new double[4]; // y 坐标数组 
		
		cubicY = new ZFQCubic(ZFQCubic.BEZIER_CUBIC, GY);     // Y
		cubicX = new ZFQCubic(ZFQCubic.BEZIER_CUBIC, GX);     // X
		
		// Segments share endpoints, so each takes four points and the next starts at the previous
		// end: 7 points give segments 0-3 and 3-6, and the loop stops once fewer than four remain.
		for(int i=0;i!=points.size();i+=3){
			if(points.size()-i < 4){
				break;
			}
			
			double startPoint[] = points.elementAt(i+0);
			double ctrl1[] = points.elementAt(i+1);
			double ctrl2[] = points.elementAt(i+2);
			double endPoint[] = points.elementAt(i+3);
			
			// A third value of 1 on a segment's start point marks a layer boundary: the first
			// marker opens a range at the next anchor placed, the next marker closes it, recording
			// [startPos, current anchor count] in layerData, and a later marker opens a new one.
			if(startPoint[2] == 1){
				if(!isStart){
					isStart = true;
				}
				if(isStart && startPos >= 0){
					isEnd = true;
				}
			}
			GX[0] = startPoint[0]; // x 起点坐标
			GX[1] = ctrl1[0]; // x 第一个控制点坐标
			GX[2] = ctrl2[0]; // x 第二个控制点坐标
			GX[3] = endPoint[0]; // x 终点坐标
			
			GY[0] = startPoint[1];	// y 起点坐标
			GY[1] = ctrl1[1];  //y 第一个控制点坐标
			GY[2] = ctrl2[1];   // y 第二个控制点坐标
			GY[3] = endPoint[1];	 // y 终点坐标
			
			cubicY.reset(ZFQCubic.BEZIER_CUBIC,GY);
			cubicX.reset(ZFQCubic.BEZIER_CUBIC,GX);
			
			dt=0.000042f;
			// Walks each segment in tiny parameter steps (about 23,800 per segment) summing chord
			// lengths; len is not reset between segments, so spacing stays even across joins.
			for(t=0.0;t < 1.0;t+=dt){
				x1=cubicX.eval(t);
				y1=cubicY.eval(t);
				x2=cubicX.eval(t+dt);
				y2=cubicY.eval(t+dt);
				
				l=Math.sqrt((x1-x2)*(x1-x2) + (y1-y2)*(y1-y2));
				len+=l;
				
				// Once the running length reaches step, an anchor is placed at the midpoint of the
				// current small chord with that chord's direction as its angle, so anchors sit
				// about steps apart, slightly more from overshoot.
				if(len>=step){
					dy		= 	y2	- 	y1;
					dx		=	x2	- 	x1;

					double radians	= 	Math.atan2(dy, dx);
					double degress 	= 180.0 * radians / MathUtils.PI;
					
					int org = 0;

					// The flag depends only on the anchor's index: 0 up to 1010, 1 from 1011 to
					// 1810, 0 from 1811 to 2500, and 1 beyond.
					if(AnchorList.size() > 1010){
						org = 1;
					}
					if(AnchorList.size() > 1810){
						org = 0;
					}
					if(AnchorList.size() > 2500){
						org = 1;
					}
					
					float data[] = new float[4];
					data[0] = (float)((x1+x2)/2.0);
					data[1] = (float)((y1+y2)/2.0);
					data[2] = (float)(degress);
					data[3] = org;
					
					if(isStart && startPos < 0){
						startPos = AnchorList.size();
					}
					
					AnchorList.add(data);
					len=0.0;
				}
				
				if(isEnd  && startPos >= 0){
					addTopLayer(startPos,AnchorList.size());
					startPos = -1;
					isEnd = isStart = false;
				}
			}
		}
		
		// Closes the table with the last sampled point, angle 0 and flag 0; with no complete
		// segment this is (0, 0).
		AnchorList.add(new float[]{(float)x2,(float)y2,0,0});
    }
	
	public int getLastPos(){
		// Returns the anchor count, one past the last valid index, not an index itself.
		return AnchorList.size();
	}
	
	public int getOverPos(){
		// Lies one ball spacing past the end of the rail.
		return (int)(getLastPos() + 1f*ZFQBall.ballBetweenLen);
	}

	private void updateWarnRedPos() {
		ArrayList<float[]> warnPoints = getWarnPoint();
		// Wraps back to the first warning point, so each call moves the red marker one point
		// further around the loop; warnRedSprite exists only after buildWarnSprites.
		if (warnIndex >= warnPoints.size()) {
			warnIndex = 0;
		}
		float fs[] = warnPoints.get(warnIndex);
		warnRedSprite.setRotation(fs[2]);
		Tool.center(warnRedSprite, fs[0], fs[1]);
		warnIndex++;
	}
	
	private Sprite warnRedSprite;
	
	/**
	 *  TODO 是使用MAP ？ 还是 LIST  ?
	 * @param warnSprite
	 */
	public void buildWarnSprites(Sprite warnSprite,Sprite red){
		ArrayList<float[]> warnPoints = getWarnPoint();
		// Each warning point gets its own copy of the sprite, rotated to the rail direction and
		// centered on the point.
		for(float[] fs : warnPoints){
			Sprite s = new Sprite(warnSprite);
			s.setRotation(fs[2]);
			Tool.center(s, fs[0], fs[1]);
			warnSpriteList.add(s);
		}
		warnRedSprite = new Sprite(red);
	}
	
	/**
	 * 安装怪兽
	 */
	public void installMonster(Sprite sprite){
		mouthSprite = sprite;
	}
	
	public void renderWarn(SpriteBatch sb,float dt){
		mouthSprite.draw(sb);
	}

	private boolean isEat(){
		// True once the last queried index is within 20 anchors of the end.
		return lastPos >= getLastPos() - 20;
	}
	
	public boolean isTopLayer(int intoPos){
		// Ranges are inclusive: an index inside any range returns false, and with no ranges every
		// index counts as top layer.
		for(int f[]:layerData){
			if(intoPos >= f[0] && intoPos <= f[1]){
				return false;
			}
		}
		return true;
	}

	public void addTopLayer(int pos,int pos2){
		layerData.add(new int[]{pos,pos2});
	}
	
	public ArrayList<int[]> getLayerData(){
		return layerData;
	}
	
	public boolean posInRailArea(int pos){
		for(int i=0;i<layerData.size();i++){
			// Widens each range by two ball spacings on both sides, with exclusive bounds.
			if(pos > layerData.get(i)[0]-ZFQBall.ballBetweenLen*2f && pos < layerData.get(i)[1]+ZFQBall.ballBetweenLen*2f){
				return true;
			}
		}
		return false;
	}
	
	public float[] getRailArea(int pos,int cloud,int step){
		float []ps = null;
		if(pos >= 0 && pos < layerData.size()){
			int f[] = layerData.get(pos);
			// Splits range pos into step equal slices and returns the stored anchor starting slice
			// cloud % step: range [100, 400], step 3, cloud 5 gives 100 + 2*100, anchor 300. An
			// out-of-range pos returns null.
			int num = f[1]-f[0];
			
			num/=step;
			num*=(cloud % step);
			
			ps = AnchorList.get( f[0] + num);
		}
		
		return ps;
	}
	
	
	public void initSlow(int size){
		// Thresholds are fractions of the anchor count: with 1000 anchors, size 2 or more gives
		// fast up to 50 and slow from 790, otherwise fast up to 120 and slow from 890. Before this
		// runs both are 0, so every index counts as slow.
		if(size >= 2){
			slowPos = (int) ( slowPercent2 * AnchorList.size());
			fastPos = (int)(0.05f * AnchorList.size());
		}else{
			fastPos = (int)(0.12f * AnchorList.size());
			slowPos = (int) ( slowPercent * AnchorList.size());
		}
	}
	
	public void renderMouth(SpriteBatch sb,int currentCount){
		
		
	}
	
	
	public float getTime(int index){
		return speedModes[index].getTime();
	}
	
	public int getSpeed(int index){
		return speedModes[index].getSpeed();
	}
	
	public float[] randomPos(){
		// Picks an index from 20 through the last anchor; Random.nextInt needs a positive bound,
		// so the rail must have more than 20 anchors.
		int k = random.nextInt(getLastPos() - 20) + 20;
	    return getPosition(k);
	}

	private Random random = new Random();
}
