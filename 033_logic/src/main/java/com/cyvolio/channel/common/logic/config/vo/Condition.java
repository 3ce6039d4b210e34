package com.cyvolio.channel.common.logic.config.vo;

import com.cyvolio.channel.common.logic.config.constants.FieldQualified;

import java.util.ArrayList;
import java.util.Collection;

import lombok.Data;

/**
 * 单个条件: 输入数据的字段 name 与配置值 value 按 qualified 比较.
 */
@Data
public class Condition {
	/**
	 * 字段名
	 */
	private String name;
	/**
	 * 配置值 (IN 时以逗号分隔)
	 */
	private String value;
	private FieldQualified qualified;
	/**
	 * 比较前转换字段值的方法名 (MethodManager)
	 */
	private String valueConvertMethod;
	private boolean available = true;

	/**
	 * 逗号分隔的配置值拆为集合 (去空白)
	 */
	public static Collection<String> splitConfigValue(String configValue) {
		Collection<String> values = new ArrayList<>();
		for (String value : configValue.split(",")) {
			values.add(value.trim());
		}
		return values;
	}
}
