/*
 * Annotation kept at runtime and allowed only on fields, carrying one string that reflection can
 * read.
 */
package com.cylaria.pub.Field;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * 字段的别名：请求参数按字段名或别名填入该字段
 */
@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.FIELD)
public @interface FieldAlias {
	/**
	 * Has no default, so every use must give the alias text.
	 */
	String value();
}
