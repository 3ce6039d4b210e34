/*
 * A request whose encoded record carries only the rows from getEncodeRows.
 */
package com.cyvolio.channel.cbin.common;

/**
 * CBIN请求,包括单条和多条
 */
public abstract class DefaultMulitiRowRequest extends Request{
    
    public abstract Row[] getEncodeRows() ;
}
