/*
 * Contract for running a risk-control job identified by its configured task name.
 */
package com.cyvolio.channel.riskcontrol.task;

public interface RiskTask<T> {
	public void execute(String taskName) throws Exception;
}
