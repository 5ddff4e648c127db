/*
 * Drives the user action endpoints with sm_user emptied and the session logged in as corp
 * '000001'. Users are created through save, and the cuserid it returns is passed to update, delete
 * and check. The query test checks which rows count: only live rows of the login corp.
 */
package com.cylaria.action.sys.sys_power;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.cylaria.action.ActionTestCase;

public class UserActionTest extends ActionTestCase {

	private static final String ACT = "/sys/sys_useract!";

	@Override
	protected void setUp() throws Exception {
		super.setUp();
		sql("delete from sm_user");
		login("000001");
	}

	/**
	 * Saves a user and fails the test with the server's msg if the save is refused; returns the
	 * generated cuserid.
	 */
	private String save(String code, String name) throws Exception {
		JSONObject json = call(ACT + "save.action", "user_code", code, "user_name", name);
		assertTrue(json.getString("msg"), json.getBooleanValue("success"));
		return json.getJSONObject("rows").getString("cuserid");
	}

	public void testSaveUnderLoginCorp() throws Exception {
		String id = save("u1", "张三");
		// No corp is sent, so pk_corp comes from the login.
		assertEquals("000001", db().queryForObject("select pk_corp from sm_user where cuserid = ?", String.class, id));
	}

	public void testSaveRefused() throws Exception {
		// A name made of one space counts as empty and is refused with the empty-name message.
		JSONObject json = call(ACT + "save.action", "user_code", "u1", "user_name", " ");
		assertFalse(json.getBooleanValue("success"));
		assertEquals("用户名称不能为空", json.getString("msg"));

		save("u1", "张三");
		// A new code with an existing name is still refused, so a clash on either field blocks the
		// save.
		json = call(ACT + "save.action", "user_code", "u2", "user_name", "张三");
		assertFalse(json.getBooleanValue("success"));
		assertEquals("用户编码或名称已经存在", json.getString("msg"));
	}

	public void testUpdate() throws Exception {
		String id = save("u1", "张三");
		JSONObject json = call(ACT + "update.action", "cuserid", id, "user_code", "u1", "user_name", "李四",
				"pk_corp", "000001");
		assertTrue(json.getBooleanValue("success"));
		assertEquals("李四", db().queryForObject("select user_name from sm_user where cuserid = ?", String.class, id));
	}

	public void testQueryOnlyLoginCorp() throws Exception {
		save("u2", "李四");
		save("u1", "张三");
		// x1 has dr = 1 and x2 belongs to another corp, so neither is counted in the default
		// query.
		sql("insert into sm_user (cuserid, user_code, user_name, pk_corp, dr) values ('x1', 'u3', '王五', '000001', 1)",
				"insert into sm_user (cuserid, user_code, user_name, pk_corp) values ('x2', 'u4', '赵六', '000002')");

		JSONObject json = call(ACT + "query.action");
		assertEquals(2L, json.getLongValue("total"));
		// u1 comes first although it was saved second, so rows are not returned in insertion
		// order.
		assertEquals("u1", json.getJSONArray("rows").getJSONObject(0).getString("user_code"));

		// Asking for corp '000002' still returns two rows, the second of them from '000001'.
		JSONArray rows = call(ACT + "query.action", "qct.corp_id", "000002").getJSONArray("rows");
		assertEquals(2, rows.size());
		assertEquals("000001", rows.getJSONObject(1).getString("pk_corp"));
	}

	public void testDelete() throws Exception {
		String id = save("u1", "张三");
		assertTrue(call(ACT + "delete.action", "cuserid", id).getBooleanValue("success"));
		// With no users left, the response has no rows array.
		assertNull(call(ACT + "query.action").getJSONArray("rows"));
	}

	public void testCheckOtherUsersCode() throws Exception {
		String id = save("u1", "张三");
		JSONObject json = call(ACT + "check.action", "user_code", "u1");
		assertFalse(json.getBooleanValue("success"));
		assertEquals("已存在", json.getString("msg"));
		// Sending the user's own cuserid leaves that user out of the duplicate check, so an
		// unchanged code passes.
		assertTrue(call(ACT + "check.action", "user_code", "u1", "cuserid", id).getBooleanValue("success"));
		assertTrue(call(ACT + "check.action", "user_code", "u9").getBooleanValue("success"));
	}
}
