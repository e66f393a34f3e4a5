/*
 * Holds named pools of particle effects and the instances now playing, and steps, draws and
 * recycles those instances. init must run first: it empties the previous state, reads each
 * particle element's name, file, atlas and max attributes from an XML file, and registers one
 * MyEffectPool per name. addEffect takes an instance from a pool and tracks it in allEffects. act
 * advances every tracked instance and frees the ones that are complete, and draw renders them.
 * removeEffect frees an instance at once, while stopEffect lets it run out. One shared instance is
 * handed out by inst().
 */
package com.my.ui.core.toolex;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.files.FileHandle;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.ParticleEffect;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.utils.Array;
import com.badlogic.gdx.utils.ObjectMap;
import com.badlogic.gdx.utils.XmlReader;
import com.my.ui.core.tool.SimpleAssetManager;

public class ParticleManager {

	/**
	 * Instances now playing, kept in the order they were added, which is also the order they are
	 * drawn. Each one was obtained from a pool in poolMap and goes back to it through free().
	 */
	private Array<MyEffectPool.MyPooledEffect> allEffects = new Array<>();
	/**
	 * Pools keyed by particle name. Only register adds to this map, and it is filled during init.
	 */
	private ObjectMap<String, MyEffectPool> poolMap = new ObjectMap<>();

	/**
	 * 在指定位置播放一个粒子并获取它的引用
	 * 
	 * @param name  特效名称
	 * @param x     x
	 * @param y     y
	 * @param loop  是否循环
	 * @param act   是否跟随某个actor
	 * @return 粒子引用
	 */
	public MyEffectPool.MyPooledEffect addEffect(String name, float x, float y, boolean loop, Actor act) {
		// A name that init did not register makes poolMap.get return null, and obtain then throws
		// a NullPointerException.
		MyEffectPool.MyPooledEffect effect = poolMap.get(name).obtain();
		effect.name = name;
		effect.loop = loop;
		effect.actor = act;
		effect.setPosition(x, y);
		// Only looping requests make the emitters continuous. Non-looping instances keep their
		// configured emitter settings, so they can complete and be freed in act.
		if (loop) {
			for (int i = 0; i < effect.getEmitters().size; i++) {
				effect.getEmitters().get(i).setContinuous(true);
			}
		}
		allEffects.add(effect);
		return effect;
	}

	/**
	 * 在指定位置播放一个粒子并获取它的引用
	 * 
	 * @param name 特效名称
	 * @param x    x
	 * @param y    y
	 * @return 粒子引用
	 */
	public MyEffectPool.MyPooledEffect addEffect(String name, float x, float y) {
		return addEffect(name, x, y, false, null);
	}

	/**
	 * 在原点播放一个粒子并获取它的引用
	 * 
	 * @param name 特效名称
	 * @param loop 是否循环
	 * @return 粒子引用
	 */
	public MyEffectPool.MyPooledEffect addEffect(String name, boolean loop) {
		return addEffect(name, 0, 0, loop, null);
	}

	/**
	 * 立即清除粒子
	 * 
	 * @param eff 粒子实例
	 */
	public void removeEffect(MyEffectPool.MyPooledEffect eff) {
		// The instance is freed only if this manager is tracking it. An instance it does not track
		// is left alone.
		for (int i = 0; i < allEffects.size; i++) {
			if (allEffects.get(i).equals(eff)) {
				eff.free();
				allEffects.removeIndex(i);
				break;
			}
		}
	}

	/**
	 * 清除粒子(粒子效果正常结束，忽略'循环'选项)
	 * 
	 * @param eff 粒子实例
	 */
	public void stopEffect(MyEffectPool.MyPooledEffect eff) {
		// allowCompletion lets the particles already emitted finish instead of cutting them off.
		// The instance stays in allEffects until act sees isComplete and frees it.
		for (int i = 0; i < allEffects.size; i++) {
			if (allEffects.get(i).equals(eff)) {
				for (int j = 0; j < eff.getEmitters().size; j++) {
					eff.getEmitters().get(j).allowCompletion();
					eff.actor = null;
				}
				break;
			}
		}
	}

