/*
 * Process-wide cache of company rows keyed by pk_corp, filled lazily from the database on a miss.
 * A miss takes the class lock, builds a SingleObjectBO over the data source for the user and
 * company, loads the row by its key, and stores it only when it is found.
 */
package com.cylaria.pub.cache;

import com.cylaria.dao.bs.SingleObjectBO;
import com.cylaria.dao.jdbc.framework.DataSourceFactory;
import com.cylaria.model.sys.sys_power.CorpVO;
import com.cylaria.pub.Field.SoftReferenceMap;

import javax.sql.DataSource;

/**
 * 公司缓存：按公司主键缓存 bd_corp 的行
 */
public class CorpCache {
	private static CorpCache fc = new CorpCache();
	private SoftReferenceMap<String, CorpVO> map = new SoftReferenceMap<String, CorpVO>();

	/**
	 * 无此公司时为 null，且不缓存
	 */
	public CorpVO get(String userid, String pk_corp) {
		// A null company key returns null at once and is never looked up.
		if (pk_corp == null) {
			return null;
		}
		CorpVO cvo = map.get(pk_corp);
		if (cvo == null) {
			// Loads run one at a time under the class lock. The map is not re-read inside the
			// lock, so concurrent misses each run their own query.
			synchronized (CorpCache.class) {
				DataSource ds = DataSourceFactory.getDataSource(userid, pk_corp);
				cvo = (CorpVO) new SingleObjectBO(ds).queryVOByID(pk_corp, CorpVO.class);
				// An unknown company is not cached, so every request for it queries again.
				if (cvo != null) {
					map.put(pk_corp, cvo);
				}
			}
		}
		return cvo;
	}

	private CorpCache() {

	}

	public static CorpCache getInstance() {
		return fc;
	}
}
