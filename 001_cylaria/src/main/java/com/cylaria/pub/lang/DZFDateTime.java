/*
 * Immutable date-time held to whole seconds, built from a Date, from epoch milliseconds or from
 * text in the yyyy-MM-dd HH:mm:ss form.
 */
package com.cylaria.pub.lang;

import java.io.Serializable;
import java.time.Instant;
import java.time.LocalDateTime;
import java.time.ZoneId;
import java.time.format.DateTimeFormatter;
import java.util.Date;

/**
 * 日期时间，文本为 yyyy-MM-dd HH:mm:ss
 */
public class DZFDateTime implements Serializable {

	private static final long serialVersionUID = 1L;

	/**
	 * DateTimeFormatter is immutable, so one instance serves both parsing and printing on any
	 * thread.
	 */
	private static final DateTimeFormatter FORMAT = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss");

	private final LocalDateTime value;

	public DZFDateTime(Date date) {
		this(date.getTime());
	}

	public DZFDateTime(long millis) {
		// Converts in the JVM's default time zone and drops fractions of a second, so toString
		// shows no more than what parsing accepts.
		value = LocalDateTime.ofInstant(Instant.ofEpochMilli(millis), ZoneId.systemDefault()).withNano(0);
	}

	/**
	 * strict 时只收 yyyy-MM-dd HH:mm:ss；否则也收 yyyy-MM-dd（当日零时）。格式不符时抛出异常。
	 */
	public DZFDateTime(String text, boolean strict) {
		String s = text.trim();
		// Only in non-strict mode, and only for exactly ten characters, is a date padded to
		// midnight; any other text parses as given.
		if (!strict && s.length() == 10) {
			s += " 00:00:00";
		}
		value = LocalDateTime.parse(s, FORMAT);
	}

	@Override
	public String toString() {
		return value.format(FORMAT);
	}
}
