/*
 * Builds the user-by-role assignment grid for a corp. queryAssendVOs loads the corp's users,
 * queries them again together with their type-2 roles, loads the roles visible to the corp, and
 * turns each user into an ExCorpVO row. In that row, every role code is an attribute holding Y or
 * N. The rows are stored as current and, through ArrayCloneUtil.listClone, as old. Saving is
 * handed to a new SaveDataPowerManipute on each call.
 */
package com.cylaria.service.sys.sys_power.impl;

import com.cylaria.dao.bs.SingleObjectBO;
import com.cylaria.dao.jdbc.framework.SQLParameter;
import com.cylaria.dao.jdbc.framework.processor.BeanListProcessor;
import com.cylaria.model.sys.sys_power.ArrayCloneUtil;
import com.cylaria.model.sys.sys_power.AssendVO;
import com.cylaria.model.sys.sys_power.ExCorpVO;
import com.cylaria.model.sys.sys_power.ExRoleVO;
import com.cylaria.model.sys.sys_power.ExUserRoleVOs;
import com.cylaria.model.sys.sys_power.ExUserVO;
import com.cylaria.model.sys.sys_power.PowerConstant;
import com.cylaria.model.sys.sys_power.UserVOSort;
import com.cylaria.pub.BusinessException;
import com.cylaria.pub.lang.DZFBoolean;
import com.cylaria.service.sys.sys_power.IPowerDataManipulate;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

/**
 * 获取所有用户的信息
 */
@Service("sys_sjryqxfpserv")
public class PowerDataManiputImpl implements IPowerDataManipulate {

	private SingleObjectBO singleObjectBO = null;

	public SingleObjectBO getSingleObjectBO() {
		return singleObjectBO;
	}

	@Autowired
	public void setSingleObjectBO(SingleObjectBO singleObjectBO) {
		this.singleObjectBO = singleObjectBO;
	}

	public ExUserVO[] queryUserVOByUsercode(ExUserVO[] uservos) throws BusinessException {
		StringBuffer sf = new StringBuffer();
		// Role codes are lowercased here and in merageVO, so the exact-match lookup in
		// setExCorpVOValue finds them.
		sf.append(" select distinct t1.user_code,t1.user_name,t1.cuserid, t1.pk_corp,lower(t3.role_code) role_code,t3.role_name from sm_user t1 ");
		sf.append(" left join sm_user_role t2 on t1.cuserid = t2.cuserid ");
		// The roletype condition sits in the join, so users without a type-2 role still come back
		// as one row with null role columns.
		sf.append(" left join sm_role t3 on t2.pk_role = t3.pk_role and roletype = 2 ");
		sf.append(" where nvl(t1.dr,0) = 0 ");
		// The IN list is built by getInWhereClause with the user ids written directly into the SQL
		// text; no parameters are bound.
		sf.append(" and t1.cuserid " + getInWhereClause(uservos) + " ");
		sf.append(" order by t1.user_code ");
		List<ExUserRoleVOs> list = (List<ExUserRoleVOs>) singleObjectBO.executeQuery(sf.toString(), null, new BeanListProcessor(ExUserRoleVOs.class));
		ExUserVO[] vos = setGroup(list);
		return vos;
	}

	public ExUserVO[] queryUserVO(String pk_corp) throws BusinessException {
		String where = null;
		SQLParameter sp = new SQLParameter();
		// For corp "000001", created users count only if their own corp is a data corp in
		// bd_account. Both branches bind pk_corp twice, once per placeholder.
		if ("000001".equals(pk_corp)) {
			where = " nvl(dr,0) = 0 and (pk_corp = ? or" + " (pk_creatcorp = ?"
				+ " and pk_corp in (select pk_corp from bd_account where isdatacorp = 'Y')))";
		} else {
			where = " nvl(dr,0) = 0 and (pk_corp = ? or pk_creatcorp = ? )";
		}
		sp.addParam(pk_corp);
		sp.addParam(pk_corp);
		Collection collect = singleObjectBO.retrieveByClause(ExUserVO.class, where, sp);
		if (collect == null || collect.size() == 0) {
			// No matching users gives null rather than an empty array; queryAssendVOs then returns
			// null as well.
			return null;
		} else {
			ExUserVO[] user = (ExUserVO[]) collect.toArray(new ExUserVO[0]);
			Arrays.sort(user, new UserVOSort());
			return user;
		}
	}

	/**
	 * Groups joined user-role rows by cuserid into one ExUserVO per user, attaching only rows that
	 * carry a role code. For example, rows (u1,r1), (u1,r2) and (u2,null) give u1 with two roles
	 * and u2 with none.
	 */
	public ExUserVO[] setGroup(List<ExUserRoleVOs> rolevos) {
		if (rolevos == null || rolevos.size() == 0)
			return null;
		Map<String, ExUserVO> map = new HashMap<String, ExUserVO>();
		for (ExUserRoleVOs s : rolevos) {
			String key = s.getCuserid();
			if (map.containsKey(key)) {
				if (s.getRole_code() != null)
					map.get(key).addExUserRoleVOs(s);
				continue;
			}
			ExUserVO vo = new ExUserVO();
			vo.setUser_code(s.getUser_code());
			vo.setUser_name(s.getUser_name());
			vo.setCuserid(s.getCuserid());
			vo.setPk_corp(s.getPk_corp());
			if (s.getRole_code() != null)
				vo.addExUserRoleVOs(s);
			map.put(key, vo);
		}
		// The array follows HashMap iteration order, not the user_code order of the query.
		return map.values().toArray(new ExUserVO[0]);
	}

