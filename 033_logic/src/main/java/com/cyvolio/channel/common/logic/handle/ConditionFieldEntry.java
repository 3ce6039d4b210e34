/*
 * Describes one named value to read from an object, either straight from a field or through its
 * getter; equality compares only the name and the type.
 */
package com.cyvolio.channel.common.logic.handle;

import com.cyvolio.channel.common.logic.handle.constants.ConditionFieldType;

import java.lang.reflect.Field;
import java.lang.reflect.Method;

import lombok.AllArgsConstructor;
import lombok.Data;
import lombok.EqualsAndHashCode;

/**
 * 处理条件字段.
 * @Title: ConditionFieldEntry.java
 */
@Data
@EqualsAndHashCode(exclude = {"field", "method"})
@AllArgsConstructor
public class ConditionFieldEntry {
	private Field field;
	private Method method;
	/**
	 * 名称
	 */
	private String name;
	/**
	 * 字段类型
	 */
	private ConditionFieldType conditionFieldType;
}
