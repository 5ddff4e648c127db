/*
 * Ordered parameter list; getParameters hands out the live list, not a copy, and null entries are
 * kept.
 */
package com.cylaria.dao.jdbc.framework;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * SQL 参数，按加入的次序绑定到 ? 上
 */
public class SQLParameter implements Serializable {

	private static final long serialVersionUID = 1L;

	private final List<Object> params = new ArrayList<Object>();

	public void addParam(Object param) {
		params.add(param);
	}

	public List<Object> getParameters() {
		return params;
	}
}
