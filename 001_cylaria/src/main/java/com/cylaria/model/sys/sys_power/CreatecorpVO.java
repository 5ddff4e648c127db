package com.cylaria.model.sys.sys_power;

import com.cylaria.pub.SuperVO;
import com.cylaria.pub.lang.DZFBoolean;

/**
 * A row of sm_createcorp keyed by pk_createcorp. The fields are public, so they can change without
 * going through the setters.
 */
public class CreatecorpVO extends SuperVO {

	private static final long serialVersionUID = -7149632234692425561L;
	/** 主键 */
	public String m_pk_createcorp;

	/** 公司 */
	public String m_pk_corp;

	/** 功能编码 */
	public String m_funccode;

	/** 核算年度 */
	public String m_accountyear;

	/** 核算期间 */
	public String m_accountmonth;

	/** 结账年度 */
	public String m_settledyear;

	/** 结账期间 */
	public String m_settledmonth;
	
	/**
	 * 是否建账初始化启用此功能
	 */
	public DZFBoolean m_isFirstEnabled = new DZFBoolean(true);

	/**
	 * 功能名称
	 */
	public String m_funcname;

	/** 默认构造器 */
	public CreatecorpVO() {
		super();
	}

	/** 根据主键构造方法 */
	public CreatecorpVO(String newPk_createcorp) {
		super();
		m_pk_createcorp = newPk_createcorp;
	}

	/**
	 * This is a shallow copy. If super.clone throws, the exception is swallowed and null is
	 * returned.
	 */
	public Object clone() {
		Object o = null;
		try {
			o = super.clone();
		} catch (Exception ex) {
		}
		return o;
	}

 
	public String getEntityName() {
		return "Createcorp";
	}

	/** 返回主键值 */
	public String getPrimaryKey() {
		return m_pk_createcorp;
	}

	/** 设置主键值 */
	public void setPrimaryKey(String newPk_createcorp) {
		m_pk_createcorp = newPk_createcorp;
	}

	/** 返回Pk_createcorp 主键域,对应表字段为'pk_createcorp' */
	public String getPk_createcorp() {
		return this.m_pk_createcorp;
	}

	/**
	 * 返回Pk_corp 公司 域,对应表字段为'pk_corp'
	 * 
	 * @return String
	 */
	public String getPk_corp() {
		return this.m_pk_corp;
	}

	/**
	 * 返回Funccode 功能编码 域,对应表字段为'funccode'
	 * 
	 * @return String
	 */
	public String getFunccode() {
		return this.m_funccode;
	}

	/**
	 * 返回Accountyear 核算年度 域,对应表字段为'accountyear'
	 * 
	 * @return String
	 */
	public String getAccountyear() {
		return this.m_accountyear;
	}

	/**
	 * 返回Accountmonth 核算期间 域,对应表字段为'accountmonth'
	 * 
	 * @return String
	 */
	public String getAccountmonth() {
		return this.m_accountmonth;
	}

	/**
	 * 返回Settledyear 结账年度 域,对应表字段为'settledyear'
	 * 
	 * @return String
	 */
	public String getSettledyear() {
		return this.m_settledyear;
	}

	/**
	 * 返回Settledmonth 结账期间 域,对应表字段为'settledmonth'
	 * 
	 * @return String
	 */
	public String getSettledmonth() {
		return this.m_settledmonth;
	}

	/**
	 * 设置Pk_createcorp 主键域,对应表字段为'pk_createcorp'
	 * 
	 * @param newPk_createcorp
	 *            String
	 */
	public void setPk_createcorp(String newPk_createcorp) {

		this.m_pk_createcorp = newPk_createcorp;
	}

	/**
	 * 设置Pk_corp 公司 域,对应表字段为'pk_corp'
	 * 
	 * @param newPk_corp
	 *            String
	 */
	public void setPk_corp(String newPk_corp) {

		this.m_pk_corp = newPk_corp;
	}

	/**
	 * 设置Funccode 功能编码 域,对应表字段为'funccode'
	 * 
	 * @param newFunccode
	 *            String
	 */
	public void setFunccode(String newFunccode) {

		this.m_funccode = newFunccode;
	}

	/**
	 * 设置Accountyear 核算年度 域,对应表字段为'accountyear'
	 * 
	 * @param newAccountyear
	 *            String
	 */
	public void setAccountyear(String newAccountyear) {

		this.m_accountyear = newAccountyear;
	}

	/**
	 * 设置Accountmonth 核算期间 域,对应表字段为'accountmonth'
	 * 
	 * @param newAccountmonth
	 *            String
	 */
	public void setAccountmonth(String newAccountmonth) {

		this.m_accountmonth = newAccountmonth;
	}

	/**
	 * 设置Settledyear 结账年度 域,对应表字段为'settledyear'
	 * 
	 * @param newSettledyear
	 *            String
	 */
	public void setSettledyear(String newSettledyear) {

		this.m_settledyear = newSettledyear;
	}

	/**
	 * 设置Settledmonth 结账期间 域,对应表字段为'settledmonth'
	 * 
	 * @param newSettledmonth
	 *            String
	 */
	public void setSettledmonth(String newSettledmonth) {

		this.m_settledmonth = newSettledmonth;
	}
	public String getFuncname() {
		return m_funcname;
	}
	
	/**
	 * New instances start as true unless setIsFirstEnabled replaces the value, which may be null.
	 */
	public DZFBoolean getIsFirstEnabled() {
		return m_isFirstEnabled;
	}
	
	public void setIsFirstEnabled(DZFBoolean newFirstEnabled) {
		this.m_isFirstEnabled = newFirstEnabled;
	}

	public void setFuncname(String newFuncname) {

		this.m_funcname = newFuncname;
	}
    @Override
    public String getParentPKFieldName() {
        // There is no parent key; rows stand alone.
        return null;
    }

    @Override
    public String getPKFieldName() {
        return "pk_createcorp";
    }

    @Override
    public String getTableName() {
        return "sm_createcorp";
    }
}
