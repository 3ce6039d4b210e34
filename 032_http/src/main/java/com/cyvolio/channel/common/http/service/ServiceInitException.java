/*
 * Unchecked exception for failures while setting up services, with or without a message.
 */
package com.cyvolio.channel.common.http.service;

/**
 * 初始化异常
 */
public class ServiceInitException extends RuntimeException {

    public ServiceInitException() {
    }

    public ServiceInitException(String message) {
        super(message);
    }
}
