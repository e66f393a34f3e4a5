package com.synovik.game.zuma.lib.json;

import com.badlogic.gdx.utils.JsonReader;
import com.badlogic.gdx.utils.JsonValue;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * JSON text as plain Java lists, maps, strings and numbers; numbers keep their written form, so
 * toString gives "3" for 3.
 */
public class ZFQJSONUtils {
	/**
	 * A top-level object comes back as a one-element list.
	 */
	public static List listFromJSONString(String json) {
		Object value = toJava(new JsonReader().parse(json));
		if (value instanceof List) {
			return (List) value;
		}
		List list = new ArrayList();
		list.add(value);
		return list;
	}

	private static Object toJava(JsonValue value) {
		if (value.isArray()) {
			List list = new ArrayList();
			for (JsonValue v = value.child; v != null; v = v.next) {
				list.add(toJava(v));
			}
			return list;
		}
		if (value.isObject()) {
			Map map = new HashMap();
			for (JsonValue v = value.child; v != null; v = v.next) {
				map.put(v.name, toJava(v));
			}
			return map;
		}
		if (value.isNull()) {
			return null;
		}
		return value.asString();
	}
}
