/*
 * Manages card types through the injected ICardtypeDao, passing most calls straight through.
 * updateCardtype adds a uniqueness rule on the card type number and applies the edit to a record
 * loaded from storage instead of saving the input object.
 */
package com.cyvolio.channel.xlcard.bo;

import com.cyvolio.channel.xlcard.dao.ICardtypeDao;
import com.cyvolio.channel.xlcard.util.XLCardRuntimeException;
import com.cyvolio.channel.xlcard.vo.Cardtype;
import com.cyvolio.common.util.DatetimeUtil;
import com.cyvolio.common.util.PagedFliper;
import com.cyvolio.common.util.Sheet;

public class CardtypeBoImpl extends BaseBo implements ICardtypeBo {
    private ICardtypeDao cardtypeDao;

    @Override
    public void deleteCardtypeById(long... seqids) {
        getCardtypeDao().deleteCardtypeById(seqids);
    }

    @Override
    public void deleteCardtype(Cardtype data) {
        getCardtypeDao().deleteCardtype(data);
    }

    @Override
    public Cardtype findCardtype(Cardtype data) {
        return getCardtypeDao().findCardtype(data);
    }

    @Override
    public Cardtype getCardtypeById(long seqid) {
        return getCardtypeDao().getCardtypeById(seqid);
    }

    @Override
    public void insertCardtype(Cardtype data) {
        getCardtypeDao().insertCardtype(data);
    }

    @Override
    public Sheet<Cardtype> queryCardtype(Cardtype data, PagedFliper fliper) {
        return getCardtypeDao().queryCardtype(data, fliper);
    }

    @Override
    public void updateCardtype(Cardtype data) {
        Cardtype idata = new Cardtype();
        idata.setCardtypeno(data.getCardtypeno());

        // The number is looked up first: if another record (different seqid) already holds it, the
        // update is refused, e.g. renaming seqid 7 to a number stored under seqid 9 throws. A
        // match with the same seqid means the number is unchanged and that record is edited.
        Cardtype data2 = getCardtypeDao().findCardtype(idata);
        if (data2 != null && data2.getSeqid() != data.getSeqid()) {
            throw new XLCardRuntimeException("点卡类型编号[" + data.getCardtypeno() + "]已经存在");
        }
        // Only these fields are taken from the input. seqid and any other columns keep their
        // stored values, and edittime is always reset to now. A number no record uses yet is the
        // edited record's new number.
        if (data2 == null) {
            // No record has the number yet, so the record to edit is loaded by seqid instead.
            data2 = getCardtypeDao().getCardtypeById(data.getSeqid());
        }
        data2.setCardtypeno(data.getCardtypeno());
        data2.setEditby(data.getEditby());
        data2.setEdittime(DatetimeUtil.now());
        data2.setCardtypename(data.getCardtypename());
        data2.setParvalue(data.getParvalue());
        data2.setCardtypestatus(data.getCardtypestatus());
        data2.setRemark(data.getRemark());

        // The merged stored record is written back, not the caller's object.
        getCardtypeDao().updateCardtype(data2);
    }

    public ICardtypeDao getCardtypeDao() {
        return cardtypeDao;
    }

    public void setCardtypeDao(ICardtypeDao cardtypeDao) {
        this.cardtypeDao = cardtypeDao;
    }
}
