package com.synovik.game.zuma.lib.engine;

import com.badlogic.gdx.graphics.g2d.Sprite;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.math.Circle;
import com.badlogic.gdx.math.MathUtils;
import com.my.ui.core.tool.BaseAnimation;
import com.my.ui.core.tool.SimpleAssetManager;
import com.my.ui.core.tool.Tool;
import com.synovik.game.zuma.lib.ball.ZFQBall;
import com.synovik.game.zuma.lib.ball.ZFQPoolBall;
import com.synovik.game.zuma.lib.frog.ZFQFrog;
import com.synovik.game.zuma.lib.prop.ZFQPropYield;
import com.synovik.game.zuma.lib.sound.ZFQGameSound;
import com.synovik.game.zuma.main.score.ZFQGameStatistics;
import com.synovik.game.zuma.main.trigger.ZFQBallBlastTrigger;

import java.util.ArrayList;
import java.util.LinkedList;

/**
 * One ball chain on one rail. Balls hold their place as POS, a rail anchor; the list runs from
 * the tail (the ball last out, lowest POS) to the head. The tail pushes the balls touching it;
 * a part cut off by a gap stands, unless the balls meeting at the gap match: then it rolls back.
 * Time runs in ticks of TICK seconds.
 */
public class ZFQRollEngine {
	/**
	 * TitleState while the level is played; then lost or won.
	 */
	public enum EngineStateEx {
		TitleState, GameOverState, GamePassState
	}

	public static final float TICK = 1 / 60f;
	private static final int L = (int) ZFQBall.ballBetweenLen;
	/**
	 * Chance that a new ball takes the colour of the one before it.
	 */
	private static final float SAME_COLOR = 0.2f;
	private static final float PROP_LIFE = 15;
	private static final float BACK_TIME = 2, SLOW_TIME = 6, PAUSE_TIME = 3;
	private static final int RUN_SPEED_MAX = 40;
	private static ZFQPoolBall[] pools = new ZFQPoolBall[ZFQBall.BALLS_NUMBER];

	private final ZFQRail rail;
	private final ZFQFrog frog;
	private final ZFQGameSound sound;
	private final ZFQBallBlastTrigger trigger;
	private final ZFQEngineParam param;
	private final Sprite star;
	private final ArrayList<ZFQBall> balls = new ArrayList<ZFQBall>();
	/**
	 * Shot balls sliding into their place, with the time since they hit and where they hit.
	 */
	private final ArrayList<ZFQBall> inserting = new ArrayList<ZFQBall>();
	private final ArrayList<float[]> insertFrom = new ArrayList<float[]>();
	private final Circle burnCircle = new Circle(0, 0, ZFQBall.BALL_RADIUS);
	private ZFQEngineListen listen;
	private EngineStateEx state = EngineStateEx.TitleState;
	private float tickTime, moveTime, backTime, slowTime, pauseTime;
	private int combo;
	/**
	 * Above 0 once the head reached the end: the speed at which the balls run into it.
	 */
	private int runSpeed;

	public ZFQRollEngine(ZFQRail rail, ZFQFrog frog, ZFQGameSound sound, ZFQBallBlastTrigger trigger,
			ZFQEngineBridge bridge, ZFQEngineParam param, Sprite star) {
		this.rail = rail;
		this.frog = frog;
		this.sound = sound;
		this.trigger = trigger;
		this.param = param;
		this.star = star;
		float[] p = rail.getPosition(0);
		Tool.center(star, p[0], p[1]);
	}

	public static void resetBallPool(SimpleAssetManager assets) {
		for (int i = 0; i < pools.length; i++) {
			pools[i] = new ZFQPoolBall(i, assets);
		}
	}

	public static void clearPool() {
		for (int i = 0; i < pools.length; i++) {
			pools[i] = null;
		}
	}

	public static ZFQBall obtainBall(int id) {
		return pools[id].obtain();
	}

	/**
	 * A colour among the level's first CURRENT_LEV_BALLS_NUMBER.
	 */
	public static int randomColor() {
		return MathUtils.random(ZFQBall.CURRENT_LEV_BALLS_NUMBER - 1);
	}

	public void stateListen(ZFQEngineListen listen) {
		this.listen = listen;
	}

