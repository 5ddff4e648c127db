/*
 * User bean filled from request parameters by getActionVO and from rows by BeanListProcessor, both
 * by field name. The @NotBlank rules take effect only when a Bean Validation validator runs. When
 * one does, it rejects null, empty or whitespace-only codes and names.
 */
package com.cylaria.model.sys.sys_power;

import com.cylaria.pub.SuperVO;

import javax.validation.constraints.NotBlank;

/**
 * 用户，表 sm_user
 */
public class UserVO extends SuperVO {

	private static final long serialVersionUID = 1L;

	private String cuserid;

	@NotBlank(message = "用户编码不能为空")
	private String user_code;

	@NotBlank(message = "用户名称不能为空")
	private String user_name;

	private String pk_corp;

	private String pk_creatcorp;

	/**
	 * Integer, so an empty request parameter leaves it null.
	 */
	private Integer dr;

	public String getCuserid() {
		return cuserid;
	}

	public void setCuserid(String cuserid) {
		this.cuserid = cuserid;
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

	public String getPk_corp() {
		return pk_corp;
	}

	public void setPk_corp(String pk_corp) {
		this.pk_corp = pk_corp;
	}

	public String getPk_creatcorp() {
		return pk_creatcorp;
	}

	public void setPk_creatcorp(String pk_creatcorp) {
		this.pk_creatcorp = pk_creatcorp;
	}

	public Integer getDr() {
		return dr;
	}

	public void setDr(Integer dr) {
		this.dr = dr;
	}

	@Override
	public String getPKFieldName() {
		// cuserid, not a pk_ name, is the key column for queryVOByID, update and deleteObject.
		return "cuserid";
	}

	@Override
	public String getParentPKFieldName() {
		return null;
	}

	@Override
	public String getTableName() {
		return "sm_user";
	}
}
