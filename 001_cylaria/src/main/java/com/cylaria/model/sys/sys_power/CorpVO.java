/*
 * Company bean that CorpCache returns for getLoginCorpInfo and that CorpCodeSort orders by
 * unitcode. BeanListProcessor fills its fields from same-named columns.
 */
package com.cylaria.model.sys.sys_power;

import com.cylaria.pub.SuperVO;

/**
 * 公司，表 bd_corp
 */
public class CorpVO extends SuperVO {

	private static final long serialVersionUID = 1L;

	private String pk_corp;

	private String unitcode;

	private String unitname;

	public String getPk_corp() {
		return pk_corp;
	}

	public void setPk_corp(String pk_corp) {
		this.pk_corp = pk_corp;
	}

	public String getUnitcode() {
		return unitcode;
	}

	public void setUnitcode(String unitcode) {
		this.unitcode = unitcode;
	}

	public String getUnitname() {
		return unitname;
	}

	public void setUnitname(String unitname) {
		this.unitname = unitname;
	}

	@Override
	public String getPKFieldName() {
		// Key column matched by queryVOByID, update and deleteObject.
		return "pk_corp";
	}

	@Override
	public String getParentPKFieldName() {
		return null;
	}

	@Override
	public String getTableName() {
		return "bd_corp";
	}
}
