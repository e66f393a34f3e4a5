package com.synovik.game.zuma.main.trigger;

import com.badlogic.gdx.graphics.g2d.Animation;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.Sprite;
import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.utils.ObjectMap;
import com.my.ui.core.tool.AnimationManager;
import com.my.ui.core.tool.BaseAnimation;
import com.my.ui.core.tool.SimpleAssetManager;
import com.my.ui.core.tool.Tool;
import com.synovik.game.zuma.lib.ball.ZFQBall;
import com.synovik.game.zuma.lib.engine.MagicManger;
import com.synovik.game.zuma.lib.engine.ZFQEngineBridge;
import com.synovik.game.zuma.lib.engine.ZFQRollEngine;

import java.util.ArrayList;

/**
 * The effects of balls going and the three magics. Effects in AnimationManager.insts(BURN) burn
 * the chain balls they touch (ZFQRollEngine.removeBallFormAnimation).
 */
public class ZFQBallBlastTrigger {
	public static final int BURN = 7;
	private static final int FIRES = 8;
	private static final float FIRE_SPEED = 700;
	private static final float BLAST_TIME = 0.6f;
	private static final float LIGHT_TIME = 0.4f;
	/**
	 * How far above a struck ball the middle of its bolt is.
	 */
	private static final float LIGHT_RISE = 80;
	private static final float SUN_TIME = 0.5f;
	private static final int SUN_BALLS = 10;
	private final SimpleAssetManager manager;
	private final ObjectMap<String, Animation<Sprite>> animations = new ObjectMap<String, Animation<Sprite>>();
	private MagicManger magic;

	public ZFQBallBlastTrigger(SimpleAssetManager manager) {
		this.manager = manager;
	}

	public void setMagicManger(MagicManger magic) {
		this.magic = magic;
	}

	/**
	 * A chain ball goes: it bursts, and the prop it carried shows.
	 */
	public void blast(ZFQBall ball) {
		add(0, new Effect(animation("blast"), ball.getX(), ball.getY(), 0, 0, BLAST_TIME, true));
		if (ball.getPropType() != ZFQBall.PROP_TYPE.NoProp) {
			ZFQPropAnimation a = new ZFQPropAnimation(sprite("back"), sprite("aim"), sprite("slow"), sprite("arrow"),
					sprite("clear"), sprite("light"), sprite("pause"), sprite("bomb"));
			a.setBall(ball.getPropType(), ball.getX(), ball.getY());
			add(0, a);
		}
	}

	/**
	 * An effect's frames, made once: each draw places them anew.
	 */
	private Animation<Sprite> animation(String name) {
		Animation<Sprite> a = animations.get(name);
		if (a == null) {
			animations.put(name, a = manager.getAnimation(name));
		}
		return a;
	}

	private Sprite sprite(String name) {
		return manager.createSprite("effect", name);
	}

	/**
	 * Fire rains down, one flame after another, each on a ball's column.
	 */
	public void firedownScreen(final ZFQEngineBridge bridge) {
		for (int i = 0; i < FIRES; i++) {
			magic.schedule(i * 0.15f, new Runnable() {
				public void run() {
					ArrayList<ZFQBall> all = new ArrayList<ZFQBall>();
					for (ZFQRollEngine e : bridge.getEngineList()) {
						all.addAll(e.getBalls());
					}
					if (!all.isEmpty()) {
						ZFQBall b = all.get(MathUtils.random(all.size() - 1));
						add(BURN, new Effect(animation("firedown"), b.getX(), 840, 0, -FIRE_SPEED,
								900 / FIRE_SPEED, false));
					}
				}
			});
		}
	}

	/**
	 * Lightning strikes every ball of the colour nearest the end of its rail.
	 */
	public void happenLightBomb(final ZFQEngineBridge bridge) {
		ZFQBall head = null;
		for (ZFQRollEngine e : bridge.getEngineList()) {
			ArrayList<ZFQBall> balls = e.getBalls();
			if (!balls.isEmpty() && (head == null || balls.get(balls.size() - 1).getPOS() > head.getPOS())) {
				head = balls.get(balls.size() - 1);
			}
		}
		if (head == null) {
			return;
		}
		for (final ZFQRollEngine e : bridge.getEngineList()) {
			final ArrayList<ZFQBall> struck = new ArrayList<ZFQBall>();
			for (ZFQBall b : e.getBalls()) {
				if (b.getId() == head.getId()) {
					struck.add(b);
					add(0, new Effect(animation("lightning"), b.getX(), b.getY() + LIGHT_RISE, 0, 0, LIGHT_TIME, false));
				}
			}
			magic.schedule(LIGHT_TIME, new Runnable() {
				public void run() {
					e.burn(struck);
				}
			});
		}
	}

	/**
	 * A sun flies from x, y to the head of each chain and burns its front balls; index delays it.
	 */
	public void tailTrigger(final int x, final int y, int index, final ZFQEngineBridge bridge) {
		magic.schedule(index * 0.2f, new Runnable() {
			public void run() {
				for (final ZFQRollEngine e : bridge.getEngineList()) {
					final ArrayList<ZFQBall> balls = e.getBalls();
					if (!balls.isEmpty()) {
						ZFQBall head = balls.get(balls.size() - 1);
						add(0, new Effect(animation("sun"), x, y, (head.getX() - x) / SUN_TIME,
								(head.getY() - y) / SUN_TIME, SUN_TIME, false));
						magic.schedule(SUN_TIME, new Runnable() {
							public void run() {
								e.burn(new ArrayList<ZFQBall>(balls.subList(Math.max(0, balls.size() - SUN_BALLS), balls.size())));
							}
						});
					}
				}
			}
		});
	}

	public void dispose() {
		magic.clear();
	}

	private static void add(int list, BaseAnimation a) {
		AnimationManager.insts(list).getAnimations().add(a);
	}

	/**
	 * A sprite or an animation moving at vx, vy for life seconds, growing and fading if asked.
	 */
	private static class Effect extends BaseAnimation {
		private final Animation<Sprite> frames;
		private final float vx, vy, life;
		private final boolean fade;
		private float time;

		Effect(Animation<Sprite> frames, float x, float y, float vx, float vy, float life, boolean fade) {
			this.frames = frames;
			this.x = x;
			this.y = y;
			this.vx = vx;
			this.vy = vy;
			this.life = life;
			this.fade = fade;
		}

		@Override
		public void render(Batch batch) {
			Sprite sp = frames.getKeyFrame(time, true);
			Tool.center(sp, x, y);
			if (fade) {
				sp.setScale(1 + time / life);
				sp.setAlpha(Math.max(0, 1 - time / life));
			}
			sp.draw(batch);
		}

		@Override
		public boolean isFinished(float delta) {
			time += delta;
			x += vx * delta;
			y += vy * delta;
			return time >= life;
		}
	}
}
