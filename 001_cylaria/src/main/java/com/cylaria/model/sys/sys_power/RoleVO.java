/*
 * Role bean whose field names getActionVO and BeanListProcessor match directly against parameter
 * names and column labels. The @NotBlank rules take effect only when a Bean Validation validator
 * checks the object. When one does, it rejects null, empty and whitespace-only codes and names.
 */
package com.cylaria.model.sys.sys_power;

import com.cylaria.pub.SuperVO;

import javax.validation.constraints.NotBlank;

/**
 * 角色，表 sm_role；corpnm 与 ckfnarr 不是列
 */
public class RoleVO extends SuperVO {

	private static final long serialVersionUID = 1L;

	private String pk_role;

	private String pk_corp;

	@NotBlank(message = "角色编码不能为空")
	private String role_code;

	@NotBlank(message = "角色名称不能为空")
	private String role_name;

	/**
	 * Integer fields take intValue from numeric columns and null from blank request parameters.
	 */
	private Integer roletype;

	private Integer resource_type;

	private String role_memo;

	private Integer dr;

	/**
	 * Filled only by a query whose column label is corpnm; it stays null after retrieveByClause.
	 */
	private String corpnm;

	/**
	 * getActionVO fills it from repeated ckfnarr parameters, one element per value, each kept as
	 * text.
	 */
	private String[] ckfnarr;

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

	public Integer getRoletype() {
		return roletype;
	}

	public void setRoletype(Integer roletype) {
		this.roletype = roletype;
	}

	public Integer getResource_type() {
		return resource_type;
	}

	public void setResource_type(Integer resource_type) {
		this.resource_type = resource_type;
	}

	public String getRole_memo() {
		return role_memo;
	}

	public void setRole_memo(String role_memo) {
		this.role_memo = role_memo;
	}

	public Integer getDr() {
		return dr;
	}

	public void setDr(Integer dr) {
		this.dr = dr;
	}

	public String getCorpnm() {
		return corpnm;
	}

	public void setCorpnm(String corpnm) {
		this.corpnm = corpnm;
	}

	public String[] getCkfnarr() {
		return ckfnarr;
	}

	public void setCkfnarr(String[] ckfnarr) {
		this.ckfnarr = ckfnarr;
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
		return "sm_role";
	}
}
