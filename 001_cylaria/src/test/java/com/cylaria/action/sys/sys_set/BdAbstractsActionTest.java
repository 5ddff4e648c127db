/*
 * Drives the abstracts action endpoints on three seeded rows. a1 with dr 0 and a2 with dr null
 * count as live, and a3 with dr 1 counts as deleted. The tests cover listing, save as insert or as
 * update by pk_abstracts, refusal on a clash or a missing field, and onDelete.
 */
package com.cylaria.action.sys.sys_set;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.cylaria.action.ActionTestCase;

import java.time.LocalDate;
import java.util.Map;

public class BdAbstractsActionTest extends ActionTestCase {

	private static final String ACT = "/sys/sys_zyact!";

	@Override
	protected void setUp() throws Exception {
		super.setUp();
		sql("delete from bd_abstracts",
				"insert into bd_abstracts (pk_abstracts, pk_corp, abstractscode, abstractsname, doperatedate, dr) values"
						+ " ('a1', '000001', '02', '付款', '2020-01-01', 0), ('a2', '000001', '01', '收款', '2020-01-01', null),"
						+ " ('a3', '000001', '03', '转账', '2020-01-01', 1)");
	}

	public void testQueryGivesLiveAbstracts() throws Exception {
		JSONArray rows = call(ACT + "query.action").getJSONArray("rows");
		assertEquals(2, rows.size());
		// a2 with code '01' comes before a1 with '02', although a1 was inserted first.
		assertEquals("a2", rows.getJSONObject(0).getString("pk_abstracts"));
		assertEquals("收款", rows.getJSONObject(0).getString("abstractsname"));
		assertEquals("a1", rows.getJSONObject(1).getString("pk_abstracts"));
	}

	public void testSaveStampsAndInsertsThenUpdatesByKey() throws Exception {
		// code 03 is held only by a deleted abstract, which does not block
		JSONObject json = call(ACT + "save.action", "abstractscode", "03", "abstractsname", "报销",
				"pk_corp", "999999", "doperatedate", "2000-01-01", "dr", "1");
		assertTrue(json.getString("msg"), json.getBooleanValue("success"));
		JSONObject row = json.getJSONObject("rows");
		String pk = row.getString("pk_abstracts");
		assertNotNull(pk);
		// The client's pk_corp, doperatedate and dr are ignored: the saved row gets today's date,
		// corp '000001' and dr 0, and the response echoes the date.
		assertEquals(LocalDate.now().toString(), row.getString("doperatedate"));
		Map<String, Object> saved = db().queryForMap("select * from bd_abstracts where pk_abstracts = ?", pk);
		assertEquals("000001", saved.get("PK_CORP"));
		assertEquals(0, ((Number) saved.get("DR")).intValue());
		assertEquals(LocalDate.now().toString(), saved.get("DOPERATEDATE"));

		// Sending the new key updates that row; a total of 4 rows shows that no second insert
		// happened.
		json = call(ACT + "save.action", "pk_abstracts", pk, "abstractscode", "03", "abstractsname", "差旅");
		assertTrue(json.getString("msg"), json.getBooleanValue("success"));
		assertEquals("差旅", db().queryForObject("select abstractsname from bd_abstracts where pk_abstracts = ?",
				String.class, pk));
		assertEquals(4, db().queryForObject("select count(*) from bd_abstracts", Integer.class).intValue());
	}

	public void testSaveRefusedOnClashWithLiveAbstractOrMissingField() throws Exception {
		// A live code, a live name and an empty name all return the clash message, while the empty
		// code below returns the generic failure.
		for (String[] p : new String[][] { { "01", "新" }, { "09", "付款" }, { "01", "" } }) {
			JSONObject json = call(ACT + "save.action", "abstractscode", p[0], "abstractsname", p[1]);
			assertFalse(json.getBooleanValue("success"));
			assertEquals("摘要编码或名称已经存在", json.getString("msg"));
		}
		JSONObject json = call(ACT + "save.action", "abstractscode", "", "abstractsname", "利息");
		assertFalse(json.getBooleanValue("success"));
		assertEquals("失败", json.getString("msg"));
		// None of the refused saves wrote a row.
		assertEquals(3, db().queryForObject("select count(*) from bd_abstracts", Integer.class).intValue());
	}

	public void testOnDeleteRemovesThatAbstract() throws Exception {
		// After onDelete, a2 is the only live abstract.
		assertTrue(call(ACT + "onDelete.action", "pk_abstracts", "a1").getBooleanValue("success"));
		JSONArray rows = call(ACT + "query.action").getJSONArray("rows");
		assertEquals(1, rows.size());
		assertEquals("a2", rows.getJSONObject(0).getString("pk_abstracts"));
	}
}
