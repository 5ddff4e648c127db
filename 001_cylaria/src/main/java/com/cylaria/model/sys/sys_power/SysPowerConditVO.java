/*
 * Search criteria holder, not a SuperVO, so it has no table and SingleObjectBO cannot read or
 * write it. All four fields are Strings, so getActionVO keeps an empty parameter as an empty
 * string rather than null.
 */
package com.cylaria.model.sys.sys_power;

import java.io.Serializable;

/**
 * 权限界面的查询条件，请求参数 qct.*
 */
public class SysPowerConditVO implements Serializable {

	private static final long serialVersionUID = 1L;

	private String roleid;

	private String corp_id;

	private String rolecd;

	private String rolenm;

	public String getRoleid() {
		return roleid;
	}

	public void setRoleid(String roleid) {
		this.roleid = roleid;
	}

	public String getCorp_id() {
		return corp_id;
	}

	public void setCorp_id(String corp_id) {
		this.corp_id = corp_id;
	}

	public String getRolecd() {
		return rolecd;
	}

	public void setRolecd(String rolecd) {
		this.rolecd = rolecd;
	}

	public String getRolenm() {
		return rolenm;
	}

	public void setRolenm(String rolenm) {
		this.rolenm = rolenm;
	}
}
