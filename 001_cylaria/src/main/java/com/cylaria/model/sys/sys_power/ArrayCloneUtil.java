package com.cylaria.model.sys.sys_power;

import java.util.ArrayList;
import java.util.List;

public class ArrayCloneUtil {
	/**
	 * null gives null. Each row is copied with its own attribute map, so changing a copy leaves the
	 * original as it was.
	 */
	public static List<ExCorpVO> listClone(ExCorpVO[] vos) {
		if (vos == null) {
			return null;
		}
		List<ExCorpVO> list = new ArrayList<ExCorpVO>();
		for (ExCorpVO vo : vos) {
			ExCorpVO copy = new ExCorpVO();
			copy.hash.putAll(vo.hash);
			list.add(copy);
		}
		return list;
	}
}
