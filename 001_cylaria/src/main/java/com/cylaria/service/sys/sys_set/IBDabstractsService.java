/*
 * Contract for voucher summary maintenance: list live summaries, check for a duplicate code or
 * name, save new or existing entries, and delete.
 */
package com.cylaria.service.sys.sys_set;

import com.cylaria.model.sys.sys_set.BDabstractsVO;
import com.cylaria.pub.BusinessException;

/**
 * 凭证摘要
 */
public interface IBDabstractsService {

	/**
	 * 所有未删除的摘要
	 */
	BDabstractsVO[] query() throws BusinessException;

	/**
	 * 另有未删除的摘要用此编码或名称时返回提示，否则为 null
	 */
	String existCheck(BDabstractsVO vo) throws BusinessException;

	/**
	 * 无主键时新增，有主键时修改
	 */
	BDabstractsVO save(BDabstractsVO vo) throws BusinessException;

	/**
	 * Removes the summary row identified by the value object.
	 */
	void delete(BDabstractsVO vo) throws BusinessException;
}
