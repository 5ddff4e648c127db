/*
 * Looks up the Spring bean named dataSource and returns it as a DataSource.
 */
package com.cylaria.dao.jdbc.framework;

import com.cylaria.spring.SpringUtils;

import javax.sql.DataSource;

public class DataSourceFactory {
	
	public static DataSource getDataSource(String user, String corp) {
		return (DataSource) SpringUtils.getBean("dataSource");
	}
}
