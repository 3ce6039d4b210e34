/*
 * Adds no fields: the score is the inherited point, and toString prints only it.
 */
package com.cyvolio.channel.alarmcenter.strategy.vo;

/**
 * 优先级策略：分数即 point，如 {"PriorityStrategyVo":{"point":5}}
 */
public class PriorityStrategyVo extends StrategyVo {

    @Override
    public String toString() {
        return "PriorityStrategyVo{point=" + point + "}";
    }
}
