/*
 * Serializes objects to JSON with one shared configuration under which DZFBoolean, DZFDate and
 * DZFDateTime are written as their toString text.
 */
package com.cylaria.pub.util;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.serializer.SerializeConfig;
import com.alibaba.fastjson.serializer.SerializerFeature;
import com.alibaba.fastjson.serializer.ToStringSerializer;
import com.cylaria.pub.lang.DZFBoolean;
import com.cylaria.pub.lang.DZFDate;
import com.cylaria.pub.lang.DZFDateTime;

/**
 * JSON 输出；DZFBoolean、DZFDate、DZFDateTime 写作其文本
 */
public class JSONProcessor {

	/**
	 * Changed only in the static block, then only read.
	 */
	private static final SerializeConfig CONFIG = new SerializeConfig();

	static {
		// ToStringSerializer writes the value's toString as a JSON string, so a DZFBoolean becomes
		// "Y" or "N".
		CONFIG.put(DZFBoolean.class, ToStringSerializer.instance);
		CONFIG.put(DZFDate.class, ToStringSerializer.instance);
		CONFIG.put(DZFDateTime.class, ToStringSerializer.instance);
	}

	public static String toJSONString(Object object, FastjsonFilter filter, SerializerFeature... features) {
		return JSON.toJSONString(object, CONFIG, filter, features);
	}
}
