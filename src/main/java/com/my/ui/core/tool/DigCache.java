package com.my.ui.core.tool;

public class DigCache {
	public DigCache(int size) {
	}

	public void goBack() {
	}

	public int update(float delta, int value) {
		return value;
	}
}
