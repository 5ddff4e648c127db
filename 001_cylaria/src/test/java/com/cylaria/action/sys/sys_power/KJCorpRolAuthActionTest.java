/*
 * Drives the accounting-staff role actions under /sys/sys_kjryqxfpact against corps, users, roles
 * and user-role links reloaded before each test. getRolData returns one row per visible corp with
 * a 是 or 否 cell per role code, which assertTicks checks. onUpdataRol takes such rows back together
 * with a user JSON and rewrites that user's type-1 links. The tests cover the columns and users
 * seen from the head office and from another corp, the tick grid, saving, and refusal of an
 * unknown role code.
 */
package com.cylaria.action.sys.sys_power;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.cylaria.action.ActionTestCase;
import com.cylaria.model.sys.sys_power.ExUserVO;
import com.cylaria.service.sys.sys_power.IPowerManipulate;

import java.util.Arrays;
import java.util.List;
import java.util.Set;
import java.util.TreeSet;

public class KJCorpRolAuthActionTest extends ActionTestCase {

	private static final String ACT = "/sys/sys_kjryqxfpact!";

	/**
	 * User b, with code u1, in the JSON form that onUpdataRol receives.
	 */
	private static final String USER = "{\"cuserid\":\"b\",\"user_code\":\"u1\",\"pk_corp\":\"000001\"}";

	@Override
	protected void setUp() throws Exception {
		super.setUp();
		// Type-1 roles r1 and r2 belong to 000001, r3 belongs to k1, r9 is deleted, and d1 is type
		// 2. Links give b r1 at k1 and type-2 d1, and give a r2. k9 is deleted, k1y is an account
		// child of k1, and k1a and k1b are non-account children.
		sql("delete from bd_corp", "delete from bd_account", "delete from sm_user", "delete from sm_role", "delete from sm_user_role",
				"insert into bd_corp (pk_corp, unitcode, unitname, fathercorp, isaccountcorp, dr) values"
						+ " ('000001', '0001', '总部', null, null, null), ('k2', '0003', '乙所', null, 'Y', null),"
						+ " ('k1', '0002', '甲所', null, 'Y', 0), ('k9', '0000', '停所', null, 'Y', 1), ('k1y', '0019', '甲账', 'k1', 'Y', null),"
						+ " ('k1a', '0021', '甲一', 'k1', null, null), ('k1b', '0020', '甲二', 'k1', 'N', null)",
				"insert into bd_account values ('k1', 'Y', null), ('k2', 'N', 'Y')",
				"insert into sm_user values ('a', 'u2', '张', '000001', null, null), ('b', 'u1', '李', 'k1', '000001', 0),"
						+ " ('c', 'u0', '王', 'k2', '000001', null), ('d', 'u00', '赵', '000001', null, 1), ('e', 'u3', '钱', 'zz', 'k1', null)",
				"insert into sm_role (pk_role, pk_corp, role_code, role_name, roletype, dr) values ('ra', '000001', 'r1', '会计', 1, null),"
						+ " ('rb', '000001', 'r2', '出纳', 1, null), ('rk', 'k1', 'r3', '审核', 1, null),"
						+ " ('rd', '000001', 'd1', '查询', 2, null), ('rx', '000001', 'r9', '旧', 1, 1)",
				"insert into sm_user_role values ('l1', 'b', 'ra', 'k1'), ('l2', 'b', 'rd', '000001'), ('l3', 'a', 'rb', '000001')");
	}

	private JSONArray rolData(String corp) throws Exception {
		// Gets the grid for user b seen from the given corp, failing the test if the action
		// reports failure.
		JSONObject json = call(ACT + "getRolData.action", "cuserid", "b", "pk_corp", corp);
		assertTrue(json.getBooleanValue("success"));
		return json.getJSONArray("rows");
	}

	private static String codes(JSONArray roles) {
		Set<String> codes = new TreeSet<String>();
		for (int i = 0; i < roles.size(); i++) {
			codes.add(roles.getJSONObject(i).getString("role_code"));
		}
		// Gives the count followed by the sorted distinct codes, as in 2[r1, r2]. A repeated code
		// would make the count exceed the codes shown.
		return roles.size() + "" + codes;
	}

	/** Each expected row: its pk_corp, then the role codes ticked there. */
	private void assertTicks(JSONArray rows, String[] codes, String[]... expected) {
		assertEquals(expected.length, rows.size());
		for (int i = 0; i < rows.size(); i++) {
			JSONObject row = rows.getJSONObject(i);
			List<String> ticked = Arrays.asList(expected[i]);
			assertEquals(ticked.get(0), row.getString("pk_corp"));
			// Allows three fields besides one per role code, so an extra role column fails the
			// check.
			assertEquals(3 + codes.length, row.size());
			for (String code : codes) {
				// The message names the corp and code of a wrong cell.
				assertEquals(ticked.get(0) + code, ticked.contains(code) ? "是" : "否", row.getString(code));
			}
		}
	}

