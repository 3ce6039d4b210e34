/*
 * Marks a response successful only when its result code equals OK, 200.
 */
package com.cyvolio.channel.cbin.common;

/**
 * CBIN响应
 */
public abstract class DefaultResponse extends Response {
    
    public abstract int getResult();
    
    public boolean isOk(){
        return getResult() == ResultConstant.OK;
    }
}
