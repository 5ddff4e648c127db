/*
 * Ascending String.compareTo on unitcode, by char value; a null unitcode throws
 * NullPointerException.
 */
package com.cylaria.model.sys.sys_power;

import java.util.Comparator;

/**
 * 公司按编码排序
 */
public class CorpCodeSort implements Comparator<CorpVO> {

	@Override
	public int compare(CorpVO o1, CorpVO o2) {
		return o1.getUnitcode().compareTo(o2.getUnitcode());
	}
}
