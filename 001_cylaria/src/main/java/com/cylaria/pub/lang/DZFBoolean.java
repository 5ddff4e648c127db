/*
 * Immutable boolean wrapper that reads Y or true and writes Y or N.
 */
package com.cylaria.pub.lang;

import java.io.Serializable;

/**
 * 布尔值，文本为 Y/N
 */
public class DZFBoolean implements Serializable {

	private static final long serialVersionUID = 1L;

	/**
	 * Shared false instance; there is no matching true constant.
	 */
	public static final DZFBoolean FALSE = new DZFBoolean(false);

	private final boolean value;

	/** "Y" 或 "true"（不分大小写）为真，其余为假 */
	public DZFBoolean(String value) {
		// For example, "y" and "TRUE" give true, while "1", an empty string and null give false.
		this("Y".equalsIgnoreCase(value) || "true".equalsIgnoreCase(value));
	}

	public DZFBoolean(boolean value) {
		this.value = value;
	}

	public boolean booleanValue() {
		return value;
	}

	@Override
	public String toString() {
		return value ? "Y" : "N";
	}
}
