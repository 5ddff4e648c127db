/*
 * A process-wide singleton caches each corp's unsealed accounts (bisseal null or N) in an LRU
 * cache of 1000 entries keyed by corp alone; userid only selects the data source.
 */
package com.cylaria.pub.cache;

import com.cylaria.dao.bs.SingleObjectBO;
import com.cylaria.dao.jdbc.framework.DataSourceFactory;
import com.cylaria.dao.jdbc.framework.SQLParameter;
import com.cylaria.dao.jdbc.framework.util.LRUCache;
import com.cylaria.model.gl.gl_bdset.YntCpaccountVO;

import java.util.HashMap;
import java.util.Map;

import javax.sql.DataSource;

/**
 * 科目缓存类
 */
public class AccountCache {
	private static AccountCache fc = new AccountCache();
	private static LRUCache<String, YntCpaccountVO[]> map = new LRUCache<String, YntCpaccountVO[]>(1000);
	
	public YntCpaccountVO[] get(String userid,String corp) {
		YntCpaccountVO[] cvo = map.get(corp);
		// On a miss, the load runs under the class lock, so loads for different corps run one at a
		// time.
		if(cvo == null) {
			synchronized(AccountCache.class) {
				if(cvo == null) {
					SQLParameter sp = new SQLParameter();
					sp.addParam(corp);
					DataSource ds = DataSourceFactory.getDataSource(userid,corp);
					SingleObjectBO sob = new SingleObjectBO(ds);
					cvo = (YntCpaccountVO[]) sob.queryByCondition(YntCpaccountVO.class,"pk_corp=? and nvl(bisseal,'N')='N' ", sp);
					map.put(corp, cvo);
				}
			}
		}
		
		return cvo;
	}
	
	/**
	 * Builds a new map keyed by primary key on every call; a null array gives an empty map.
	 */
	public Map<String,YntCpaccountVO> getMap(String userid,String corp){
		Map<String,YntCpaccountVO> m =new HashMap<String,YntCpaccountVO>();
		YntCpaccountVO[]  yvo= get(userid,corp);
		int len=yvo==null?0:yvo.length;
		for(int i=0;i<len;i++){
			m.put(yvo[i].getPrimaryKey(),yvo[i]);
		}
		return m;
	}
	
	private AccountCache() {
		
	}
	
	public static AccountCache getInstance() {
		return fc;
	}

}
