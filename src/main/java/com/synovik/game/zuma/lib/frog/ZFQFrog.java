package com.synovik.game.zuma.lib.frog;

import com.badlogic.gdx.graphics.Camera;
import com.badlogic.gdx.graphics.g2d.Sprite;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.math.Vector3;
import com.my.ui.core.tool.SimpleAssetManager;
import com.my.ui.core.tool.Tool;
import com.synovik.game.zuma.lib.ball.ZFQBall;
import com.synovik.game.zuma.lib.engine.ZFQEngineBridge;
import com.synovik.game.zuma.lib.engine.ZFQRollEngine;
import com.synovik.game.zuma.lib.sound.ZFQGameSound;
import com.synovik.game.zuma.main.trigger.ZFQBallBlastTrigger;

import java.util.ArrayList;

/**
 * The shooter: it turns to the touch, holds the ball to shoot at its mouth and the next one on its
 * back, and walks to and fro between its move points when it has more than one. Its flying balls
 * move in steps short enough not to pass through a chain ball.
 */
public class ZFQFrog {
	private static final float MOVE_SPEED = 40;
	private static final float MOUTH = 30;
	private static final float BACK = 14;
	private static final float TOUCH_RADIUS = 40;
	private static final float FLY_STEP = 10;
	private static final float APPEAR_TIME = 0.5f;
	private static final float AIM_TIME = 10;
	private static final int AIM_DOTS = 12;
	private static final float AIM_GAP = 32;
	private float x, y;
	/**
	 * Math angle, degrees, of the way the frog looks.
	 */
	private float degress = 90;
	private final ArrayList<float[]> points = new ArrayList<float[]>();
	private int target = 1;
	private boolean lotus;
	private SimpleAssetManager res;
	private FrogParam param;
	private ZFQEngineBridge bridge;
	private ZFQGameSound sound;
	private Sprite frogSprite, lotusSprite;
	private final Sprite aimSprite = new Sprite();
	private ZFQBall current, next;
	private final ArrayList<ZFQBall> flying = new ArrayList<ZFQBall>();
	private int arrows;
	private float aimTime, appear;

	public void setXY(float x, float y) {
		this.x = x;
		this.y = y;
	}

	public void addMovePoint(float x, float y) {
		points.add(new float[] { x, y });
	}

	/**
	 * One end of a walk along the frog's row.
	 */
	public void setCanmove(float value) {
		addMovePoint(value, y);
	}

	/**
	 * The other end of the walk along the frog's row.
	 */
	public void setCanmovex(float value) {
		addMovePoint(value, y);
	}

	public void showLotus() {
		lotus = true;
	}

	/**
	 * Touches come already in world coordinates, and the batches carry the camera.
	 */
	public void setCamera(Camera camera) {
	}

	public void setResManager(SimpleAssetManager manager) {
		res = manager;
	}

	public void updateFrog(FrogParam param) {
		this.param = param;
		frogSprite = res.createSprite("effect", param.getFrogName());
		frogSprite.setOriginCenter();
		if (lotus) {
			lotusSprite = res.createSprite("effect", "lotus");
		}
	}

	public void setBridge(ZFQEngineBridge bridge) {
		this.bridge = bridge;
	}

	public void setGameSound(ZFQGameSound sound) {
		this.sound = sound;
	}

	/**
	 * Shots need no effect of their own.
	 */
	public void setTrigger(ZFQBallBlastTrigger trigger) {
	}

	/**
	 * The frog grows in, empty of flying balls and loaded.
	 */
	public void initFrogAnimation() {
		flying.clear();
		arrows = 0;
		aimTime = 0;
		appear = 0;
		if (current == null) {
			nextShoot();
		}
	}

	public boolean clickChangeBall(float x, float y) {
		return ZFQBall.distance(x, y, this.x, this.y) <= TOUCH_RADIUS;
	}

	public void changeBall() {
		ZFQBall b = current;
		current = next;
		next = b;
	}

	public void changeDegress(Vector3 point) {
		degress = MathUtils.atan2(point.y - y, point.x - x) * MathUtils.radiansToDegrees;
	}

	/**
	 * Shoots the loaded ball the way the frog looks, while the level is being played.
	 */
	public void shootBall(Vector3 point) {
		if (current == null || bridge.getEngineState() != ZFQRollEngine.EngineStateEx.TitleState) {
			return;
		}
		float[] m = mouth();
		current.setOrigXY(m);
		current.setDegress(degress + 90);
		current.updateOrighXY(m[0] + MathUtils.cosDeg(degress), m[1] + MathUtils.sinDeg(degress), param.getSpeed());
		if (arrows > 0) {
			arrows--;
			current.SetPropType(ZFQBall.PROP_TYPE.ArrowBall, true, -1);
		}
		flying.add(current);
		current = null;
		sound.playShoot();
		nextShoot();
	}

