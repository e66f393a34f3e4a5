package com.my.ui.core.toolex;

import com.badlogic.gdx.graphics.g2d.ParticleEffect;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.utils.Pool;

public class MyEffectPool extends Pool<MyEffectPool.MyPooledEffect> {
	private final ParticleEffect effect;

	public MyEffectPool(ParticleEffect effect, int initialCapacity, int max) {
		super(initialCapacity, max);
		this.effect = effect;
	}

	@Override
	protected MyPooledEffect newObject() {
		return new MyPooledEffect(effect);
	}

	public class MyPooledEffect extends ParticleEffect {
		public String name;
		public boolean loop;
		public Actor actor;

		MyPooledEffect(ParticleEffect effect) {
			super(effect);
		}

		public void updatePos() {
		}

		public void free() {
		}
	}
}
