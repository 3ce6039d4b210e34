/*
 * Determines a card's state by searching a fixed sequence of tables with the given card number and
 * password, and returns the state of the first table that holds a match. The order is stock cards,
 * enabled cards, paid cards, paid history, the "09" paid-history table, cancelled cards,
 * partner-frozen cards and temporarily frozen cards. The result starts as CARD_STATUS_NOT_EXIST
 * and keeps that value when nothing matches. Every lookup goes through IFacade, not the injected
 * ICardstatusDao.
 */
package com.cyvolio.channel.xlcard.bo;

import com.cyvolio.channel.xlcard.dao.ICardstatusDao;
import com.cyvolio.channel.xlcard.facade.IFacade;
import com.cyvolio.channel.xlcard.util.CardFunctionConstant;
import com.cyvolio.channel.xlcard.util.Utility;
import com.cyvolio.channel.xlcard.vo.Cardcanceled;
import com.cyvolio.channel.xlcard.vo.Cardenabled;
import com.cyvolio.channel.xlcard.vo.Cardfroze;
import com.cyvolio.channel.xlcard.vo.Cardpayed;
import com.cyvolio.channel.xlcard.vo.Cardpayedhis;
import com.cyvolio.channel.xlcard.vo.Cards;
import com.cyvolio.channel.xlcard.vo.Cardstatus;
import com.cyvolio.channel.xlcard.vo.Copcardfroze;
import com.cyvolio.common.util.PagedFliper;
import com.cyvolio.common.util.Sheet;

import java.util.List;

import org.apache.log4j.Logger;

public class CardstatusBoImpl extends BaseBo implements ICardstatusBo {
	Logger logger = Logger.getLogger(CardstatusBoImpl.class);
	private ICardstatusDao cardstatusDao;

	public ICardstatusDao getCardstatusDao() {
		return cardstatusDao;
	}

	public void setCardstatusDao(ICardstatusDao cardstatusDao) {
		this.cardstatusDao = cardstatusDao;
	}

