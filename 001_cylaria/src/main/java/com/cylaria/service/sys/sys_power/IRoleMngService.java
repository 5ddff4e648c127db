package com.cylaria.service.sys.sys_power;

import com.cylaria.model.sys.sys_power.RoleVO;
import com.cylaria.model.sys.sys_power.SysFunNodeVO;
import com.cylaria.model.sys.sys_power.SysPowerConditVO;
import com.cylaria.pub.BusinessException;

import java.util.List;

/**
 * 自定义角色管理
 */
public interface IRoleMngService {

    /**
     * 保存自定义角色
     * 
     * @param rolevo
     * @return
     * @throws BusinessException
     */
    RoleVO save(RoleVO rolevo) throws BusinessException;

    /**
     * 查询自定义角色
     * 
     * @param pk_corp
     * @param qryVO
     * @return
     * @throws BusinessException
     */
    List<RoleVO> query(String pk_corp, SysPowerConditVO qryVO) throws BusinessException;

    /**
     * 删除自定义角色
     * 
     * @param vo
     * @throws BusinessException
     */
    void delete(RoleVO vo) throws BusinessException;

    /**
     * Returns whether the given role exists, as a boolean.
     */
    boolean exist(RoleVO vo) throws BusinessException;

    /**
     * A second existence check on RoleVO, declared separately from exist.
     */
    boolean saveCkExist(RoleVO vo) throws BusinessException;

    /**
     * Returns the function nodes, with the given role's grants, as SysFunNodeVO rows.
     */
    List<SysFunNodeVO> queryFunNode(String role_id) throws BusinessException;

    /**
     * 保存用户修改过后的角色
     * 
     * @param pk_corp
     * @param vo
     * @throws BusinessException
     */
    void sign(String pk_corp, RoleVO vo) throws BusinessException;
}
