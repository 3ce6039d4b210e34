/*
 * Abstract serializable base that holds the strategy's position number, which subclasses share
 * through the getter and setter.
 */
package com.cyvolio.channel.alarmcenter.strategy.vo;

import java.io.Serializable;

public abstract class StrategyVo implements Serializable{

    protected Integer point; // 表示第几个策略

    public Integer getPoint() {
        return point;
    }

    public void setPoint(Integer point) {
        this.point = point;
    }
}
