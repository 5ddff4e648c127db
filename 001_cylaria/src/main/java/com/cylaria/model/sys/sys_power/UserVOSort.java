/*
 * Ascending by user_code through its compareTo; a null code in o1 throws NullPointerException.
 */
package com.cylaria.model.sys.sys_power;

import java.util.Comparator;

/**
 * 用户按编码排序
 */
public class UserVOSort implements Comparator<ExUserVO> {

	@Override
	public int compare(ExUserVO o1, ExUserVO o2) {
		return o1.getUser_code().compareTo(o2.getUser_code());
	}
}
