/*
 * Callback run with one SQL string, returning any result object.
 */
package com.cylaria.model.pub;

import com.cylaria.pub.BusinessException;

import java.sql.SQLException;

public interface IInSqlBatchCallBack {

	public Object doWithInSql(String sql) throws BusinessException, SQLException;
}
