/*
 * Replaces one role type's user-role links for a user. All role codes are resolved first, the
 * user's existing links of that type are deleted, and the new links are then inserted, so an
 * unknown code aborts before anything is removed.
 */
package com.cylaria.service.sys.sys_power.impl;

import com.cylaria.dao.bs.SingleObjectBO;
import com.cylaria.dao.jdbc.framework.SQLParameter;
import com.cylaria.model.sys.sys_power.ExRoleVO;
import com.cylaria.model.sys.sys_power.ExUserRoleVOs;
import com.cylaria.model.sys.sys_power.ExUserVO;
import com.cylaria.pub.BusinessException;

import java.util.ArrayList;
import java.util.List;

/**
 * 保存会计人员的公司角色（角色类型 1）：用户的此类关联改为所给的那些
 */
public class SavePowerManipute {

	private final SingleObjectBO singleObjectBO;

	public SavePowerManipute(SingleObjectBO singleObjectBO) {
		this.singleObjectBO = singleObjectBO;
	}

	public void savePower(ExUserVO uservo) throws BusinessException {
		savePower(uservo, 1);
	}

	/**
	 * 按角色编码找到全部角色后，删去用户此类型角色的全部关联，再逐个插入；关联的公司取角色行的公司，无则取用户的公司。
	 * 有编码找不到角色时抛出异常，原有关联不动。
	 */
	@SuppressWarnings("unchecked")
	protected void savePower(ExUserVO uservo, int roletype) throws BusinessException {
		// Links are collected before the delete so that a failed lookup leaves the old links in
		// place.
		List<ExUserRoleVOs> links = new ArrayList<ExUserRoleVOs>();
		if (uservo.getRolevos() != null) {
			for (ExUserRoleVOs rolevo : uservo.getRolevos()) {
				// Matches live roles of this type by code without regard to case, so "R1" finds a
				// role stored as "r1".
				SQLParameter rp = new SQLParameter();
				rp.addParam(rolevo.getRole_code());
				rp.addParam(roletype);
				List<ExRoleVO> roles = (List<ExRoleVO>) singleObjectBO.retrieveByClause(ExRoleVO.class,
						" nvl(dr,0) = 0 and lower(role_code) = lower(?) and roletype = ?", rp);
				if (roles.isEmpty()) {
					throw new BusinessException("角色不存在：" + rolevo.getRole_code());
				}
				ExUserRoleVOs link = new ExUserRoleVOs();
				link.setCuserid(uservo.getCuserid());
				// If several roles match, the first row returned is used.
				link.setPk_role(roles.get(0).getPk_role());
				link.setPk_corp(rolevo.getPk_corp() != null ? rolevo.getPk_corp() : uservo.getPk_corp());
				links.add(link);
			}
		}
		// A null rolevos list still reaches the delete, so it clears all of the user's links of
		// this type.
		SQLParameter sp = new SQLParameter();
		sp.addParam(uservo.getCuserid());
		sp.addParam(roletype);
		// Only links to roles of this type are removed, so a type-1 save leaves type-2 links
		// alone.
		singleObjectBO.executeUpdate("delete from sm_user_role where cuserid = ? and pk_role in"
				+ " (select pk_role from sm_role where roletype = ?)", sp);
		// Each link is saved under its own company.
		for (ExUserRoleVOs link : links) {
			singleObjectBO.saveObject(link.getPk_corp(), link);
		}
	}
}
