/*
 * Maintains roles. It inserts, updates, deletes and queries sm_role rows, checks codes and names
 * against existing roles, and reads and rewrites a role's function rights in sm_power_func. All
 * database access goes through the injected SingleObjectBO. save chooses insert or update by
 * whether pk_role is empty. sign replaces a role's rights for one corp by deleting them and then
 * inserting the checked function ids.
 */
package com.cylaria.service.sys.sys_power.impl;

import com.cylaria.dao.bs.SingleObjectBO;
import com.cylaria.dao.jdbc.framework.SQLParameter;
import com.cylaria.dao.jdbc.framework.processor.BeanListProcessor;
import com.cylaria.model.sys.sys_power.CorpVO;
import com.cylaria.model.sys.sys_power.RoleVO;
import com.cylaria.model.sys.sys_power.SmPowerFuncVO;
import com.cylaria.model.sys.sys_power.SysFunNodeVO;
import com.cylaria.model.sys.sys_power.SysPowerConditVO;
import com.cylaria.pub.BusinessException;
import com.cylaria.pub.StringUtil;
import com.cylaria.pub.cache.CorpCache;
import com.cylaria.pub.lang.DZFBoolean;
import com.cylaria.service.sys.sys_power.IRoleMngService;

import java.util.ArrayList;
import java.util.List;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

/**
 * 角色维护servie
 */
@Service("sys_roleadminserv")
public class RoleMngImpl implements IRoleMngService {

	private SingleObjectBO singleObjectBO = null;

	public SingleObjectBO getSingleObjectBO() {
		return singleObjectBO;
	}

	@Autowired
	public void setSingleObjectBO(SingleObjectBO singleObjectBO) {
		this.singleObjectBO = singleObjectBO;
	}

	@Override
	public RoleVO save(RoleVO vo) throws BusinessException {
		// A null or empty pk_role means a new row, and the object saveObject returns under the
		// VO's corp is passed back. Otherwise the row is updated and the same VO is returned.
		if (vo.getPk_role() == null || "".equals(vo.getPk_role())) {
			return (RoleVO) singleObjectBO.saveObject(vo.getPk_corp(), vo);
		} else {
			update(vo);
			return vo;
		}
	}

	@SuppressWarnings("unchecked")
	@Override
	public List<RoleVO> query(String pk_corp, SysPowerConditVO qryVO)
			throws BusinessException {

		SQLParameter params = new SQLParameter();
		params.addParam(pk_corp);

		StringBuffer sql = new StringBuffer();
		sql.append(
                "select r.pk_role,r.pk_corp,r.role_code,r.role_name,r.roletype,r.resource_type,r.role_memo from sm_role r")
                .append(" where  r.pk_corp = ? and nvl(r.dr,0) = 0 ");

		// Code and name filters are exact matches. Each is added only when non-empty, with its
		// parameter appended in placeholder order after pk_corp.
		if (qryVO != null) {
			if (!StringUtil.isEmpty(qryVO.getRolecd())) {
				sql.append(" and r.role_code=? ");
				params.addParam(qryVO.getRolecd());
			}
			if (!StringUtil.isEmpty(qryVO.getRolenm())) {
				sql.append(" and r.role_name=? ");
				params.addParam(qryVO.getRolenm());
			}
		}

		List<RoleVO> qryVOs = (List<RoleVO>) singleObjectBO.executeQuery(
                sql.toString(), params, new BeanListProcessor(RoleVO.class));
		// 设置公司名称
		CorpVO corp = CorpCache.getInstance().get(null, pk_corp);
		// The corp name comes from CorpCache. If the corp is not cached, the roles are returned
		// without a name.
		if (corp != null) {
			for (int i = 0; i < qryVOs.size(); i++) {
				qryVOs.get(i).setCorpnm(corp.getUnitname());
			}
			return qryVOs;
		}

		return qryVOs;
	}

	@Override
	public void delete(RoleVO vo) throws BusinessException {
		singleObjectBO.deleteObject(vo);
	}

	/**
	 * 修改
	 * 
	 * @param vo
	 * @throws BusinessException
	 */
	private void update(RoleVO vo) throws BusinessException {
		singleObjectBO.update(vo);
	}

