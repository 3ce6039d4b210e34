/*
 * Manages card type records, mostly as direct pass-throughs to the injected cardtypeDao.
 * updateCardtype additionally enforces that each cardtypeno belongs to a single seqid before it
 * applies the edited fields to the stored record.
 */
package com.cyvolio.card.bo;

import com.cyvolio.card.dao.ICardtypeDao;
import com.cyvolio.card.util.XLCardRuntimeException;
import com.cyvolio.card.vo.Cardtype;
import com.cyvolio.common.util.DatetimeUtil;
import com.cyvolio.common.util.PagedFliper;
import com.cyvolio.common.util.Sheet;

/**
 * CardtypeBoImpl
 */
public class CardtypeBoImpl extends BaseBo implements ICardtypeBo{

    /**
     * Set through setCardtypeDao before use; every method here delegates to it.
     */
    private ICardtypeDao cardtypeDao;
    /**
     * deleteCardtypeById
     * @param ... seqids
     */
    public void deleteCardtypeById(long ... seqids){
        
        getCardtypeDao().deleteCardtypeById(seqids);
    }
    /**
     * deleteCardtype
     * @param Cardtype data
     */
    public void deleteCardtype(Cardtype data){

        getCardtypeDao().deleteCardtype(data);
    }

    /**
     * findCardtype
     * @param Cardtype data
     * @return Cardtype
     */
    public Cardtype findCardtype(Cardtype data){
        return getCardtypeDao().findCardtype(data);
    }

    /**
     * getCardtypeById
     * @param seqid
     * @return Cardtype
     */
    public Cardtype getCardtypeById(long seqid){
        return getCardtypeDao().getCardtypeById(seqid);
    }

    /**
     * insertCardtype
     * @param Cardtype data
     */
    public void insertCardtype(Cardtype data) {
        getCardtypeDao().insertCardtype(data);
    }

    /**
     * queryCardtype
     * @param Cardtype data,PagedFliper fliper
     * @return Sheet<Cardtype>
     */
    public Sheet<Cardtype> queryCardtype(Cardtype data,PagedFliper fliper){
        return getCardtypeDao().queryCardtype(data,fliper);
    }

    /**
     * updateCardtype
     * @param Cardtype data
     */
    public void updateCardtype(Cardtype data) {
        // The probe carries only the card type number, so the lookup finds whichever record
        // currently uses that code.
        Cardtype idata = new Cardtype();
        idata.setCardtypeno(data.getCardtypeno());
        Cardtype data2 = getCardtypeDao().findCardtype(idata);
        
        // The code is taken by another record: for example, renaming seqid 5 to a code held by
        // seqid 7 throws here, and nothing is written.
        if(data2!=null && data2.getSeqid()!= data.getSeqid()){//判断是否有同码不同ID的记录存在
            throw new XLCardRuntimeException("点卡类型编号["+data.getCardtypeno()+"]已经存在");
        
        }
        // No record has the new code yet, so the record being edited is loaded by its own seqid
        // instead.
        if(data2==null){
            data2 = getCardtypeDao().getCardtypeById(data.getSeqid());
        }
        // Only these six fields plus the edit time are copied onto the stored record. Every other
        // stored field keeps its value.
        data2.setCardtypeno(data.getCardtypeno());
        data2.setEditby(data.getEditby());
        data2.setEdittime(DatetimeUtil.now());
        data2.setCardtypename(data.getCardtypename());
        data2.setParvalue(data.getParvalue());
        data2.setCardtypestatus(data.getCardtypestatus());
        data2.setRemark(data.getRemark());
        getCardtypeDao().updateCardtype(data2);
    }

    public ICardtypeDao getCardtypeDao() {
        return cardtypeDao;
    }

    public void setCardtypeDao(ICardtypeDao cardtypeDao) {
        this.cardtypeDao = cardtypeDao;
    }
}
