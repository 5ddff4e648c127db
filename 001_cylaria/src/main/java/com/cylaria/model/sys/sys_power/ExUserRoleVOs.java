/*
 * Link row bean. retrieveByClause selects only the table's columns, so user_code, user_name,
 * role_code and role_name stay null there. They are filled only by executeQuery with a join whose
 * column labels carry those names, and SingleObjectBO skips them on write.
 */
package com.cylaria.model.sys.sys_power;

import com.cylaria.pub.SuperVO;

/**
 * 用户与角色的关联，表 sm_user_role；用户与角色的编码、名称不是列
 */
public class ExUserRoleVOs extends SuperVO {

	private static final long serialVersionUID = 1L;

	private String pk_user_role;

	private String cuserid;

	private String pk_role;

	private String pk_corp;

	/**
	 * Matched by column label, so a join's user_code column fills it.
	 */
	private String user_code;

	private String user_name;

	private String role_code;

	private String role_name;

	public String getPk_user_role() {
		return pk_user_role;
	}

	public void setPk_user_role(String pk_user_role) {
		this.pk_user_role = pk_user_role;
	}

	public String getCuserid() {
		return cuserid;
	}

	public void setCuserid(String cuserid) {
		this.cuserid = cuserid;
	}

	public String getPk_role() {
		return pk_role;
	}

	public void setPk_role(String pk_role) {
		this.pk_role = pk_role;
	}

	public String getPk_corp() {
		return pk_corp;
	}

	public void setPk_corp(String pk_corp) {
		this.pk_corp = pk_corp;
	}

	public String getUser_code() {
		return user_code;
	}

	public void setUser_code(String user_code) {
		this.user_code = user_code;
	}

	public String getUser_name() {
		return user_name;
	}

	public void setUser_name(String user_name) {
		this.user_name = user_name;
	}

	public String getRole_code() {
		return role_code;
	}

	public void setRole_code(String role_code) {
		this.role_code = role_code;
	}

	public String getRole_name() {
		return role_name;
	}

	public void setRole_name(String role_name) {
		this.role_name = role_name;
	}

	@Override
	public String getPKFieldName() {
		// Key column for queryVOByID, update and deleteObject.
		return "pk_user_role";
	}

	@Override
	public String getParentPKFieldName() {
		return null;
	}

	@Override
	public String getTableName() {
		return "sm_user_role";
	}
}
