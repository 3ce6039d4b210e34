/*
 * Reports the state of one card, identified by card number plus password, by probing a fixed
 * sequence of card stores through IFacade. The sequence is stock, enabled, pending payment,
 * payment history, archived payment history, cancelled, partner-frozen, then operator-frozen. The
 * first store with a matching row wins. That row's properties are copied into a fresh Cardstatus
 * and the status code for that store is set. The probe order therefore decides the answer whenever
 * a card appears in more than one store.
 */
package com.cyvolio.card.bo;

import com.cyvolio.card.dao.ICardstatusDao;
import com.cyvolio.card.facade.IFacade;
import com.cyvolio.card.util.Utility;
import com.cyvolio.card.vo.Cardcanceled;
import com.cyvolio.card.vo.Cardenabled;
import com.cyvolio.card.vo.Cardfroze;
import com.cyvolio.card.vo.Cardpayed;
import com.cyvolio.card.vo.Cardpayedhis;
import com.cyvolio.card.vo.Cards;
import com.cyvolio.card.vo.Cardstatus;
import com.cyvolio.card.vo.Copcardfroze;
import com.cyvolio.common.util.PagedFliper;
import com.cyvolio.common.util.Sheet;

import java.util.List;

import org.apache.log4j.Logger;

/**
 * CardstatusBoImpl
 *
 */
public class CardstatusBoImpl extends BaseBo implements ICardstatusBo{
    
    Logger logger = Logger.getLogger(CardstatusBoImpl.class);
    
    private ICardstatusDao cardstatusDao;
    
    public ICardstatusDao getCardstatusDao() {
        return cardstatusDao;
    }

    public void setCardstatusDao(ICardstatusDao cardstatusDao) {
        this.cardstatusDao = cardstatusDao;
    }

