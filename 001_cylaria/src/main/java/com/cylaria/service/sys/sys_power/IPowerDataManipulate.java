package com.cylaria.service.sys.sys_power;

import com.cylaria.model.sys.sys_power.AssendVO;
import com.cylaria.model.sys.sys_power.ExUserVO;
import com.cylaria.pub.BusinessException;

/**
 * 赋值界面数据查询接口
 */
public interface IPowerDataManipulate {
	/**
	 * 查询所有的用户以及指派信息到公司
	 * 
	 * @return
	 * @throws BusinessException
	 */
	public AssendVO queryAssendVOs(String pk_corp) throws BusinessException;

	/**
	 * 保存用户的赋权信息（登录公司或者角色）
	 * 
	 * @param uservo
	 * @throws BusinessException
	 */
	void savePowerVOs(ExUserVO[] uservo) throws BusinessException;
}
