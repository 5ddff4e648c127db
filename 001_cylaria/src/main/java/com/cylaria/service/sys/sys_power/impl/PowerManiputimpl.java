/*
 * Backs the screens that assign roles to users within a corp. It reads users, roles and corps
 * through the injected SingleObjectBO and groups user-role rows into ExUserVO objects. It also
 * builds a per-corp table that marks each role as held or not held. queryUserVOByUsercode and
 * queryUserRolMap run the same user, user-role and role join: the first groups the rows through
 * setGroup, and the second turns them into a role-plus-corp key map for getExCorpVos.
 * queryAssendVOs combines queryUserVO, queryUserVOByUsercode and queryRoleVO into one AssendVO,
 * and savePowerVOs hands saving to SavePowerManipute. The setter must inject the BO before any
 * method runs.
 */
package com.cylaria.service.sys.sys_power.impl;

import com.cylaria.dao.bs.BaseDAO;
import com.cylaria.dao.bs.SingleObjectBO;
import com.cylaria.dao.jdbc.framework.SQLParameter;
import com.cylaria.dao.jdbc.framework.processor.BeanListProcessor;
import com.cylaria.model.sys.sys_power.AssendVO;
import com.cylaria.model.sys.sys_power.CorpCodeSort;
import com.cylaria.model.sys.sys_power.CorpVO;
import com.cylaria.model.sys.sys_power.ExCorpVO;
import com.cylaria.model.sys.sys_power.ExRoleVO;
import com.cylaria.model.sys.sys_power.ExUserRoleVOs;
import com.cylaria.model.sys.sys_power.ExUserVO;
import com.cylaria.model.sys.sys_power.ListCloneUtil;
import com.cylaria.model.sys.sys_power.PowerConstant;
import com.cylaria.model.sys.sys_power.UserVOSort;
import com.cylaria.pub.BusinessException;
import com.cylaria.pub.lang.DZFBoolean;
import com.cylaria.service.sys.sys_power.IPowerManipulate;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

/**
 * 权限分配服务类 实现类
 */
@Service("sys_kjryqxfpserv")
public class PowerManiputimpl implements IPowerManipulate {

    /*
     * 根据用户id查询权限（non-Javadoc）
     *
     * @see
     * com.cylaria.service.sys.sys_power.IPowerManipulate#queryUserVOByUsercode(java.lang.String
     * , java.lang.String)
     */
    @Override
    public ExUserVO queryUserVOByUsercode(String pk_corp, String pk_user) throws BusinessException {
        // 用户 账号
        StringBuffer sf = new StringBuffer();
        // Both joins are left joins, so a user with no assignment still yields a row. Because
        // roletype = 1 sits in the join condition, an assignment to a role of another type also
        // yields a row, with null role_code and role_name.
        sf.append(" select t1.user_code,t1.user_name,t1.cuserid, t2.pk_corp,lower(t3.role_code) role_code,t3.role_name from sm_user t1 ");
        sf.append(" left join sm_user_role t2 on t1.cuserid = t2.cuserid ");
        sf.append(" left join sm_role t3 on t2.pk_role = t3.pk_role and roletype = 1 ");
        // nvl treats a null dr as 0, so rows with dr null or 0 count as live. A user matches if
        // pk_corp is either its own corp or the corp that created it.
        sf.append(" where nvl(t1.dr,0) = 0 and (t1.pk_corp = ? or t1.pk_creatcorp = ?) ");
        sf.append(" and t1.cuserid = ? ");
        sf.append(" order by t1.user_code ");

        // Parameters bind in placeholder order: pk_corp twice, then pk_user.
        SQLParameter sp = new SQLParameter();
        sp.addParam(pk_corp);
        sp.addParam(pk_corp);
        sp.addParam(pk_user);

        List<ExUserRoleVOs> list = (List<ExUserRoleVOs>) getSingleObjectBO().executeQuery(sf.toString(), sp,
                new BeanListProcessor(ExUserRoleVOs.class));

        Map<String, ExUserRoleVOs> rolmap = new HashMap<String, ExUserRoleVOs>();
        for (int i = 0; i < list.size(); i++) {
            rolmap.put(String.valueOf(list.get(i).getRole_code()) + list.get(i).getPk_corp(), list.get(i));
        }

        // Every row shares the same cuserid, so setGroup gives at most one ExUserVO. Null comes
        // back both when no row matches and when no row has a role code, because setGroup then
        // returns null or an empty array.
        ExUserVO[] vos = setGroup(list);

        return vos != null && vos.length != 0 ? vos[0] : null;
    }

