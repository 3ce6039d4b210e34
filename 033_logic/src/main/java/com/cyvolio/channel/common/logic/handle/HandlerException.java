/*
 * Checked exception holding only a message, with no cause attached.
 */
package com.cyvolio.channel.common.logic.handle;

/**
 * 条件处理异常.
 */
public class HandlerException extends Exception {
    private static final long serialVersionUID = 1L;

    public HandlerException(String message) {
        super(message);
    }
}
