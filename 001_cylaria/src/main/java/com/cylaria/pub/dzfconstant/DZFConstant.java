package com.cylaria.pub.dzfconstant;

/*
 * 对象常量
 */
public class DZFConstant {
	// 资产编码规则
	public final static String ACCOUNTCODERULE = "4/2/2/2/2";
	// 自行编制文件
	public final static String ZHBWB = "zhbwb";
}
