/*
 * Declares the single insert for contract log rows, which ContactLogDAOImpl calls.
 */
package com.cyvolio.channel.db.orm;

import com.cyvolio.channel.db.pojo.ContactLog;

public interface ContactLogMapper {
    public void saveContactLog(ContactLog contactLog);
}
