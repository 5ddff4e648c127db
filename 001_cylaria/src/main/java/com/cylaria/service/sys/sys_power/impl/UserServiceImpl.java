/*
 * User maintenance service that delegates persistence to an injected SingleObjectBO. The two
 * duplicate checks build a condition over live users and pass it to existOther, which leaves out
 * the user's own row when it already has a key.
 */
package com.cylaria.service.sys.sys_power.impl;

import com.cylaria.dao.bs.SingleObjectBO;
import com.cylaria.dao.jdbc.framework.SQLParameter;
import com.cylaria.model.sys.sys_power.SysPowerConditVO;
import com.cylaria.model.sys.sys_power.UserVO;
import com.cylaria.pub.BusinessException;
import com.cylaria.pub.StringUtil;
import com.cylaria.service.sys.sys_power.IUserService;

import java.util.List;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

/**
 * 用户维护service
 */
@Service("userService")
public class UserServiceImpl implements IUserService {

	/**
	 * Injected by Spring through the setter; null until then.
	 */
	private SingleObjectBO singleObjectBO = null;

	public SingleObjectBO getSingleObjectBO() {
		return singleObjectBO;
	}

	@Autowired
	public void setSingleObjectBO(SingleObjectBO singleObjectBO) {
		this.singleObjectBO = singleObjectBO;
	}

	@Override
	public UserVO save(UserVO vo) throws BusinessException {
		// Returns the object that saveObject gives back, cast to UserVO.
		return (UserVO) singleObjectBO.saveObject(vo.getPk_corp(), vo);
	}

	@Override
	public void update(UserVO vo) throws BusinessException {
		singleObjectBO.update(vo);
	}

	@SuppressWarnings("unchecked")
	@Override
	public List<UserVO> query(String pk_corp, SysPowerConditVO qryVO) throws BusinessException {
		SQLParameter sp = new SQLParameter();
		sp.addParam(pk_corp);
		// Returns only live users of the company (dr null or 0), sorted by user_code.
		return (List<UserVO>) singleObjectBO.retrieveByClause(UserVO.class,
				" pk_corp = ? and nvl(dr,0) = 0 order by user_code", sp);
	}

	@Override
	public void delete(UserVO vo) throws BusinessException {
		singleObjectBO.deleteObject(vo);
	}

	@Override
	public boolean exist(UserVO vo) throws BusinessException {
		SQLParameter sp = new SQLParameter();
		sp.addParam(vo.getUser_code());
		// Checks the code only.
		return existOther(" and user_code = ?", sp, vo);
	}

	@Override
	public boolean saveCkExist(UserVO vo) throws BusinessException {
		SQLParameter sp = new SQLParameter();
		sp.addParam(vo.getUser_code());
		sp.addParam(vo.getUser_name());
		// A clash on either the code or the name counts; for example, another user with the same
		// name but a different code still makes this true.
		return existOther(" and (user_code = ? or user_name = ?)", sp, vo);
	}

	/**
	 * 除 vo 自身外，有无满足条件的未删除用户
	 */
	private boolean existOther(String condition, SQLParameter sp, UserVO vo) {
		// The caller's condition starts with " and", so it joins on directly.
		String where = " nvl(dr,0) = 0 " + condition;
		// When the user is being edited it has a cuserid, and its own row is left out. A new user
		// without one clashes with any match.
		if (!StringUtil.isEmpty(vo.getCuserid())) {
			where += " and cuserid <> ?";
			// Adds to the caller's SQLParameter after its own values, matching the order of the
			// placeholders.
			sp.addParam(vo.getCuserid());
		}
		return !singleObjectBO.retrieveByClause(UserVO.class, where, sp).isEmpty();
	}
}
