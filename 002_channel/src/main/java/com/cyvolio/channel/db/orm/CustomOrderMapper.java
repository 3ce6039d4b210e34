/*
 * Declares CustomOrder insert, lookup by xunleiPayId, id listing by type and status, and status
 * update.
 */
package com.cyvolio.channel.db.orm;

import com.cyvolio.channel.db.pojo.CustomOrder;

import java.util.List;

public interface CustomOrderMapper {

    public void saveCustomOrder(CustomOrder customOrder);

    public CustomOrder getCustomOrder(String xunleiPayId);

    public List<String> getXunleiPayIdByTypeAndStatus(String type, String status);

    /**
     * The arguments come in the order xunleiPayId, status, type, unlike the type-first finder
     * above.
     */
    public void updateCustomOrderStatus(String xunleiPayId, String status, String type);

}
