/*
 * Checked exception that carries only a message; callers here wrap a cause by copying its
 * getMessage() text.
 */
package com.cyvolio.channel.xljmsframework.exception;

/**
 * <p>自定义异常基类</p>
 */
public class XLChannelJmsException extends Exception {
    private static final long serialVersionUID = 2982721941000539556L;

    public XLChannelJmsException(String message) {
        super(message);
    }
}
