/*
 * Declares insert, update, lookup by xunleiId returning one ContactPayLimit, and a listing of
 * every ContactPayLimit record.
 */
package com.cyvolio.channel.db.orm;

import com.cyvolio.channel.db.pojo.ContactPayLimit;

import java.util.List;

public interface ContactPayLimitMapper {
    public void saveContactPayLimit(ContactPayLimit contactPayLimit);

    public void updateContactPayLimit(ContactPayLimit contactPayLimit);

    public ContactPayLimit getContactPayLimit(String xunleiId);

    public List<ContactPayLimit> listAllContactPayLimit();

}
