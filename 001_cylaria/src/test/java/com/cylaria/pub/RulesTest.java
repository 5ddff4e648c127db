/*
 * Unit tests, run without a database, for account code rules, parent-code derivation and account
 * validation against a parent. They also cover date-time conversion, the attribute map of
 * ExCorpVO, list cloning, DataCorpVO relations, CreatecorpVO cloning and SoftReferenceMap. Each
 * test builds its objects directly and asserts the return values, the shared state or the exact
 * thrown message.
 */
package com.cylaria.pub;

import static org.junit.Assert.*;

import com.cylaria.model.gl.gl_bdset.YntCpaccountVO;
import com.cylaria.model.sys.sys_power.CreatecorpVO;
import com.cylaria.model.sys.sys_power.DataAccRelationVO;
import com.cylaria.model.sys.sys_power.DataCorpVO;
import com.cylaria.model.sys.sys_power.ExCorpVO;
import com.cylaria.model.sys.sys_power.ExUserRoleVOs;
import com.cylaria.model.sys.sys_power.ListCloneUtil;
import com.cylaria.pub.Field.SoftReferenceMap;
import com.cylaria.pub.framework.uti.DZFDateTimeConvertor;
import com.cylaria.pub.lang.DZFBoolean;

import java.util.Arrays;
import java.util.Collections;
import java.util.GregorianCalendar;
import java.util.List;
import java.util.TreeSet;

import org.junit.Test;

public class RulesTest {

	/**
	 * Builds an account from key, code, kind, direction and sealed flag, wrapping the flag in
	 * DZFBoolean for bisseal.
	 */
	private static YntCpaccountVO account(String pk, String code, int kind, int direction, boolean sealed) {
		YntCpaccountVO vo = new YntCpaccountVO();
		vo.setPk_corp_account(pk);
		vo.setAccountcode(code);
		vo.setAccountkind(kind);
		vo.setDirection(direction);
		vo.setBisseal(new DZFBoolean(sealed));
		return vo;
	}

	/**
	 * Asserts that validate throws BusinessException carrying exactly this message.
	 */
	private static void refused(String message, YntCpaccountVO parent, YntCpaccountVO vo) {
		assertEquals(message, assertThrows(BusinessException.class, () -> BdCorpAccountUtil.validate(parent, vo)).getMessage());
	}

	@Test
	public void codeIsValidAtACumulativeLevelLength() {
		// The rule {4, 2, 2} gives cumulative lengths 4, 6 and 8, so codes of 4, 6 and 8 digits
		// pass. Lengths 3, 5 and 10 fall between or beyond those, and null and empty fail.
		int[] rule = { 4, 2, 2 };
		for (String code : new String[] { "1001", "100101", "10010101" }) {
			assertTrue(code, BdCorpAccountUtil.isAccountCodeValid(code, rule));
		}
		for (String code : new String[] { null, "", "100", "10010", "1001010101" }) {
			assertFalse(code, BdCorpAccountUtil.isAccountCodeValid(code, rule));
		}
	}

	@Test
	public void pidDropsTheLastLevelDownToRoot() {
		// getPid drops the last level, so "10010101" gives "100101"; a first-level code gives "0".
		assertEquals("100101", CommonUtil.getPid(account(null, "10010101", 1, 0, false)));
		assertEquals("1001", CommonUtil.getPid(account(null, "100101", 1, 0, false)));
		assertEquals("0", CommonUtil.getPid(account(null, "1001", 1, 0, false)));
	}

	@Test
	public void validateChecksCodeAndAgreementWithParent() {
		BdCorpAccountUtil.validate(null, account("k", "1001", 1, 0, false));
		// A sealed parent is accepted when the child has no key yet; the same parent is refused
		// further down when the child carries key "k".
		BdCorpAccountUtil.validate(account("p", "1001", 1, 0, true), account(null, "100101", 1, 0, false));

		// Code messages end in "\r\n", while the parent-agreement messages do not.
		refused("科目编码不能为空\r\n", null, account("k", "", 1, 0, false));
		refused("科目编码不能输入汉字\r\n", null, account("k", "10现金", 1, 0, false));
		// With a parent given, the kind mismatch is reported although the code is also empty, so
		// that check runs before the code check.
		refused("子科目的科目类型必须和父科目一致！", account("p", "1001", 1, 0, false), account("k", "", 2, 0, false));
		refused("子科目的科目方向必须和父科目一致！", account("p", "1001", 1, 0, false), account("k", "100101", 1, 1, false));
		refused("父科目已封存，不允许操作", account("p", "1001", 1, 0, true), account("k", "100101", 1, 0, false));
	}

	@Test
	public void dateTimeConvertorTakesDateCalendarTextElseDefault() {
		// GregorianCalendar months are zero-based, so 0 is January.
		GregorianCalendar cal = new GregorianCalendar(2024, 0, 31, 13, 5, 9);
		DZFDateTimeConvertor conv = new DZFDateTimeConvertor();
		// A Calendar, a Date and full text all convert to the same value, and a date-only string
		// gets midnight.
		assertEquals("2024-01-31 13:05:09", conv.convert(null, cal).toString());
		assertEquals("2024-01-31 13:05:09", conv.convert(null, cal.getTime()).toString());
		assertEquals("2024-01-31 13:05:09", conv.convert(null, "2024-01-31 13:05:09").toString());
		assertEquals("2024-01-31 00:00:00", conv.convert(null, "2024-01-31").toString());

		// Text in another format gives null by default; the value passed to the String constructor
		// replaces null for bad or null input.
		assertNull(conv.convert(null, "31/01/2024"));
		DZFDateTimeConvertor withDefault = new DZFDateTimeConvertor("none");
		assertEquals("none", withDefault.convert(null, "bad"));
		assertEquals("none", withDefault.convert(null, null));
	}

