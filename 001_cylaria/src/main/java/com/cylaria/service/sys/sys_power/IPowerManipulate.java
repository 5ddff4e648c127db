package com.cylaria.service.sys.sys_power;

import com.cylaria.model.sys.sys_power.AssendVO;
import com.cylaria.model.sys.sys_power.ExUserVO;
import com.cylaria.pub.BusinessException;

import java.util.List;
import java.util.Map;

/**
 * 获取所有用户的信息
 */
public interface IPowerManipulate {

	/**
	 * Takes a corp key and a user id, and returns a single ExUserVO.
	 */
	ExUserVO queryUserVOByUsercode(String pk_corp, String pk_user) throws BusinessException;

	/**
	 * 查询所有的用户以及指派信息到公司
	 * 
	 * @return
	 * @throws BusinessException
	 */
	public AssendVO queryAssendVOs(String pk_corp, String unitcode, String unitname) throws BusinessException;

	/**
	 * 保存用户的赋权信息（登录公司或者角色）
	 * 
	 * @param uservo
	 * @throws BusinessException
	 */
	void savePowerVOs(ExUserVO uservo) throws BusinessException;

	/**
	 * Returns one string-to-string map per entry for the given corp and user id.
	 */
	List<Map<String, String>> queryUserRolMap(String pk_corp, String pk_user) throws BusinessException;
	
}
