/*
 * Drives the data-corp link actions under /sys/sys_dacpgl against a small corp tree. setUp
 * rebuilds bd_corp and sm_datacc before every test, so each test starts from the same two links.
 * Helpers turn the queryAccCorp answer into a map keyed by accounting corp and check which account
 * corps are linked. The tests cover the data-corp list, tree paths, saving and clearing links, and
 * the service bean behind the actions.
 */
package com.cylaria.action.sys.sys_power;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.cylaria.action.ActionTestCase;
import com.cylaria.model.sys.sys_power.DataAccRelationVO;
import com.cylaria.model.sys.sys_power.DataCorpVO;
import com.cylaria.service.sys.sys_power.IDataCorpMute;

import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TreeSet;

public class DacpglActionTest extends ActionTestCase {

	private static final String ACT = "/sys/sys_dacpgl!";

	@Override
	protected void setUp() throws Exception {
		super.setUp();
		// In the tree, 000002 sits under 000001, 000003 under 000002, and 000004 under 000003.
		// Corps 000005 and d00003 have dr 1 and must never appear. Link r1 ties d00001 to 000003,
		// and r2 ties d00002 to 000004; dr null and dr 0 both mean live.
		sql("delete from sm_datacc", "delete from bd_corp",
				"insert into bd_corp (pk_corp, unitcode, unitname) values ('000001', '0001', '总部')",
				"insert into bd_corp (pk_corp, unitcode, unitname, fathercorp, isaccountcorp, isdatacorp, dr) values"
						+ " ('000002', 'A', '甲', '000001', 'Y', 'N', null), ('000003', 'B', '乙', '000002', 'Y', 'N', 0),"
						+ " ('000004', 'C', '丙', '000003', 'Y', 'N', null), ('000005', 'E', '戊', '000001', 'Y', 'N', 1),"
						+ " ('d00001', 'D1', '数一', null, 'N', 'Y', null), ('d00002', 'D2', '数二', null, 'N', 'Y', 0),"
						+ " ('d00003', 'D3', '数三', null, 'N', 'Y', 1)",
				"insert into sm_datacc (pk_relation, pk_datacorp, pk_acccorp, dr) values ('r1', 'd00001', '000003', 0),"
						+ " ('r2', 'd00002', '000004', null)");
	}

	/**
	 * Keys the rows by pk_acccorp. The size check below fails if two rows share an accounting
	 * corp.
	 */
	private Map<String, JSONObject> accCorps(String dataCorp) throws Exception {
		JSONArray rows = call(ACT + "queryAccCorp.action", "qct.corp_id", dataCorp).getJSONArray("rows");
		Map<String, JSONObject> map = new HashMap<String, JSONObject>();
		for (int i = 0; i < rows.size(); i++) {
			map.put(rows.getJSONObject(i).getString("pk_acccorp"), rows.getJSONObject(i));
		}
		assertEquals(rows.size(), map.size());
		return map;
	}

	private void assertLinked(Map<String, JSONObject> corps, String... linked) {
		for (String pk : new String[] { "000002", "000003", "000004" }) {
			// Only the three live account corps are checked, and a corp counts as linked when its
			// row carries a pk_relation. With no linked arguments, every one must be unlinked.
			assertEquals(pk, Arrays.asList(linked).contains(pk), corps.get(pk).getString("pk_relation") != null);
		}
	}

	public void testQueryDataCorpGivesLiveDataCorps() throws Exception {
		JSONObject json = call(ACT + "queryDataCorp.action");
		assertTrue(json.getBooleanValue("success"));
		// d00003 has dr 1, so only d00001 and d00002 count.
		assertEquals(2L, json.getLongValue("total"));
		JSONArray rows = json.getJSONArray("rows");
		Set<String> keys = new TreeSet<String>();
		for (int i = 0; i < rows.size(); i++) {
			keys.add(rows.getJSONObject(i).getString("pk_corp"));
		}
		assertEquals("[d00001, d00002]", keys.toString());
	}

