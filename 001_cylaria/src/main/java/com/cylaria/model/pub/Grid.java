/*
 * Table reply envelope that writeJson serializes through its getters. The JSON keys are total,
 * rows, success and msg, and success is false until set.
 */
package com.cylaria.model.pub;

import java.io.Serializable;
import java.util.List;

/**
 * 表格数据：行、总数、成否与提示
 */
public class Grid implements Serializable {

	private static final long serialVersionUID = 1L;

	private Long total;

	private Object rows;

	private boolean success;

	private String msg;

	public Grid() {
	}

	public Grid(Object rows) {
		this.rows = rows;
	}

	public Long getTotal() {
		return total;
	}

	public void setTotal(Long total) {
		this.total = total;
	}

	public Object getRows() {
		return rows;
	}

	/**
	 * Takes only a List, while the constructor accepts any Object.
	 */
	@SuppressWarnings("rawtypes")
	public void setRows(List rows) {
		this.rows = rows;
	}

	public boolean isSuccess() {
		return success;
	}

	public void setSuccess(boolean success) {
		this.success = success;
	}

	public String getMsg() {
		return msg;
	}

	public void setMsg(String msg) {
		this.msg = msg;
	}
}
