/*
 * Outcome of a task run with numeric code; OK is 0.
 */
package com.cyvolio.channel.taskschedule.enums;

public enum TaskErrorType {
	
	OK(0),
	
	EXCEPTION(1003);
	
	private int value;
	
	private TaskErrorType(int value){
		this.value = value;
	}
	
	public final int getValue(){
		return value;
	}
}
