/*
 * Reads and writes rows of one table at a time over plain JDBC, taking the table, key column and
 * attribute names from each SuperVO. Each statement gets its own connection from the data source
 * and closes it before returning. Selects map rows to beans with BeanListProcessor. Inserts and
 * updates write only the attributes that match a column name, read once per table from database
 * metadata into COLUMNS. SQL and reflection errors surface as BusinessException carrying only the
 * message.
 */
package com.cylaria.dao.bs;

import com.cylaria.dao.jdbc.framework.SQLParameter;
import com.cylaria.dao.jdbc.framework.processor.BeanListProcessor;
import com.cylaria.pub.BusinessException;
import com.cylaria.pub.SuperVO;
import com.cylaria.pub.lang.DZFBoolean;
import com.cylaria.pub.lang.DZFDate;
import com.cylaria.pub.lang.DZFDateTime;

import java.lang.reflect.Array;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

import javax.sql.DataSource;

/**
 * 单表对象的 JDBC 读写：VO 的属性中，只有其表 getTableName() 的列才写入；新行在
 * getPKFieldName() 上得到一个新主键
 */
public class SingleObjectBO {

	/**
	 * Shared by all instances and keyed by table name alone; never refreshed, so a column added
	 * after first use stays unwritten.
	 */
	private static final Map<String, Set<String>> COLUMNS = new ConcurrentHashMap<String, Set<String>>();

	private final DataSource dataSource;

	public SingleObjectBO(DataSource dataSource) {
		this.dataSource = dataSource;
	}

	public DataSource getDataSource() {
		return dataSource;
	}

	public Object executeQuery(String sql, SQLParameter sp, BeanListProcessor processor) {
		try (Connection con = dataSource.getConnection(); PreparedStatement ps = prepare(con, sql, sp);
				ResultSet rs = ps.executeQuery()) {
			return processor.handle(rs);
		} catch (SQLException e) {
			throw new BusinessException(e.getMessage());
		}
	}

	public int executeUpdate(String sql, SQLParameter sp) {
		try (Connection con = dataSource.getConnection(); PreparedStatement ps = prepare(con, sql, sp)) {
			return ps.executeUpdate();
		} catch (SQLException e) {
			throw new BusinessException(e.getMessage());
		}
	}

	@SuppressWarnings("rawtypes")
	public List retrieveByClause(Class<? extends SuperVO> c, String where, SQLParameter sp) {
		// The where text is appended as given; values belong in sp behind ? marks.
		String sql = "select * from " + newVO(c).getTableName() + " where " + where;
		return (List) executeQuery(sql, sp, new BeanListProcessor(c));
	}

	/** 结果为所给类的数组 */
	public Object[] queryByCondition(Class<? extends SuperVO> c, String where, SQLParameter sp) {
		List<?> list = retrieveByClause(c, where, sp);
		// Typed array, so callers can cast to e.g. RoleVO[]; no rows gives a zero-length array.
		return list.toArray((Object[]) Array.newInstance(c, list.size()));
	}

	/** 无此主键时为 null */
	public SuperVO queryVOByID(String pk, Class<? extends SuperVO> c) {
		SQLParameter sp = new SQLParameter();
		sp.addParam(pk);
		List<?> list = retrieveByClause(c, newVO(c).getPKFieldName() + " = ?", sp);
		// Only the first row is returned if several share the key.
		return list.isEmpty() ? null : (SuperVO) list.get(0);
	}

	/** 以新主键插入一行，返回该 VO */
	public SuperVO saveObject(String pk_corp, SuperVO vo) {
		// setPrimaryKey is always called with a fresh value: a random UUID's 36 characters minus
		// its four hyphens give 32 hex digits.
		vo.setPrimaryKey(UUID.randomUUID().toString().replace("-", ""));
		List<String> names = columnNames(vo);
		StringBuilder marks = new StringBuilder();
		for (int i = 0; i < names.size(); i++) {
			// Three columns give "?,?,?".
			marks.append(i == 0 ? "?" : ",?");
		}
		String sql = "insert into " + vo.getTableName() + " (" + String.join(",", names) + ") values (" + marks + ")";
		executeUpdate(sql, values(vo, names));
		return vo;
	}

	public void insertVOArr(String pk_corp, SuperVO[] vos) {
		for (SuperVO vo : vos) {
			saveObject(pk_corp, vo);
		}
	}

	/** 按主键以 VO 的值改写该行的各列 */
	public void update(SuperVO vo) {
		List<String> names = columnNames(vo);
		// The key moves from the set list to the where clause: names [pk_role, role_code] on
		// sm_role give "update sm_role set role_code = ? where pk_role = ?".
		names.remove(vo.getPKFieldName());
		String sql = "update " + vo.getTableName() + " set " + String.join(" = ?, ", names) + " = ? where "
				+ vo.getPKFieldName() + " = ?";
		SQLParameter sp = values(vo, names);
		// Added last to match the final ?.
		sp.addParam(vo.getPrimaryKey());
		executeUpdate(sql, sp);
	}

	public void deleteObject(SuperVO vo) {
		SQLParameter sp = new SQLParameter();
		sp.addParam(vo.getPrimaryKey());
		executeUpdate("delete from " + vo.getTableName() + " where " + vo.getPKFieldName() + " = ?", sp);
	}

	private PreparedStatement prepare(Connection con, String sql, SQLParameter sp) throws SQLException {
		PreparedStatement ps = con.prepareStatement(sql);
		if (sp != null) {
			List<Object> params = sp.getParameters();
			for (int i = 0; i < params.size(); i++) {
				Object p = params.get(i);
				// These types are bound as their toString text.
				boolean text = p instanceof DZFBoolean || p instanceof DZFDate || p instanceof DZFDateTime;
				ps.setObject(i + 1, text ? p.toString() : p);
			}
		}
		return ps;
	}

	/** VO 的属性中是其表的列的那些 */
	private List<String> columnNames(SuperVO vo) {
		Set<String> columns = COLUMNS.get(vo.getTableName());
		if (columns == null) {
			columns = new HashSet<String>();
			try (Connection con = dataSource.getConnection();
					ResultSet rs = con.getMetaData().getColumns(null, null, vo.getTableName().toUpperCase(Locale.ROOT), null)) {
				while (rs.next()) {
					columns.add(rs.getString("COLUMN_NAME").toLowerCase(Locale.ROOT));
				}
			} catch (SQLException e) {
				throw new BusinessException(e.getMessage());
			}
			// A table missing from the metadata caches an empty set, after which no attribute is
			// written.
			COLUMNS.put(vo.getTableName(), columns);
		}
		List<String> names = new ArrayList<String>();
		for (String name : vo.getAttributeNames()) {
			// Matching ignores case but keeps the VO's spelling for getAttributeValue; the order
			// follows getAttributeNames.
			if (columns.contains(name.toLowerCase(Locale.ROOT))) {
				names.add(name);
			}
		}
		return names;
	}

	private static SQLParameter values(SuperVO vo, List<String> names) {
		SQLParameter sp = new SQLParameter();
		for (String name : names) {
			sp.addParam(vo.getAttributeValue(name));
		}
		return sp;
	}

	private static SuperVO newVO(Class<? extends SuperVO> c) {
		try {
			return c.newInstance();
		} catch (ReflectiveOperationException e) {
			throw new BusinessException(e.getMessage());
		}
	}
}
