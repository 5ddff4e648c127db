/*
 * Bounded cache that evicts the least recently used entry; both methods lock, since even get
 * reorders the map.
 */
package com.cylaria.dao.jdbc.framework.util;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * 容量有限的缓存，满时移除最久未用的项
 */
public class LRUCache<K, V> {

	private final Map<K, V> map;

	public LRUCache(final int capacity) {
		map = new LinkedHashMap<K, V>(16, 0.75f, true) {
			private static final long serialVersionUID = 1L;

			@Override
			protected boolean removeEldestEntry(Map.Entry<K, V> eldest) {
				// With capacity 2, a third distinct put drops the key used longest ago.
				return size() > capacity;
			}
		};
	}

	public synchronized V get(K key) {
		return map.get(key);
	}

	public synchronized void put(K key, V value) {
		map.put(key, value);
	}
}
