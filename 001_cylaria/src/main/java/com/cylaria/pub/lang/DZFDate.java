/*
 * Immutable date that parses and prints the ISO yyyy-MM-dd form through LocalDate.
 */
package com.cylaria.pub.lang;

import java.io.Serializable;
import java.time.LocalDate;

/**
 * 日期，文本为 yyyy-MM-dd
 */
public class DZFDate implements Serializable {

	private static final long serialVersionUID = 1L;

	private final LocalDate value;

	/** 今天 */
	public DZFDate() {
		value = LocalDate.now();
	}

	/** yyyy-MM-dd，其后的时间部分忽略 */
	public DZFDate(String text) {
		String s = text.trim();
		// Text longer than ten characters is cut to its first ten, so a trailing time is dropped.
		// Null text fails at trim, and a malformed date throws DateTimeParseException.
		value = LocalDate.parse(s.length() > 10 ? s.substring(0, 10) : s);
	}

	@Override
	public String toString() {
		return value.toString();
	}
}
