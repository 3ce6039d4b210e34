/*
 * Moves point cards between the enabled table and the frozen table, logs each move, and releases
 * frozen cards from a cancellation application. Freezing and unfreezing copy each row into a new
 * record of the other type, write a Copcardfrozelog entry of type F or U, and then delete the
 * source row through IFacade.INSTANCE. Plain reads and writes, the doNew operations and
 * moveFrozetocanceled go straight to the injected DAO. setFrozeNotApplyStatus undoes the tagging
 * that the cancellation-application code puts on frozen cards.
 */
package com.cyvolio.channel.xlcard.bo;

import com.cyvolio.channel.xlcard.dao.ICopcardfrozeDao;
import com.cyvolio.channel.xlcard.facade.IFacade;
import com.cyvolio.channel.xlcard.util.Utility;
import com.cyvolio.channel.xlcard.util.XLCardRuntimeException;
import com.cyvolio.channel.xlcard.vo.Cardenabled;
import com.cyvolio.channel.xlcard.vo.Copcardcancelapply;
import com.cyvolio.channel.xlcard.vo.Copcardfroze;
import com.cyvolio.channel.xlcard.vo.Copcardfrozelog;
import com.cyvolio.common.util.PagedFliper;
import com.cyvolio.common.util.Sheet;

import java.util.List;

public class CopcardfrozeBoImpl extends BaseBo implements ICopcardfrozeBo {
	public ICopcardfrozeDao getCopcardfrozeDao() {
		return copcardfrozeDao;
	}
	public void setCopcardfrozeDao(ICopcardfrozeDao copcardfrozeDao) {
		this.copcardfrozeDao = copcardfrozeDao;
	}
	private ICopcardfrozeDao copcardfrozeDao;
	public void insertCopcardfroze(Copcardfroze data)
			throws XLCardRuntimeException {
		getCopcardfrozeDao().insertCopcardfroze(data);
	}
	public void updateCopcardfroze(Copcardfroze data)
			throws XLCardRuntimeException {
		getCopcardfrozeDao().updateCopcardfroze(data);
	}
	public void deleteCopcardfroze(long... id) throws XLCardRuntimeException {
		getCopcardfrozeDao().deleteCopcardfroze(id);
	}
	public Copcardfroze findCopcardfroze(long id) {
		return getCopcardfrozeDao().findCopcardfroze(id);
	}
	public Sheet<Copcardfroze> queryCopcardfroze(Copcardfroze idata, PagedFliper fliper) {
		return getCopcardfrozeDao().queryCopcardfroze(idata, fliper);
	}
	public void doNewFrozeCard(Cardenabled data, String frozeby, String frozeip) {
		getCopcardfrozeDao().doNewFrozeCard(data, frozeby, frozeip);
	}
	public void doNewUnfrozeCard(Copcardfroze data, String frozeby, String frozeip) {
		getCopcardfrozeDao().doNewUnfrozeCard(data, frozeby, frozeip);
	}
	/**
	 * 点卡可用表->冻结表，复制所有字段，然后删除源记录
	 */
	public void doFrozeCard(List<Cardenabled> list, Copcardfroze idata) {
		int cnt = list.size();
		for(int i=0;i<cnt;i++) {
			Cardenabled data = list.get(i);
			Copcardfroze cdata = new Copcardfroze();
			Utility.copyProperties(cdata, data);
			// Seqid is reset to 0 so the frozen record does not carry the enabled row's id.
			cdata.setSeqid(0);
			cdata.setFrozeby(idata.getFrozeby());
			cdata.setFrozetime(now());
			cdata.setFrozeip(idata.getFrozeip());
			//将冻结时的商户号、交易流水号、结算日赋值
			cdata.setChannelno(idata.getChannelno());
			cdata.setTradesn(idata.getTradesn());
			cdata.setBalancedate(idata.getBalancedate());
			// A newly frozen card starts untagged and not applied for cancellation, whatever
			// values the copy brought over.
			cdata.setApplynotecdnew("");
			cdata.setCancelsession("");
			cdata.setIsapplycancel("N");
			Copcardfrozelog ldata = new Copcardfrozelog();
			// The log is copied from the finished frozen record, so it carries the same operator,
			// time and channel data.
			Utility.copyProperties(ldata, cdata);
			ldata.setSeqid(0);
			ldata.setCopcardfrozetype("F");
			ldata.setOperateby(idata.getFrozeby());
			ldata.setOperatetime(now());
			ldata.setOperateip(idata.getFrozeip());
			// The frozen row and its log are inserted before the enabled row is deleted.
			IFacade.INSTANCE.insertCopcardfroze(cdata);
			IFacade.INSTANCE.insertCopcardfrozelog(ldata);			
			IFacade.INSTANCE.deleteCardenabled(data.getSeqid());
		}
	}
	/**
	 * 解冻操作：冻结表->点卡可用表，复制所有字段，然后删除源记录
	 */
	public void doUnfrozeCard(List<Copcardfroze> list, Copcardfroze idata) {
		int cnt = list.size();
		for(int i=0;i<cnt;i++) {
			Copcardfroze data = list.get(i);
			Cardenabled cdata = new Cardenabled();
			Utility.copyProperties(cdata, data);
			cdata.setSeqid(0);
			Copcardfrozelog ldata = new Copcardfrozelog();
			Utility.copyProperties(ldata, cdata);
			ldata.setSeqid(0);
			ldata.setCopcardfrozetype("U");
			ldata.setOperateby(idata.getFrozeby());
			ldata.setOperatetime(now());
			ldata.setOperateip(idata.getFrozeip());
			// Unlike freezing, the channel number, trade serial number and settlement date from
			// idata go only to the log. The restored card keeps the values copied from the frozen
			// row.
			ldata.setChannelno(idata.getChannelno());
			ldata.setTradesn(idata.getTradesn());
			ldata.setBalancedate(idata.getBalancedate());
			IFacade.INSTANCE.insertCardenabled(cdata);
			IFacade.INSTANCE.insertCopcardfrozelog(ldata);
			IFacade.INSTANCE.deleteCopcardfroze(data.getSeqid());
		}
	}
	public void moveFrozetocanceled(Copcardcancelapply copcardcancelapply) {
		getCopcardfrozeDao().moveFrozetocanceled(copcardcancelapply);
	}
	@Override
	public void setFrozeNotApplyStatus(String applynotecd) {
		Copcardfroze copcardfroze = new Copcardfroze();
		copcardfroze.setApplynotecdnew(applynotecd);
		// A null fliper is passed, and every row returned for this note code has its tag cleared
		// and isapplycancel set to N, so it can join another application.
		Sheet<Copcardfroze> sheet = IFacade.INSTANCE.queryCopcardfroze(copcardfroze,null);
		for(Copcardfroze cop:sheet.getDatas()){
			cop.setApplynotecdnew("");
			cop.setIsapplycancel("N");
			updateCopcardfroze(cop);
		}
	}
}
