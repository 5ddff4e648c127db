/*
 * Contract for user maintenance: create, update, list by company, delete, and duplicate checks on
 * code or name that ignore deleted users and the user itself.
 */
package com.cylaria.service.sys.sys_power;

import com.cylaria.model.sys.sys_power.SysPowerConditVO;
import com.cylaria.model.sys.sys_power.UserVO;
import com.cylaria.pub.BusinessException;

import java.util.List;

/**
 * 用户管理
 */
public interface IUserService {

	/**
	 * 新增用户，返回带新主键的用户
	 */
	UserVO save(UserVO vo) throws BusinessException;

	/**
	 * 按 cuserid 修改用户
	 */
	void update(UserVO vo) throws BusinessException;

	/**
	 * 公司的未删除用户
	 */
	List<UserVO> query(String pk_corp, SysPowerConditVO qryVO) throws BusinessException;

	/**
	 * Removes the user row identified by the given value object.
	 */
	void delete(UserVO vo) throws BusinessException;

	/**
	 * 另有未删除的用户用此编码时为 true
	 */
	boolean exist(UserVO vo) throws BusinessException;

	/**
	 * 另有未删除的用户用此编码或名称时为 true
	 */
	boolean saveCkExist(UserVO vo) throws BusinessException;
}
