/*
 * A Row whose getRequest string send uses as the log label.
 */
package com.cyvolio.channel.cbin.common;

/**
 * CBIN请求
 */
public abstract class Request implements Row {
    public abstract String getRequest();
}
