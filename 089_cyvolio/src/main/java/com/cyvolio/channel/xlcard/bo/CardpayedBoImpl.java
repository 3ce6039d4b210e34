/*
 * Passes Cardpayed CRUD and queries straight to the injected ICardpayedDao, and builds
 * 18-character apply ids from the date, a trade serial and a rolling two-digit counter.
 */
package com.cyvolio.channel.xlcard.bo;

import com.cyvolio.channel.xlcard.dao.ICardpayedDao;
import com.cyvolio.channel.xlcard.util.Utility;
import com.cyvolio.channel.xlcard.util.XLCardRuntimeException;
import com.cyvolio.channel.xlcard.vo.Cardpayed;
import com.cyvolio.channel.xlpayproxyutil.common.util.TimeUtil;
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

	@Override
	public void insertCardpayed(Cardpayed data) throws XLCardRuntimeException {
		getCardpayedDao().insertCardpayed(data);
	}

	@Override
	public void updateCardpayed(Cardpayed data) throws XLCardRuntimeException {
		getCardpayedDao().updateCardpayed(data);
	}

	@Override
	public void deleteCardpayed(long... id) throws XLCardRuntimeException {
		getCardpayedDao().deleteCardpayed(id);
	}

	@Override
	public Cardpayed findCardpayed(long id) {
		return getCardpayedDao().findCardpayed(id);
	}

	@Override
	public Sheet<Cardpayed> queryCardpayed(Cardpayed idata, PagedFliper fliper) {
		return getCardpayedDao().queryCardpayed(idata, fliper);
	}

	@Override
	public Cardpayed findCardpayed(Cardpayed data) {
		return getCardpayedDao().findCardpayed(data);
	}

	@Override
	public Cardpayed getCardpayedById(long seqid){
		return getCardpayedDao().getCardpayedById(seqid);
	}

	/**
	 * Shared by all instances, this counter runs from 0 to 99 and forms the last two characters of
	 * each apply id.
	 */
	private static int se = 0;

	@Override
	synchronized public String createApplyId() throws XLCardRuntimeException {
		String nextFrozeId = "";
		if (se > 99) {
			se = 0;
		}
		// The id joins six characters of the current date string (indexes 2 to 7), ten characters
		// of a fresh trade serial (indexes 3 to 12) and se padded to width 2 by
		// Utility.createSerial. Once se reaches 100 after using 99, the check above resets it to 0
		// on the next call.
		nextFrozeId = TimeUtil.otherdateofnow().substring(2, 8)
				+ Utility.getTradeSn().substring(3, 13)
				+ Utility.createSerial("" + se, 2);
		se++;
		// Rejects any id whose parts do not add up to 6 + 10 + 2 = 18 characters; a source string
		// too short for its substring range throws StringIndexOutOfBoundsException before this
		// check.
		if (nextFrozeId.length() != 18) {
			throw new XLCardRuntimeException("申请号长度错误[" + nextFrozeId + "]");
		}
		return nextFrozeId;
	}

}
