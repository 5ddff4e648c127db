/*
 * Reads and writes the links between data-permission corps and account corps through the injected
 * SingleObjectBO. queryDataCorp lists the non-deleted data corps, and bulidDataCorp attaches
 * relation rows to the first of them only. queryAccountCorp lists every account corp, marks the
 * ones linked to a chosen data corp, and gives each row an ancestor path string for building a
 * tree. saveAccountCorp replaces a data corp's links by deleting them all and then inserting the
 * new ones.
 */
package com.cylaria.service.sys.sys_power.impl;

import com.cylaria.dao.bs.SingleObjectBO;
import com.cylaria.dao.jdbc.framework.SQLParameter;
import com.cylaria.dao.jdbc.framework.processor.BeanListProcessor;
import com.cylaria.model.sys.sys_power.DataAccRelationVO;
import com.cylaria.model.sys.sys_power.DataCorpVO;
import com.cylaria.model.sys.sys_power.SysPowerConditVO;
import com.cylaria.pub.BusinessException;
import com.cylaria.pub.StringUtil;
import com.cylaria.service.sys.sys_power.IDataCorpMute;

import java.util.List;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

/**
 * 修改接口实现
 */
@Service("sys_dacpglserv")
public class DataCorpMuteImpl implements IDataCorpMute {

	private SingleObjectBO singleObjectBO = null;

	public SingleObjectBO getSingleObjectBO() {
		return singleObjectBO;
	}

	@Autowired
	public void setSingleObjectBO(SingleObjectBO singleObjectBO) {
		this.singleObjectBO = singleObjectBO;
	}

	public List<DataCorpVO> queryDataCorp() throws BusinessException {
		StringBuffer sf = new StringBuffer();
		sf.append(" select * from  bd_corp where isdatacorp  = 'Y'  and  nvl(dr,0) = 0  ");
		List<DataCorpVO> list = (List<DataCorpVO>) singleObjectBO.executeQuery(sf.toString(), null, new BeanListProcessor(DataCorpVO.class));
		return list;
	}

	public List<DataAccRelationVO> queryAccountCorp(SysPowerConditVO qryVO) throws BusinessException {
		StringBuffer sf = new StringBuffer();
		SQLParameter sp = new SQLParameter();
		sf.append("select c.unitcode acccode, c.unitname  accname, c.pk_corp  pk_acccorp,c.fathercorp pk_parent,ca.pk_relation").append(" from bd_corp c left join sm_datacc ca on c.pk_corp=ca.pk_acccorp ");
		if (qryVO != null && !StringUtil.isEmpty(qryVO.getCorp_id())) {
			// The data-corp filter sits in the ON clause rather than in WHERE, so every account
			// corp is still returned and pk_relation is null for corps not linked to that data
			// corp.
			sf.append(" and ca.pk_datacorp=?");
			sp.addParam(qryVO.getCorp_id());
		}
		sf.append("  where nvl(c.dr, 0) = 0  and c.isaccountcorp = 'Y'");
		List<DataAccRelationVO> voLs = (List<DataAccRelationVO>) singleObjectBO.executeQuery(sf.toString(), sp, new BeanListProcessor(DataAccRelationVO.class));
		if (voLs != null && voLs.size() > 0) {
			for (int i = 0; i < voLs.size(); i++) {
				// corpinfo starts as parent key plus own key, and getAccTree prepends each further
				// ancestor found in the list. For example, with pk_parent "000001" and pk_acccorp
				// "000002", and no listed row keyed "000001", corpinfo stays "000001000002".
				voLs.get(i).setCorpinfo(getAccTree(voLs, voLs.get(i).getPk_parent(), voLs.get(i).getPk_parent() + voLs.get(i).getPk_acccorp(), 0));
			}

			// 头层数据
			DataAccRelationVO rootVO = new DataAccRelationVO();
			// The synthetic root is added after the paths are computed, so it never counts as an
			// ancestor in getAccTree; its six-character corpinfo gets no pcorp.
			rootVO.setAcccode("");
			rootVO.setAccname("会计公司");
			rootVO.setPk_acccorp("000001");
			rootVO.setPk_parent("000000");
			rootVO.setCorpinfo("000001");
			voLs.add(rootVO);

			for (DataAccRelationVO vo : voLs) {
				// pcorp is corpinfo with its last six characters removed, i.e. the path of the
				// parent. For "000001000002" this gives "000001".
				if (vo.getCorpinfo().trim().length() > 6) {
					vo.setPcorp(vo.getCorpinfo().substring(0, vo.getCorpinfo().trim().length() - 6));
				}
			}
			return voLs;
		}
		// A null or empty query result is returned as is, without the root row.
		return voLs;
	}

	/**
	 * Looks for the row whose pk_acccorp equals pid, prepends that row's pk_parent to result, and
	 * goes on up from that parent, so result ends up holding every ancestor key.
	 */
	private String getAccTree(List<DataAccRelationVO> voLs, String pid, String result, int k) {
		// The search starts at index k. On a match, the method recurses from index 0 with the
		// matched row's parent key, so the chain is followed upward until no row has the sought
		// key.
		for (int i = k; i < voLs.size(); i++) {
			k++;
			if (k <= voLs.size()) {
				if (pid.equals(voLs.get(i).getPk_acccorp())) {
					k = 0;
					result = voLs.get(i).getPk_parent() + result;
					result = getAccTree(voLs, voLs.get(i).getPk_parent(), result, k);
				}
			}
		}
		// Every level of the recursion prints its current result to standard output.
		System.out.println(result);
		return result;
	}

	public List<DataAccRelationVO> queryRelationVO(String pk_datacorp) throws BusinessException {
		StringBuffer sf = new StringBuffer();
		SQLParameter sp = new SQLParameter();
		sf.append(" select * from  sm_datacc where pk_datacorp = ? and nvl(dr,0)=0 ");
		sp.addParam(pk_datacorp);
		List<DataAccRelationVO> list = (List<DataAccRelationVO>) singleObjectBO.executeQuery(sf.toString(), sp, new BeanListProcessor(DataAccRelationVO.class));
		return list;
	}

	/**
	 * Only the first data corp in the query result gets its relation list filled; the other
	 * entries keep whatever relation value the bean processor left.
	 */
	public List<DataCorpVO> bulidDataCorp() throws BusinessException {
		List<DataCorpVO> data = queryDataCorp();
		if (data != null && data.size() > 0) {
			List<DataAccRelationVO> relation = queryRelationVO(data.get(0).getPk_corp());
			data.get(0).setRelation(relation);
		}
		return data;
	}

	public void saveAccountCorp(DataCorpVO datavo) throws BusinessException {
		// 删除history数据
		String sql = " delete from sm_datacc where pk_datacorp = ? ";
		SQLParameter sp = new SQLParameter();
		sp.addParam(datavo.getPk_corp());
		singleObjectBO.executeUpdate(sql, sp);
		List<DataAccRelationVO> list = datavo.getRelation();
		if (list != null && list.size() > 0) {
			DataAccRelationVO[] vos = list.toArray(new DataAccRelationVO[0]);
			singleObjectBO.insertVOArr(datavo.getPk_corp(), vos);
		}
	}
}
