/*
 * Manages enabled-card records. The plain CRUD and query methods pass straight to an injected
 * ICardenabledDao, while the transition methods move records between tables through
 * IFacade.INSTANCE. Each transition copies a source record's properties into a new target object
 * and clears its seqid. It then fills the actor, IP and time fields where it has them, inserts the
 * new record, and only afterwards deletes the source by its own seqid, so a failing insert leaves
 * the source row in place.
 */
package com.cyvolio.card.bo;

import com.cyvolio.card.dao.ICardenabledDao;
import com.cyvolio.card.facade.IFacade;
import com.cyvolio.card.util.Utility;
import com.cyvolio.card.util.XLCardRuntimeException;
import com.cyvolio.card.vo.Carddefered;
import com.cyvolio.card.vo.Cardenabled;
import com.cyvolio.card.vo.Cardfroze;
import com.cyvolio.card.vo.Cards;
import com.cyvolio.common.util.PagedFliper;
import com.cyvolio.common.util.Sheet;

import java.util.List;

import org.apache.log4j.Logger;

public class CardenabledBoImpl extends BaseBo implements ICardenabledBo {
    private static Logger logger = Logger.getLogger(CardenabledBoImpl.class);

    /**
     * Set through setCardenabledDao; every delegating method reads it through the getter, so the
     * DAO must be injected before any call.
     */
    private ICardenabledDao cardsDao;
    
    public ICardenabledDao getCardenabledDao() {
        return cardsDao;
    }

    public void setCardenabledDao(ICardenabledDao cardsDao) {
        this.cardsDao = cardsDao;
    }
     
    public Cardenabled findCardenabled(Cardenabled data) {
    	return getCardenabledDao().findCardenabled(data);
    }

    public Cardenabled getCardenabledByCardNo(String cardno) {
        return getCardenabledDao().getCardenabledByCardNo(cardno);
    }

    public void insertCardenabled(Cardenabled data) throws XLCardRuntimeException{
        getCardenabledDao().insertCardenabled(data);
    }
    
    public void updateCardenabled(Cardenabled data) throws XLCardRuntimeException{
        getCardenabledDao().updateCardenabled(data);
    }

    public void deleteCardenabled(long... id) throws XLCardRuntimeException{
        getCardenabledDao().deleteCardenabled(id);
    }

    public Cardenabled findCardenabled(long id){
        return getCardenabledDao().findCardenabled(id);
    }
    
    public Sheet<Cardenabled> queryCardenabled(Cardenabled idata,
            PagedFliper fliper) {
        return getCardenabledDao().queryCardenabled(idata, fliper);
    }

	/**
	 * Turns each Cards entry into an enabled-card record stamped with idata's enabler, idata's IP
	 * and the current time, then deletes the Cards row. Entries are handled one at a time, so a
	 * failure midway leaves the earlier entries already moved.
	 */
	public void doEnable(List<Cards> list, Cardenabled idata) {
		int cnt = list.size();
		for (int i = 0; i < cnt; i++) {

			Cards data = list.get(i);

			Cardenabled cdata = new Cardenabled();
			Utility.copyProperties(cdata, data);
			cdata.setSeqid(0);
			cdata.setEnabledby(idata.getEnabledby());
			cdata.setEnabledtime(now());
			cdata.setEnabledip(idata.getEnabledip());
			IFacade.INSTANCE.insertCardenabled(cdata);
			IFacade.INSTANCE.deleteCards(data.getSeqid());

		}
	}
	/**
	 * Unlike doEnable, this single-card variant hands the card, enabler and IP to the DAO in one
	 * call.
	 */
	@Override
	public void donewEnable(Cards data,String enabledby,String enabledip) {
		getCardenabledDao().donewEnable(data,enabledby, enabledip);
	}

	/**
	 * Reverse of doEnable: copies each enabled record back into a new Cards row and deletes the
	 * enabled record, setting no actor or time fields.
	 */
	public void doNotEnable(List<Cardenabled> list) {
		int cnt = list.size();
		for (int i = 0; i < cnt; i++) {

			Cardenabled data = list.get(i);

			Cards cdata = new Cards();
			Utility.copyProperties(cdata, data);
			cdata.setSeqid(0);
			IFacade.INSTANCE.insertCards(cdata);
			IFacade.INSTANCE.deleteCardenabled(data.getSeqid());

		}
	}

	public void doChgValidate(Carddefered idata, long... seqids) {

		for (long seqid : seqids) {
			
			Cardenabled data = IFacade.INSTANCE.findCardenabled(seqid);
			
			// The deferral record is filled from the card before its valid date is overwritten, so
			// the copied fields reflect the card before the change, while newvaliddate carries the
			// new value.
			Carddefered cdata = new Carddefered();
			Utility.copyProperties(cdata, data);
			
			data.setValiddate(idata.getNewvaliddate());
			IFacade.INSTANCE.updateCardenabled(data);
			
			cdata.setSeqid(0);
			cdata.setNewvaliddate(idata.getNewvaliddate());
			cdata.setDeferedby(idata.getDeferedby());
			cdata.setDeferedtime(now());
			cdata.setDeferedip(idata.getDeferedip());
			
			IFacade.INSTANCE.insertCarddefered(cdata);
			
		}
		
	}

	/**
	 * Builds the frozen record from data but takes the freezer, IP, game id and channel from
	 * data2. The freeze time, balance date and trade serial come from Utility at call time.
	 */
	public void doEnabled2Froze(Cardenabled data,Cardfroze data2) {
		
		Cardfroze cardfroze = new Cardfroze();
		Utility.copyProperties(cardfroze, data);
		cardfroze.setSeqid(0);
		cardfroze.setFreezeby(data2.getFreezeby());
		cardfroze.setFreezeip(data2.getFreezeip());
		cardfroze.setFreezetime(Utility.timeofnow());
		cardfroze.setGameid(data2.getGameid());
    	cardfroze.setChannelno(data2.getChannelno());
		cardfroze.setBalancedate(Utility.dateofnow());
		cardfroze.setTradesn(Utility.getTradeSn());
		IFacade.INSTANCE.insertCardfroze(cardfroze);
		
		IFacade.INSTANCE.deleteCardenabled(data.getSeqid());
	}
	
	
	
}
