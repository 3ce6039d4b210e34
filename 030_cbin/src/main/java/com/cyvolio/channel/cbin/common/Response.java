/*
 * Base row for decoded replies; it holds decode's trace text and counts as OK unless a subclass
 * overrides isOk.
 */
package com.cyvolio.channel.cbin.common;

/**
 * CBIN响应
 */
public abstract class Response implements Row {
    
    private String Msg;
    
    public boolean isOk(){
        return true;
    }

	public String getRespMessage() {
		return Msg;
	}
	
	public void setRespMessage(String msg){
		Msg = msg;
	}
}
