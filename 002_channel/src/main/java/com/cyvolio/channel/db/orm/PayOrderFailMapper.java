package com.cyvolio.channel.db.orm;

import com.cyvolio.channel.db.pojo.PayOrderFail;

/**
 * Save, update and lookup by xunleiPayId for PayOrderFail records.
 */
public interface PayOrderFailMapper {
    public void savePayOrderFail(PayOrderFail payOrderFail);

    public void updatePayOrderFail(PayOrderFail payOrderFail);

    public PayOrderFail getPayOrderFail(String xunleiPayId);

}
