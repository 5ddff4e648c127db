/*
 * Provides one process-wide Redis connection pool for session data, built lazily from the
 * classpath properties file. A timer checks every two minutes that a connection can be borrowed
 * and sets the enabled flag to match. Callers hand callbacks to exec, which borrows a connection,
 * runs the callback, closes the connection and returns the result, or null when disabled or on
 * error. TransactionExec does the same with a MULTI transaction.
 */
package com.cylaria.pub.SessionRedis;

import com.cylaria.pub.StringUtil;

import java.io.IOException;
import java.io.InputStream;
import java.util.Properties;
import java.util.Timer;
import java.util.TimerTask;

import org.apache.log4j.Logger;

import redis.clients.jedis.Jedis;
import redis.clients.jedis.JedisPool;
import redis.clients.jedis.JedisPoolConfig;
import redis.clients.jedis.Transaction;
import redis.clients.jedis.exceptions.JedisConnectionException;

/**
 * 会话缓存用Jedis
 */
public class SessionRedisClient {

	
	
	private volatile JedisPool jedisPool;

	private static volatile SessionRedisClient rclient;

	private Logger log =Logger.getLogger(getClass()) ;

	/**
	 * 1*2*60000 = 120000 ms, so the first heartbeat runs two minutes after registration and then
	 * every two minutes.
	 */
	public static  int minute=1*2*60000;
	
	/**
	 * Cleared by jedis_enabled=false in the config or by a failed heartbeat, and set again by a
	 * successful one; while it is false, exec returns null without touching Redis.
	 */
	private volatile boolean isEnabled=true;

	public boolean getEnabled(){
		return isEnabled;
	}

	private String jedis_ip ;

	private String jedis_port;

	private String jedis_pwd;

	/**
	 * The heartbeat is only registered when the config left the client enabled, so a client
	 * disabled there stays disabled.
	 */
	private SessionRedisClient() {
		// 初始化数据
		initData();

		// 定时心跳检测
		if(isEnabled){
			JedisPool pool=getJedisPool();
			beat(pool);
		}

	}

	public void beat(final JedisPool pool) {
		log.info("HeartBeatSessionJedis  心跳检测注册");
		TimerTask task = new TimerTask() {

			@Override
			public void run() {
				log.info("HeartBeatSessionJedis  心跳检测开始");
				Jedis jedis=null;
				try{
					jedis=pool.getResource();
					isEnabled=true;
					log.info("HeartBeatSessionJedis  心跳检测正常");
				}catch (JedisConnectionException e){
					log.error("心跳检测，获取SessionJedis连接失败",e);
				}catch (Exception e){
					log.error("心跳检测，获取SessionJedis连接出错，未连接redis服务器",e);
				}finally {
					// A null connection here means the borrow threw, so the flag is turned off
					// until a later beat succeeds.
					if(jedis!=null){
						jedis.close();
					}else {
						isEnabled=false;
					}
				}
			}
		};

		Timer timer=new Timer();

		timer.schedule(task, minute, minute);
	}


	public void initData() {
		InputStream in = null;
		Properties prop = new Properties();
		try {
			// The session-specific file takes precedence, and the shared config is the fallback.
			if(this.getClass().getResource("/jedis_session_config.properties")!=null){
				in = this.getClass().getResourceAsStream("/jedis_session_config.properties");
			}else{
				in = this.getClass().getResourceAsStream("/jedis_config.properties");	
			}
			
			prop.load(in);

			jedis_ip = prop.getProperty("jedis_ip");

			jedis_port = prop.getProperty("jedis_port")
					;

			jedis_pwd = prop.getProperty("jedis_pwd");
			
			String enabled= prop.getProperty("jedis_enabled");
			// Only the exact lowercase value false disables the client; a blank, missing or
			// differently cased value leaves it enabled.
			if(!StringUtil.isEmptyWithTrim(enabled)){
				if("false".equals(enabled)){
					isEnabled=false;
				}
			}

		} catch (Exception e) {
			log.error(e);
		}finally{
			if(in!=null){
				try {
					in.close();
				} catch (IOException e) {
				}
			}
		}

	}

