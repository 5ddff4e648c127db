package com.cylaria.model.sys.sys_power;

import com.cylaria.pub.SuperVO;
import com.cylaria.pub.lang.DZFBoolean;

import javax.validation.ValidationException;

/**
 * A row of sm_role_corp_alloc keyed by pk_role_corp_alloc. The fields are public and can be set
 * directly.
 */
public class RoleCorpAllocVO extends SuperVO {
  
  /**
   * RoleCorpAllocVO 属性 主键
   */
  public String pk_role_corp_alloc;
  
  public String pk_corp;
  /**
   * RoleCorpAllocVO 属性 pk_role
   */
  public String pk_role;
  /**
   * RoleCorpAllocVO 属性 role_assign_flag
   */
  public DZFBoolean role_assign_flag;
  public Integer usercount;
  /**
   * RoleCorpAllocVO 属性 pk_corp
   * @return
   * String
   */
  public String getPk_corp() {
    return pk_corp;
  }
  /**
   * RoleCorpAllocVO 属性 pk_role
   * @return String
   */
  public String getPk_role () {
    return pk_role;
  }
  /**
   * RoleCorpAllocVO 属性 role_assign_flag
   * @return DZFBoolean
   */
  public DZFBoolean getRole_assign_flag () {
    return role_assign_flag;
  }
  public Integer getUsercount () {
	return usercount;
    }
  /**
   * RoleCorpAllocVO 属性 pk_corp 的Setter方法.
   * @param newPk_corp String
   */
  public void setPk_corp ( String newPk_corp ) {
    pk_corp = newPk_corp;
  }
  /**
   * RoleCorpAllocVO 属性 pk_role 的Setter方法.
   * @param newPk_role String
   */
  public void setPk_role ( String newPk_role ) {
    pk_role = newPk_role;
  }
  /**
   * RoleCorpAllocVO 属性 role_assign_flag 的Setter方法.
   * @param newRole_assign_flag DZFBoolean
   */
  public void setRole_assign_flag (DZFBoolean newRole_assign_flag) {
    role_assign_flag = newRole_assign_flag;
  }
  public void setUsercount (Integer newUsercount) {
	usercount = newUsercount;
  }
  /**
   * 数据验证方法，不做校验。
   */

  public void validate() throws ValidationException {
  }

   /**
    * There is no parent key; rows stand alone.
    */
   public String getParentPKFieldName(){
     return null;
} 

  public String getPKFieldName(){
    return "pk_role_corp_alloc";
}

  public String getTableName(){
    return "sm_role_corp_alloc";
}
   
  /**
   * 创建默认构造器。
   */
  public  RoleCorpAllocVO() 
  {
    super();
  }
  

  /**
   * 返回对应此 VO 对象主键值。
   *
   *@return java.lang.String
   */
  public String getPrimaryKey() 
  {
    // This is the same field that getPKFieldName names, pk_role_corp_alloc.
    return pk_role_corp_alloc;
  }

  /**
   * 设置此 VO 对象主键值。
   */
  public void setPrimaryKey(String newPK) 
  {
    pk_role_corp_alloc = newPK;
  }

  /**
   * 返回此 VO 对象的名称。
   *
   *@return java.lang.String
   */
  public String getEntityName() 
  {
    return "RoleCorpAlloc";
  }  
  
  /**
   * 根据主键创建对象
   */
   public RoleCorpAllocVO(String pk_role_corp_alloc){
     // The superclass constructor still runs implicitly here, just as in the no-argument
     // constructor.
     this.pk_role_corp_alloc = pk_role_corp_alloc;
}   


}
