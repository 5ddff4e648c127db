/*
 * Base for table-mapped value objects. Each subclass names its table, key field and parent key
 * field, and all generic access works by JavaBeans introspection of that subclass. Attribute
 * names, get and set by name, and the primary-key accessors all go through properties() and
 * invoke(), which turn reflection failures into BusinessException.
 */
package com.cylaria.pub;

import com.alibaba.fastjson.annotation.JSONField;

import java.beans.BeanInfo;
import java.beans.IntrospectionException;
import java.beans.Introspector;
import java.beans.PropertyDescriptor;
import java.io.Serializable;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;

/**
 * 值对象基类：一个 VO 对应表 getTableName() 的一行，主键字段为 getPKFieldName()。
 * 属性为子类中有读写方法的属性。
 */
public abstract class SuperVO implements Serializable, Cloneable {

	private static final long serialVersionUID = 1L;

	/**
	 * Kept out of fastjson output, because these getters would otherwise serialize as JSON
	 * properties.
	 */
	@JSONField(serialize = false)
	public abstract String getPKFieldName();

	@JSONField(serialize = false)
	public abstract String getParentPKFieldName();

	@JSONField(serialize = false)
	public abstract String getTableName();

	@JSONField(serialize = false)
	public String[] getAttributeNames() {
		List<String> names = new ArrayList<String>();
		for (PropertyDescriptor pd : properties()) {
			if (pd.getReadMethod() != null && pd.getWriteMethod() != null) {
				names.add(pd.getName());
			}
		}
		return names.toArray(new String[0]);
	}

	/** 无此属性时为 null */
	public Object getAttributeValue(String attributeName) {
		PropertyDescriptor pd = property(attributeName);
		// Returns null both for an unknown name and for a property whose value is null, so callers
		// cannot tell the two apart.
		return pd == null || pd.getReadMethod() == null ? null : invoke(pd.getReadMethod());
	}

	/** 无此属性时不做任何事 */
	public void setAttributeValue(String name, Object value) {
		PropertyDescriptor pd = property(name);
		if (pd != null && pd.getWriteMethod() != null) {
			invoke(pd.getWriteMethod(), value);
		}
	}

	@JSONField(serialize = false)
	public String getPrimaryKey() {
		// The cast requires the key property to be a String.
		return (String) getAttributeValue(getPKFieldName());
	}

	public void setPrimaryKey(String key) {
		setAttributeValue(getPKFieldName(), key);
	}

	@Override
	public Object clone() {
		try {
			// Object.clone makes a shallow copy, so referenced objects are shared with the
			// original. The catch cannot run while this class implements Cloneable.
			return super.clone();
		} catch (CloneNotSupportedException e) {
			throw new IllegalStateException(e);
		}
	}

	private PropertyDescriptor[] properties() {
		try {
			// Stopping at SuperVO keeps this class's own getters and Object.getClass out of the
			// descriptor list.
			BeanInfo info = Introspector.getBeanInfo(getClass(), SuperVO.class);
			return info.getPropertyDescriptors();
		} catch (IntrospectionException e) {
			throw new BusinessException(e.getMessage());
		}
	}

	private PropertyDescriptor property(String name) {
		for (PropertyDescriptor pd : properties()) {
			if (pd.getName().equals(name)) {
				return pd;
			}
		}
		return null;
	}

	/**
	 * Reflective failures, including exceptions thrown inside a getter or setter, become a
	 * BusinessException. An IllegalArgumentException from a value of the wrong type is not a
	 * ReflectiveOperationException, so it passes through unchanged.
	 */
	private Object invoke(Method method, Object... args) {
		try {
			return method.invoke(this, args);
		} catch (ReflectiveOperationException e) {
			throw new BusinessException(e.getMessage());
		}
	}
}
