package com.my.ui.core.tool;

import com.badlogic.gdx.utils.ObjectMap;

/**
 * One load behind the load screen: the assets it loads, the values passed in for its listener,
 * and the listener told when all is loaded.
 */
public class StageLoad {
	private final ObjectMap<String, Object> globalAssets = new ObjectMap<String, Object>();
	private final ObjectMap<String, SimpleAssetManager> localAssets = new ObjectMap<String, SimpleAssetManager>();
	private final LoadListen listen;
	private final int p1, p2;
	private final Object obj;

	public StageLoad(LoadListen listen, int p1, int p2, Object obj) {
		this.listen = listen;
		this.p1 = p1;
		this.p2 = p2;
		this.obj = obj;
	}

	public void putGlobalAsset(String name, Object asset) {
		globalAssets.put(name, asset);
	}

	public void putLocalAsset(String name, SimpleAssetManager asset) {
		localAssets.put(name, asset);
	}

	public Object getGlobalAsset(String name) {
		return globalAssets.get(name);
	}

	public SimpleAssetManager getLocalAsset(String name) {
		return localAssets.get(name);
	}

	/**
	 * One loading step of every local asset manager; true once all are loaded.
	 */
	public boolean update() {
		boolean done = true;
		for (SimpleAssetManager asset : localAssets.values()) {
			done &= asset.update();
		}
		return done;
	}

	public float getProgress() {
		float sum = 0;
		for (SimpleAssetManager asset : localAssets.values()) {
			sum += asset.getProgress();
		}
		return localAssets.size == 0 ? 1 : sum / localAssets.size;
	}

	public void finish() {
		listen.loadFinish(this);
	}

	public int getP1() {
		return p1;
	}

	public int getP2() {
		return p2;
	}

	public Object getObj() {
		return obj;
	}
}