	@Test
	public void exCorpKeepsAttributesAndClearDataResetsAllButDefaults() {
		ExCorpVO vo = new ExCorpVO();
		// A fresh ExCorpVO returns null for its attribute names, not an empty array.
		assertNull(vo.getAttributeNames());
		vo.setAttributeValue("pk_corp", "c1");
		// A null value reads back as "", a second set of r2 keeps the last value, and a null name
		// is ignored.
		vo.setAttributeValue("unitname", null);
		vo.setAttributeValue("user_code", "u1");
		vo.setAttributeValue("r1", new DZFBoolean(true));
		vo.setAttributeValue("r2", "x");
		vo.setAttributeValue("r2", "y");
		vo.setAttributeValue(null, "z");
		assertEquals(new TreeSet<String>(Arrays.asList("pk_corp", "unitname", "user_code", "r1", "r2")),
				new TreeSet<String>(Arrays.asList(vo.getAttributeNames())));
		assertEquals("", vo.getAttributeValue("unitname"));
		assertEquals("y", vo.getAttributeValue("r2"));
		assertNull(vo.getAttributeValue(null));

		// ClearData keeps pk_corp, unitname and user_code and resets every other attribute to a
		// DZFBoolean of false, even r2, which held a String.
		vo.ClearData();
		assertEquals("c1", vo.getAttributeValue("pk_corp"));
		assertEquals("", vo.getAttributeValue("unitname"));
		assertEquals("u1", vo.getAttributeValue("user_code"));
		assertEquals("N", vo.getAttributeValue("r1").toString());
		assertEquals("N", vo.getAttributeValue("r2").toString());
		assertTrue(vo.getAttributeValue("r2") instanceof DZFBoolean);
	}

	@Test
	public void listCloneCopiesEachElement() {
		// A null list gives null. Each element is copied, so changing a copy leaves the original
		// alone, and a null element throws NullPointerException.
		assertNull(ListCloneUtil.listClone(null));
		ExUserRoleVOs a = new ExUserRoleVOs();
		a.setPk_role("r1");
		List<ExUserRoleVOs> copy = ListCloneUtil.listClone(Collections.singletonList(a));
		assertEquals(1, copy.size());
		assertNotSame(a, copy.get(0));
		copy.get(0).setPk_role("r2");
		assertEquals("r1", a.getPk_role());
		assertThrows(NullPointerException.class, () -> ListCloneUtil.listClone(Arrays.asList((ExUserRoleVOs) null)));
	}

	@Test
	public void dataCorpRelationsGrowAndAreReplacedOnlyByAFilledArray() {
		DataCorpVO vo = new DataCorpVO();
		DataAccRelationVO a = new DataAccRelationVO(), b = new DataAccRelationVO(), c = new DataAccRelationVO();
		// A null or empty array leaves the list built by addToRelation alone; only a filled array
		// replaces it.
		vo.addToRelation(a);
		vo.addToRelation(b);
		vo.setRelationArray(null);
		vo.setRelationArray(new DataAccRelationVO[0]);
		assertEquals(Arrays.asList(a, b), vo.getRelation());

		DataAccRelationVO[] arr = { c };
		vo.setRelationArray(arr);
		// Changing the passed array afterwards does not change the relations, and addToRelation
		// appends to the replacement list.
		arr[0] = a;
		vo.addToRelation(b);
		assertEquals(Arrays.asList(c, b), vo.getRelation());
	}

	@Test
	public void createcorpCloneIsShallow() {
		// The clone copies fields by reference, so m_isFirstEnabled is the same object, while
		// reassigning m_funccode on the copy leaves the original.
		CreatecorpVO vo = new CreatecorpVO("pk1");
		vo.m_funccode = "f1";
		CreatecorpVO copy = (CreatecorpVO) vo.clone();
		assertNotSame(vo, copy);
		assertEquals("pk1", copy.getPrimaryKey());
		assertEquals("f1", copy.m_funccode);
		assertSame(vo.m_isFirstEnabled, copy.m_isFirstEnabled);
		copy.m_funccode = "f2";
		assertEquals("f1", vo.m_funccode);
	}

	@Test
	public void softMapGetsWhatWasPut() {
		// Covers a miss, a put, an overwrite and another key.
		SoftReferenceMap<String, Object> map = new SoftReferenceMap<String, Object>();
		Object one = new Object(), two = new Object();
		assertNull(map.get("k"));
		assertFalse(map.containsKey("k"));
		map.put("k", one);
		assertSame(one, map.get("k"));
		assertTrue(map.containsKey("k"));
		map.put("k", two);
		assertSame(two, map.get("k"));
		assertNull(map.get("other"));
	}
}