	public void testQueryAccCorpBuildsPathsThreeLevelsDownAndMarksLinks() throws Exception {
		Map<String, JSONObject> corps = accCorps("d00001");
		// The four rows are the top corp plus 000002, 000003 and 000004; 000005 is deleted.
		assertEquals(4, corps.size());
		JSONObject a = corps.get("000002"), b = corps.get("000003"), c = corps.get("000004"), root = corps.get("000001");
		assertEquals("A", a.getString("acccode"));
		assertEquals("甲", a.getString("accname"));
		assertEquals("000001", a.getString("pk_parent"));
		// corpinfo concatenates keys from the top down, and pcorp holds the parent's corpinfo; for
		// example, 000004 gets pcorp 000001000002000003.
		assertEquals("000001000002", a.getString("corpinfo"));
		assertEquals("000001", a.getString("pcorp"));
		assertEquals("000001000002000003", b.getString("corpinfo"));
		assertEquals("r1", b.getString("pk_relation"));
		assertEquals("000001000002000003000004", c.getString("corpinfo"));
		assertEquals(b.getString("corpinfo"), c.getString("pcorp"));
		// r2 links 000004 to d00002, not to the queried data corp, so no relation shows here.
		assertNull(c.getString("pk_relation"));
		// The top corp gets a fixed label instead of its unit name, its own key as corpinfo, and,
		// having no parent, a null pcorp.
		assertEquals("会计公司", root.getString("accname"));
		assertEquals("000001", root.getString("corpinfo"));
		assertNull(root.getString("pcorp"));
	}

	public void testSaveReplacesOnlyThatDataCorpsLinks() throws Exception {
		// rel_id names the data corp, and ckaccarr[] repeats once per ticked account corp. The
		// earlier link r1 to 000003 must disappear.
		JSONObject json = call(ACT + "save.action", "rel_id", "d00001", "ckaccarr[]", "000002", "ckaccarr[]", "000004");
		assertTrue(json.getBooleanValue("success"));
		assertLinked(accCorps("d00001"), "000002", "000004");

		// The data corp can also arrive as pk_relation and the list as plain ckaccarr. This save
		// replaces the previous set entirely.
		assertTrue(call(ACT + "save.action", "pk_relation", "d00001", "ckaccarr", "000003").getBooleanValue("success"));
		assertLinked(accCorps("d00001"), "000003");
		// Saving d00001 leaves d00002's link r2 untouched.
		assertEquals("r2", accCorps("d00002").get("000004").getString("pk_relation"));
	}

	public void testSaveWithoutAccountsClearsLinksAndWithoutDataIsRefused() throws Exception {
		// With no ckaccarr, the raw count reaches zero, so d00001's rows are removed from the
		// table rather than flagged.
		assertTrue(call(ACT + "save.action", "rel_id", "d00001").getBooleanValue("success"));
		assertEquals(0, db().queryForObject("select count(*) from sm_datacc where pk_datacorp = 'd00001'",
				Integer.class).intValue());
		assertLinked(accCorps("d00001"));

		// Without any data corp parameter, the action reports failure with its empty-data message.
		JSONObject json = call(ACT + "save.action");
		assertFalse(json.getBooleanValue("success"));
		assertEquals("数据为空", json.getString("msg"));
	}

	public void testServiceGivesLiveLinksAndBuildsFirstDataCorp() throws Exception {
		// r3 has dr 1, so queryRelationVO must still return only the live link to 000003.
		sql("insert into sm_datacc (pk_relation, pk_datacorp, pk_acccorp, dr) values ('r3', 'd00001', '000004', 1)");
		IDataCorpMute serv = (IDataCorpMute) applicationContext.getBean("sys_dacpglserv");
		List<DataAccRelationVO> links = serv.queryRelationVO("d00001");
		assertEquals(1, links.size());
		assertEquals("000003", links.get(0).getPk_acccorp());

		// Two live data corps come back. Only the first has its relation list filled, with one
		// link whose pk_datacorp is that corp's key; the second's list stays null.
		List<DataCorpVO> corps = serv.bulidDataCorp();
		assertEquals(2, corps.size());
		List<DataAccRelationVO> first = corps.get(0).getRelation();
		assertEquals(1, first.size());
		assertEquals(corps.get(0).getPk_corp(), first.get(0).getPk_datacorp());
		assertNull(corps.get(1).getRelation());
	}
}
