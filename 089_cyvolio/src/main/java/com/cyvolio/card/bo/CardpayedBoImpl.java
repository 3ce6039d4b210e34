/*
 * Passes paid-card record operations to an injected ICardpayedDao. It also builds 18-character
 * apply ids from a date string, a trade serial and a rolling counter.
 */
package com.cyvolio.card.bo;

import com.cyvolio.card.dao.ICardpayedDao;
import com.cyvolio.card.util.Utility;
import com.cyvolio.card.util.XLCardRuntimeException;
import com.cyvolio.card.vo.Cardpayed;
import com.cyvolio.common.util.PagedFliper;
import com.cyvolio.common.util.Sheet;

import org.apache.log4j.Logger;

public class CardpayedBoImpl extends BaseBo implements ICardpayedBo {
    private static Logger logger = Logger.getLogger(CardpayedBoImpl.class);

    private ICardpayedDao cardpayedDao;

    public ICardpayedDao getCardpayedDao() {
        return cardpayedDao;
    }

    public void setCardpayedDao(ICardpayedDao cardpayedDao) {
        this.cardpayedDao = cardpayedDao;
    }

    public void insertCardpayed(Cardpayed data) throws XLCardRuntimeException {
        getCardpayedDao().insertCardpayed(data);
    }

    public void updateCardpayed(Cardpayed data) throws XLCardRuntimeException {
        getCardpayedDao().updateCardpayed(data);
    }

    public void deleteCardpayed(long... id) throws XLCardRuntimeException {
        getCardpayedDao().deleteCardpayed(id);
    }

    public Cardpayed findCardpayed(long id) {
        return getCardpayedDao().findCardpayed(id);
    }

    public Sheet<Cardpayed> queryCardpayed(Cardpayed idata, PagedFliper fliper) {
        return getCardpayedDao().queryCardpayed(idata, fliper);
    }

    public Cardpayed findCardpayed(Cardpayed data) {
        return getCardpayedDao().findCardpayed(data);
    }

    public Cardpayed getCardpayedById(long seqid) {
        return getCardpayedDao().getCardpayedById(seqid);
    }

    /**
     * Static counter shared by every instance; it cycles from 0 to 99 and becomes the last part of
     * each apply id.
     */
    private static int se = 0;

    /**
     * 生成18位申请号
     * @return
     * @throws XLCardRuntimeException
     */
    public synchronized String createApplyId() throws XLCardRuntimeException {
        String nextFrozeId = "";
        // A counter above 99 is reset at entry, so the call after the one that used 99 uses 0. The
        // increment happens before the length check, so a rejected id still uses up a counter
        // value.
        if (se > 99) {
            se = 0;
        }
        // The id joins six characters of the date string, ten of a fresh trade serial and the
        // counter formatted with width 2. The check below throws unless the total is exactly 18.
        nextFrozeId = Utility.otherdateofnow().substring(2, 8)
                + Utility.getTradeSn().substring(3, 13)
                + Utility.createSerial(se + "", 2);

        se++;
        if (nextFrozeId.length() != 18) {
            throw new XLCardRuntimeException("申请号长度错误[" + nextFrozeId + "]");
        }
        return nextFrozeId;
    }

}
