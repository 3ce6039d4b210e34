/*
 * Declares the ContactResult operations that ContactResultDAOImpl forwards to, plus a full
 * listing, and each single-record lookup returns one ContactResult, not a list.
 */
package com.cyvolio.channel.db.orm;

import com.cyvolio.channel.db.pojo.ContactResult;

import java.util.List;

public interface ContactResultMapper {
    public void saveContactResult(ContactResult contactResult);

    public void updateContactResult(ContactResult contactResult);

    public List<ContactResult> listAllContactResult();

    public ContactResult getContactResultbySignNo(String xunleiId, String signNo);

    /**
     * Takes four Strings, so a call with two arguments swapped still compiles.
     */
    public ContactResult getTheContactResult(String xunleiId, String payType, String contactType, String status);

    public ContactResult getContactResultByXunleiIdAndPayType(String xunleiId, String payType);

}
