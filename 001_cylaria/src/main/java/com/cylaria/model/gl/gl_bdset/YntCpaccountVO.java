/*
 * Account row bean whose fields BeanListProcessor fills from same-named columns and SingleObjectBO
 * writes where they match columns of ynt_cpaccount.
 */
package com.cylaria.model.gl.gl_bdset;

import com.cylaria.pub.SuperVO;
import com.cylaria.pub.lang.DZFBoolean;

/**
 * 公司科目，表 ynt_cpaccount
 */
public class YntCpaccountVO extends SuperVO {

	private static final long serialVersionUID = 1L;

	private String pk_corp_account;

	private String pk_corp;

	private String accountcode;

	private String accountname;

	/**
	 * From numeric columns BeanListProcessor takes intValue, dropping any fraction.
	 */
	private Integer accountkind;

	/**
	 * Integer, so an empty request parameter leaves it null.
	 */
	private Integer direction;

	/**
	 * Read from column text with the DZFBoolean String constructor; bound back as its toString
	 * text.
	 */
	private DZFBoolean bisseal;

	public String getPk_corp_account() {
		return pk_corp_account;
	}

	public void setPk_corp_account(String pk_corp_account) {
		this.pk_corp_account = pk_corp_account;
	}

	public String getPk_corp() {
		return pk_corp;
	}

	public void setPk_corp(String pk_corp) {
		this.pk_corp = pk_corp;
	}

	public String getAccountcode() {
		return accountcode;
	}

	public void setAccountcode(String accountcode) {
		this.accountcode = accountcode;
	}

	public String getAccountname() {
		return accountname;
	}

	public void setAccountname(String accountname) {
		this.accountname = accountname;
	}

	public Integer getAccountkind() {
		return accountkind;
	}

	public void setAccountkind(Integer accountkind) {
		this.accountkind = accountkind;
	}

	public Integer getDirection() {
		return direction;
	}

	public void setDirection(Integer direction) {
		this.direction = direction;
	}

	public DZFBoolean getBisseal() {
		return bisseal;
	}

	public void setBisseal(DZFBoolean bisseal) {
		this.bisseal = bisseal;
	}

	@Override
	public String getPKFieldName() {
		// Key column for queryVOByID, update and deleteObject.
		return "pk_corp_account";
	}

	@Override
	public String getParentPKFieldName() {
		return null;
	}

	@Override
	public String getTableName() {
		// Also the key of SingleObjectBO's column cache.
		return "ynt_cpaccount";
	}
}
