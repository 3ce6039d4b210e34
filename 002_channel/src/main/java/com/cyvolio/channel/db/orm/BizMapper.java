/*
 * Declares listing, insert and lookup by bizNo for Biz records.
 */
package com.cyvolio.channel.db.orm;

import com.cyvolio.channel.db.pojo.Biz;

import java.util.List;

public interface BizMapper {
    public List<Biz> listAllBizs();

    public void saveBiz(Biz biz);

    public Biz getBiz(String bizNo);
}
