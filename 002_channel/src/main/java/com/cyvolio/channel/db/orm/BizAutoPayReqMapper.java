/*
 * Declares the persistence contract for BizAutoPayReq records: insert, update, lookup of one
 * record by xunleiPayId, and an unfiltered listing of all records.
 */
package com.cyvolio.channel.db.orm;

import com.cyvolio.channel.db.pojo.BizAutoPayReq;

import java.util.List;

public interface BizAutoPayReqMapper {
    public void saveBizAutoPayReq(BizAutoPayReq bizAutoPayReq);

    public void updateBizAutoPayReq(BizAutoPayReq bizAutoPayReq);

    public BizAutoPayReq getBizAutoPayReq(String xunleiPayId);

    public List<BizAutoPayReq> listAllBizAutoPayReq();

}
