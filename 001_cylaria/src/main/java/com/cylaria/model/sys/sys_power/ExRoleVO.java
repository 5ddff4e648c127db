/*
 * Three-field view of the same table and key as RoleVO. It declares setters for only pk_role,
 * role_code and role_name, so other sm_role columns from a select * find no property here.
 */
package com.cylaria.model.sys.sys_power;

import com.cylaria.pub.SuperVO;

/**
 * 分配界面用的角色，表 sm_role
 */
public class ExRoleVO extends SuperVO {

	private static final long serialVersionUID = 1L;

	private String pk_role;

	private String role_code;

	private String role_name;

	public String getPk_role() {
		return pk_role;
	}

	public void setPk_role(String pk_role) {
		this.pk_role = pk_role;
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
		return "pk_role";
	}

	@Override
	public String getParentPKFieldName() {
		return null;
	}

	@Override
	public String getTableName() {
		// Same table as RoleVO, so both share one COLUMNS cache entry.
		return "sm_role";
	}
}
