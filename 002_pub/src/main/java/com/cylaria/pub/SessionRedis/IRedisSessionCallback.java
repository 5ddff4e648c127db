/*
 * Callback handed a Jedis connection; exec returns a result or throws.
 */
package com.cylaria.pub.SessionRedis;

import redis.clients.jedis.Jedis;

public interface IRedisSessionCallback {

	Object exec(Jedis jedis) throws Exception;
}
