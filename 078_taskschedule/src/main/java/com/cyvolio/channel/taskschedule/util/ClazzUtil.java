/*
 * Resolves a separated list of class names to Class objects in the same order, stopping at the
 * first name that can't be loaded.
 */
package com.cyvolio.channel.taskschedule.util;

import com.cyvolio.channel.taskschedule.scheduling.TaskScheduleRuntimeException;

/**
 * 由参数类型字符串得到Class数组
 */
public class ClazzUtil {

	/**
	 * 例如 "java.lang.String||java.lang.Integer" 以分隔符 "\\|\\|" 得到 [String.class, Integer.class]
	 */
	public static Class<?>[] getClassesByParamTypes(String paramTypes, String seperator) {
		// The separator is a regular expression, which is why the pipes are escaped; a null
		// paramTypes throws NullPointerException.
		String[] types = paramTypes.split(seperator);
		Class<?>[] classes = new Class<?>[types.length];
		for (int i = 0; i < types.length; i++) {
			try {
				// Spaces around each name are trimmed; primitive names such as int are not found
				// by Class.forName.
				classes[i] = Class.forName(types[i].trim());
			} catch (ClassNotFoundException e) {
				throw new TaskScheduleRuntimeException("参数类型:" + types[i] + "不存在", e);
			}
		}
		return classes;
	}
}
