/*
 * Action result envelope serialized by writeJson. success stays false until set, and rows may hold
 * any object, from one VO to an array.
 */
package com.cylaria.model.pub;

import java.io.Serializable;

/**
 * 操作结果：成否、提示与数据
 */
public class Json implements Serializable {

	private static final long serialVersionUID = 1L;

	private boolean success;

	private String msg;

	private Object rows;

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

	public Object getRows() {
		return rows;
	}

	public void setRows(Object rows) {
		this.rows = rows;
	}
}
