/*
 * Turns each row of a result set into a new instance of one class through JavaBeans setters.
 * handle indexes writable properties by lower-cased name. It then matches each column label
 * against that index and converts the value with convert before calling the setter. Unmatched
 * columns and SQL nulls are skipped, leaving constructor defaults.
 */
package com.cylaria.dao.jdbc.framework.processor;

import com.cylaria.pub.BusinessException;
import com.cylaria.pub.lang.DZFBoolean;
import com.cylaria.pub.lang.DZFDate;
import com.cylaria.pub.lang.DZFDateTime;

import java.beans.IntrospectionException;
import java.beans.Introspector;
import java.beans.PropertyDescriptor;
import java.math.BigDecimal;
import java.sql.ResultSet;
import java.sql.ResultSetMetaData;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

/**
 * 结果集转为 bean 列表：列按名称（不分大小写）填入同名属性
 */
public class BeanListProcessor {

	private final Class<?> type;

	public BeanListProcessor(Class<?> type) {
		this.type = type;
	}

	public List<Object> handle(ResultSet rs) throws SQLException {
		Map<String, PropertyDescriptor> setters = new HashMap<String, PropertyDescriptor>();
		try {
			for (PropertyDescriptor pd : Introspector.getBeanInfo(type).getPropertyDescriptors()) {
				if (pd.getWriteMethod() != null) {
					// Lower-casing makes matching case-free: column PK_ROLE finds property pk_role
					// of setPk_role.
					setters.put(pd.getName().toLowerCase(Locale.ROOT), pd);
				}
			}
		} catch (IntrospectionException e) {
			throw new BusinessException(e.getMessage());
		}
		ResultSetMetaData md = rs.getMetaData();
		List<Object> list = new ArrayList<Object>();
		while (rs.next()) {
			try {
				Object bean = type.newInstance();
				for (int i = 1; i <= md.getColumnCount(); i++) {
					// Labels are used, so select aliases match properties.
					PropertyDescriptor pd = setters.get(md.getColumnLabel(i).toLowerCase(Locale.ROOT));
					Object value = pd == null ? null : convert(rs.getObject(i), pd.getPropertyType());
					if (value != null) {
						pd.getWriteMethod().invoke(bean, value);
					}
				}
				list.add(bean);
			} catch (ReflectiveOperationException e) {
				throw new BusinessException(e.getMessage());
			}
		}
		return list;
	}

	/**
	 * Values already of the target type pass unchanged. Integer, Long and Double targets take
	 * Number values through intValue and the like, so a BigDecimal 3.7 gives 3 for an int
	 * property; other values are parsed from trimmed text. DZFDateTime is built from a
	 * java.util.Date, Timestamp included, or else from text. Other targets get the raw value, and
	 * the setter call then fails if the types differ.
	 */
	private static Object convert(Object value, Class<?> target) {
		if (value == null || target.isInstance(value)) {
			return value;
		}
		String text = value.toString();
		if (target == String.class) {
			return text;
		} else if (target == DZFBoolean.class) {
			return new DZFBoolean(text);
		} else if (target == DZFDate.class) {
			return new DZFDate(text);
		} else if (target == DZFDateTime.class) {
			return value instanceof java.util.Date ? new DZFDateTime((java.util.Date) value) : new DZFDateTime(text, false);
		} else if (target == Integer.class || target == int.class) {
			return value instanceof Number ? ((Number) value).intValue() : Integer.valueOf(text.trim());
		} else if (target == Long.class || target == long.class) {
			return value instanceof Number ? ((Number) value).longValue() : Long.valueOf(text.trim());
		} else if (target == Double.class || target == double.class) {
			return value instanceof Number ? ((Number) value).doubleValue() : Double.valueOf(text.trim());
		} else if (target == BigDecimal.class) {
			// A Double 0.1 becomes exactly 0.1, because its text, not its binary value, is parsed.
			return new BigDecimal(text.trim());
		}
		return value;
	}
}
