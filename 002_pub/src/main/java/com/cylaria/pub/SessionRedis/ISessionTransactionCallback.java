/*
 * Callback handed a Jedis Transaction; exec returns a result or throws.
 */
package com.cylaria.pub.SessionRedis;

import redis.clients.jedis.Transaction;

public interface ISessionTransactionCallback {

	Object exec(Transaction tx) throws Exception;
}
