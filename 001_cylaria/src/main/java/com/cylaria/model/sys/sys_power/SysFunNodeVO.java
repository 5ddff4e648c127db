/*
 * Function node bean. retrieveByClause reads only sm_funnode's columns, so pk_power and pcode stay
 * null there. They are filled only when executeQuery runs a select whose column labels carry those
 * names, and neither is written back.
 */
package com.cylaria.model.sys.sys_power;

import com.cylaria.pub.SuperVO;

/**
 * 功能节点，表 sm_funnode；pk_power 与 pcode 不是列
 */
public class SysFunNodeVO extends SuperVO {

	private static final long serialVersionUID = 1L;

	private String pk_funnode;

	private String fun_code;

	private String fun_name;

	private String pk_power;

	private String pcode;

	public String getPk_funnode() {
		return pk_funnode;
	}

	public void setPk_funnode(String pk_funnode) {
		this.pk_funnode = pk_funnode;
	}

	public String getFun_code() {
		return fun_code;
	}

	public void setFun_code(String fun_code) {
		this.fun_code = fun_code;
	}

	public String getFun_name() {
		return fun_name;
	}

	public void setFun_name(String fun_name) {
		this.fun_name = fun_name;
	}

	public String getPk_power() {
		return pk_power;
	}

	public void setPk_power(String pk_power) {
		this.pk_power = pk_power;
	}

	public String getPcode() {
		return pcode;
	}

	public void setPcode(String pcode) {
		this.pcode = pcode;
	}

	@Override
	public String getPKFieldName() {
		// Key column for queryVOByID, update and deleteObject.
		return "pk_funnode";
	}

	@Override
	public String getParentPKFieldName() {
		return null;
	}

	@Override
	public String getTableName() {
		// Also keys this VO's entry in SingleObjectBO's column cache.
		return "sm_funnode";
	}
}