    /*
     * 根据用户id查询其是否的权限区分的类型
     * 用户、角色、公司、是否
     * @see com.cylaria.service.sys.sys_power.IPowerManipulate#queryUserRolMap(java.lang.String, java.lang.String)
     */
    @Override
    public List<Map<String, String>> queryUserRolMap(String pk_corp, String pk_user) throws BusinessException {
        StringBuffer sf = new StringBuffer();
        sf.append(" select t1.user_code,t1.user_name,t1.cuserid, t2.pk_corp,lower(t3.role_code) role_code,t3.role_name from sm_user t1 ");
        sf.append(" left join sm_user_role t2 on t1.cuserid = t2.cuserid ");
        sf.append(" left join sm_role t3 on t2.pk_role = t3.pk_role and roletype = 1 ");
        sf.append(" where nvl(t1.dr,0) = 0 and (t1.pk_corp = ? or t1.pk_creatcorp = ?) ");
        sf.append(" and t1.cuserid = ? ");
        sf.append(" order by t1.user_code ");

        SQLParameter sp = new SQLParameter();
        sp.addParam(pk_corp);
        sp.addParam(pk_corp);
        sp.addParam(pk_user);

        List<ExUserRoleVOs> list = (List<ExUserRoleVOs>) getSingleObjectBO().executeQuery(sf.toString(), sp,
                new BeanListProcessor(ExUserRoleVOs.class));

        // The key is the lowercased role code joined to the assignment's corp, e.g. "admin" and
        // "1001" give "admin1001". A row without a role gives "null" plus the corp, which no role
        // lookup in getExCorpVos builds.
        Map<String, ExUserRoleVOs> rolmap = new HashMap<String, ExUserRoleVOs>();
        for (int i = 0; i < list.size(); i++) {
            rolmap.put(String.valueOf(list.get(i).getRole_code()) + list.get(i).getPk_corp(), list.get(i));
        }

        return getExCorpVos(pk_corp, rolmap);
    }

    /**
     * 查出来所有公司下面的角色所以有： 角色 + 公司
     * @param pk_corp
     * @param rolmap
     * @return
     * @throws BusinessException
     */
    private List<Map<String, String>> getExCorpVos(String pk_corp, Map rolmap) throws BusinessException {
        ExRoleVO[] roles = queryRoleVO(pk_corp);// 所有角色
        CorpVO[] corps = queryCorpVO(pk_corp); // 所有公司
        // The corps are copied into an ArrayList so they can be sorted.
        List<CorpVO> list = new ArrayList<CorpVO>(Arrays.asList(corps));
        List<CorpVO> sortList = new ArrayList<CorpVO>();
        // The given corp is loaded by id and placed first; the queried corps follow in
        // CorpCodeSort order.
        CorpVO cvo = (CorpVO) getSingleObjectBO().queryVOByID(pk_corp, CorpVO.class);
        Collections.sort(list, new CorpCodeSort());
        sortList.add(cvo);
        sortList.addAll(list);
        List<Map<String, String>> tablelist = new ArrayList<>();
        // Each corp becomes one map holding pk_corp, unitcode and unitname, plus one entry per
        // role keyed by the role code as stored, valued "是" or "否".
        for (int i = 0; i < sortList.size(); i++) {
            Map<String, String> m = new HashMap<String, String>();
            m.put("pk_corp", sortList.get(i).getPk_corp());
            m.put("unitcode", sortList.get(i).getUnitcode());
            m.put("unitname", sortList.get(i).getUnitname());
            for (ExRoleVO rol : roles) {
                // The lookup key is built the same way as the rolmap key: lowercased role code + corp pk.
                if (rolmap.get(String.valueOf(rol.getRole_code()).toLowerCase() + sortList.get(i).getPk_corp()) != null) {// 根据角色+公司
                    m.put(rol.getRole_code(), "是");
                } else {
                    m.put(rol.getRole_code(), "否");
                }
            }
            tablelist.add(m);
        }

        return tablelist;
    }

