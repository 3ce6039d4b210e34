/*
 * Contract for testing an object against a Conditions tree, using a MethodManager to find
 * converters by name.
 */
package com.cyvolio.channel.common.logic.handle;

import com.cyvolio.channel.common.logic.config.method.MethodManager;
import com.cyvolio.channel.common.logic.config.vo.Conditions;

public interface LogicHandler<T> {
    boolean handle(T object, Conditions conditions, MethodManager manager)
            throws HandlerException;
}
