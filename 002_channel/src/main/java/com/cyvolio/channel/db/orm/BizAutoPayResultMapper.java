/*
 * Declares insert, update and single-record lookup by xunleiPayId for BizAutoPayResult records,
 * with no listing or delete.
 */
package com.cyvolio.channel.db.orm;

import com.cyvolio.channel.db.pojo.BizAutoPayResult;

public interface BizAutoPayResultMapper {
    public void saveBizAutoPayResult(BizAutoPayResult bizAutoPayResult);

    public void updateBizAutoPayResult(BizAutoPayResult bizAutoPayResult);

    public BizAutoPayResult getBizAutoPayResult(String xunleiPayId);

}
