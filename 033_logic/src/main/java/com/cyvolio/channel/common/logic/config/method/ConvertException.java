/*
 * Checked exception holding only a message and no cause, so callers must catch or declare it.
 */
package com.cyvolio.channel.common.logic.config.method;

/**
 * 转换方法执行异常.
 */
public class ConvertException extends Exception {
    private static final long serialVersionUID = 1L;

    public ConvertException(String message) {
        super(message);
    }
}
