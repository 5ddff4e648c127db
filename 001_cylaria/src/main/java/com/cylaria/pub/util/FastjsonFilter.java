/*
 * Fastjson property pre-filter that decides for each property name whether it is written, based on
 * two name sets.
 */
package com.cylaria.pub.util;

import com.alibaba.fastjson.serializer.JSONSerializer;
import com.alibaba.fastjson.serializer.PropertyPreFilter;

import java.util.HashSet;
import java.util.Set;

/**
 * 序列化时的属性过滤：排除 excludes；includes 非空时只留 includes
 */
public class FastjsonFilter implements PropertyPreFilter {

	private final Set<String> includes = new HashSet<String>();

	private final Set<String> excludes = new HashSet<String>();

	/**
	 * Returns the live set, so callers fill it directly before serializing.
	 */
	public Set<String> getIncludes() {
		return includes;
	}

	public Set<String> getExcludes() {
		return excludes;
	}

	@Override
	public boolean apply(JSONSerializer serializer, Object source, String name) {
		// Excludes win: a name present in both sets is dropped. An empty includes set lets every
		// name through that is not excluded.
		if (excludes.contains(name)) {
			return false;
		}
		return includes.isEmpty() || includes.contains(name);
	}
}
