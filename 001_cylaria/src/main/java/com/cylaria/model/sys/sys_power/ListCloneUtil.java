/*
 * Copies a list of ExUserRoleVOs by cloning each element into a new ArrayList; a null list returns
 * null.
 */
package com.cylaria.model.sys.sys_power;

import java.util.ArrayList;
import java.util.List;

public class ListCloneUtil {
	public static List<ExUserRoleVOs> listClone(List<ExUserRoleVOs> list) {
		if (list == null) {
			return null;
		} else {
			List<ExUserRoleVOs> zlist = new ArrayList<ExUserRoleVOs>();
			for (ExUserRoleVOs c : list)
				zlist.add((ExUserRoleVOs) c.clone());
			return zlist;
		}
	}

}
