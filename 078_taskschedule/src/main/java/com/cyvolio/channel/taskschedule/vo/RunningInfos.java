/*
 * Holder that keeps the given list of RunningInfo by reference and returns that same list.
 */
package com.cyvolio.channel.taskschedule.vo;

import java.util.List;

public class RunningInfos {

	private List<RunningInfo> runningInfos;
	
	public RunningInfos(List<RunningInfo> listAllRunningInfo){
		this.runningInfos = listAllRunningInfo;
	}
	
	public List<RunningInfo> getRunningInfos(){
		return runningInfos;
	}
}
