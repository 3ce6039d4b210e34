/*
 * Shared constants: the regex that splits task parameters on "||", and result codes.
 */
package com.cyvolio.channel.taskschedule.constant;

/**
 * 常用常量
 */
public interface Constant {
	
	//字符串分隔符，\\为正则表达式的需要
	public static final String TASK_PARAM_SEPERATOR = "\\|\\|";

	public static final int TASK_RESULT_SUCCESS = 1;//成功
	
	public static final int TASK_RESULT_FAIL = 0;//失败
}
