package com.cylaria.pub;

/**
 * Each value is identical to its constant name. Keep values unique, since a duplicate would make
 * two bill types indistinguishable. Constants are grouped by business area, not by number, so HP13
 * follows HP15.
 */
public interface IBillTypeCode {
	public static final String HP03="HP03";//报税
	public static final String HP04="HP04";//电子税务功能设置日志
	public static final String HP05="HP05";//专用发票月度使用表（纸质）
	public static final String HP07="HP07";//发票重开申请单
	public static final String HP08="HP08";//收费明细表
	public static final String HP12="HP12";//发票验旧领新
	public static final String HP14="HP14";//发票状态修改
	public static final String HP15="HP15";//专用发票领票信息表（增值税纸质发票）
	public static final String HP13="HP13";//滞纳金规则
	public static final String HP16="HP16";//普通发票领票信息表（增值税纸质发票）
	public static final String HP17="HP17";//增值税纸质发票普通发票月度使用表（普通专票通用）
	public static final String HP34="HP34";//小规模纳税人销售货物业务情况统计表
	public static final String HP09="HP09";//税率维护申请表


	public static final String HP31="HP31";//进项暂估单(领料单)
	public static final String HP32="HP32";//进项暂估单(采购入库单)
	public static final String HP35="HP35";//其他进项暂估
	public static final String HP33="HP33";// 差额折扣额

	public static final String HP37="HP37";//主营成本结转录入
	public static final String HP38="HP38";//销售结转利润表
	public static final String HP40="HP40";//进项税额拆分法
	/**
	 * HP40 and HP4001 are alternative ways of handling input tax: splitting versus ratio matching.
	 */
	public static final String HP4001="HP4001";//进项税额配比法
	public static final String HP41="HP41";//资产负债表
	public static final String HP43="HP43";//利润表
	public static final String HP44="HP44";//现金流量表
	public static final String HP45="HP45";//所有者权益变动表
	public static final String HP59="HP59";//进项发票抵扣
	public static final String HP60="HP60";
	public static final String HP61="HP61";//实际成本结转
	public static final String HP66="HP66";//申报阶段导入
	/**
	 * H501 and H503 use an "H5" prefix instead of "HP", so code that matches on "HP" will not
	 * match them.
	 */
	public static final String H501="H501";
	public static final String HP23="HP23";		//	通用设置 承接委托书
	public static final String H503="H503";//	通用设置 税款缴纳证明回执
	public static final String HP26="HP26";//	通用设置	代账业务委托书
	public static final String HP25="HP25";//	通用设置	合同
	public static final String HP27="HP27";//	通用设置	会计凭证
}
