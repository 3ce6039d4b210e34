package com.cyvolio.channel.xljmsframework.message;

import java.io.Serializable;

/**
 * <p>消息基类</p>
 */
public interface IMessage extends Serializable {
    
    /**
     * 获取消息类型
     * <p>返回類型：String 
     */
    public String getMessageType();
    
    /**
     * 设置消息类型
     * <p>返回類型：Void 
     */
    public void setMessageType(String messageType);
}
