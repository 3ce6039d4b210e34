/*
 * Declares PayNotice lookup by xunleiPayId, insert, update, and a list query.
 */
package com.cyvolio.channel.db.orm;

import com.cyvolio.channel.db.pojo.PayNotice;

import java.util.Date;
import java.util.List;

public interface PayNoticeMapper {

    public PayNotice getPayNotice(String xunleiPayId);

    public void savePayNotice(PayNotice payNotice);

    public void updatePayNotice(PayNotice payNotice);

    /**
     * startSize and offset are primitive ints and cannot be null.
     */
    public List<PayNotice> getPayNoticeList(String xunleiPayId, Date noticeTime, int startSize, int offset);

}
