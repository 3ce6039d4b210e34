/*
 * Manages frozen-card records: CRUD and query calls pass to an injected ICardfrozeDao, and two
 * transitions move a frozen record out. Unfreezing copies the record into a new enabled record and
 * deletes the frozen one. Paying first sends a recharge request and then a consume request to the
 * remote core through ClientProxy. Only when both return "00" does it copy the record into a paid
 * record and delete the frozen one. The id-based overloads load the record through
 * IFacade.INSTANCE and then delegate to the object-based ones.
 */
package com.cyvolio.card.bo;

import com.cyvolio.card.dao.ICardfrozeDao;
import com.cyvolio.card.facade.IFacade;
import com.cyvolio.card.util.ApplicationConfigUtil;
import com.cyvolio.card.util.Utility;
import com.cyvolio.card.util.XLCardRuntimeException;
import com.cyvolio.card.vo.Cardenabled;
import com.cyvolio.card.vo.Cardfroze;
import com.cyvolio.card.vo.Cardpayed;
import com.cyvolio.card.vo.Libclassd;
import com.cyvolio.channel.util.UserUtility;
import com.cyvolio.common.util.PagedFliper;
import com.cyvolio.common.util.Sheet;
import com.cyvolio.thundercore.client.proxy.ClientProxy;
import com.cyvolio.thundercore.client.request.ConsumeRequest;
import com.cyvolio.thundercore.client.request.RechargeRequest;
import com.cyvolio.thundercore.client.response.ConsumeResponse;
import com.cyvolio.thundercore.client.response.RechargeResponse;

import org.apache.log4j.Logger;

public class CardfrozeBoImpl extends BaseBo implements ICardfrozeBo {
    private static Logger logger = Logger.getLogger(CardfrozeBoImpl.class);

    private ICardfrozeDao cardfrozeDao;

    public ICardfrozeDao getCardfrozeDao() {
        return cardfrozeDao;
    }

    public void setCardfrozeDao(ICardfrozeDao cardfrozeDao) {
        this.cardfrozeDao = cardfrozeDao;
    }

    /**
     * Read once when the instance is built. In doFroze2Payed the Card number and key go with the
     * recharge request, and the Qihang pair goes with the consume request.
     */
    private String thundercoreBizNoCard = ApplicationConfigUtil
            .getThunderCorebizNoCard();
    private String thundercoreBizKeyCard = ApplicationConfigUtil
            .getThunderCorebizKeyCard();
    private String thundercoreBizNoQihang = ApplicationConfigUtil
            .getThunderCorebizNoQihang();
    private String thundercoreBizKeyQihang = ApplicationConfigUtil
            .getThunderCorebizKeyQihang();

    public void insertCardfroze(Cardfroze data) throws XLCardRuntimeException {
        getCardfrozeDao().insertCardfroze(data);
    }

    public void updateCardfroze(Cardfroze data) throws XLCardRuntimeException {
        getCardfrozeDao().updateCardfroze(data);
    }

    public void deleteCardfroze(long... id) throws XLCardRuntimeException {
        getCardfrozeDao().deleteCardfroze(id);
    }

    public Cardfroze findCardfroze(long id) {
        return getCardfrozeDao().findCardfroze(id);
    }

    public Sheet<Cardfroze> queryCardfroze(Cardfroze idata, PagedFliper fliper) {
        return getCardfrozeDao().queryCardfroze(idata, fliper);
    }

    public Cardfroze findCardfroze(Cardfroze data) {
        return getCardfrozeDao().findCardfroze(data);
    }

    public Cardfroze getCardfrozeById(long seqid) {
        return getCardfrozeDao().getCardfrozeById(seqid);
    }
    /**
     * 根据被冻结卡记录id将卡解冻,转为未兑付卡
     */
    public void doFroze2Enabled(long seqId) {
        Cardfroze cardfroze = IFacade.INSTANCE.findCardfroze(seqId);
        doFroze2Enabled(cardfroze);
    }

    /**
     * Follows the same order as the other transitions: copy, clear seqid, insert, then delete. No
     * unfreeze actor or time is recorded.
     */
    public void doFroze2Enabled(Cardfroze cardfroze) {

        Cardenabled cardenabled = new Cardenabled();
        Utility.copyProperties(cardenabled, cardfroze);
        cardenabled.setSeqid(0);
        IFacade.INSTANCE.insertCardenabled(cardenabled);
        IFacade.INSTANCE.deleteCardfroze(cardfroze.getSeqid());

    }

