/*
 * Extends Grid with column definitions and row text. rowdata is a String, so writeJson emits it as
 * one quoted JSON string, not as nested objects, beside the inherited total, rows, success and
 * msg.
 */
package com.cylaria.model.sys.sys_power;

import com.cylaria.model.pub.Grid;
import com.opensymphony.xwork2.ActionInvocation;
import com.opensymphony.xwork2.Result;

import java.util.List;

/**
 * 列可变的表格：列定义与按行拼好的 JSON 文本。
 * 动作方法返回它时，Struts 把它当作结果执行；响应已由 writeJson 写出，故执行时什么也不做。
 */
public class DataGrid extends Grid implements Result {

	private static final long serialVersionUID = 1L;

	private String rowdata;

	private List<DatagridColumn> columns;

	public String getRowdata() {
		return rowdata;
	}

	public void setRowdata(String rowdata) {
		this.rowdata = rowdata;
	}

	public List<DatagridColumn> getColumns() {
		return columns;
	}

	public void setColumns(List<DatagridColumn> columns) {
		this.columns = columns;
	}

	@Override
	public void execute(ActionInvocation invocation) {
	}
}
