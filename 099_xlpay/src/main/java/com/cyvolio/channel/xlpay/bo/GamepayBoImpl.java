/*
 * Manages pending Gamepay orders through an IGamepayDao, and in doMoveGamepaytoOk moves one order
 * into the Gamepayok table through a second DAO. The move checks for an existing Gamepayok row,
 * then under a static lock checks again, loads the pending order, inserts a completed copy and
 * deletes the pending row. Both DAOs come in through setters.
 */
package com.cyvolio.channel.xlpay.bo;

import com.cyvolio.channel.xlpay.dao.IGamepayDao;
import com.cyvolio.channel.xlpay.dao.IGamepayokDao;
import com.cyvolio.channel.xlpay.util.Utility;
import com.cyvolio.channel.xlpay.vo.Gamepay;
import com.cyvolio.channel.xlpay.vo.Gamepayok;
import com.cyvolio.common.util.DatetimeUtil;
import com.cyvolio.common.util.PagedFliper;
import com.cyvolio.common.util.Sheet;
import com.cyvolio.common.util.XLRuntimeException;

public class GamepayBoImpl extends BaseBo implements IGamepayBo {
	private IGamepayDao gamepayDao;

	private IGamepayokDao gamepayokDao;

	public void deleteGamepayById(long... seqids) {
		getGamepayDao().deleteGamepayById(seqids);
	}

	public void deleteGamepay(Gamepay data) {
		getGamepayDao().deleteGamepay(data);
	}

	public Gamepay findGamepay(Gamepay data) {
		return getGamepayDao().findGamepay(data);
	}

	public Gamepay getGamepayById(long seqid) {
		return getGamepayDao().getGamepayById(seqid);
	}

	public void insertGamepay(Gamepay data) {
		getGamepayDao().insertGamepay(data);
	}

	public Sheet<Gamepay> queryGamepay(Gamepay data, PagedFliper fliper) {
		return getGamepayDao().queryGamepay(data, fliper);
	}

	public void updateGamepay(Gamepay data) {
		getGamepayDao().updateGamepay(data);
	}

	public IGamepayDao getGamepayDao() {
		return gamepayDao;
	}

	public void setGamepayDao(IGamepayDao gamepayDao) {
		this.gamepayDao = gamepayDao;
	}

	/**
	 * The lock is static, so one lock is shared by every GamepayBoImpl instance, and moves of
	 * different orders also run one at a time.
	 */
	private static final Object moveLock = new Object();

	/**
	 * Repeat calls for an order that has already been moved return without doing anything. An
	 * orderid that has neither a Gamepayok row nor a pending Gamepay throws XLRuntimeException.
	 */
	@Override
	public void doMoveGamepaytoOk(String orderid) {
		// ----------判断该订单是否发过货-----------------------------
		Gamepayok query = new Gamepayok();
		query.setGamepayid(orderid);
		// This unlocked first check lets already moved orders return without waiting on the lock.
		Gamepayok gamepayok = gamepayokDao.findGamepayok(query);
		if (gamepayok != null) {
			return;
		}

		// ---------------防止同一订单重复生成--------------------------------
		synchronized (moveLock) {
			// Checked again under the lock, since another call may have moved the order meanwhile.
			if (gamepayokDao.findGamepayok(query) != null) {
				return;
			}
			// -----------------检查该订单是否可用---------------------------------
			Gamepay gquery = new Gamepay();
			gquery.setGamepayid(orderid);
			Gamepay gamepay = gamepayDao.findGamepay(gquery);
			if (gamepay == null) {
				throw new XLRuntimeException("不存在" + orderid + "这个订单");
			}
			// ---------------------复制到完成表中--------------------------------
			Gamepayok newGamepayok = new Gamepayok();
			Utility.copyProperties(newGamepayok, gamepay);
			// These fields are set after the copy, so the inserted row always carries the current
			// time, goods status W and today's balance date.
			newGamepayok.setSuccesstime(DatetimeUtil.now());
			newGamepayok.setGoodsstatus("W");
			newGamepayok.setBalancedate(DatetimeUtil.today());
			gamepayokDao.insertGamepayok(newGamepayok);
			// The insert comes before the delete, so once the completed row exists, any later call
			// for this orderid returns at the first check.
			gamepayDao.deleteGamepay(gamepay);
		}
	}

	public IGamepayokDao getGamepayokDao() {
		return gamepayokDao;
	}

	public void setGamepayokDao(IGamepayokDao gamepayokDao) {
		this.gamepayokDao = gamepayokDao;
	}

}
