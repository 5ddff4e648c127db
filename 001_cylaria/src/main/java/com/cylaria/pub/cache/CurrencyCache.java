/*
 * A singleton caches each corp's currencies in a SoftReferenceMap. A corp with no rows of its own
 * is served the list of corp 000001, and the pk overload searches whichever list get returns.
 */
package com.cylaria.pub.cache;

import com.cylaria.dao.bs.SingleObjectBO;
import com.cylaria.dao.jdbc.framework.DataSourceFactory;
import com.cylaria.dao.jdbc.framework.SQLParameter;
import com.cylaria.model.sys.sys_set.BdCurrencyVO;
import com.cylaria.pub.Field.SoftReferenceMap;

import javax.sql.DataSource;

/**
 * 币种缓存，本公司无数据时取000001的数据
 */
public class CurrencyCache {
	private static CurrencyCache fc = new CurrencyCache();
	private SoftReferenceMap<String,BdCurrencyVO[]> map = new SoftReferenceMap<String,BdCurrencyVO[]>();
	
	public BdCurrencyVO[] get(String userid,String corp) {
		// A null corp throws NullPointerException, because the backing ConcurrentHashMap rejects
		// null keys.
		BdCurrencyVO[] cvo = map.get(corp);
		if(cvo == null) {
			synchronized(CorpCache.class) {
				if(cvo == null) {
					DataSource ds = DataSourceFactory.getDataSource(userid,corp);
					SQLParameter sp = new SQLParameter();
					sp.addParam(corp);
					SingleObjectBO sob = new SingleObjectBO(ds);
					
					cvo = (BdCurrencyVO[]) sob.queryByCondition(BdCurrencyVO.class,"pk_corp=?", sp);
					// An empty array is cached instead of null, so the corp is not queried again;
					// the fallback below serves it from the first call on.
					cvo = cvo == null ? new BdCurrencyVO[0] : cvo;
					map.put(corp, cvo);
				}
			}
		}
		// Excluding 000001 ends the recursion; if 000001 itself has no rows, the empty array is
		// returned.
		if(cvo.length == 0 && !"000001".equals(corp)) {
			cvo = get(userid,"000001");
		}
		return cvo;
	}
	
	public BdCurrencyVO get(String userid,String corp,String pk) {
		BdCurrencyVO[] bvo = get(userid,corp);
		int len = bvo == null ? 0 : bvo.length;
		for(int i=0;i<len;i++) {
			// Returns null when no currency matches pk, including when pk is null.
			if(bvo[i].getPrimaryKey().equals(pk))
				return bvo[i];
		}
		return null;
	}
	
	private CurrencyCache() {
		
	}
	
	public static CurrencyCache getInstance() {
		return fc;
	}

}
