/*
 * Voucher summary service over an injected SingleObjectBO. Listing and duplicate checks consider
 * only live rows, and save picks insert or update from whether the primary key is empty.
 */
package com.cylaria.service.sys.sys_set.impl;

import com.cylaria.dao.bs.SingleObjectBO;
import com.cylaria.dao.jdbc.framework.SQLParameter;
import com.cylaria.model.sys.sys_set.BDabstractsVO;
import com.cylaria.pub.BusinessException;
import com.cylaria.pub.StringUtil;
import com.cylaria.service.sys.sys_set.IBDabstractsService;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

/**
 * 凭证摘要service
 */
@Service("sys_zyserv")
public class BDabstractsServiceImpl implements IBDabstractsService {

	private SingleObjectBO singleObjectBO = null;

	public SingleObjectBO getSingleObjectBO() {
		return singleObjectBO;
	}

	@Autowired
	public void setSingleObjectBO(SingleObjectBO singleObjectBO) {
		this.singleObjectBO = singleObjectBO;
	}

	@Override
	public BDabstractsVO[] query() throws BusinessException {
		// No company filter is applied, so live summaries of every company are returned, ordered
		// by code.
		return (BDabstractsVO[]) singleObjectBO.queryByCondition(BDabstractsVO.class,
				" nvl(dr,0) = 0 order by abstractscode", null);
	}

	@Override
	public String existCheck(BDabstractsVO vo) throws BusinessException {
		// A null summary is reported as no clash.
		if (vo == null) {
			return null;
		}
		// A match on the code or on the name counts as a clash; for example, a new entry reusing
		// an existing name is refused even with a new code.
		String where = " nvl(dr,0) = 0 and (abstractscode = ? or abstractsname = ?)";
		SQLParameter sp = new SQLParameter();
		sp.addParam(vo.getAbstractscode());
		sp.addParam(vo.getAbstractsname());
		if (!StringUtil.isEmpty(vo.getPk_abstracts())) {
			where += " and pk_abstracts <> ?";
			sp.addParam(vo.getPk_abstracts());
		}
		if (singleObjectBO.retrieveByClause(BDabstractsVO.class, where, sp).isEmpty()) {
			return null;
		}
		return "摘要编码或名称已经存在";
	}

	@Override
	public BDabstractsVO save(BDabstractsVO vo) throws BusinessException {
		if (StringUtil.isEmpty(vo.getPk_abstracts())) {
			// A null or empty key means a new row, saved under the summary's company; the returned
			// object comes from saveObject.
			return (BDabstractsVO) singleObjectBO.saveObject(vo.getPk_corp(), vo);
		}
		// Updates the row by its existing key and returns the same object passed in.
		singleObjectBO.update(vo);
		return vo;
	}

	@Override
	public void delete(BDabstractsVO vo) throws BusinessException {
		singleObjectBO.deleteObject(vo);
	}
}
