/*
 * Contract for a scheduled job that takes one string parameter.
 */
package com.cyvolio.channel.task.gateway.task;

public interface Task {

	public void execute(String paramValue) throws Exception;
}
