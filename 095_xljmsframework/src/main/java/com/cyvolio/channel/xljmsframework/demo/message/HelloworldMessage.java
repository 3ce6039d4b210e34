/*
 * Demo message with a fixed type of "helloworld" that carries a service text and an index.
 */
package com.cyvolio.channel.xljmsframework.demo.message;

import com.cyvolio.channel.xljmsframework.message.IMessage;

/**
 * helloworld消息实体
 */
public class HelloworldMessage implements IMessage {
    /**
     * Must stay the same on sender and receiver so the serialized payload can be read back.
     */
    private static final long serialVersionUID = -2941185629939655211L;

    public HelloworldMessage(String service, int index){
        this.service = service;
        this.index = index;
    }
    
    public String getMessageType() {
        return "helloworld";
    }

    /**
     * Does nothing, so the type stays "helloworld" whatever is passed.
     */
    public void setMessageType(String messageType) {

    }

    private String service = "Hello World Test";
    private int index = 0;

    public String getService() {
        return service;
    }

    public void setService(String service) {
        this.service = service;
    }

    public int getIndex() {
        return index;
    }

    public void setIndex(int index) {
        this.index = index;
    }
}
