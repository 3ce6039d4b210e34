/*
 * Declares a single operation that inserts a Partner record.
 */
package com.cyvolio.channel.db.orm;

import com.cyvolio.channel.db.pojo.Partner;

public interface PartnerMapper {
    public void savePartner(Partner partner);
}