    /**
     * getCardstatus
     * @param data
     * @return Cardstatus
     */
    public Cardstatus getCardstatus(Cardstatus data){
        Cardstatus cardstatus = new Cardstatus();
        // "0" is what the caller gets back when no store matches.
        cardstatus.setCardstatus("0");//初始状态
        PagedFliper fliper = new PagedFliper();
        // One pager with page size 3 is shared by every query below. Only the first returned row
        // is ever read.
        fliper.setPageSize(3);
        
        logger.debug("getCardstatus cardno =" + data.getCardno());
        //库存卡
        Cards cards = new Cards();
        cards.setCardno(data.getCardno());
        cards.setCardpwd(data.getCardpwd());
        // Stock cards are checked first; a match there yields status "1" even if the card also
        // exists in a later store.
        List<Cards> cardsList = (List<Cards>) IFacade.INSTANCE.queryCards(cards, fliper).getDatas();
        if(cardsList.size()>0){
            // Copy first, then set the status. This order lets the status code override any
            // cardstatus value the copy brought across.
            Utility.copyProperties(cardstatus, cardsList.get(0));
            cardstatus.setCardstatus("1");
            return cardstatus;
        }
        
        //启用卡
        Cardenabled cardenabled = new Cardenabled();
        cardenabled.setCardno(data.getCardno());
        cardenabled.setCardpwd(data.getCardpwd());
        List<Cardenabled> cardenabledList = (List<Cardenabled>) IFacade.INSTANCE.queryCardenabled(cardenabled, fliper).getDatas();
        logger.debug("---cardenabledList =" + cardenabledList.size());
        if(cardenabledList.size()>0){
            
            Utility.copyProperties(cardstatus, cardenabledList.get(0));
            
            cardstatus.setCardstatus("2");
            return cardstatus;
        }

        //未成功卡
        Cardpayed cardpay = new Cardpayed();
        cardpay.setCardno(data.getCardno());
        cardpay.setCardpwd(data.getCardpwd());
        Sheet<Cardpayed> cardpayedsheet = IFacade.INSTANCE.queryCardpayed(cardpay, fliper);
        // Pending-payment matches are detected by row count rather than list size. They report
        // status "4" and also carry the record's gameid.
        if(cardpayedsheet.getRowcount()>0){
            List<Cardpayed> cardpayedList = (List<Cardpayed>) cardpayedsheet.getDatas();
            Cardpayed cardpayed2 = cardpayedList.get(0);
            Utility.copyProperties(cardstatus, cardpayed2);
            
            cardstatus.setCardstatus("4");
            cardstatus.setGameid(cardpayed2.getGameid());
            return cardstatus;
        }
        
        //已充值成功卡
        Cardpayedhis cardpayedhis = new Cardpayedhis();
        cardpayedhis.setCardno(data.getCardno());
        cardpayedhis.setCardpwd(data.getCardpwd());
        Sheet<Cardpayedhis> cardpayedhissheet = IFacade.INSTANCE.queryCardpayedhis(cardpayedhis, fliper);
        if(cardpayedhissheet.getRowcount() > 0){
            List<Cardpayedhis> cardpayedhisList = (List<Cardpayedhis>) cardpayedhissheet.getDatas();
            Cardpayedhis cardpayedhis2 = cardpayedhisList.get(0);
            Utility.copyProperties(cardstatus, cardpayedhis2);
            
            cardstatus.setCardstatus("4");
            return cardstatus;
        }

        //已充值成功,但历史记录卡转储
        Sheet<Cardpayedhis> cardpayedhissheet2 = IFacade.INSTANCE.queryCardpayedhis2("09", cardpayedhis, fliper);
        if(cardpayedhissheet2.getRowcount()>0){
            List<Cardpayedhis> cardpayedhisList2 = (List<Cardpayedhis>) cardpayedhissheet2.getDatas();
            Cardpayedhis cardpayedhis2 = cardpayedhisList2.get(0);
        
            Utility.copyProperties(cardstatus, cardpayedhis2);
            
            cardstatus.setCardstatus("4");
            return cardstatus;
        }
        //已作废卡
        Cardcanceled cardcanceled = new Cardcanceled();
        cardcanceled.setCardno(data.getCardno());
        cardcanceled.setCardpwd(data.getCardpwd());
        List<Cardcanceled> cardcanceledList = (List<Cardcanceled>) IFacade.INSTANCE.queryCardcanceled(cardcanceled, fliper).getDatas();
        logger.debug("---cardcanceledList =" + cardcanceledList.size());
        // Cancelled cards report "3"; this is checked only after every payment store has missed.
        if(cardcanceledList.size()>0){
            Utility.copyProperties(cardstatus, cardcanceledList.get(0));
            
            cardstatus.setCardstatus("3");
            return cardstatus;
        }

        //合作方冻结卡
        Copcardfroze copcardfroze = new Copcardfroze();
        copcardfroze.setCardno(data.getCardno());
        copcardfroze.setCardpwd(data.getCardpwd());
        List<Copcardfroze> copcardfrozeList = (List<Copcardfroze>) IFacade.INSTANCE.queryCopcardfroze(copcardfroze, fliper).getDatas();
        logger.debug("---copcardfrozeList =" + copcardfrozeList.size());
        // Partner-frozen cards report "7" and are checked before operator-frozen cards, which
        // report "8".
        if(copcardfrozeList.size()>0){
            Utility.copyProperties(cardstatus, copcardfrozeList.get(0));
            
            cardstatus.setCardstatus("7");
            return cardstatus;
        }

        //运营商冻结卡
        Cardfroze cardfroze = new Cardfroze();
        cardfroze.setCardno(data.getCardno());
        cardfroze.setCardpwd(data.getCardpwd());
        List<Cardfroze> cardfrozeList = (List<Cardfroze>) IFacade.INSTANCE.queryCardfroze(cardfroze, fliper).getDatas();
        logger.debug("---cardfrozeList =" + cardfrozeList.size());
        if(cardfrozeList.size()>0){
            Utility.copyProperties(cardstatus, cardfrozeList.get(0));
            
            cardstatus.setCardstatus("8");
            return cardstatus;
        }
        
        logger.debug("getCardstatus cardstatus =" + cardstatus);
        // Reaching here means every probe missed, so only the status "0" set at the start is
        // populated.
        return cardstatus;
    }
}
