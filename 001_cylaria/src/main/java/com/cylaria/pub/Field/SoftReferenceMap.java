/*
 * Holds map values through soft references, so the garbage collector may drop them under memory
 * pressure. Entries live in temp, and a reference queue reports cleared values so their keys are
 * purged before each lookup.
 */
package com.cylaria.pub.Field;

import java.lang.ref.ReferenceQueue;
import java.lang.ref.SoftReference;
import java.util.HashMap;
import java.util.concurrent.ConcurrentHashMap;

/**
 * 软引用集合，软引用对象，当内存不足时回收
 */
public class SoftReferenceMap<K,V> extends HashMap<K, V> {
	private static final long serialVersionUID = 1L;

	public static void main(String[] args) {
		//测试：不断放入大对象，直到内存不足
		SoftReferenceMap<String,Object> map = new SoftReferenceMap<String,Object>();
		long i = 0L;
		try {
			do{
				map.put(String.valueOf(i), new char[102400000]);
				map.get(String.valueOf(i));
				i++;
			}while(true);
		}catch(OutOfMemoryError error) {
			error.printStackTrace();
		}
	}
	
	/**
	 * Only containsKey, get and put use this table; other inherited HashMap methods see the
	 * superclass table, which put never fills. Null keys throw NullPointerException.
	 */
	private ConcurrentHashMap<K, SoftValue<K,V>> temp = new ConcurrentHashMap<K, SoftValue<K,V>>();
	private ReferenceQueue<V> queue = new ReferenceQueue<V>();
	@Override
	public boolean containsKey(Object key) {
		clearMap();
		return temp.containsKey(key);
	}
	@Override
	public V get(Object key) {
		clearMap();
		SoftValue<K,V> value = temp.get(key);
		if(value != null)
			return value.get();
		return null;
	}
	
	@Override
	public V put(K key, V value) {
		SoftValue<K, V> softReference = new SoftValue<K, V>(key, value, queue);
		temp.put(key, softReference);
		return null;
	}
	
	// 移除已被回收的值对应的键
	@SuppressWarnings("unchecked")
	private void clearMap() {
		SoftValue<K,V> softReference = (SoftValue<K, V>) queue.poll();
		while(softReference != null) {
			// Each SoftValue carries its key, since a cleared reference no longer yields its
			// value.
			temp.remove(softReference.key);
			softReference = (SoftValue<K, V>) queue.poll();
		}
	}
	
	private class SoftValue<K,V> extends SoftReference<V>{
		
		private K key;

		public SoftValue(K k,V v, ReferenceQueue<? super V> q) {
			super(v, q);
			key = k;
		}
	}
}
