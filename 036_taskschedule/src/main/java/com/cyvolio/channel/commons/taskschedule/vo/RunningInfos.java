/*
 * Holds a list of RunningInfo entries. The list passed in is stored by reference, not copied.
 */
package com.cyvolio.channel.commons.taskschedule.vo;

import java.util.List;

/**
 * 运行信息列表实体
 * 
 */
public class RunningInfos {
    private List<RunningInfo> runningInfos;

    public RunningInfos(List<RunningInfo> listAllRunningInfo) {
        runningInfos = listAllRunningInfo;
    }

    public List<RunningInfo> getRunningInfos() {
        return runningInfos;
    }
}