	/**
	 * Double-checked locking, which relies on rclient being volatile so a fully built instance is
	 * seen.
	 */
	public static SessionRedisClient getInstance() {

		if (rclient == null) {
			synchronized (SessionRedisClient.class) {
				if (rclient == null) {
					rclient = new SessionRedisClient();
				}
			}
		}
		return rclient;
	}


	/**
	 * The enabled flag is not checked here, so a connection is attempted even after a failed
	 * heartbeat.
	 */
	public Object TransactionExec(ISessionTransactionCallback ircb) {

		Jedis jedis = null;

		Object obj = null;

		try {

			jedis = getJedisPool().getResource();

			Transaction tx = jedis.multi();

			obj = ircb.exec(tx);

		} catch (Exception e) {

			if (jedis != null) {

				log.error("SessionJedis事务执行报错", e);

			} else {

				try {
					// No connection was available, so the callback runs with a null transaction
					// and must cope with it. A failure after a connection was borrowed is logged
					// and returns null instead.
					obj = ircb.exec(null);

				} catch (Exception e1) {

					return obj;
				}

			}

		} finally {

			if (jedis != null) {
				jedis.close();
			}

		}

		return obj;

	}

	/**
	 * The connection is closed in every case; a null connection skips the callback, and a callback
	 * exception is logged and yields null.
	 */
	private Object execData(Jedis jedis, IRedisSessionCallback ircb) {

		Object obj = null;

		try {

			// 获得资源，需要自己释放

			if (jedis != null) {

				obj = ircb.exec(jedis);

			}

		} catch (Exception e) {

			log.error("SessionJedis获取数据报错", e);
			
		} finally {

			if (jedis != null) {
				jedis.close();
			}

		}

		return obj;
	}

	public Object exec(IRedisSessionCallback ircb) {

		Object obj = null;

		if (!isEnabled ) {

			obj = null;

		} else {

			// Borrow failures are logged and leave jedis null, so execData returns null without
			// running the callback.
			Jedis jedis = null;

			try {
				jedis = getJedisPool().getResource();
			} catch (JedisConnectionException e) {
				log.error("获取Sessionjedis连接失败", e);
				jedis = null;
			} catch (Exception e) {
				log.error("获取Sessionjedis连接出错，未连接Sessionredis服务器", e);
				jedis = null;
			}

			obj = execData(jedis, ircb);

		}

		return obj;
	}

	
	
	/**
	 * Flushes only the database the pool connects to, and does not check the enabled flag.
	 */
	public void clear() {
		Jedis jedis = getJedisPool().getResource();
		try {
			jedis.flushDB();
		} finally {
			if (jedis != null) {
				jedis.close();
			}
		}
	}


	private JedisPool getJedisPool() {

		// Rebuilt when never created or closed, under the same class lock that getInstance uses.
		if (jedisPool == null || jedisPool.isClosed()) {

			synchronized (SessionRedisClient.class) {

				// Checked again under the lock, so a pool another thread just built is kept.
				if (jedisPool == null || jedisPool.isClosed()) {

					JedisPoolConfig config = new JedisPoolConfig();

					// 整个池最大值
					config.setMaxTotal(200);

					// 最大空闲个数
					config.setMaxIdle(20);

					// 客户端等待从池中获得链接的最大时间
					config.setMaxWaitMillis(1000);

					// 获得连接时不对连接进行验证
					config.setTestOnBorrow(false);

					// The port string is parsed here, and 2000 is the connection timeout in
					// milliseconds.
					jedisPool = new JedisPool(config, jedis_ip,
							Integer.valueOf(jedis_port), 2000, jedis_pwd);

				}
			}
		}

		return jedisPool;
	}
	public static void main(String[] args) {
		getInstance().clear();
	}

}