    /**
     * 查询用户数据 根据公司id
     *
     * @param pk_corp
     * @return
     * @throws BusinessException
     */
    @SuppressWarnings("unchecked")
    public ExUserVO[] queryUserVO(String pk_corp) throws BusinessException {
        String where = null;
        SQLParameter sp = new SQLParameter();
        // For the literal corp "000001", users it created count only if their own corp is marked
        // isaccountcorp = 'Y' in bd_account. For any other corp, either its own or its creating
        // corp is enough.
        if ("000001".equals(pk_corp)) {
            where = " nvl(dr,0) = 0 and (pk_corp = ? or (pk_creatcorp = ? and pk_corp in (select pk_corp from bd_account where isaccountcorp = 'Y')))";
        } else {
            where = " nvl(dr,0) = 0 and (pk_corp = ? or pk_creatcorp = ? )";
        }
        sp.addParam(pk_corp);
        sp.addParam(pk_corp);

        Collection collect = getSingleObjectBO().retrieveByClause(ExUserVO.class, where, sp);
        // An empty result gives null rather than an empty array, so callers such as queryAssendVOs
        // check for null.
        if (collect == null || collect.size() == 0) {
            return null;
        }

        ExUserVO[] user = (ExUserVO[]) collect.toArray(new ExUserVO[0]);
        // The UserVOSort order decides which user queryAssendVOs treats as first.
        Arrays.sort(user, new UserVOSort());
        return user;
    }

    /**
     * 遍历角色，归纳组织用户并放置相应角色
     *
     * @param rolevos
     * @return
     */
    public ExUserVO[] setGroup(List<ExUserRoleVOs> rolevos) {
        // Null or empty input gives null. Rows that all lack a role code give an empty array
        // instead.
        if (rolevos == null || rolevos.size() == 0) {
            return null;
        }

        Map<String, ExUserVO> map = new HashMap<String, ExUserVO>();

        // Rows are grouped by cuserid: the first row for a user creates the ExUserVO and copies
        // the user fields, and later rows only add their role row. Output order follows the
        // HashMap, not the input.
        for (ExUserRoleVOs s : rolevos) {
            if (s.getRole_code() == null) {
                continue;
            }
            String key = s.getCuserid();

            if (map.containsKey(key)) {
                map.get(key).addExUserRoleVOs(s);
            } else {
                ExUserVO vo = new ExUserVO();
                vo.setUser_code(s.getUser_code());
                vo.setUser_name(s.getUser_name());
                vo.setCuserid(s.getCuserid());
                vo.addExUserRoleVOs(s);
                map.put(key, vo);
            }
        }
        return map.values().toArray(new ExUserVO[0]);
    }

    /**
     * 查询角色数据 根据公司id
     *
     * @param pk_corp
     * @return
     * @throws BusinessException
     */
    @SuppressWarnings("unchecked")
    public ExRoleVO[] queryRoleVO(String pk_corp) throws BusinessException {
        // Returns live roles of type 1 owned by the given corp or by the literal corp "000001".
        String where = " nvl(dr,0) = 0 and (pk_corp = ? or pk_corp = '000001')  and roletype = 1 ";
        SQLParameter sp = new SQLParameter();
        sp.addParam(pk_corp);
        Collection coRet = getSingleObjectBO().retrieveByClause(ExRoleVO.class, where, sp);
        return coRet == null ? null : (ExRoleVO[]) coRet.toArray(new ExRoleVO[0]);
    }

    /**
     * 查询公司数据 根据父公司编码
     *
     * @param pk_corp
     * @return
     * @throws BusinessException
     */
    public CorpVO[] queryCorpVO(String pk_corp) throws BusinessException {
        String where = "";
        SQLParameter sp = null;
        // For "000001" every account corp is returned. Otherwise the result is the child corps of
        // pk_corp that are not account corps, and a null flag counts as 'N'. The first clause has
        // no placeholder, so sp stays null.
        if ("000001".equals(pk_corp)) {
            where = " isaccountcorp = 'Y' ";
        } else {
            where = " fathercorp = ? and nvl(isaccountcorp,'N') = 'N' ";
            sp = new SQLParameter();
            sp.addParam(pk_corp);
        }

        @SuppressWarnings("unchecked")
        Collection coRet = getSingleObjectBO().retrieveByClause(CorpVO.class,
                " nvl(dr,0) = 0 and " + where + " ", sp);
        return coRet == null ? null : (CorpVO[]) coRet.toArray(new CorpVO[0]);
    }

