/*
 * Constants for the authorisation button and the default list fields; ExCorpVO.ClearData leaves
 * all six attribute and attribute_user names untouched when it resets values.
 */
package com.cylaria.model.sys.sys_power;

public interface PowerConstant {

	//授权按钮主键常量
    public static final int BTN_ASEND = 3000;
	//授权按钮名称常量
	public static final String ASEND_NAME = "101630";
	//权限模型树说明：列表默认字段
	/**
	 * 行业表属性说明
	 * attribute[0]-pk_corp,[复选框]
	 * attribute[1]-unitcode,单位代码
	 * attribute[2]-unitname,单位名称
	 */
	public static final String[] attribute = {
		"pk_corp",
		"unitcode",
		"unitname",
	};
	/**
	 * 用户表属性说明
	 * 
	 */
	// 列表默认字段：
	// 人员列表数据属性
	public static final String[] attribute_user = {
		"cuserid",
		"user_code",
		"user_name",
	};
}
