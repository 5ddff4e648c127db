/*
 * Value object for one voucher summary row in bd_abstracts, holding a key, a code and a name that
 * must not be blank, the owning company, an operate date and a delete flag. SuperVO reads and
 * writes these by reflection through the getter/setter pairs.
 */
package com.cylaria.model.sys.sys_set;

import com.cylaria.pub.SuperVO;
import com.cylaria.pub.lang.DZFDate;

import javax.validation.constraints.NotBlank;

/**
 * 凭证摘要，表 bd_abstracts
 */
public class BDabstractsVO extends SuperVO {

	private static final long serialVersionUID = 1L;

	private String pk_abstracts;

	/**
	 * FieldValidateUtils.Validate throws this message as a BusinessException when the value is
	 * null or only whitespace.
	 */
	@NotBlank(message = "摘要编码不能为空")
	private String abstractscode;

	@NotBlank(message = "摘要名称不能为空")
	private String abstractsname;

	private String pk_corp;

	private DZFDate doperatedate;

	/**
	 * The summary service treats null and 0 alike as a live row, and any other value hides the
	 * row.
	 */
	private Integer dr;

	public String getPk_abstracts() {
		return pk_abstracts;
	}

	public void setPk_abstracts(String pk_abstracts) {
		this.pk_abstracts = pk_abstracts;
	}

	public String getAbstractscode() {
		return abstractscode;
	}

	public void setAbstractscode(String abstractscode) {
		this.abstractscode = abstractscode;
	}

	public String getAbstractsname() {
		return abstractsname;
	}

	public void setAbstractsname(String abstractsname) {
		this.abstractsname = abstractsname;
	}

	public String getPk_corp() {
		return pk_corp;
	}

	public void setPk_corp(String pk_corp) {
		this.pk_corp = pk_corp;
	}

	public DZFDate getDoperatedate() {
		return doperatedate;
	}

	public void setDoperatedate(DZFDate doperatedate) {
		this.doperatedate = doperatedate;
	}

	public Integer getDr() {
		return dr;
	}

	public void setDr(Integer dr) {
		this.dr = dr;
	}

	@Override
	public String getPKFieldName() {
		// Must equal the field's property name so that SuperVO.getPrimaryKey and setPrimaryKey can
		// find it by introspection.
		return "pk_abstracts";
	}

	@Override
	public String getParentPKFieldName() {
		return null;
	}

	@Override
	public String getTableName() {
		return "bd_abstracts";
	}
}
