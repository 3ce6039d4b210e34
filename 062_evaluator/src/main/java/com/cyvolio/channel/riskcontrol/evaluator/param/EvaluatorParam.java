/*
 * Mutable holder for a task number and data id, passed to EvaluatorService.evaluate and on to the
 * engine.
 */
package com.cyvolio.channel.riskcontrol.evaluator.param;

public class EvaluatorParam {

	private String taskNo;
	private String dataId;

	public String getTaskNo() {
		return taskNo;
	}

	public void setTaskNo(String taskNo) {
		this.taskNo = taskNo;
	}

	public String getDataId() {
		return dataId;
	}

	public void setDataId(String dataId) {
		this.dataId = dataId;
	}

}
