package com.cyvolio.channel.cbin.common;

/**
 * CBIN响应,可能包括多条
 */
public abstract class DefaultMultiRowResponse extends DefaultResponse {

    /**
     * 根据行号获取行对象，行号从0开始
     */
    public abstract  Row getDecodeRow(int rowdIndex);
}
