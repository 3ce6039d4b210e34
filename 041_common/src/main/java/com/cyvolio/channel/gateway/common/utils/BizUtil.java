/*
 * Looks up a merchant's key by merchant number, checking a shared in-memory map before the
 * database.
 */
package com.cyvolio.channel.gateway.common.utils;

import com.google.common.base.Strings;
import com.cyvolio.channel.db.dao.BizDAO;
import com.cyvolio.channel.db.pojo.Biz;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Component;

@Component
public class BizUtil {

    @Autowired
    private BizDAO bizDAO;

    /**
     * Static, so every instance shares one thread-safe map.
     */
    private static Map<String, String> bizMap = new ConcurrentHashMap<String, String>();

    public String getBizKey(String bizNo) {
        String bizKey = bizMap.get(bizNo);
        // Only a non-empty cached key skips the database lookup.
        if (!Strings.isNullOrEmpty(bizKey)) {
            return bizKey;
        }
        Biz biz = bizDAO.getBiz(bizNo);
        // A missing merchant or status "N" yields null, so callers must handle null.
        if (biz != null && !"N".equals(biz.getBizStatus())) {
            return biz.getBizKey();
        }else{
            return null;
        }
    }

}