	public void testInitRolColumn() throws Exception {
		login("000001");
		JSONObject json = call(ACT + "initRolColumn.action");
		assertTrue(json.getBooleanValue("success"));
		assertEquals("权限列初始化成功", json.getString("msg"));
		JSONArray users = json.getJSONObject("rows").getJSONArray("uservos");
		// Only b (u1) and a (u2) are listed for the head office, in user_code order.
		assertEquals(2, users.size());
		JSONObject first = users.getJSONObject(0);
		assertEquals("u1u2", first.getString("user_code") + users.getJSONObject(1).getString("user_code"));
		// The second user carries no rolevos at all, not an empty list.
		assertNull(users.getJSONObject(1).get("rolevos"));
		JSONObject role = first.getJSONArray("rolevos").getJSONObject(0);
		// b's single type-1 role is r1 at k1; the type-2 link to d1 is left out.
		assertEquals("1r1k1", first.getJSONArray("rolevos").size() + role.getString("role_code") + role.getString("pk_corp"));
		assertEquals(first.getJSONArray("rolevos"), first.getJSONArray("oldrolevos"));
		// The role columns are the head office's live type-1 roles: r9 is deleted, r3 belongs to
		// k1, and d1 is type 2.
		assertEquals("2[r1, r2]", codes(json.getJSONObject("rows").getJSONArray("rolevos")));

		ExUserVO vo = ((IPowerManipulate) applicationContext.getBean("sys_kjryqxfpserv")).queryAssendVOs("000001", "0001", "总部")
				.getUservos()[0];
		// oldrolevos is built from distinct objects, so editing rolevos leaves it as it was.
		assertNotSame(vo.getRolevos().get(0), vo.getOldrolevos().get(0));

		login("k1y"); // a corp with no users
		json = call(ACT + "initRolColumn.action");
		assertTrue(json.getBooleanValue("success"));
		// With no users, the uservos key is absent rather than an empty array.
		assertNull(json.getJSONObject("rows").get("uservos"));
	}

	public void testGetRolData() throws Exception {
		JSONArray rows = rolData("000001");
		// Rows come in unitcode order 0001, 0002, 0003, 0019. Deleted k9 and non-account k1a and
		// k1b are left out, and only b's r1 at k1 is ticked.
		assertTicks(rows, new String[] {"r1", "r2"}, new String[] {"000001"}, new String[] {"k1", "r1"}, new String[] {"k2"}, new String[] {"k1y"});
		assertEquals("0002甲所", rows.getJSONObject(1).getString("unitcode") + rows.getJSONObject(1).getString("unitname"));

		// Column keys follow the stored role_code as it stands, so renaming r1 to R1 renames the
		// column and keeps the tick.
		sql("update sm_role set role_code = 'R1' where pk_role = 'ra'");
		assertEquals("是", rolData("000001").getJSONObject(1).getString("R1"));
	}

	public void testOtherCorpTakesAllItsUsersItsRolesAndItsNonAccountChildren() throws Exception {
		login("k1");
		JSONObject rows = call(ACT + "initRolColumn.action").getJSONObject("rows");
		// From k1 the list takes both b and e; e (u3) sorts second.
		assertEquals(2, rows.getJSONArray("uservos").size());
		assertEquals("u3", rows.getJSONArray("uservos").getJSONObject(1).getString("user_code"));
		// k1 sees the head office's type-1 roles plus its own r3.
		assertEquals("3[r1, r2, r3]", codes(rows.getJSONArray("rolevos")));

		// The rows are k1 itself, then its non-account children k1b (0020) and k1a (0021) in
		// unitcode order; the account child k1y is left out.
		assertTicks(rolData("k1"), new String[] {"r1", "r2", "r3"}, new String[] {"k1", "r1"}, new String[] {"k1b"},
				new String[] {"k1a"});
	}

	public void testOnUpdataRol() throws Exception {
		JSONArray rows = rolData("000001");
		// Ticks r2 at the head office, unticks r1 at k1 and ticks r1 at k2.
		rows.getJSONObject(0).put("r2", "是");
		rows.getJSONObject(1).put("r1", "否");
		rows.getJSONObject(2).put("r1", "是");
		JSONObject json = call(ACT + "onUpdataRol.action", "cuserid", USER, "roledata", rows.toJSONString());
		assertTrue(json.getString("msg"), json.getBooleanValue("success"));

		assertTicks(rolData("000001"), new String[] {"r1", "r2"}, new String[] {"000001", "r2"}, new String[] {"k1"},
				new String[] {"k2", "r1"}, new String[] {"k1y"});
		// Four links remain: b's two new type-1 links, plus b's type-2 link l2 and a's link l3,
		// which the save must not touch.
		assertEquals(4, db().queryForObject("select count(*) from sm_user_role", Integer.class).intValue());
		assertEquals(2, db().queryForObject("select count(*) from sm_user_role where pk_user_role in ('l2', 'l3')", Integer.class).intValue());
	}

	public void testOnUpdataRolRefusesUnknownRole() throws Exception {
		JSONObject json = call(ACT + "onUpdataRol.action", "cuserid", USER, "roledata", "[{\"pk_corp\":\"k1\",\"zz\":\"是\"}]");
		assertFalse(json.getBooleanValue("success"));
		// The unknown column zz fails the role lookup, and the message is prefixed with the
		// action's failure text.
		assertEquals("分配失败\n角色不存在：zz", json.getString("msg"));
		// Roles are resolved before anything is deleted, so b's old link l1 survives the failure.
		assertEquals(1, db().queryForObject("select count(*) from sm_user_role where pk_user_role = 'l1'", Integer.class).intValue());
	}
}