	@Override
	public Cardstatus getCardstatus(Cardstatus data) {
		// The result is a fresh object; on a match it is filled from the first matched row by
		// Utility.copyProperties and then given the status constant, so the explicit status is its
		// final value.
		Cardstatus cardstatus = new Cardstatus();
		//初始化为不存在的卡
		cardstatus.setCardstatus(CardFunctionConstant.CARD_STATUS_NOT_EXIST);
		PagedFliper fliper = new PagedFliper();
		// One fliper with page size 3 is reused for every query; only the first row of each page
		// is read, so further matches in the same table are ignored.
		fliper.setPageSize(3);
		//如果能在Cards中找到则为情况1，有库存的卡
		logger.debug("getCardstatus cardno =" + data.getCardno());
		Cards cards = new Cards();
		cards.setCardno(data.getCardno());
		cards.setCardpwd(data.getCardpwd());
		List<Cards> cardsList = IFacade.INSTANCE.queryCards(cards, fliper).getDatas();
		// A row in the stock table means the card exists but is not enabled; returning here skips
		// all later tables, so a card present in several tables reports the earliest one in this
		// order.
		if (cardsList.size() > 0) {
			Utility.copyProperties(cardstatus, cardsList.get(0));
			cardstatus.setCardstatus(CardFunctionConstant.CARD_STATUS_NOT_ENABLED);
			return cardstatus;
		}
		//如果能在Cardenabled中找到则为情况2，已开通但未支付的卡
		Cardenabled cardenabled = new Cardenabled();
		cardenabled.setCardno(data.getCardno());
		cardenabled.setCardpwd(data.getCardpwd());
		List<Cardenabled> cardenabledList = IFacade.INSTANCE.queryCardenabled(cardenabled, fliper).getDatas();
		logger.debug("---cardenabledList =" + cardenabledList.size());
		if (cardenabledList.size() > 0) {
			Utility.copyProperties(cardstatus, cardenabledList.get(0));
			cardstatus.setCardstatus(CardFunctionConstant.CARD_STATUS_ENABLED);
			return cardstatus;
		}
		
		//如果能在Cardpayed或Cardpayedhis中找到则为情况4：先查Cardpayed，如果没有再查两次Cardpayedhis
		//Cardpayed
		Cardpayed cardpay = new Cardpayed();
		cardpay.setCardno(data.getCardno());
		cardpay.setCardpwd(data.getCardpwd());
		Sheet<Cardpayed> cardpayedsheet = IFacade.INSTANCE.queryCardpayed(cardpay, fliper);
		// The paid checks test the sheet's row count rather than the page list size before reading
		// the first row.
		if (cardpayedsheet.getRowcount() > 0) {
			List<Cardpayed> cardpayedList = cardpayedsheet.getDatas();
			Cardpayed cardpayed2 = cardpayedList.get(0);
			Utility.copyProperties(cardstatus, cardpayed2);
			cardstatus.setCardstatus(CardFunctionConstant.CARD_STATUS_PAYED);
			//需要把游戏号赋好
			cardstatus.setGameid(cardpayed2.getGameid());
			return cardstatus;
		}

		//Cardpayedhis
		Cardpayedhis cardpayedhis = new Cardpayedhis();
		cardpayedhis.setCardno(data.getCardno());
		cardpayedhis.setCardpwd(data.getCardpwd());
		Sheet<Cardpayedhis> cardpayedhissheet = IFacade.INSTANCE.queryCardpayedhis(cardpayedhis, fliper);
		if (cardpayedhissheet.getRowcount() > 0) {
			List<Cardpayedhis> cardpayedhisList = cardpayedhissheet.getDatas();
			Cardpayedhis cardpayedhis2 = cardpayedhisList.get(0);
			Utility.copyProperties(cardstatus, cardpayedhis2);
			cardstatus.setCardstatus(CardFunctionConstant.CARD_STATUS_PAYED);
			return cardstatus;
		}
		//搜索"09"分表的Cardpayedhis，找到则为情况4
		Sheet<Cardpayedhis> cardpayedhissheet2 = IFacade.INSTANCE.queryCardpayedhis2("09", cardpayedhis, fliper);
		if (cardpayedhissheet2.getRowcount() > 0) {
			List<Cardpayedhis> cardpayedhisList = cardpayedhissheet2.getDatas();
			Cardpayedhis cardpayedhis2 = cardpayedhisList.get(0);
			Utility.copyProperties(cardstatus, cardpayedhis2);
			cardstatus.setCardstatus(CardFunctionConstant.CARD_STATUS_PAYED);
			return cardstatus;
		}
		//如果能在Cardcanceled中找到则为情况3
		Cardcanceled cardcanceled = new Cardcanceled();
		cardcanceled.setCardno(data.getCardno());
		cardcanceled.setCardpwd(data.getCardpwd());
		List<Cardcanceled> cardcanceledList = IFacade.INSTANCE.queryCardcanceled(cardcanceled, fliper).getDatas();
		logger.debug("---cardcanceledList =" + cardcanceledList.size());
		if (cardcanceledList.size() > 0) {
			Utility.copyProperties(cardstatus, cardcanceledList.get(0));
			cardstatus.setCardstatus(CardFunctionConstant.CARD_STATUS_CANCELED);
			return cardstatus;
		}
		//如果能在copcardfroze中找到则为情况7
		Copcardfroze copcardfroze = new Copcardfroze();
		copcardfroze.setCardno(data.getCardno());
		copcardfroze.setCardpwd(data.getCardpwd());
		List<Copcardfroze> copcardfrozeList = IFacade.INSTANCE.queryCopcardfroze(copcardfroze, fliper).getDatas();
		logger.debug("---copcardfrozeList =" + copcardfrozeList.size());
		if (copcardfrozeList.size() > 0) {
			Utility.copyProperties(cardstatus, copcardfrozeList.get(0));
			cardstatus.setCardstatus(CardFunctionConstant.CARD_STATUS_FROZED);
			return cardstatus;
		}
		//如果能在cardfroze中找到则为情况8
		Cardfroze cardfroze = new Cardfroze();
		cardfroze.setCardno(data.getCardno());
		cardfroze.setCardpwd(data.getCardpwd());
		List<Cardfroze> cardfrozeList = IFacade.INSTANCE.queryCardfroze(cardfroze, fliper).getDatas();
		logger.debug("---cardfrozeList =" + cardfrozeList.size());
		if (cardfrozeList.size() > 0) {
			Utility.copyProperties(cardstatus, cardfrozeList.get(0));
			// Cardfroze is the last table checked and maps to CARD_STATUS_TMPFROZED, distinct from
			// the partner freeze above.
			cardstatus.setCardstatus(CardFunctionConstant.CARD_STATUS_TMPFROZED);
			return cardstatus;
		}
		//如果都找不到则为情况0，不存在的卡
		logger.debug("getCardstatus cardstatus =" + cardstatus);
		// Reaching here means no table matched, so the initial CARD_STATUS_NOT_EXIST value is
		// returned with no other fields filled by this method.
		return cardstatus;
	}
}
