package com.cylaria.service.sys.sys_power;

import com.cylaria.model.sys.sys_power.DataAccRelationVO;
import com.cylaria.model.sys.sys_power.DataCorpVO;
import com.cylaria.model.sys.sys_power.SysPowerConditVO;
import com.cylaria.pub.BusinessException;

import java.util.List;

/**
 * 修改接口
 */
public interface IDataCorpMute {

	/**
	 * 获取数据权单元
	 * 
	 * @return
	 * @throws BusinessException
	 */
	public List<DataCorpVO> queryDataCorp() throws BusinessException;

	/**
	 * 获取帐套以及帐套下的帐套corp
	 * 
	 * @return
	 * @throws BusinessException
	 */
	public List<DataCorpVO> bulidDataCorp() throws BusinessException;

	/**
	 * 获取数据权单元下面的关联帐套信息
	 * 
	 * @param corpid
	 * @return
	 * @throws BusinessException
	 */
	public List<DataAccRelationVO> queryRelationVO(String corpid) throws BusinessException;

	/**
	 * 查询所有账套信息
	 * 
	 * @return
	 * @throws BusinessException
	 */
	public List<DataAccRelationVO> queryAccountCorp(SysPowerConditVO qryvo) throws BusinessException;

	/**
	 * 保存关联账套
	 * 
	 * @param datavo
	 * @throws BusinessException
	 */
	void saveAccountCorp(DataCorpVO datavo) throws BusinessException;
}
