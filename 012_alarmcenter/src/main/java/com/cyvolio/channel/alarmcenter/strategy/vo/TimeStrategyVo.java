/*
 * Extends the inherited point with a list of window strings; toString prints both.
 */
package com.cyvolio.channel.alarmcenter.strategy.vo;

import java.util.List;

/**
 * 时间策略：当前时间落在 ignores 的某个时间段（如 "22:00-08:00"、"6-7"）内时得 point 分（通常为负数），
 * 如 {"TimeStrategyVo":{"point":-5,"ignores":["22:00-08:00"]}}
 */
public class TimeStrategyVo extends StrategyVo {

    /**
     * Null until set; the setter stores the caller's list reference without copying it.
     */
    private List<String> ignores;

    public List<String> getIgnores() {
        return ignores;
    }

    public void setIgnores(List<String> ignores) {
        this.ignores = ignores;
    }

    @Override
    public String toString() {
        return "TimeStrategyVo{point=" + point + ", ignores=" + ignores + "}";
    }
}
