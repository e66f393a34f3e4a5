package com.my.ui.core.toolex;

import com.badlogic.gdx.graphics.g2d.ParticleEffect;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.utils.Pool;

/**
 * Copies of one loaded effect, reused: an effect given back starts over with the loaded
 * emitters' continuous setting.
 */
public class MyEffectPool extends Pool<MyEffectPool.MyPooledEffect> {
	private final ParticleEffect effect;

	public MyEffectPool(ParticleEffect effect, int initialCapacity, int max) {
		super(initialCapacity, max);
		this.effect = effect;
	}

	@Override
	protected MyPooledEffect newObject() {
		MyPooledEffect pooled = new MyPooledEffect(effect);
		pooled.start();
		return pooled;
	}

	@Override
	protected void reset(MyPooledEffect pooled) {
		for (int i = 0; i < pooled.getEmitters().size; i++) {
			pooled.getEmitters().get(i).setContinuous(effect.getEmitters().get(i).isContinuous());
		}
		pooled.reset();
	}

	public class MyPooledEffect extends ParticleEffect {
		public String name;
		public boolean loop;
		/**
		 * While set, the effect sits at this actor's position.
		 */
		public Actor actor;

		MyPooledEffect(ParticleEffect effect) {
			super(effect);
		}

		public void updatePos() {
			if (actor != null) {
				setPosition(actor.getX(), actor.getY());
			}
		}

		public void free() {
			MyEffectPool.this.free(this);
		}
	}
}