	public ZFQEngineParam getEngineParam() {
		return param;
	}

	public EngineStateEx getState() {
		return state;
	}

	public ArrayList<ZFQBall> getBalls() {
		return balls;
	}

	/**
	 * Runs the ticks due, then puts every ball on its rail anchor; a ball sliding in moves from
	 * where it hit towards its anchor.
	 */
	public void update(float delta) {
		tickTime += delta;
		while (tickTime >= TICK && state == EngineStateEx.TitleState) {
			tickTime -= TICK;
			tick();
		}
		for (ZFQBall b : balls) {
			b.setBallXYNotLock(rail.getPosition(b.getPOS()));
		}
		for (int i = 0; i < inserting.size(); i++) {
			ZFQBall b = inserting.get(i);
			float[] from = insertFrom.get(i), to = rail.getPosition(b.getPOS());
			float t = Math.min(1, from[2] / frog.getInto());
			b.setBallXYAll(new float[] { from[0] + (to[0] - from[0]) * t, from[1] + (to[1] - from[1]) * t, to[2] });
		}
	}

	private void tick() {
		if (runSpeed > 0) {
			runOut();
			return;
		}
		spawn();
		move();
		settle();
		rollBack();
		insertStep();
		if (!balls.isEmpty() && balls.get(balls.size() - 1).getPOS() >= rail.getLastPos()) {
			runSpeed = rail.getSpeed(ZFQRail.INIT_SPEED);
			sound.playOver();
			listen.gameoverI();
		} else if (balls.isEmpty() && param.getOutBall() >= param.getSumBall()) {
			state = EngineStateEx.GamePassState;
		}
	}

	/**
	 * New balls come out while the tail has left a ball spacing free behind it.
	 */
	private void spawn() {
		while (param.getOutBall() < param.getSumBall() && (balls.isEmpty() || balls.get(0).getPOS() >= L)) {
			int id = randomColor();
			if (!balls.isEmpty() && MathUtils.random() < SAME_COLOR) {
				id = balls.get(0).getId();
			}
			ZFQBall b = obtainBall(id);
			b.setPos(balls.isEmpty() ? 0 : balls.get(0).getPOS() - L);
			b.setEngine(this);
			b.SetPropType(ZFQPropYield.nextProp(), false, PROP_LIFE);
			balls.add(0, b);
			param.setOutBall(param.getOutBall() + 1);
		}
	}

	/**
	 * The tail moves by the rail's speed at the head's place: fast (init) while the first balls
	 * come out, slow near the end; a prop may stop it, slow it or send it back.
	 */
	private void move() {
		if (balls.isEmpty()) {
			return;
		}
		if (pauseTime > 0) {
			pauseTime -= TICK;
			return;
		}
		int head = balls.get(balls.size() - 1).getPOS();
		ZFQSpeedMode mode;
		int dir = 1;
		if (backTime > 0) {
			backTime -= TICK;
			mode = rail.getSpeedMode(ZFQRail.BACK_SPEED);
			dir = -1;
		} else if (slowTime > 0) {
			slowTime -= TICK;
			mode = rail.getSpeedMode(ZFQRail.SLOW_SPEED);
		} else {
			mode = rail.getRailSpeedFormPos(head, param.getOutBall() < param.getInitBall() ? ZFQRail.INIT_SPEED
					: ZFQRail.NORMAL_SPEED);
		}
		moveTime += TICK;
		while (moveTime >= mode.getTime() - 1e-5f) {
			moveTime -= mode.getTime();
			if (dir > 0) {
				balls.get(0).addPOS(mode.getSpeed());
			} else {
				int step = Math.max(-mode.getSpeed(), -balls.get(0).getPOS());
				for (int i = 0, end = segmentEnd(0); i <= end; i++) {
					balls.get(i).addPOS(step);
				}
			}
			settle();
		}
	}

	/**
	 * Balls overlapping the one behind are pushed ahead of it; next to a ball sliding in, only by
	 * as much as lets the slide take the frog's insertion time.
	 */
	private void settle() {
		int cap = (int) Math.ceil(L * TICK / frog.getInto());
		for (int i = 1; i < balls.size(); i++) {
			ZFQBall a = balls.get(i - 1);
			int d = a.getPOS() + L - balls.get(i).getPOS();
			if (d > 0) {
				balls.get(i).addPOS(a.positionIsLock() ? Math.min(d, cap) : d);
			}
		}
	}

