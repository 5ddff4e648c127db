/*
 * Constants pairing a code with a display name for each of four default roles.
 */
package com.cylaria.model.sys.sys_power;

public interface IRoleDefaltCode {

	  
	  String CORPAD = "corpad";
	  String CORPAD_NAME = "公司管理员";
	  
	  String CORPZD = "corpzd";
	  String CORPZD_NAME = "制单";
	  
	  String CORPSH = "corpsh";
	  String CORPSH_NAME = "审核";
	  
	  String CORPBS = "corpbs";
	  String CORPBS_NAME = "报税";
}
