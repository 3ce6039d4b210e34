/*
 * Declares ContactReq storage: insert, update, a full listing, and two single-record lookups, one
 * by xunleiId alone and one by xunleiId plus signNo.
 */
package com.cyvolio.channel.db.orm;

import com.cyvolio.channel.db.pojo.ContactReq;

import java.util.List;

public interface ContactReqMapper {
    public void saveContactReq(ContactReq ContactReq);

    public void updateContactReq(ContactReq ContactReq);

    public ContactReq getContactReq(String xunleiId);

    public ContactReq getContactReqbySignNo(String xunleiId, String signNo);

    public List<ContactReq> listAllContactReq();

}