    /**
     * 根据被冻结卡记录id将卡兑付,转为已兑付卡
     */
    public void doFroze2Payed(long seqId, Cardpayed cardpayed) {
        Cardfroze cardfroze = IFacade.INSTANCE.findCardfroze(seqId);
        doFroze2Payed(cardfroze, cardpayed);
    }

    /**
     * 调接口后，将卡转为已兑付
     * 
     * @param cardfroze
     * @param cardpayed
     */
    public void doFroze2Payed(Cardfroze cardfroze, Cardpayed cardpayed) {
        // Every exception in this block, including the XLCardRuntimeException thrown here, is
        // caught at the end and rethrown wrapped in a new XLCardRuntimeException, so callers see
        // one exception type.
        try {
            String payUserName = cardfroze.getFreezeby();
            String gamename = "";
            logger.debug("doFroze2Payed 001");
            // A non-blank game id replaces the freezer as paying user with the itemvalue of the
            // CardPayGame entry for that id, and supplies the game name for the consume request. A
            // missing entry aborts before any remote call.
            if(cardfroze.getGameid()!=null && cardfroze.getGameid().trim().length()>0){
                Libclassd libclassdqry = new Libclassd();
                libclassdqry.setClassno("CardPayGame");
                libclassdqry.setItemno(cardfroze.getGameid());
                Libclassd libclassd = IFacade.INSTANCE.findLibclassd(libclassdqry);
                if(libclassd==null) throw new XLCardRuntimeException("无对应游戏参数 CardPayGame");
                payUserName = libclassd.getItemvalue();
                gamename = libclassd.getItemname();
            }

            logger.debug("before proxy");
            //调用迅雷接口      
            ClientProxy client = ClientProxy.create();
            RechargeRequest rechargeReq;
            RechargeResponse rechargeResp;

            // Both requests use the face value plus the bonus value; for example, parvalue 100 and
            // largessvalue 20 send the amount "120". Each request gets a fresh apply id.
            int payedValue=cardfroze.getParvalue()+cardfroze.getLargessvalue();
            String payUserId=UserUtility.getUserIdByUserName(payUserName);
            rechargeReq = new RechargeRequest(thundercoreBizNoCard,
                    thundercoreBizKeyCard, IFacade.INSTANCE.createApplyId(),payUserName,
                    payUserId, String.valueOf(payedValue),cardfroze.getCardno());
            rechargeResp = (RechargeResponse) client.request(rechargeReq);
            logger.info("proxy return code=" + rechargeResp.getRtnCode());

            // Any code other than "00" aborts before the consume call and before any table is
            // changed.
            if (!rechargeResp.getRtnCode().equals("00")) { // 错误
                String msg = "雷点核心错误,返回码:" + rechargeResp.getRtnCode();
                throw new XLCardRuntimeException(msg);
            }

            
            ConsumeRequest consumeReq = new ConsumeRequest(
                    thundercoreBizNoQihang, thundercoreBizKeyQihang,
                    IFacade.INSTANCE.createApplyId(),payUserName,
                    payUserId,String.valueOf(payedValue),gamename);
            ConsumeResponse consumeResp = (ConsumeResponse) client
                    .request(consumeReq);
            logger.info("proxy return code=" + consumeResp.getRtnCode());

            // A non-"00" consume code aborts after the recharge call has already returned "00",
            // and no table is changed.
            if (!consumeResp.getRtnCode().equals("00")) { // 错误
                String msg = "雷点核心错误,返回码2:" + consumeResp.getRtnCode();
                throw new XLCardRuntimeException(msg);
            }

            logger.debug("end proxy");
            // The caller's cardpayed is overwritten with the frozen record's fields. Its tradesn
            // and balancedate are therefore saved in cardpayed2 first and restored afterwards, and
            // the caller's object ends up as the inserted row.
            Cardpayed cardpayed2=new Cardpayed();
            Utility.copyProperties(cardpayed2, cardpayed);
            Utility.copyProperties(cardpayed, cardfroze);
            cardpayed.setSeqid(0);
            
            cardpayed.setTradesn(cardpayed2.getTradesn());
            cardpayed.setBalancedate(cardpayed2.getBalancedate());
            
            // The insert comes before the delete, so if the insert fails the frozen row stays.
            IFacade.INSTANCE.insertCardpayed(cardpayed);
            IFacade.INSTANCE.deleteCardfroze(cardfroze.getSeqid());
         

        } catch (Exception e) {
            throw new XLCardRuntimeException(e);
        }
    }
}