	/**
	 * The next ball moves to the mouth and a new one comes on the back.
	 */
	public void nextShoot() {
		current = next != null ? next : newBall();
		current.notShoot();
		next = newBall();
	}

	private ZFQBall newBall() {
		ArrayList<Integer> ids = new ArrayList<Integer>();
		for (int i = 0; i < ZFQBall.CURRENT_LEV_BALLS_NUMBER; i++) {
			if (bridge.hasColor(i)) {
				ids.add(i);
			}
		}
		return ZFQRollEngine.obtainBall(ids.isEmpty() ? ZFQRollEngine.randomColor() : ids.get(MathUtils.random(ids.size() - 1)));
	}

	/**
	 * A loaded colour no rail holds any more is changed for one they hold.
	 */
	private ZFQBall keepColor(ZFQBall b) {
		if (b == null || bridge.hasColor(b.getId())) {
			return b;
		}
		for (ZFQRollEngine e : bridge.getEngineList()) {
			if (!e.getBalls().isEmpty()) {
				return newBall();
			}
		}
		return b;
	}

	public float getInto() {
		return param.getInto();
	}

	/**
	 * The next shot is an arrow that burns the balls it touches.
	 */
	public void addArrow() {
		arrows++;
	}

	public void showAim() {
		aimTime = AIM_TIME;
	}

	private float[] mouth() {
		float d = MOUTH + param.getBulletOffset();
		return new float[] { x + MathUtils.cosDeg(degress) * d, y + MathUtils.sinDeg(degress) * d, degress + 90 };
	}

	public void update(float delta) {
		appear = Math.min(APPEAR_TIME, appear + delta);
		aimTime -= delta;
		if (points.size() > 1) {
			float[] p = points.get(target);
			float d = ZFQBall.distance(x, y, p[0], p[1]), s = MOVE_SPEED * delta;
			if (d <= s) {
				x = p[0];
				y = p[1];
				target = (target + 1) % points.size();
			} else {
				x += (p[0] - x) * s / d;
				y += (p[1] - y) * s / d;
			}
		}
		current = keepColor(current);
		next = keepColor(next);
		int steps = (int) Math.ceil(param.getSpeed() * delta / FLY_STEP);
		for (int i = flying.size() - 1; i >= 0; i--) {
			ZFQBall f = flying.get(i);
			for (int s = 0; s < steps; s++) {
				f.shootBall(delta / steps);
				if (hit(f) || f.isDead()) {
					flying.remove(i);
					break;
				}
			}
		}
	}

	private boolean hit(ZFQBall f) {
		for (ZFQRollEngine e : bridge.getEngineList()) {
			if (e.hitBall(f)) {
				return true;
			}
		}
		return false;
	}

	public void render(SpriteBatch[] batches, float delta) {
		SpriteBatch batch = batches[0];
		batch.begin();
		if (lotusSprite != null) {
			Tool.center(lotusSprite, x, y);
			lotusSprite.draw(batch);
		}
		Tool.center(frogSprite, x, y);
		frogSprite.setRotation(degress - 90);
		frogSprite.setScale(appear / APPEAR_TIME);
		frogSprite.draw(batch);
		float[] m = mouth();
		if (next != null) {
			next.setBallXYFly(new float[] { x - MathUtils.cosDeg(degress) * BACK, y - MathUtils.sinDeg(degress) * BACK, m[2] }, 0);
			next.render(batch, delta);
		}
		if (current != null) {
			current.setBallXYFly(m, 0);
			current.render(batch, delta);
			if (aimTime > 0) {
				aimSprite.set(current.getSprites()[0]);
				aimSprite.setScale(0.3f);
				for (int i = 2; i < AIM_DOTS + 2; i++) {
					Tool.center(aimSprite, m[0] + MathUtils.cosDeg(degress) * AIM_GAP * i, m[1] + MathUtils.sinDeg(degress) * AIM_GAP * i);
					aimSprite.draw(batch);
				}
			}
		}
		for (ZFQBall f : flying) {
			f.render(batch, delta);
		}
		batch.end();
	}

	public void dispose() {
		flying.clear();
	}
}
