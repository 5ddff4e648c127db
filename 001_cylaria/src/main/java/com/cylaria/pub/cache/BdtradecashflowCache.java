/*
 * A singleton caches each corp's cash-flow rows in a SoftReferenceMap, so entries can be collected
 * and reloaded on a later call. The pk overload scans the cached array.
 */
package com.cylaria.pub.cache;

import com.cylaria.dao.bs.SingleObjectBO;
import com.cylaria.dao.jdbc.framework.DataSourceFactory;
import com.cylaria.dao.jdbc.framework.SQLParameter;
import com.cylaria.model.gl.gl_bdset.BdtradecashflowVO;
import com.cylaria.pub.Field.SoftReferenceMap;

import javax.sql.DataSource;

public class BdtradecashflowCache {
	private static BdtradecashflowCache fc = new BdtradecashflowCache();
	private SoftReferenceMap<String, BdtradecashflowVO[]> map = new SoftReferenceMap<String, BdtradecashflowVO[]>();
	
	public BdtradecashflowVO[] get(String userid,String corp) {
		BdtradecashflowVO[] cvo;
		// A null corp is served from 000001; that call never returns null, so the load block below
		// is skipped.
		if(corp == null) {
			cvo = get(userid,"000001");
		}else {
			cvo = map.get(corp);
		}
		
		if(cvo == null) {
			// Locks CorpCache.class, the same monitor CurrencyCache uses, so loads in both caches
			// run one at a time.
			synchronized(CorpCache.class) {
				if(cvo == null) {
					DataSource ds = DataSourceFactory.getDataSource(userid,corp);
					SQLParameter sp = new SQLParameter();
					sp.addParam(corp);
					SingleObjectBO sob = new SingleObjectBO(ds);
					
					cvo = (BdtradecashflowVO[]) sob.queryByCondition(BdtradecashflowVO.class,"pk_corp=?", sp);
					// Caching an empty array instead of null lets later calls hit the cache.
					cvo = cvo == null ? new BdtradecashflowVO[0] : cvo;
					map.put(corp, cvo);
				}
			}
		}
		return cvo;
	}
	public BdtradecashflowVO get(String userid,String corp,String pk) {
		BdtradecashflowVO[] bvo = get(userid,corp);
		int len =bvo ==null  ? 0 : bvo.length;
		for(int i=0;i<len;i++) {
			if(bvo[i].getPrimaryKey().equals(pk))
				return bvo[i];
		}
		return null;
	}
	
	private BdtradecashflowCache() {
		
	}
	
	public static BdtradecashflowCache getInstance() {
		return fc;
	}

}