	public ExRoleVO[] queryRoleVO(String pk_corp) throws BusinessException {
		// Roles owned by the given corp and by corp "000001" are both offered.
		String where = " nvl(dr,0) = 0 and (pk_corp = ? or pk_corp = '000001') and roletype = 2 ";
		SQLParameter sp = new SQLParameter();
		sp.addParam(pk_corp);
		Collection coRet = singleObjectBO.retrieveByClause(ExRoleVO.class, where, sp);
		return coRet == null ? null : (ExRoleVO[]) coRet.toArray(new ExRoleVO[0]);
	}

	@Override
	public AssendVO queryAssendVOs(String pk_corp) throws BusinessException {
		ExUserVO[] uservos = queryUserVO(pk_corp);
		if (uservos == null || uservos.length == 0) {
			return null;
		}

		uservos = this.queryUserVOByUsercode(uservos);

		ExRoleVO[] roles = queryRoleVO(pk_corp);

		AssendVO send = new AssendVO();
		send.setUservos(uservos);
		send.setRolevos(roles);

		// One grid row is built per user, holding the user columns plus one flag per role.
		ExCorpVO[] excorps = bulidExCorpVO(uservos, roles);
		send.setCorpvos(excorps);

		send.setOldcorpvos(ArrayCloneUtil.listClone(excorps).toArray(new ExCorpVO[0]));
		return send;
	}

	public ExCorpVO[] bulidExCorpVO(ExUserVO[] uservos, ExRoleVO[] roles) {
		if (uservos == null || uservos.length == 0) {
			return null;
		}

		List<ExCorpVO> list = new ArrayList<ExCorpVO>();
		for (ExUserVO c : uservos) {
			ExCorpVO c1 = new ExCorpVO();
			// The first three attribute_user names hold the user id, code and name.
			c1.setAttributeValue(PowerConstant.attribute_user[0], c.getCuserid());
			c1.setAttributeValue(PowerConstant.attribute_user[1], c.getUser_code());
			c1.setAttributeValue(PowerConstant.attribute_user[2], c.getUser_name());
			merageVO(c1, roles, c);
			list.add(c1);
		}
		return list.toArray(new ExCorpVO[0]);
	}

	/**
	 * Every listed role is first set to N, and then the user's own roles are flipped to Y. For
	 * example, with roles ADM and ACC and a user holding adm, the row gets adm=Y and acc=N. With
	 * no roles, the row keeps only the user attributes.
	 */
	public void merageVO(ExCorpVO c1, ExRoleVO[] roles, ExUserVO c) {
		if (roles == null || roles.length == 0)
			return;
		for (ExRoleVO r : roles)
			c1.setAttributeValue(r.getRole_code().toLowerCase(), new DZFBoolean("N"));
		showRightDataByrow(c1, c.getRolevos());

	}

	public ExCorpVO showRightDataByrow(ExCorpVO excvo, List<ExUserRoleVOs> rolevos) {
		if (excvo == null)
			return null;
		// A user with no roles keeps every flag at N.
		if (rolevos == null || rolevos.size() == 0)
			return excvo;

		for (ExUserRoleVOs evos : rolevos) {
			setExCorpVOValue(excvo, evos.getRole_code());
		}
		return excvo;
	}

	/**
	 * A role code is set to Y only if it already exists as an attribute, that is, if it came from
	 * queryRoleVO. The match is exact and case-sensitive, so a user role outside that list is
	 * ignored.
	 */
	public void setExCorpVOValue(ExCorpVO excvo, String rolecode) {
		if (excvo == null)
			return;
		String[] attributes = excvo.getAttributeNames();

		for (String a : attributes) {
			if (a.equals(rolecode)) {
				excvo.setAttributeValue(a, new DZFBoolean("Y"));
				break;
			}
		}
	}

	/**
	 * Produces text like " in ( 'a','b')"; it returns null for null or empty input.
	 */
	public String getInWhereClause(ExUserVO[] args) {
		if (args == null || args.length == 0)
			return null;
		StringBuffer sf = new StringBuffer();
		sf.append(" in (");
		for (int i = 0; i < args.length; i++) {
			if (i == 0)
				sf.append(" '" + args[i].getCuserid() + "'");
			else {
				sf.append(",'" + args[i].getCuserid() + "'");
			}
		}
		sf.append(")");
		return sf.toString();
	}

	@Override
	public void savePowerVOs(ExUserVO[] uservo) throws BusinessException {
		SaveDataPowerManipute pute = new SaveDataPowerManipute();
		pute.savePower(uservo);
	}
}
