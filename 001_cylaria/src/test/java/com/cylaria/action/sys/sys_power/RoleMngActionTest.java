/*
 * Drives the role-management action through its URL endpoints against the test database, using the
 * call, sql and db helpers of ActionTestCase. setUp empties the role, power, function-node and
 * corp tables, then seeds corp '000001' and a three-node function tree, so each test starts from
 * the same rows. Roles are created through the save helper. The key it returns is passed back as
 * pk_role to update, delete, sign and queryFunCode.
 */
package com.cylaria.action.sys.sys_power;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.cylaria.action.ActionTestCase;

public class RoleMngActionTest extends ActionTestCase {

	/**
	 * Prefix of every endpoint; each call appends the method name and ".action".
	 */
	private static final String ACT = "/sys/sys_roleadminact!";

	@Override
	protected void setUp() throws Exception {
		super.setUp();
		// Function codes nest by prefix, with '0101' and '0102' under '01'; the queryFunCode test
		// checks this through the pcode of '0101'.
		sql("delete from sm_role", "delete from sm_power_func", "delete from sm_funnode", "delete from bd_corp",
				"insert into bd_corp (pk_corp, unitcode, unitname) values ('000001', '0001', '总部')",
				"insert into sm_funnode values ('f1', '01', '系统'), ('f2', '0101', '角色'), ('f3', '0102', '用户')");
	}

	/**
	 * Saves a new role and fails the test with the server's msg if the save is refused; returns
	 * the generated pk_role from the response rows.
	 */
	private String save(String code, String name) throws Exception {
		JSONObject json = call(ACT + "save.action", "role_code", code, "role_name", name);
		assertTrue(json.getString("msg"), json.getBooleanValue("success"));
		return json.getJSONObject("rows").getString("pk_role");
	}

	public void testSaveInsertsUnderHeadCorpThenUpdates() throws Exception {
		String pk = save("r1", "会计");
		// The request names no corp, yet the new role is stored under '000001' with resource_type
		// 1.
		assertEquals(1, db().queryForObject("select count(*) from sm_role where pk_role = ? and pk_corp = '000001'"
				+ " and resource_type = 1", Integer.class, pk).intValue());

		// Sending the existing pk_role turns save into an update, so the table still holds one row
		// afterwards.
		JSONObject json = call(ACT + "save.action", "pk_role", pk, "role_code", "r1", "role_name", "出纳");
		assertTrue(json.getBooleanValue("success"));
		assertEquals("出纳", db().queryForObject("select role_name from sm_role where pk_role = ?", String.class, pk));
		assertEquals(1, db().queryForObject("select count(*) from sm_role", Integer.class).intValue());
	}

	public void testSaveRefused() throws Exception {
		// An empty role_code is refused with the generic failure message, not the duplicate one.
		JSONObject json = call(ACT + "save.action", "role_code", "", "role_name", "会计");
		assertFalse(json.getBooleanValue("success"));
		assertEquals("失败", json.getString("msg"));

		save("r1", "会计");
		String other = save("r2", "出纳");
		// Giving r2 the code of r1 clashes with another role, so the update is refused even though
		// r2's own key is sent.
		json = call(ACT + "save.action", "pk_role", other, "role_code", "r1", "role_name", "出纳");
		assertFalse(json.getBooleanValue("success"));
		assertEquals("角色编码或名称已经存在", json.getString("msg"));
	}

	public void testQueryFiltersExactlyAndNamesCorp() throws Exception {
		save("r1", "会计");
		save("r10", "出纳");
		// This row shares code r1 but has dr = 1, so it counts as deleted: the total stays 2 and
		// the r1 filter returns only the live role.
		sql("insert into sm_role (pk_role, pk_corp, role_code, role_name, dr) values ('gone', '000001', 'r1', 'x', 1)");

		JSONObject json = call(ACT + "query.action");
		assertEquals(2L, json.getLongValue("total"));

		// qct.rolecd matches exactly, so r10 is not returned for r1; each row also carries the
		// corp name as corpnm.
		json = call(ACT + "query.action", "qct.rolecd", "r1");
		JSONArray rows = json.getJSONArray("rows");
		assertEquals(1, rows.size());
		assertEquals("会计", rows.getJSONObject(0).getString("role_name"));
		assertEquals("总部", rows.getJSONObject(0).getString("corpnm"));
		assertEquals(1, call(ACT + "query.action", "qct.rolenm", "出纳").getJSONArray("rows").size());
	}

	public void testDelete() throws Exception {
		String pk = save("r1", "会计");
		assertTrue(call(ACT + "delete.action", "pk_role", pk).getBooleanValue("success"));
		// Once the only role is deleted, the response has no rows array at all rather than an
		// empty one.
		assertNull(call(ACT + "query.action").getJSONArray("rows"));
	}

	public void testCheckByCodeOrName() throws Exception {
		save("r1", "会计");
		// With role_memo role_bm, the value sent as pk_role is checked as a role code: r1 exists,
		// so this check fails. The role_mc case passes because that name was never saved in this
		// test.
		JSONObject json = call(ACT + "check.action", "role_memo", "role_bm", "pk_role", "r1");
		assertFalse(json.getBooleanValue("success"));
		assertEquals("已存在", json.getString("msg"));
		assertTrue(call(ACT + "check.action", "role_memo", "role_mc", "pk_role", "出纳").getBooleanValue("success"));
	}

	public void testSignThenQueryFunCode() throws Exception {
		String pk = save("r1", "会计");
		// The second sign replaces the first, so f1 loses its power row while f2 and f3 have one;
		// the loop checks that pk_power is null only for f1.
		assertTrue(call(ACT + "sign.action", "pk_role", pk, "ckfnarr", "f1", "ckfnarr", "f2").getBooleanValue("success"));
		assertTrue(call(ACT + "sign.action", "pk_role", pk, "ckfnarr", "f2", "ckfnarr", "f3").getBooleanValue("success"));

		JSONArray rows = call(ACT + "queryFunCode.action", "qct.roleid", pk).getJSONArray("rows");
		// All three function nodes are listed, whether assigned or not.
		assertEquals(3, rows.size());
		for (int i = 0; i < rows.size(); i++) {
			JSONObject node = rows.getJSONObject(i);
			assertEquals(node.getString("pk_funnode"), !"f1".equals(node.getString("pk_funnode")),
					node.getString("pk_power") != null);
			assertEquals("0101".equals(node.getString("fun_code")) ? "01" : node.getString("pcode"), node.getString("pcode"));
		}
	}
}