	/**
	 * The last index of the part of the chain that starts at i and has no gap.
	 */
	private int segmentEnd(int i) {
		while (i + 1 < balls.size() && balls.get(i + 1).notHaveObviousGap(balls.get(i))) {
			i++;
		}
		return i;
	}

	/**
	 * A part whose first ball matches the ball behind the gap rolls back at the combo speed; when
	 * it touches, a match there is the next link of the combo.
	 */
	private void rollBack() {
		for (int i = 1; i < balls.size(); i++) {
			ZFQBall a = balls.get(i - 1), b = balls.get(i);
			if (a.getId() != b.getId()) {
				b.setBackCheck(false);
			} else if (b.haveObviousGap(a)) {
				b.setBackCheck(true);
				int step = -Math.min(rail.getSpeed(ZFQRail.COMBO_SPEED), b.getPosGap(a));
				for (int j = i, end = segmentEnd(i); j <= end; j++) {
					balls.get(j).addPOS(step);
				}
			} else if (b.isBackCheck()) {
				b.setBackCheck(false);
				if (check(i, combo + 1)) {
					combo++;
				}
				return;
			}
		}
	}

	/**
	 * A shot ball touching this chain joins it, next to the ball it touched on the side it came
	 * from. An arrow ball instead burns what it touches and flies on. False when not taken.
	 */
	public boolean hitBall(ZFQBall f) {
		if (state != EngineStateEx.TitleState || runSpeed > 0) {
			return false;
		}
		for (int k = 0; k < balls.size(); k++) {
			ZFQBall b = balls.get(k);
			if (b.positionIsLock() || !f.checkBallCollisionEx(b)) {
				continue;
			}
			if (f.isArrowBall()) {
				burn(balls.subList(k, k + 1));
				return false;
			}
			float[] p = rail.getPosition(b.getPOS());
			boolean ahead = (f.getX() - b.getX()) * MathUtils.cosDeg(p[2]) + (f.getY() - b.getY()) * MathUtils.sinDeg(p[2]) > 0;
			int at = ahead ? k + 1 : k;
			if (ahead) {
				f.setPos(b.getPOS() + L);
			} else {
				f.setPos(k > 0 && balls.get(k - 1).notHaveObviousGap(b) ? b.getPOS() : b.getPOS() - L);
			}
			f.setEngine(this);
			f.lockPosition();
			balls.add(at, f);
			inserting.add(f);
			insertFrom.add(new float[] { f.getX(), f.getY(), 0 });
			sound.playInsert();
			return true;
		}
		return false;
	}

	/**
	 * A ball that has slid in for the frog's insertion time takes its place, and a match there
	 * is the first link of a combo.
	 */
	private void insertStep() {
		for (int i = inserting.size() - 1; i >= 0; i--) {
			float[] from = insertFrom.get(i);
			from[2] += TICK;
			if (from[2] >= frog.getInto()) {
				ZFQBall b = inserting.remove(i);
				insertFrom.remove(i);
				b.delockPosition();
				combo = check(balls.indexOf(b), 1) ? 1 : 0;
			}
		}
	}

	/**
	 * Removes the ball at k with the touching balls of its colour when they are three or more.
	 */
	private boolean check(int k, int combo) {
		int id = balls.get(k).getId(), lo = k, hi = k;
		while (lo > 0 && balls.get(lo - 1).getId() == id && balls.get(lo - 1).notHaveObviousGap(balls.get(lo))) {
			lo--;
		}
		while (hi + 1 < balls.size() && balls.get(hi + 1).getId() == id && balls.get(hi + 1).notHaveObviousGap(balls.get(hi))) {
			hi++;
		}
		if (hi - lo < 2) {
			return false;
		}
		ZFQGameStatistics.addGroup(hi - lo + 1, combo);
		sound.playBlast(combo);
		remove(new ArrayList<ZFQBall>(balls.subList(lo, hi + 1)));
		return true;
	}

