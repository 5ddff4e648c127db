/*
 * Saves type-2 data-permission roles for several users by reusing the type-1 save logic with
 * another role type.
 */
package com.cylaria.service.sys.sys_power.impl;

import com.cylaria.dao.bs.SingleObjectBO;
import com.cylaria.dao.jdbc.framework.DataSourceFactory;
import com.cylaria.model.sys.sys_power.ExUserVO;
import com.cylaria.pub.BusinessException;

/**
 * 保存用户的数据权限角色（角色类型 2），数据源取自 DataSourceFactory
 */
public class SaveDataPowerManipute extends SavePowerManipute {

	public SaveDataPowerManipute() {
		// Passes no user and no company to the factory when it picks the data source.
		super(new SingleObjectBO(DataSourceFactory.getDataSource(null, null)));
	}

	public void savePower(ExUserVO[] uservos) throws BusinessException {
		for (ExUserVO uservo : uservos) {
			// Users are saved one at a time, so a failure on a later user does not undo earlier
			// ones here.
			savePower(uservo, 2);
		}
	}
}
