/*
 * Checks the @NotBlank fields of a value object by reflection and turns the first blank one into a
 * BusinessException.
 */
package com.cylaria.pub.Field;

import com.cylaria.pub.BusinessException;
import com.cylaria.pub.SuperVO;

import java.lang.reflect.Field;

import javax.validation.constraints.NotBlank;

/**
 * 字段校验：VO 字段上声明的 @NotBlank 规则
 */
public class FieldValidateUtils {

	/**
	 * 任一 @NotBlank 字段为空时抛出异常，信息为该规则的 message
	 */
	public static void Validate(SuperVO vo) {
		// Walks from the runtime class up to, but not including, SuperVO, so fields declared in
		// intermediate subclasses are checked too.
		for (Class<?> c = vo.getClass(); c != SuperVO.class; c = c.getSuperclass()) {
			for (Field field : c.getDeclaredFields()) {
				NotBlank rule = field.getAnnotation(NotBlank.class);
				if (rule == null) {
					continue;
				}
				// The fields are private, so access must be opened before they can be read.
				field.setAccessible(true);
				Object value;
				try {
					value = field.get(vo);
				} catch (IllegalAccessException e) {
					throw new BusinessException(e.getMessage());
				}
				// For example, an abstractscode of three spaces trims to length 0 and throws its
				// message. The field reported first follows the getDeclaredFields order, which
				// Java does not fix.
				if (value == null || value.toString().trim().length() == 0) {
					throw new BusinessException(rule.message());
				}
			}
		}
	}
}
