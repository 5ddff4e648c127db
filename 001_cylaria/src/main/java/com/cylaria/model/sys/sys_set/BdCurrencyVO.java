/*
 * Value object for one currency row in bd_currency, with its key, owning company, code and name;
 * SuperVO maps it by the table and key names returned at the end.
 */
package com.cylaria.model.sys.sys_set;

import com.cylaria.pub.SuperVO;

/**
 * 币种，表 bd_currency，按公司
 */
public class BdCurrencyVO extends SuperVO {

	private static final long serialVersionUID = 1L;

	/**
	 * Primary key, named by getPKFieldName so that SuperVO's primary-key accessors reach it.
	 */
	private String pk_currency;

	private String pk_corp;

	private String currencycode;

	private String currencyname;

	public String getPk_currency() {
		return pk_currency;
	}

	public void setPk_currency(String pk_currency) {
		this.pk_currency = pk_currency;
	}

	public String getPk_corp() {
		return pk_corp;
	}

	public void setPk_corp(String pk_corp) {
		this.pk_corp = pk_corp;
	}

	public String getCurrencycode() {
		return currencycode;
	}

	public void setCurrencycode(String currencycode) {
		this.currencycode = currencycode;
	}

	public String getCurrencyname() {
		return currencyname;
	}

	public void setCurrencyname(String currencyname) {
		this.currencyname = currencyname;
	}

	@Override
	public String getPKFieldName() {
		return "pk_currency";
	}

	@Override
	public String getParentPKFieldName() {
		// Currencies have no parent key.
		return null;
	}

	@Override
	public String getTableName() {
		return "bd_currency";
	}
}
