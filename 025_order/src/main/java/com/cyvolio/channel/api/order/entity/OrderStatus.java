/*
 * Enum with one constant, SUCCESS; getStatus returns its stored code Y, while name() returns
 * SUCCESS.
 */
package com.cyvolio.channel.api.order.entity;

/**
 * 订单状态
 */
public enum OrderStatus {
    /**
     * 支付成功
     */
    SUCCESS("Y");

    private final String status;

    OrderStatus(String status) {
        this.status = status;
    }

    public String getStatus() {
        return status;
    }
}
