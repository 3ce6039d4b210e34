/*
 * Declares the Dayitemcopartnerbatch operations: lookup by id or by example, insert, update,
 * delete by ids or by entity, a paged query, and two generation steps keyed by a countDate string.
 */
package com.cyvolio.channel.xlcard.bo;

import com.cyvolio.channel.xlcard.vo.Accountitem;
import com.cyvolio.channel.xlcard.vo.Dayitemcopartnerbatch;
import com.cyvolio.common.util.PagedFliper;
import com.cyvolio.common.util.Sheet;

public interface IDayitemcopartnerbatchBo {

    Dayitemcopartnerbatch getDayitemcopartnerbatchById(long id);

    Dayitemcopartnerbatch findDayitemcopartnerbatch(Dayitemcopartnerbatch param);

    void insertDayitemcopartnerbatch(Dayitemcopartnerbatch entity);

    void updateDayitemcopartnerbatch(Dayitemcopartnerbatch entity);

    void deleteDayitemcopartnerbatchById(long... id);

    void deleteDayitemcopartnerbatch(Dayitemcopartnerbatch entity);

    Sheet<Dayitemcopartnerbatch> queryDayitemcopartnerbatch(Dayitemcopartnerbatch param, PagedFliper pagedFliper);

    /**
     * Takes one Accountitem together with the countDate and returns a Dayitemcopartnerbatch.
     */
    Dayitemcopartnerbatch generateDayitemcopartnerbatch(String countDate, Accountitem accountitem);

    /**
     * Takes only the countDate and returns void, unlike generateDayitemcopartnerbatch above.
     */
    void generateCurNoTrans(String countDate);
}
