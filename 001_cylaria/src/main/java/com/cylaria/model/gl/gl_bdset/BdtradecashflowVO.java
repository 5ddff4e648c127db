/*
 * Bean whose JavaBeans getters and setters let BeanListProcessor fill each field from the
 * same-named column, in any case.
 */
package com.cylaria.model.gl.gl_bdset;

import com.cylaria.pub.SuperVO;

/**
 * 行业现金流量项目，表 bd_tradecashflow，按公司
 */
public class BdtradecashflowVO extends SuperVO {

	private static final long serialVersionUID = 1L;

	private String pk_tradecashflow;

	private String pk_corp;

	private String itemcode;

	private String itemname;

	public String getPk_tradecashflow() {
		return pk_tradecashflow;
	}

	public void setPk_tradecashflow(String pk_tradecashflow) {
		this.pk_tradecashflow = pk_tradecashflow;
	}

	public String getPk_corp() {
		return pk_corp;
	}

	public void setPk_corp(String pk_corp) {
		this.pk_corp = pk_corp;
	}

	public String getItemcode() {
		return itemcode;
	}

	public void setItemcode(String itemcode) {
		this.itemcode = itemcode;
	}

	public String getItemname() {
		return itemname;
	}

	public void setItemname(String itemname) {
		this.itemname = itemname;
	}

	@Override
	public String getPKFieldName() {
		// The column that queryVOByID, update and deleteObject match against.
		return "pk_tradecashflow";
	}

	@Override
	public String getParentPKFieldName() {
		return null;
	}

	@Override
	public String getTableName() {
		// The table name SingleObjectBO puts into every statement for this VO, and its COLUMNS
		// cache key.
		return "bd_tradecashflow";
	}
}
