/*
 * Declares the Coppayapply operations: lookups, insert and update declaring
 * XLCardRuntimeException, deletes by ids or by entity, and a paged query paired with a sum over
 * the same example record.
 */
package com.cyvolio.channel.xlcard.bo;

import com.cyvolio.channel.xlcard.util.XLCardRuntimeException;
import com.cyvolio.channel.xlcard.vo.Coppayapply;
import com.cyvolio.common.util.PagedFliper;
import com.cyvolio.common.util.Sheet;

public interface ICoppayapplyBo {

    Coppayapply getCoppayapplyById(long id);

    Coppayapply findCoppayapply(Coppayapply coppayapply);

    void insertCoppayapply(Coppayapply entity) throws XLCardRuntimeException;

    void updateCoppayapply(Coppayapply entity) throws XLCardRuntimeException;

    void deleteCoppayapplyById(long... id);

    void deleteCoppayapply(Coppayapply entity);

    Sheet<Coppayapply> queryCoppayapply(Coppayapply coppayapply, PagedFliper pagedFliper);
    
    /**
     * Takes the same example record as queryCoppayapply but no PagedFliper, and returns a double.
     */
    double getSumPayamtForqueryCoppayapply(Coppayapply coppayapply);
}
