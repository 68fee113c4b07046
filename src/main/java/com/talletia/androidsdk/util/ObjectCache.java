/*
 * Process-wide singleton map from session id to any object. getInstance locks the class and put
 * locks the map, so concurrent puts are serialized.
 */
package com.talletia.androidsdk.util;

import java.util.HashMap;
import java.util.Map;

public class ObjectCache {

	private static ObjectCache instance = null;

	private Map<String, Object> cache = new HashMap<String, Object>();

	public static ObjectCache getInstance() {
		synchronized (ObjectCache.class) {
			if (instance == null) {
				instance = new ObjectCache();
			}
			return instance;
		}
	}

	private ObjectCache() {
	}

    public void put(String sesstionId, Object qs) {
        synchronized (cache) {
            // A repeated id replaces the object stored earlier under that id.
            cache.put(sesstionId, qs);
        }
    }
}
