/*
 * Permission row bean whose fields match columns by name in either direction. BeanListProcessor
 * fills them from a select, and SingleObjectBO writes those that are columns of sm_power_func.
 */
package com.cylaria.model.sys.sys_power;

import com.cylaria.pub.SuperVO;
import com.cylaria.pub.lang.DZFBoolean;

/**
 * 角色的功能权限，表 sm_power_func
 */
public class SmPowerFuncVO extends SuperVO {

	private static final long serialVersionUID = 1L;

	private String pk_power;

	private String pk_role;

	private String resource_data_id;

	/**
	 * Built from column text by the DZFBoolean String constructor and bound back as its toString
	 * text.
	 */
	private DZFBoolean iscommon_power;

	/**
	 * Numeric columns arrive through intValue, dropping any fraction; blank request text gives
	 * null.
	 */
	private Integer orgtypecode;

	private String pk_corp;

	public String getPk_power() {
		return pk_power;
	}

	public void setPk_power(String pk_power) {
		this.pk_power = pk_power;
	}

	public String getPk_role() {
		return pk_role;
	}

	public void setPk_role(String pk_role) {
		this.pk_role = pk_role;
	}

	public String getResource_data_id() {
		return resource_data_id;
	}

	public void setResource_data_id(String resource_data_id) {
		this.resource_data_id = resource_data_id;
	}

	public DZFBoolean getIscommon_power() {
		return iscommon_power;
	}

	public void setIscommon_power(DZFBoolean iscommon_power) {
		this.iscommon_power = iscommon_power;
	}

	public Integer getOrgtypecode() {
		return orgtypecode;
	}

	public void setOrgtypecode(Integer orgtypecode) {
		this.orgtypecode = orgtypecode;
	}

	public String getPk_corp() {
		return pk_corp;
	}

	public void setPk_corp(String pk_corp) {
		this.pk_corp = pk_corp;
	}

	@Override
	public String getPKFieldName() {
		// Key column for queryVOByID, update and deleteObject.
		return "pk_power";
	}

	@Override
	public String getParentPKFieldName() {
		return null;
	}

	@Override
	public String getTableName() {
		return "sm_power_func";
	}
}