	/**
	 * Removes the given balls still on this chain, as a prop or a magic does, for fewer points.
	 */
	public void burn(java.util.List<ZFQBall> gone) {
		ArrayList<ZFQBall> left = new ArrayList<ZFQBall>(gone);
		left.retainAll(balls);
		ZFQGameStatistics.addBurn(left.size());
		remove(left);
	}

	/**
	 * Balls go with a blast; the props they carry act, and the balls a prop takes go too.
	 */
	private void remove(ArrayList<ZFQBall> gone) {
		for (int i = 0; i < gone.size(); i++) {
			ZFQBall b = gone.get(i);
			balls.remove(b);
			int n = inserting.indexOf(b);
			if (n >= 0) {
				inserting.remove(n);
				insertFrom.remove(n);
			}
			trigger.blast(b);
			int more = gone.size();
			switch (b.getPropType()) {
			case BackProp:
				backTime = BACK_TIME;
				break;
			case SlowProp:
				slowTime = SLOW_TIME;
				break;
			case PauseProp:
				pauseTime = PAUSE_TIME;
				break;
			case BombProp:
				for (ZFQBall c : balls) {
					if (b.checkBallCollisionRadius(c) && !gone.contains(c)) {
						gone.add(c);
					}
				}
				break;
			case ClearAllColorProp:
				for (ZFQBall c : balls) {
					if (c.getId() == b.getId() && !gone.contains(c)) {
						gone.add(c);
					}
				}
				break;
			case ArrowProp:
				frog.addArrow();
				break;
			case AimProp:
				frog.showAim();
				break;
			default:
			}
			if (b.getPropType() != ZFQBall.PROP_TYPE.NoProp) {
				sound.playProp();
				ZFQGameStatistics.addBurn(gone.size() - more);
			}
			pools[b.getId()].free(b);
		}
	}

	/**
	 * The balls an animation of AnimationManager.insts(ZFQBallBlastTrigger.BURN) touches burn.
	 */
	public void removeBallFormAnimation(LinkedList<BaseAnimation> animations) {
		ArrayList<ZFQBall> touched = new ArrayList<ZFQBall>();
		for (BaseAnimation a : animations) {
			burnCircle.setPosition(a.getX(), a.getY());
			for (ZFQBall b : balls) {
				if (b.isShow() && b.checkBallCollision(burnCircle) && !touched.contains(b)) {
					touched.add(b);
				}
			}
		}
		if (!touched.isEmpty()) {
			burn(touched);
		}
	}

	/**
	 * The lost chain runs ever faster into the end of the rail.
	 */
	private void runOut() {
		runSpeed = Math.min(runSpeed + 1, RUN_SPEED_MAX);
		for (int i = balls.size() - 1; i >= 0; i--) {
			ZFQBall b = balls.get(i);
			b.addPOS(runSpeed);
			if (b.getPOS() >= rail.getOverPos()) {
				pools[b.getId()].free(balls.remove(i));
			}
		}
		if (balls.isEmpty()) {
			state = EngineStateEx.GameOverState;
		}
	}

	/**
	 * The star where the balls come out, and the shadows of the balls shown.
	 */
	public void renders(SpriteBatch batch) {
		star.draw(batch);
		for (ZFQBall b : balls) {
			if (!b.dontShow(rail.getLastPos())) {
				b.renderShadow(batch);
			}
		}
	}

	/**
	 * Pass 1 draws the balls under the map's second layer, pass 2 the others; layer is a colour.
	 */
	public void render(SpriteBatch batch, int pass, int layer, float delta) {
		for (ZFQBall b : balls) {
			if (b.getId() == layer && !b.dontShow(rail.getLastPos()) && (pass == 1) != rail.isTopLayer(b.getPOS())) {
				b.render(batch, delta);
			}
		}
	}

	public void restart() {
		for (ZFQBall b : balls) {
			pools[b.getId()].free(b);
		}
		balls.clear();
		inserting.clear();
		insertFrom.clear();
		param.setOutBall(0);
		state = EngineStateEx.TitleState;
		tickTime = moveTime = backTime = slowTime = pauseTime = 0;
		combo = runSpeed = 0;
	}

	public void dispose() {
		balls.clear();
		inserting.clear();
		insertFrom.clear();
		rail.dispose();
	}
}
