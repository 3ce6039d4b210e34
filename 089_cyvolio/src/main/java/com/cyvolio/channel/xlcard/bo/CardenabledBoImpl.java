/*
 * Moves card records between states by copying each record into the target state's object,
 * inserting the copy and then deleting the source row: from Cards to enabled, from enabled back to
 * Cards, and from enabled to frozen. These state changes go through IFacade.INSTANCE, while the
 * plain find, insert, update, delete and query methods pass straight to the injected
 * ICardenabledDao. A validity change updates the enabled record and also inserts a Carddefered row
 * holding the new date and who made the change.
 */
package com.cyvolio.channel.xlcard.bo;

import com.cyvolio.channel.xlcard.dao.ICardenabledDao;
import com.cyvolio.channel.xlcard.facade.IFacade;
import com.cyvolio.channel.xlcard.util.Utility;
import com.cyvolio.channel.xlcard.util.XLCardRuntimeException;
import com.cyvolio.channel.xlcard.vo.Carddefered;
import com.cyvolio.channel.xlcard.vo.Cardenabled;
import com.cyvolio.channel.xlcard.vo.Cardfroze;
import com.cyvolio.channel.xlcard.vo.Cards;
import com.cyvolio.channel.xlpayproxyutil.common.util.TimeUtil;
import com.cyvolio.common.util.PagedFliper;
import com.cyvolio.common.util.Sheet;

import java.util.List;

import org.apache.log4j.Logger;

public class CardenabledBoImpl extends BaseBo implements ICardenabledBo {

	private static Logger logger = Logger.getLogger(CardenabledBoImpl.class);

	/**
	 * Injected through setCardenabledDao; every DAO-backed method reads it through
	 * getCardenabledDao, so it must be set before any of them is called.
	 */
	private ICardenabledDao cardsDao;

	public ICardenabledDao getCardenabledDao() {
		return cardsDao;
	}

	public void setCardenabledDao(ICardenabledDao cardsDao) {
		this.cardsDao = cardsDao;
	}

	@Override
	public Cardenabled findCardenabled(Cardenabled data) {
		return getCardenabledDao().findCardenabled(data);
	}

	@Override
	public Cardenabled getCardenabledByCardNo(String cardno) {
		return getCardenabledDao().getCardenabledByCardNo(cardno);
	}


	@Override
	public void insertCardenabled(Cardenabled data)
			throws XLCardRuntimeException {
		getCardenabledDao().insertCardenabled(data);
	}

	@Override
	public void updateCardenabled(Cardenabled data)
			throws XLCardRuntimeException {
		getCardenabledDao().updateCardenabled(data);
	}

	@Override
	public void deleteCardenabled(long... id) throws XLCardRuntimeException {
		getCardenabledDao().deleteCardenabled(id);
	}

	@Override
	public Cardenabled findCardenabled(long id) {
		return getCardenabledDao().findCardenabled(id);
	}

	@Override
	public Sheet<Cardenabled> queryCardenabled(Cardenabled idata, PagedFliper fliper) {
		return getCardenabledDao().queryCardenabled(idata, fliper);
	}

	@Override
	public void updateChgValidateAll(Cardenabled idata, Carddefered data) {
		getCardenabledDao().doChgValidateAll(idata, data);
	}

	@Override
	public void doEnable(List<Cards> list, Cardenabled idata) {
		// Each Cards entry is copied into a new Cardenabled, which takes the enabling user and IP
		// from idata and the time from now(). The copy is inserted before the source row is
		// deleted by its own seqid, so an insert that throws stops the loop and leaves that Cards
		// row in place.
		int cnt = list.size();
		for (int i = 0; i < cnt; i++) {
			Cards data = list.get(i);
			Cardenabled cdata = new Cardenabled();
			Utility.copyProperties(cdata, data);
			// Clears the seqid copied from the source so the new row does not carry the Cards
			// row's id.
			cdata.setSeqid(0);
			cdata.setEnabledby(idata.getEnabledby());
			cdata.setEnabledtime(now());
			cdata.setEnabledip(idata.getEnabledip());

			IFacade.INSTANCE.insertCardenabled(cdata);

			IFacade.INSTANCE.deleteCards(data.getSeqid());
		}
	}

	@Override
	public void donewEnable(Cards data, String enabledby, String enabledip) {
		getCardenabledDao().donewEnable(data, enabledby, enabledip);
	}

	@Override
	public void doNotEnable(List<Cardenabled> list) {
		int cnt = list.size();
		for (int i = 0; i < cnt; i++) {
			Cardenabled data = list.get(i);
			Cards cdata = new Cards();
			Utility.copyProperties(cdata, data);
			// This is the same reset as in doEnable, and the enabled row is removed only after the
			// Cards insert returns.
			cdata.setSeqid(0);

			IFacade.INSTANCE.insertCards(cdata);

			IFacade.INSTANCE.deleteCardenabled(data.getSeqid());
		}
	}

	@Override
	public void doChgValidate(Carddefered idata, long ... seqids) {
		for (long seqid : seqids) {
			Cardenabled data = IFacade.INSTANCE
					.findCardenabled(seqid);

			Carddefered cdata = new Carddefered();
			// The snapshot is taken before validdate changes, so the Carddefered row keeps the
			// record's fields as they were, with only the new date and the deferral details set on
			// top.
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
	
	@Override
	public void doChgValidateAll(Carddefered cdata) {
		Cardenabled data = new Cardenabled();
		// The enabled-side values are built from the deferral request itself; the facade receives
		// both objects, the first carrying the new validdate and the second the deferral time.
		Utility.copyProperties(data, cdata);
		data.setValiddate(cdata.getNewvaliddate());
		cdata.setDeferedtime(now());
		IFacade.INSTANCE.updateChgValidateAll(data, cdata);
	}

	@Override
	public void doEnabled2Froze(Cardenabled data, Cardfroze data2) {
		Cardfroze cardfroze = new Cardfroze();
		Utility.copyProperties(cardfroze, data);
		cardfroze.setSeqid(0);
		cardfroze.setFreezeby(data2.getFreezeby());
		cardfroze.setFreezeip(data2.getFreezeip());
		// Freeze time, balance date and a fresh trade serial come from the clock and Utility
		// rather than from the enabled record, so the frozen row gets its own settlement date and
		// trade number.
		cardfroze.setFreezetime(TimeUtil.timeofnow());
		cardfroze.setGameid(data2.getGameid());
		cardfroze.setChannelno(data2.getChannelno());
		// 更改所属结算日期
		cardfroze.setBalancedate(TimeUtil.dateofnow());
		// 还需要更改交易流水号
		cardfroze.setTradesn(Utility.getTradeSn());

		IFacade.INSTANCE.insertCardfroze(cardfroze);
		IFacade.INSTANCE.deleteCardenabled(data.getSeqid());
	}

}
