package com.cyvolio.channel.common.logic.config.method;

import com.cyvolio.channel.common.logic.config.vo.Condition;

/**
 * Implementations are found by the MethodManager package scan and created through a no-arg
 * constructor.
 */
public interface ConvertMethod {
    /**
     * 转换字符串值.
     * @param value 字符串值
     * @return 转换后的字符串值
     * @throws ConvertException 转换异常
     */
    String execute(
            String value,
            Condition condition
    ) throws ConvertException;
}
