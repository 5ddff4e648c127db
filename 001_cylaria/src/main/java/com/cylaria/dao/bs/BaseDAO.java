/*
 * Holds one DataSource, fixed at construction in a final field.
 */
package com.cylaria.dao.bs;

import javax.sql.DataSource;

/**
 * 数据访问对象，建于一个数据源之上
 */
public class BaseDAO {

	private final DataSource dataSource;

	public BaseDAO(DataSource dataSource) {
		this.dataSource = dataSource;
	}
}