	/**
	 * 更新粒子状态
	 * 
	 * @param delta
	 */
	public void act(float delta) {
		for (int i = 0; i < allEffects.size; i++) {
			MyEffectPool.MyPooledEffect effect = allEffects.get(i);
			effect.update(delta);
			effect.updatePos();

			// removeIndex shifts the later entries down, so i is stepped back to visit the same
			// index again. For example, with 3 instances where the one at index 1 completes, the
			// former index 2 is handled next at index 1.
			if (effect.isComplete()) {
				effect.free();
				allEffects.removeIndex(i);
				i--;
			}
		}
	}

	/**
	 * 渲染粒子效果
	 * 
	 * @param batch
	 */
	public void draw(Batch batch) {
		for (int i = 0; i < allEffects.size; i++) {
			MyEffectPool.MyPooledEffect effect = allEffects.get(i);
			effect.draw(batch);
		}
	}

	private void clear() {
		// Walking backwards keeps the removals from shifting entries that have not been visited
		// yet. Every instance is freed to its pool before the pools themselves are cleared.
		for (int i = allEffects.size - 1; i >= 0; i--) {
			removeEffect(allEffects.get(i));
		}
		for (MyEffectPool pool : poolMap.values()) {
			pool.clear();
		}
		poolMap.clear();
		allEffects.clear();
	}

	private static ParticleManager inst;

	/**
	 * The shared manager is created lazily on the first call.
	 */
	public static ParticleManager inst() {
		if (inst == null) {
			inst = new ParticleManager();
		}
		return inst;
	}

	public void init(String xmlFile, SimpleAssetManager asset) {
		// Clearing first means that calling init again replaces all pools and drops every playing
		// instance.
		clear();
		FileHandle fileHandle = Gdx.files.internal(xmlFile);
		XmlReader reader = new XmlReader();
		XmlReader.Element element = null;
		try {
			element = reader.parse(fileHandle);
		} catch (Exception e) {
			// Any parse failure is rethrown as a RuntimeException that names the file. The
			// original exception is not attached as the cause.
			throw new RuntimeException("Crash parsing xml: " + xmlFile);
		}

		Array<XmlReader.Element> nodes = element.getChildrenByName("particle");
		for (int i = 0; i < nodes.size; i++) {
			XmlReader.Element child = nodes.get(i);
			String name = child.getAttribute("name", "");
			if (name.isEmpty())
				throw new RuntimeException("Particle name not assigned: " + name);
			String file = child.getAttribute("file", "");
			if (file.isEmpty())
				throw new RuntimeException("Particle file not assigned: " + name);
			String atlasName = child.getAttribute("atlas", "");
			if (atlasName.isEmpty())
				throw new RuntimeException("Particle atlas not assigned: " + name);
			// Defaults to 5 when the element has no max attribute.
			int maxAmount = child.getIntAttribute("max", 5);
			// The atlas must already be loaded in the given SimpleAssetManager, or loading stops
			// with an exception.
			TextureAtlas atlas = asset.getTextureAtlas(atlasName);
			if (atlas == null)
				throw new RuntimeException("Atlas not found: " + atlasName);

			register(name, file, atlas, maxAmount);
		}
	}

	private void register(String name, String path, TextureAtlas atlas, int maxAmount) {
		// When a name is repeated, the first registration is kept and later ones are only logged.
		if (poolMap.containsKey(name)) {
			Gdx.app.log("ParticleManager", "Warning: particle name repeat(" + name + ").");
			return;
		}

		ParticleEffect effect = new ParticleEffect();
		effect.load(Gdx.files.internal(path), atlas, "");
		MyEffectPool pool = new MyEffectPool(effect, 1, maxAmount);
		poolMap.put(name, pool);
	}

}
