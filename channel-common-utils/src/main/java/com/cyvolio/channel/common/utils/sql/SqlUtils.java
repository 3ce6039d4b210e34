/*
 * Builds the text of an SQL IN list from strings, doubling any single quote inside each value.
 */
package com.cyvolio.channel.common.utils.sql;

/**
 * SQL拼接工具
 */
public abstract class SqlUtils {

	/**
	 * 参数数组转为IN语句的括号部分, 如 ('a','b'); 空数组为 (NULL), 不匹配任何值
	 */
	public static String buildArgsToInStatements(String[] args) {
		if (args.length == 0) {
			// IN (NULL) matches no row, whereas IN () would be a syntax error.
			return "(NULL)";
		}
		StringBuilder builder = new StringBuilder("(");
		for (int i = 0; i < args.length; i++) {
			if (i > 0) {
				builder.append(",");
			}
			builder.append("'").append(args[i].replace("'", "''")).append("'");
		}
		return builder.append(")").toString();
	}
}
