/*
 * Base for Struts actions that fills a typed value object from request parameters and writes
 * replies as JSON. prepare() stores in data what getActionVO builds for the class that doGetClass
 * reads from the subclass's type argument. Each parameter passes through convert, and writeJson
 * serializes a result onto the current response.
 */
package com.cylaria.action.pub;

import com.alibaba.fastjson.serializer.SerializerFeature;
import com.cylaria.model.sys.sys_power.CorpVO;
import com.cylaria.pub.BusinessException;
import com.cylaria.pub.Field.FieldAlias;
import com.cylaria.pub.cache.CorpCache;
import com.cylaria.pub.framework.uti.DZFDateTimeConvertor;
import com.cylaria.pub.lang.DZFBoolean;
import com.cylaria.pub.lang.DZFDate;
import com.cylaria.pub.lang.DZFDateTime;
import com.cylaria.pub.util.FastjsonFilter;
import com.cylaria.pub.util.JSONProcessor;
import com.opensymphony.xwork2.ActionSupport;
import com.opensymphony.xwork2.Preparable;

import java.io.IOException;
import java.lang.reflect.Array;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.lang.reflect.ParameterizedType;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.http.HttpSession;

import org.apache.commons.beanutils.ConvertUtils;
import org.apache.struts2.ServletActionContext;

/**
 * 动作基类：请求参数在调用前填入 data，结果以 JSON 写回
 */
public class BaseAction<T> extends ActionSupport implements Preparable {

	private static final long serialVersionUID = 1L;

	static {
		// ConvertUtils keeps one shared registry, so this converter serves every later conversion
		// to DZFDateTime.
		ConvertUtils.register(new DZFDateTimeConvertor(), DZFDateTime.class);
	}

	protected T data;

	@Override
	public void prepare() {
		data = getActionVO(doGetClass());
	}

	@SuppressWarnings("unchecked")
	public Class<T> doGetClass() {
		// For example, extends BaseAction<RoleVO> gives RoleVO; a subclass whose superclass is not
		// parameterized makes the cast throw ClassCastException.
		return (Class<T>) ((ParameterizedType) getClass().getGenericSuperclass()).getActualTypeArguments()[0];
	}

	/**
	 * 以字段名或其 @FieldAlias 为参数名填入字段；重复的参数填入数组。请求中没有任何字段的参数时为 null。
	 */
	public T getActionVO(Class<T> clazz) {
		HttpServletRequest request = getRequest();
		try {
			T vo = clazz.newInstance();
			boolean filled = false;
			for (Class<?> c = clazz; c != Object.class; c = c.getSuperclass()) {
				for (Field field : c.getDeclaredFields()) {
					if (Modifier.isStatic(field.getModifiers())) {
						continue;
					}
					String[] values = request.getParameterValues(field.getName());
					FieldAlias alias = field.getAnnotation(FieldAlias.class);
					// The alias is consulted only when the field name itself has no parameter.
					if (values == null && alias != null) {
						values = request.getParameterValues(alias.value());
					}
					if (values == null) {
						continue;
					}
					Class<?> type = field.getType();
					Object value;
					// Arrays take every repeated value, e.g. ckfnarr=a&ckfnarr=b gives {"a","b"};
					// other fields take only the first.
					if (type.isArray()) {
						value = Array.newInstance(type.getComponentType(), values.length);
						for (int i = 0; i < values.length; i++) {
							Array.set(value, i, convert(values[i], type.getComponentType()));
						}
					} else {
						value = convert(values[0], type);
					}
					// Sets the field directly, bypassing setters.
					field.setAccessible(true);
					field.set(vo, value);
					filled = true;
				}
			}
			// One matched parameter is enough; unmatched fields keep their constructor defaults.
			return filled ? vo : null;
		} catch (ReflectiveOperationException e) {
			throw new BusinessException(e.getMessage());
		}
	}

	/**
	 * Strings pass unchanged, even when empty. For other types blank text becomes null, DZFBoolean
	 * and DZFDate use their String constructors, and the rest, DZFDateTime included, go to
	 * ConvertUtils.
	 */
	private static Object convert(String value, Class<?> type) {
		if (type == String.class) {
			return value;
		} else if (value.trim().length() == 0) {
			return null;
		} else if (type == DZFBoolean.class) {
			return new DZFBoolean(value);
		} else if (type == DZFDate.class) {
			return new DZFDate(value);
		}
		return ConvertUtils.convert(value, type);
	}

	public HttpServletRequest getRequest() {
		return ServletActionContext.getRequest();
	}

	public HttpSession getSession() {
		return getRequest().getSession();
	}

	/**
	 * 会话属性 login_corp 所指的公司；未登录时为 null
	 */
	public CorpVO getLoginCorpInfo() {
		return CorpCache.getInstance().get(null, (String) getSession().getAttribute("login_corp"));
	}

	public void writeJson(Object object) {
		// These fastjson features write shared objects in full each time rather than as $ref, and
		// write dates as formatted text.
		String json = JSONProcessor.toJSONString(object, new FastjsonFilter(),
				SerializerFeature.WriteDateUseDateFormat, SerializerFeature.DisableCircularReferenceDetect);
		HttpServletResponse response = ServletActionContext.getResponse();
		// Must come before getWriter, which fixes the writer's encoding.
		response.setContentType("application/json;charset=UTF-8");
		try {
			response.getWriter().write(json);
			response.getWriter().flush();
		} catch (IOException e) {
			throw new BusinessException(e.getMessage());
		}
	}
}
