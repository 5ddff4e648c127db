/*
 * Tests the singleton caches for accounts, currencies, trade cashflows and corps. get(user, corp)
 * returns a corp's value objects, and the three-argument get looks one up by key. The tests pin
 * which corp's rows come back, that a loaded result is kept, and what a null or unknown corp
 * gives.
 */
package com.cylaria.pub;

import static org.junit.Assert.*;

import com.cylaria.model.gl.gl_bdset.BdtradecashflowVO;
import com.cylaria.model.gl.gl_bdset.YntCpaccountVO;
import com.cylaria.model.sys.sys_set.BdCurrencyVO;
import com.cylaria.pub.cache.AccountCache;
import com.cylaria.pub.cache.BdtradecashflowCache;
import com.cylaria.pub.cache.CorpCache;
import com.cylaria.pub.cache.CurrencyCache;

import java.util.Arrays;
import java.util.Set;
import java.util.TreeSet;

import javax.sql.DataSource;

import org.junit.BeforeClass;
import org.junit.Test;
import org.springframework.context.support.ClassPathXmlApplicationContext;
import org.springframework.jdbc.core.JdbcTemplate;

/** Runs the caches on the real Spring context and the in-memory H2; corp keys c9* are this class's own. */
public class CacheTest {

	private static JdbcTemplate db;

	@BeforeClass
	public static void start() {
		// The data source comes from the XML context, and the seed rows are inserted once for the
		// whole class.
		db = new JdbcTemplate((DataSource) new ClassPathXmlApplicationContext("applicationContext.xml").getBean("dataSource"));
		db.execute("insert into ynt_cpaccount (pk_corp_account, pk_corp, accountcode, bisseal) values"
				+ " ('c9a-1', 'c9a', '1001', null), ('c9a-2', 'c9a', '1002', 'N'), ('c9a-3', 'c9a', '1003', 'Y'),"
				+ " ('c9b-1', 'c9b', '1001', 'N')");
		db.execute("insert into bd_currency (pk_currency, pk_corp, currencycode) values"
				+ " ('c9-h1', '000001', 'CNY'), ('c9-h2', '000001', 'USD'), ('c9a-c', 'c9a', 'EUR')");
		db.execute("insert into bd_tradecashflow (pk_tradecashflow, pk_corp, itemname) values"
				+ " ('c9-t1', '000001', 'head'), ('c9a-t1', 'c9a', 'a1'), ('c9a-t2', 'c9a', 'a2')");
	}

	/**
	 * Collects primary keys into a sorted set so that comparisons ignore array order.
	 */
	private static Set<String> pks(SuperVO[] vos) {
		Set<String> s = new TreeSet<String>();
		for (SuperVO vo : vos) {
			s.add(vo.getPrimaryKey());
		}
		return s;
	}

	/**
	 * Reads a corp's keys straight from the table, so expectations for '000001' include whatever
	 * rows the database already holds.
	 */
	private static Set<String> rows(String table, String pk, String corp) {
		return new TreeSet<String>(db.queryForList("select " + pk + " from " + table + " where pk_corp = ?", String.class, corp));
	}

	@Test
	public void accountsAreTheUnsealedOnesLoadedOnceAndMappedByKey() {
		AccountCache c = AccountCache.getInstance();
		YntCpaccountVO[] first = c.get("u", "c9a");
		// c9a-3 has bisseal 'Y' and is left out, while null and 'N' both count as unsealed.
		assertEquals(new TreeSet<String>(Arrays.asList("c9a-1", "c9a-2")), pks(first));

		db.update("insert into ynt_cpaccount (pk_corp_account, pk_corp, accountcode) values ('c9a-4', 'c9a', '1004')");
		// A row inserted after the first load is not picked up: the very same array instance comes
		// back.
		assertSame(first, c.get("u", "c9a"));

		// getMap keys the same accounts by pk_corp_account.
		assertEquals(pks(first), c.getMap("u", "c9a").keySet());
		assertEquals("1002", c.getMap("u", "c9a").get("c9a-2").getAccountcode());
	}

	@Test
	public void currenciesAreTheCorpsOrElseHeadCorpsFromTheFirstCall() {
		CurrencyCache c = CurrencyCache.getInstance();
		// c9e has no currencies of its own, so the set of '000001' is returned and its keys
		// resolve through c9e.
		assertEquals(rows("bd_currency", "pk_currency", "000001"), pks(c.get("u", "c9e")));
		assertEquals("USD", c.get("u", "c9e", "c9-h2").getCurrencycode());

		// c9a has a currency of its own, so only that one is returned, and a key of '000001' gives
		// null.
		assertEquals(rows("bd_currency", "pk_currency", "c9a"), pks(c.get("u", "c9a")));
		assertEquals("EUR", c.get("u", "c9a", "c9a-c").getCurrencycode());
		assertNull(c.get("u", "c9a", "c9-h1"));
	}

	@Test
	public void cashflowsAreTheCorpsAndHeadCorpsForNull() {
		BdtradecashflowCache c = BdtradecashflowCache.getInstance();
		// A corp with no cashflow rows gets an empty array, not the rows of '000001'; only a null
		// corp maps to '000001'.
		assertEquals(new TreeSet<String>(Arrays.asList("c9a-t1", "c9a-t2")), pks(c.get("u", "c9a")));
		assertEquals(rows("bd_tradecashflow", "pk_tradecashflow", "000001"), pks(c.get("u", null)));
		assertEquals(0, c.get("u", "c9e").length);

		assertEquals("a2", c.get("u", "c9a", "c9a-t2").getItemname());
		assertEquals("head", c.get("u", null, "c9-t1").getItemname());
		assertNull(c.get("u", "c9a", "c9-t1"));
	}

	@Test
	public void corpIsTheRowAndAMissingOneIsNotCached() {
		CorpCache c = CorpCache.getInstance();
		// A null or unknown corp gives null. The miss is not kept, so the row inserted afterwards
		// is found on the next call.
		assertNull(c.get("u", null));
		assertNull(c.get("u", "c9c"));
		db.update("insert into bd_corp (pk_corp, unitcode, unitname) values ('c9c', '0909', 'branch')");
		assertEquals("branch", c.get("u", "c9c").getUnitname());
		assertEquals("0909", c.get("u", "c9c").getUnitcode());
	}
}
