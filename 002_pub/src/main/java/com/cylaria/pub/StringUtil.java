/*
 * Null-or-empty string checks; isEmptyWithTrim also treats whitespace-only strings as empty.
 */
package com.cylaria.pub;

/**
 * 字符串工具
 */
public class StringUtil {

	public static boolean isEmpty(String str) {
		return str == null || str.length() == 0;
	}

	public static boolean isEmptyWithTrim(String str) {
		return str == null || str.trim().length() == 0;
	}
}