	@SuppressWarnings("unchecked")
	@Override
	public boolean exist(RoleVO vo) throws BusinessException {
		StringBuffer where = new StringBuffer(" nvl(dr,0) = 0  ");
		SQLParameter sp = new SQLParameter();
		// The memo picks the column to check: "role_bm" compares role_code, "role_mc" compares
		// role_name. In both cases the value to compare is taken from pk_role.
		if ("role_bm".equals(vo.getRole_memo())) {
			where.append(" and role_code=?");
			sp.addParam(vo.getPk_role());
		} else if (vo.getRole_memo().equals("role_mc")) {
			where.append(" and role_name=?");
			sp.addParam(vo.getPk_role());
		}

		List<RoleVO> listVo = (List<RoleVO>) singleObjectBO.retrieveByClause(
                RoleVO.class, where.toString(), sp);

		if (listVo != null && listVo.size() > 0)
			return true;

		return false;
	}

	@SuppressWarnings("unchecked")
	@Override
	public boolean saveCkExist(RoleVO vo) {
		// Returns true when a live role with a different pk_role already has the same code or the
		// same name.
		StringBuffer where = new StringBuffer(
                " nvl(dr,0) = 0  and pk_role <>? and (role_code=? or role_name=?)");
		SQLParameter sp = new SQLParameter();
		sp.addParam(vo.getPk_role());
		sp.addParam(vo.getRole_code());
		sp.addParam(vo.getRole_name());
		List<RoleVO> listVo = (List<RoleVO>) singleObjectBO.retrieveByClause(
                RoleVO.class, where.toString(), sp);

		if (listVo != null && listVo.size() > 0)
			return true;

		return false;
	}

	@SuppressWarnings("unchecked")
	@Override
	public List<SysFunNodeVO> queryFunNode(String role_id)
			throws BusinessException {

		String sql = "select f.*,s.pk_power from sm_funnode f left join sm_power_func s on f.pk_funnode=s.resource_data_id ";

		SQLParameter sp = new SQLParameter();

		// There is no WHERE clause, so this condition joins the ON clause. Every function node is
		// still listed, and pk_power is filled only where the given role holds that right.
		if (role_id != null) {
			sql += " and s.pk_role=?";
			sp.addParam(role_id);
		}

		List<SysFunNodeVO> listVo = (List<SysFunNodeVO>) singleObjectBO
                .executeQuery(sql, sp, new BeanListProcessor(
                        SysFunNodeVO.class));

		for (SysFunNodeVO catevo : listVo) {
			// The parent code is fun_code minus its last two characters, e.g. "010203" gives
			// "0102". Codes of two characters or fewer get no parent.
			if (catevo.getFun_code().trim().length() > 2) {
				catevo.setPcode(catevo.getFun_code().substring(0,
                        catevo.getFun_code().trim().length() - 2));
			}
		}
		return listVo;
	}

	@SuppressWarnings("unchecked")
	@Override
	public void sign(String pk_corp, RoleVO rolevo) throws BusinessException {
		// All of the role's rights in this corp are deleted first, so the insert replaces them
		// rather than adding to them. With no checked ids, the role ends with no rights in the
		// corp.
		String sql = "delete from sm_power_func where pk_role=? and pk_corp=?";
		SQLParameter sp = new SQLParameter();
		sp.addParam(rolevo.getPk_role());
		sp.addParam(pk_corp);
		singleObjectBO.executeUpdate(sql, sp);

		if (rolevo.getCkfnarr() != null && rolevo.getCkfnarr().length > 0) {

			List<SmPowerFuncVO> saveVOs = new ArrayList<SmPowerFuncVO>(rolevo
                    .getCkfnarr().length);

			for (String fnId : rolevo.getCkfnarr()) {
				// Each checked function id becomes one right row, marked not common, with
				// orgtypecode 1 and this corp.
				SmPowerFuncVO vo = new SmPowerFuncVO();
				vo.setPk_role(rolevo.getPk_role());
				vo.setResource_data_id(fnId);
				vo.setIscommon_power(DZFBoolean.FALSE);
				vo.setOrgtypecode(1);
				vo.setPk_corp(pk_corp);
				saveVOs.add(vo);
			}

			singleObjectBO.insertVOArr(pk_corp, saveVOs
                    .toArray(new SmPowerFuncVO[rolevo.getCkfnarr().length]));
		}
	}
}
