/*
 * Tests the session client's singleton on a live Redis. exec hands the callback a connection and
 * returns its result, or null when the callback throws. TransactionExec returns what its callback
 * returns.
 */
package com.cylaria.pub.SessionRedis;

import static org.junit.Assert.*;

import org.junit.Test;

/** Runs against the Redis of jedis_config.properties. */
public class SessionRedisClientTest {

	private final SessionRedisClient client = SessionRedisClient.getInstance();

	private Object get(String key) {
		return client.exec(jedis -> jedis.get(key));
	}

	private void put(String key) {
		assertEquals("OK", client.exec(jedis -> jedis.set(key, "v")));
	}

	@Test
	public void execRunsTheCallbackAndReturnsItsResult() {
		put("t10:exec");
		assertEquals("v", get("t10:exec"));
		assertNull(client.exec(jedis -> {
			throw new IllegalStateException();
		}));
	}

	@Test
	public void transactionExecLeavesWhatTheCallbackExecuted() {
		Object r = client.TransactionExec(tx -> {
			tx.set("t10:tx", "1");
			tx.incr("t10:tx");
			return tx.exec();
		});
		// The callback's tx.exec yields one reply for each queued command: set and incr give two.
		assertEquals(2, ((java.util.List<?>) r).size());
		assertEquals("2", get("t10:tx"));
	}

	@Test
	public void clearEmptiesTheDatabase() {
		put("t10:clear");
		client.clear();
		// clear empties the whole database, not only this test's keys, and so does main.
		assertNull(get("t10:clear"));
		assertEquals(0L, client.exec(jedis -> jedis.dbSize()));
	}

	@Test
	public void mainEmptiesTheDatabase() {
		put("t10:main");
		SessionRedisClient.main(new String[0]);
		assertNull(get("t10:main"));
	}
}
