/*
 * Drives the action that assigns roles of roletype 2 to the users of the login corp, shown as a
 * grid of users by roles. setUp seeds corps, bd_account rows, users, roles and user-role links,
 * then logs in as '000001'. Tests read the grid as JSON value objects through query and as HTML
 * checkbox cells through testPage. They change it through save, and they call the service and
 * writeJsonQ directly. The rows and page helpers flatten each grid row into "code name role=..."
 * text keyed by cuserid, so a whole grid compares as one JSON object.
 */
package com.cylaria.action.sys.sys_power;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.cylaria.action.ActionTestCase;
import com.cylaria.model.sys.sys_power.AssendVO;
import com.cylaria.model.sys.sys_power.ExUserVO;
import com.cylaria.service.sys.sys_power.IPowerDataManipulate;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class SjryqxfpActionTest extends ActionTestCase {

	private static final String ACT = "/sys/sys_sjryqxfpact!";

	@Override
	protected void setUp() throws Exception {
		super.setUp();
		// For '000001' only users a and b appear, and the grid columns are q1 and q2: r1r has
		// roletype 1 and q9r has dr = 1. User b starts linked to q1r and r1r; user e is linked to
		// q1r under corp s2.
		sql("delete from bd_corp", "delete from bd_account", "delete from sm_user", "delete from sm_role", "delete from sm_user_role",
				"insert into bd_corp (pk_corp, unitcode, unitname) values ('000001', '0001', '总部'), ('s2', '0102', '丙所')",
				"insert into bd_account values ('s1', null, 'Y'), ('s2', 'Y', 'N')",
				"insert into sm_user values ('a', 'u2', '张', '000001', null, null), ('b', 'u1', '李', 's1', '000001', 0),"
						+ " ('c', 'u0', '王', 's2', '000001', null), ('d', 'u3', '赵', '000001', null, 1), ('e', 'u4', '钱', 's3', 's2', null)",
				"insert into sm_role (pk_role, pk_corp, role_code, role_name, roletype, dr) values ('q1r', '000001', 'q1', '查询', 2, null),"
						+ " ('q2r', '000001', 'q2', '全部', 2, null), ('q3r', 's2', 'q3', '本所', 2, null),"
						+ " ('r1r', '000001', 'r1', '会计', 1, null), ('q9r', '000001', 'q9', '旧', 2, 1)",
				"insert into sm_user_role values ('l1', 'b', 'q1r', '000001'), ('l2', 'b', 'r1r', '000001'), ('l3', 'e', 'q1r', 's2')");
		// Every request below runs as corp '000001' unless a test logs in again.
		login("000001");
	}

	/** The query's rows, each as "user_code user_name role=Y/N..." keyed by user key. */
	private static JSONObject rows(JSONArray rows, String... codes) {
		JSONObject byUser = new JSONObject();
		for (int i = 0; i < rows.size(); i++) {
			JSONObject row = rows.getJSONObject(i).getJSONObject("hash");
			// Each hash must hold user_code, user_name and cuserid plus exactly one entry per role
			// code asked for.
			assertEquals(3 + codes.length, row.size());
			String text = row.getString("user_code") + " " + row.getString("user_name");
			for (String code : codes) {
				text += " " + code + "=" + row.getString(code);
			}
			byUser.put(row.getString("cuserid"), text);
		}
		return byUser;
	}

	private JSONObject query() throws Exception {
		// The query response wraps a single value object in rows, and only that first element is
		// read.
		return call(ACT + "query.action").getJSONArray("rows").getJSONObject(0);
	}

	public void testQuery() throws Exception {
		JSONObject vo = query();
		JSONObject expected = JSON.parseObject("{\"a\":\"u2 张 q1=N q2=N\",\"b\":\"u1 李 q1=Y q2=N\"}");
		// On a fresh query oldcorpvos holds the same Y/N grid as corpvos.
		assertEquals(expected, rows(vo.getJSONArray("corpvos"), "q1", "q2"));
		assertEquals(expected, rows(vo.getJSONArray("oldcorpvos"), "q1", "q2"));
		assertEquals(2, vo.getJSONArray("rolevos").size());
		JSONArray users = vo.getJSONArray("uservos");
		// Picks whichever of the two users is b, since the order of uservos is not asserted.
		JSONArray roles = users.getJSONObject("b".equals(users.getJSONObject(0).getString("cuserid")) ? 0 : 1).getJSONArray("rolevos");
		// Expected "2 1q1": two users, and b has one role, q1, so the type-1 link to r1r is left
		// out.
		assertEquals("2 1q1", users.size() + " " + roles.size() + roles.getJSONObject(0).getString("role_code"));

		// Calls the service directly to show that corpvos and oldcorpvos are separate objects:
		// clearing the first hash leaves the old hash with its 5 entries.
		AssendVO send = ((IPowerDataManipulate) applicationContext.getBean("sys_sjryqxfpserv")).queryAssendVOs("000001");
		send.getCorpvos()[0].hash.clear();
		assertEquals(5, send.getOldcorpvos()[0].hash.size());
	}

	public void testQueryForOtherCorpTakesAllItsUsersAndItsRoles() throws Exception {
		// As s2, the grid shows s2's users c and e and adds s2's own role q3 after the q1 and q2
		// of '000001'; e's q1 link made under s2 shows as Y.
		login("s2");
		assertEquals(JSON.parseObject("{\"c\":\"u0 王 q1=N q2=N q3=N\",\"e\":\"u4 钱 q1=Y q2=N q3=N\"}"),
				rows(query().getJSONArray("corpvos"), "q1", "q2", "q3"));
		// testPage counts the same two users for s2.
		assertEquals(2, call(ACT + "testPage.action").getLongValue("total"));
	}

	/** Checks testPage's columns and cells; its rows as "user_code user_name role=checked..." by user key. */
	private JSONObject page() throws Exception {
		JSONObject json = call(ACT + "testPage.action");
		assertTrue(json.getBooleanValue("success"));
		List<String> heads = new ArrayList<String>();
		for (Object c : json.getJSONArray("columns")) {
			heads.add(((JSONObject) c).getString("field") + "/" + ((JSONObject) c).getString("title") + "/" + ((JSONObject) c).get("hidden"));
		}
		// The first three columns keep their order; the role columns after them are sorted because
		// their order is not asserted.
		Collections.sort(heads.subList(3, heads.size()));
		assertEquals("[user_code/用户编码/null, user_name/用户名称/null, cuserid/用户主键/true, q1/查询/null, q2/全部/null]", heads.toString());
		JSONArray rows = JSON.parseArray(json.getString("rowdata"));
		assertEquals(rows.size(), json.getLongValue("total"));
		JSONObject byUser = new JSONObject();
		for (int i = 0; i < rows.size(); i++) {
			JSONObject row = rows.getJSONObject(i);
			String text = row.getString("user_code") + " " + row.getString("user_name");
			for (String code : new String[] {"q1", "q2"}) {
				String cell = row.getString(code);
				// A cell counts as checked when it contains " checked "; the next assert pins the
				// whole markup, including the row index in the name and the double space after
				// checked.
				text += " " + code + "=" + cell.contains(" checked ");
				assertEquals("<input name='" + code + "_" + i + "' type='checkbox' align='middle' disabled='disabled' "
						+ (cell.contains(" checked ") ? "checked  " : "") + "value='" + code + "'>", cell);
			}
			byUser.put(row.getString("cuserid"), text);
		}
		return byUser;
	}

	public void testTestPage() throws Exception {
		sql("update sm_user set user_name = '张\"<i>' where cuserid = 'a'");
		// A user_name holding a quote and angle brackets comes back HTML-escaped in the page rows.
		assertEquals(JSON.parseObject("{\"a\":\"u2 张&quot;&lt;i&gt; q1=false q2=false\",\"b\":\"u1 李 q1=true q2=false\"}"), page());
	}

	public void testSave() throws Exception {
		// Fields are named role code + "_" + index into ids, so index 0 is b and index 1 is a.
		// Here b gets q2 only and a gets q1 and q2, and b's old q1 link is dropped because it is
		// not sent.
		JSONObject json = call(ACT + "save.action", "ids", "b,a", "q2_0", "q2", "q1_1", "q1", "q2_1", "q2");
		assertTrue(json.getString("msg"), json.getBooleanValue("success"));
		assertEquals(JSON.parseObject("{\"a\":\"u2 张 q1=Y q2=Y\",\"b\":\"u1 李 q1=N q2=Y\"}"), rows(query().getJSONArray("corpvos"), "q1", "q2"));
		// testPage shows the same grid that query returns after the save.
		assertEquals(JSON.parseObject("{\"a\":\"u2 张 q1=true q2=true\",\"b\":\"u1 李 q1=false q2=true\"}"), page());
		// 3 new links under the login corp; the type-1 link and the unlisted user's link stay
		assertEquals(5, db().queryForObject("select count(*) from sm_user_role where pk_corp = '000001' and pk_role like 'q%'"
				+ " or pk_user_role in ('l2', 'l3')", Integer.class).intValue());
	}

	public void testWriteJsonQ() throws Exception {
		// Takes the action instance from the proxy so writeJsonQ can be called directly.
		SjryqxfpAction action = (SjryqxfpAction) getActionProxy(ACT + "query.action").getAction();
		ExUserVO user = JSON.parseObject("{\"user_code\":\"u1\",\"user_name\":\"李\",\"cuserid\":\"b\"}", ExUserVO.class);
		// A field named in both the include and exclude arrays is left out, so only user_code is
		// written. With null exclusions every included field is kept, and the unlisted cuserid
		// appears in neither result.
		assertEquals("{\"user_code\":\"u1\"}", action.writeJsonQ(user, new String[] {"user_code", "user_name"}, new String[] {"user_name"}, null));
		assertEquals("{\"user_name\":\"李\"}", action.writeJsonQ(user, new String[] {"user_name"}, null, null));
	}
}
