/*
 * Declares an insert and a count; the count is an Integer that may be null, which the DAO maps to
 * 0.
 */
package com.cyvolio.channel.db.orm;

import com.cyvolio.channel.db.pojo.UserCannotPayOrders;

public interface UserCannotPayOrdersMapper {
    public void saveUserCannotPayOrders(UserCannotPayOrders userCannotPayOrders);

    public Integer getCountByBizNoAndOrderId(String bizNo, String orderId);
}
