package com.synovik.game.zuma.lib.json;

import java.util.List;

public class ZFQJSONUtils {
	public static List listFromJSONString(String json) {
		return null;
	}
}