    @Override
    public AssendVO queryAssendVOs(String pk_corp, String unitcode, String unitname) throws BusinessException {
        ExUserVO[] uservos = queryUserVO(pk_corp); // 查询用户的所有
        // Roles are loaded only for the first user in UserVOSort order. The others are returned
        // without roles.
        // A corp with no users gets none here, and no roles are loaded for them.
        if (uservos != null) {
            ExUserVO vo = queryUserVOByUsercode(pk_corp,uservos[0].getCuserid()); // 查询用户角色等 查询 第一条
            uservos[0].setRolevos(vo != null ? vo.getRolevos() : null);
            uservos[0].setOldrolevos(vo != null ? ListCloneUtil.listClone(vo.getRolevos()) : null);
        }
        // The available roles are loaded whether or not any user was found.
        ExRoleVO[] roles = queryRoleVO(pk_corp); // 查询可用的角色

        AssendVO send = new AssendVO();
        send.setUservos(uservos);
        send.setRolevos(roles);

        return send;
    }

    /**
     * 构建一个公司VO
     *
     * @param pk_corp
     * @param unitcode
     * @param unitname
     * @return
     */
    public CorpVO createCorpVO(String pk_corp, String unitcode, String unitname) {
        CorpVO cvo = new CorpVO();
        cvo.setPk_corp(pk_corp);
        cvo.setUnitcode(unitcode);
        cvo.setUnitname(unitname);
        return cvo;
    }

    /**
     * 根据角色VO， 公司VO 构造出 ExCorpVO
     *
     * @param corps
     * @param roles
     * @return
     */
    public ExCorpVO[] bulidExCorpVO(CorpVO[] corps, ExRoleVO[] roles) {
        // Null or empty corps give null. Each corp fills the first three PowerConstant.attribute
        // names with its pk, code and name, and then gets one flag per role.
        if (corps == null || corps.length == 0) {
            return null;
        }
        List<ExCorpVO> list = new ArrayList<ExCorpVO>();
        for (CorpVO c : corps) {
            ExCorpVO c1 = new ExCorpVO();
            c1.setAttributeValue(PowerConstant.attribute[0], c.getPk_corp());
            c1.setAttributeValue(PowerConstant.attribute[1], c.getUnitcode());
            c1.setAttributeValue(PowerConstant.attribute[2], c.getUnitname());

            merageVO(c1, roles);

            list.add(c1);
        }
        return list.toArray(new ExCorpVO[0]);
    }

    /**
     * 合并角色到公司中
     *
     * @param c1
     * @param roles
     */
    public void merageVO(ExCorpVO c1, ExRoleVO[] roles) {
        if (roles == null || roles.length == 0) {
            return;
        }

        for (ExRoleVO r : roles) {
            // Each role's flag starts as "N" under its lowercased role code, so two codes that
            // differ only in case share one attribute. A null role code throws here.
            c1.setAttributeValue(r.getRole_code().toLowerCase(), new DZFBoolean("N"));
        }

    }

    @Override
    public void savePowerVOs(ExUserVO uservo) throws BusinessException {
        // A new saver is created on each call and shares the injected BO.
        SavePowerManipute pute = new SavePowerManipute(getSingleObjectBO());
        pute.savePower(uservo);
    }

    private SingleObjectBO singleObjectBO = null;
    private BaseDAO dao;

    public SingleObjectBO getSingleObjectBO() {
        return singleObjectBO;
    }

    @Autowired
    public void setSingleObjectBO(SingleObjectBO singleObjectBO) {
        this.singleObjectBO = singleObjectBO;
    }

    private BaseDAO getDao() {
        if (dao == null) {
            // Created on first use from the BO's data source and reused afterwards.
            dao = new BaseDAO(getSingleObjectBO().getDataSource());
        }
        return dao;
    }

}
