/*
 * Declares Onethingcoinpay queries: paged order, transfer-order and pocket-order searches that
 * return Pagination, two unfiltered lookups of business entries and selectable items, and an
 * insert for pocket-order requests.
 */
package com.cyvolio.channel.api.basechannel.service;

import com.cyvolio.channel.api.basechannel.entity.OnethingcoinpayBiz;
import com.cyvolio.channel.api.basechannel.entity.OnethingcoinpayOrderPocketRequest;
import com.cyvolio.channel.api.basechannel.entity.OnethingcoinpayOrderQueryRequest;
import com.cyvolio.channel.api.basechannel.entity.OnethingcoinpaySelectBizItem;
import com.cyvolio.channel.api.basechannel.entity.OnethingcoinpayTransferOrderQueryRequest;
import com.cyvolio.channel.api.basechannel.jdbc.Pagination;

import java.util.List;

public interface OnethingcoinpayService {
    public Pagination queryOnethingcoinpayOrder(OnethingcoinpayOrderQueryRequest onethingcoinpayOrderQueryRequest);
    public Pagination queryOnethingcoinpayTransferOrder(OnethingcoinpayTransferOrderQueryRequest onethingcoinpayTransferOrderQueryRequest);
    /**
     * query and querySelectItem take no arguments, so any filtering is left to the implementation.
     */
    public List<OnethingcoinpayBiz> query();
    public List<OnethingcoinpaySelectBizItem> querySelectItem();
    public Pagination queryOnethingcoinpayOrderPocket(OnethingcoinpayOrderPocketRequest onethingcoinpayOrderPocketRequest);
    /**
     * insert returns nothing, so callers get no row count to check.
     */
    void insert(OnethingcoinpayOrderPocketRequest request);
}
