/*
 * Holds one user row of table sm_user, keyed by cuserid. It carries the user's company and two
 * lists of ExUserRoleVOs: the current company-role assignments and the list as it was before
 * editing. getCorpname fills the company name from CorpCache the first time it finds the name
 * unset.
 */
package com.cylaria.model.sys.sys_power;

import com.cylaria.pub.SuperVO;
import com.cylaria.pub.cache.CorpCache;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class ExUserVO extends SuperVO {
	private static final long serialVersionUID = 1L;
	private String user_code; // 用户编码
	private String user_name; // 用户名称
	private String cuserid; // 用户主键
	private String pk_corp;
	private String corpname; // 所属公司名称
	private List<ExUserRoleVOs> rolevos;// 公司、角色关系数据集合
	private List<ExUserRoleVOs> oldrolevos;// 修改前的公司、角色关系数据集合
	private Map userrolmap;
	
    public Map getUserrolmap() {
		return userrolmap;
	}

	public void setUserrolmap(Map userrolmap) {
		this.userrolmap = userrolmap;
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

	public String getCuserid() {
		return cuserid;
	}

	public void setCuserid(String cuserid) {
		this.cuserid = cuserid;
	}

	public String getPk_corp() {
		return pk_corp;
	}

	public void setPk_corp(String pk_corp) {
		this.pk_corp = pk_corp;
	}

	/**
	 * Creates rolevos on the first add, so the list is never null after one call.
	 */
	public void addExUserRoleVOs(ExUserRoleVOs ss){
	    if(rolevos==null){
	        rolevos = new ArrayList<ExUserRoleVOs>();
	    }
	    rolevos.add(ss);
	}

	public List<ExUserRoleVOs> getRolevos() {
		return rolevos;
	}

	public void setRolevos(List<ExUserRoleVOs> rolevos) {
		this.rolevos = rolevos;
	}

	public String getCorpname() {
	    // Looks up only while corpname is null; if CorpCache has no entry for pk_corp, the name
	    // stays null and the lookup runs again on the next call.
	    if(corpname==null){
	        if(CorpCache.getInstance().get(null, getPk_corp())!=null){
	            corpname = CorpCache.getInstance().get(null, getPk_corp()).getUnitname();
	        }
	    }
		return corpname;
	}

	public void setCorpname(String corpname) {
		this.corpname = corpname;
	}

    @Override
    public String getPKFieldName() {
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
    // 修改前的公司、角色关系数据集合
    public List<ExUserRoleVOs> getOldrolevos() {
		return oldrolevos;
	}

	public void setOldrolevos(List<ExUserRoleVOs> oldrolevos) {
		this.oldrolevos = oldrolevos;
	}

}
