/*
 * Manages partner card-purchase applications and keeps the partner's channel "00" frozen amount in
 * step with each application's amount. Insert and agent update parse the par-value detail, total
 * the face value and card count, and price it by the buy rebate rate. They check that price
 * against the partner's available funds, then raise the frozen amount before writing the record,
 * while delete lowers it again. doCopcardapply picks a dated batch with room, writes one Makecard
 * per par value, then consumes funds and records how they were split. The call* methods run these
 * read-modify-write steps on one shared static lock so they do not interleave.
 */
package com.cyvolio.card.bo;

import com.cyvolio.card.dao.ICopcardapplyDao;
import com.cyvolio.card.facade.IFacade;
import com.cyvolio.card.util.Arith;
import com.cyvolio.card.util.Utility;
import com.cyvolio.card.util.XLCardRuntimeException;
import com.cyvolio.card.vo.Copartners;
import com.cyvolio.card.vo.Copbizchannel;
import com.cyvolio.card.vo.Copcardapply;
import com.cyvolio.card.vo.Copcardapplypardetail;
import com.cyvolio.card.vo.Copcashmessage;
import com.cyvolio.card.vo.Copcashtrans;
import com.cyvolio.card.vo.Makecard;
import com.cyvolio.card.vo.Parvaluetype;
import com.cyvolio.common.util.PagedFliper;
import com.cyvolio.common.util.Sheet;

import java.util.ArrayList;
import java.util.List;

import org.apache.log4j.Logger;

public class CopcardapplyBoImpl extends BaseBo implements ICopcardapplyBo {
	private static Logger logger = Logger.getLogger(CopcardapplyBoImpl.class);
	/**
	 * Static, so it is shared by every instance; each call* method synchronizes on it.
	 */
	private static Object lock = new Object(); // 锁对象

	private ICopcardapplyDao copcardapplyDao;

	@Override
	public void deleteCopcardapplyById(long... seqids) {
		// Each id is rolled back and deleted in turn; an exception on one id stops the loop after
		// earlier ids were already handled.
		for (long seqid : seqids) {
			// 删除时回退冻结结余：1. 减少渠道的冻结结余 2. 删除代理商的申请记录
			Copcardapply data = IFacade.INSTANCE.getCopcardapplyById(seqid);
			Copbizchannel copbizchn = new Copbizchannel();
			copbizchn.setCopartnerid(data.getCopartnerid());
			copbizchn.setBizchanneltype("00");
			// The channel is matched by partner id and type "00", and the match's seqid then loads
			// the record that is modified and saved.
			Copbizchannel copbizchn2 = IFacade.INSTANCE.findCopbizchannel(copbizchn);
			Copbizchannel copbizchn3 = IFacade.INSTANCE.getCopbizchannelById(copbizchn2.getSeqid());
			// Keeps the frozen amount from going negative: frozen 100 and applyamt 150 give -50,
			// so this id throws before anything about it is changed.
			if (Arith.sub(copbizchn3.getFrozeamt(), data.getApplyamt()) < 0) {
				throw new XLCardRuntimeException("渠道冻结金额小于删除的申请金额！");
			}
			copbizchn3.setFrozeamt(Arith.sub(copbizchn3.getFrozeamt(), data.getApplyamt()));
			IFacade.INSTANCE.updateCopbizchannel(copbizchn3);
			// Runs only after the channel's frozen amount has been lowered and saved.
			this.getCopcardapplyDao().deleteCopcardapplyById(seqid);
		}
	}

	@Override
	public void deleteCopcardapply(Copcardapply data) {
		this.getCopcardapplyDao().deleteCopcardapply(data);
	}

	@Override
	public Copcardapply findCopcardapply(Copcardapply data) {
		return this.getCopcardapplyDao().findCopcardapply(data);
	}

	@Override
	public Copcardapply getCopcardapplyById(long seqid) {
		return this.getCopcardapplyDao().getCopcardapplyById(seqid);
	}

	@Override
	public void insertCopcardapply(Copcardapply data) {

		logger.info("insertCopcardapply001");
		//获取点卡面值明细 并分析
		logger.info("data.getPardetail()=" + data.getPardetail());
		// Parsed from the incoming pardetail string into one entry per par value.
		ArrayList<Copcardapplypardetail> list = data.analysePardetail();
		int sumvalue = 0, sumcardnum = 0, count = 0;
		String pardetail = "";
		// Entries with num 0 are dropped and negative ones throw; count covers only positive
		// entries, so at most 12 par values may be kept.
		for (Copcardapplypardetail ccp : list) {
			if (ccp.getNum() > 0) {
				sumcardnum = sumcardnum + ccp.getNum();
				// For par 50 × 3 and par 100 × 2: sumcardnum 5, sumvalue 350, pardetail becomes
				// "50::3;100::2;".
				sumvalue = sumvalue + ccp.getParvalue() * ccp.getNum();
				// The rebuilt detail uses "par::num;" with an empty middle field and holds only
				// positive entries.
				pardetail = pardetail + ccp.getParvalue() + ":" + ":" + ccp.getNum() + ";";
				count++;
			} else if (ccp.getNum() < 0) {
				throw new XLCardRuntimeException("点卡数量不能小于零");
			}
		}
		if (count > 12) {
			throw new XLCardRuntimeException("最多选择12种面值的点卡");
		}

		//计算点卡总面值金额、张数
		data.setApplyvalue(sumvalue);
		data.setApplycardnum(sumcardnum);
		// The price is face value times the buy rebate rate, e.g. 350 × 0.95 = 332.5.
		double sumamt = Arith.mul(sumvalue, data.getBuyrebaterate());
		data.setApplyamt(sumamt);
		data.setPardetail(pardetail);
		logger.info("count=" + count + "点卡面值总数applyvalue=" + data.getApplyvalue() + "需要金额applyamt="
				+ data.getApplyamt() + "点卡张数applycardnum=" + data.getApplycardnum() + "面值数量pardetail="
				+ data.getPardetail());

		// 更新渠道的冻结结余增加
		Copbizchannel copbizchn = new Copbizchannel();
		copbizchn.setCopartnerid(data.getCopartnerid());
		copbizchn.setBizchanneltype("00");
		Copbizchannel copbizchn2 = IFacade.INSTANCE.findCopbizchannel(copbizchn);
		Copbizchannel copbizchn3 = IFacade.INSTANCE.getCopbizchannelById(copbizchn2.getSeqid());
		//判断渠道使用资产是否满足申请金额 满足才允许提交申请
		logger.info("insertCopcardapply002");
		Copartners cop = new Copartners();
		cop.setCopartnerid(data.getCopartnerid());
		Copartners cop2 = IFacade.INSTANCE.findCopartners(cop);

		logger.info("insertCopcardapply003");
		// Available funds are partner cash plus channel cash, back-benefit and usable credit,
		// minus what is already frozen: 100+200+20+50−70 = 300.
		double allcopamt = Arith.add(cop2.getCopcashamt(), copbizchn3.getCashamt());
		allcopamt = Arith.add(allcopamt, copbizchn3.getBackbenefitamt());
		allcopamt = Arith.add(allcopamt, copbizchn3.getUsecreditamt());
		allcopamt = Arith.sub(allcopamt, copbizchn3.getFrozeamt());

		logger.info("insertCopcardapply004");
		// An amount exactly equal to the available funds passes; only a larger one throws.
		if (Arith.sub(allcopamt, data.getApplyamt()) < 0) {
			throw new XLCardRuntimeException("购买金额(" + data.getApplyamt() + ")大于限制额度(" + allcopamt + ")");
		}

		logger.info("insertCopcardapply005");
		logger.info("原有冻结余额=" + copbizchn3.getFrozeamt() + "申请金额=" + data.getApplyamt());
		// The frozen amount grows by the new application's price before the row is inserted, so
		// later checks see it as committed.
		copbizchn3.setFrozeamt(Arith.add(copbizchn3.getFrozeamt(), data.getApplyamt()));
		logger.info("现在冻结余额=" + copbizchn3.getFrozeamt());
		IFacade.INSTANCE.updateCopbizchannel(copbizchn3);

		logger.info("insertCopcardapply006");
		this.getCopcardapplyDao().insertCopcardapply(data);
		logger.info("insertCopcardapply007");
	}

	@Override
	public Sheet<Copcardapply> queryCopcardapply(Copcardapply data, PagedFliper fliper) {
		return this.getCopcardapplyDao().queryCopcardapply(data, fliper);
	}

	@Override
	public void updateAgentCopcardapply(Copcardapply data) {
		logger.info("updateAgentCopcardapply001");
		//需要重新计算点卡面值 总数 张数
		Copcardapply data2 = getCopcardapplyById(data.getSeqid());
		//重新提交申请时计算需要的点卡面额、张数
		//获取点卡面值明细 并分析
		logger.info("data.getPardetail()=" + data.getPardetail());
		ArrayList<Copcardapplypardetail> list = data.analysePardetail();
		int sumvalue = 0, sumcardnum = 0, count = 0;
		String pardetail = "";
		for (Copcardapplypardetail ccp : list) {
			if (ccp.getNum() > 0) {
				sumcardnum = sumcardnum + ccp.getNum();
				sumvalue = sumvalue + ccp.getParvalue() * ccp.getNum();
				pardetail = pardetail + ccp.getParvalue() + ":" + ":" + ccp.getNum() + ";";
				count++;
			} else if (ccp.getNum() < 0) {
				throw new XLCardRuntimeException("点卡数量不能小于零");
			}
		}
		if (count > 12) {
			throw new XLCardRuntimeException("最多选择12种面值的点卡");
		}

		//计算点卡总面值金额、张数
		data.setApplyvalue(sumvalue);
		data.setApplycardnum(sumcardnum);
		double sumamt = Arith.mul(sumvalue, data.getBuyrebaterate());
		data.setApplyamt(sumamt);
		data.setPardetail(pardetail);
		logger.info("点卡面值总数applyvalue=" + data.getApplyvalue() + "需要金额applyamt="
				+ data.getApplyamt() + "点卡张数applycardnum=" + data.getApplycardnum() + "面值数量pardetail="
				+ data.getPardetail());

		// 申请金额变化时按差值更新渠道的冻结结余
		logger.info("原申请金额=" + data2.getApplyamt() + "申请金额=" + data.getApplyamt());
		// When the recomputed price equals the stored one, the channel is left untouched and only
		// the record is rewritten.
		if (data.getApplyamt() != data2.getApplyamt()) {
			Copbizchannel copbizchn = new Copbizchannel();
			copbizchn.setCopartnerid(data.getCopartnerid());
			copbizchn.setBizchanneltype("00");
			Copbizchannel copbizchn2 = IFacade.INSTANCE.findCopbizchannel(copbizchn);
			Copbizchannel copbizchn3 = IFacade.INSTANCE.getCopbizchannelById(copbizchn2.getSeqid());
			logger.info("copbizchn3 seqid=" + copbizchn3.getSeqid() + "  Frozeamt=" + copbizchn3.getFrozeamt());
			//判断渠道使用资产是否满足申请金额
			Copartners cop = new Copartners();
			cop.setCopartnerid(data.getCopartnerid());
			Copartners cop2 = IFacade.INSTANCE.findCopartners(cop);
			logger.info("updateAgentCopcardapply 002");
			double allcopamt = Arith.add(cop2.getCopcashamt(), copbizchn3.getCashamt());
			allcopamt = Arith.add(allcopamt, copbizchn3.getBackbenefitamt());
			allcopamt = Arith.add(allcopamt, copbizchn3.getUsecreditamt());
			allcopamt = Arith.sub(allcopamt, copbizchn3.getFrozeamt());

			// The old amount is added back because it is already inside the frozen figure:
			// available 50, old 300, new 320 gives 350−320 ≥ 0, which passes.
			allcopamt = Arith.add(allcopamt, data2.getApplyamt());

			logger.info("updateAgentCopcardapply 003");

			if (Arith.sub(allcopamt, data.getApplyamt()) < 0) {
				throw new XLCardRuntimeException("购买金额(" + data.getApplyamt() + ")大于限制额度(" + allcopamt
						+ ")");
			}

			// Only the difference is frozen: 320−300 adds 20, while 280−300 releases 20.
			double change = Arith.sub(data.getApplyamt(), data2.getApplyamt());

			logger.info("两次申请金额差值=" + change);
			copbizchn3.setFrozeamt(Arith.add(copbizchn3.getFrozeamt(), change));
			logger.info("update现在冻结余额=" + copbizchn3.getFrozeamt());
			IFacade.INSTANCE.updateCopbizchannel(copbizchn3);
			logger.info("updateAgentCopcardapply 004");
		}
		// Runs in both branches, after any channel change.
		this.getCopcardapplyDao().updateCopcardapply(data);
		logger.info("updateAgentCopcardapply005");
	}

	@Override
	public void updateCopcardapply(Copcardapply data) {
		this.getCopcardapplyDao().updateCopcardapply(data);
	}

	public ICopcardapplyDao getCopcardapplyDao() {
		return copcardapplyDao;
	}

	public void setCopcardapplyDao(ICopcardapplyDao copcardapplyDao) {
		this.copcardapplyDao = copcardapplyDao;
	}

	@Override
	public void callInsertCopcardapply(Copcardapply data) {
		synchronized (lock) {
			logger.info("insertCopcardapply synchronized begin");
			// Goes through the facade rather than calling insertCopcardapply on this instance
			// directly.
			IFacade.INSTANCE.insertCopcardapply(data);
			logger.info("insertCopcardapply synchronized end");
		}

	}

	@Override
	public void callDeleteCopcardapplyById(long... seqids) {
		synchronized (lock) {
			logger.info("deleteCopcardapplyById synchronized begin");
			IFacade.INSTANCE.deleteCopcardapplyById(seqids);
			logger.info("deleteCopcardapplyById synchronized end");
		}
	}

	@Override
	public void callUpdateCopcardapply(Copcardapply data) {
		synchronized (lock) {
			logger.info("updateCopcardapply synchronized begin");
			IFacade.INSTANCE.updateCopcardapply(data);
			logger.info("updateCopcardapply synchronized end");
		}

	}

	@Override
	public void callUpdateAgentCopcardapply(Copcardapply data) {
		synchronized (lock) {
			logger.info("updateAgentCopcardapply synchronized begin");
			IFacade.INSTANCE.updateAgentCopcardapply(data);
			logger.info("updateAgentCopcardapply synchronized end");
		}

	}

	//用于批量制卡操作
	@Override
	public void callDoCopcardapply(Copcardapply data) {
		synchronized (lock) {
			logger.info("callDoCopcardapply synchronized begin");
			// Unlike the other call* methods, this calls doCopcardapply on this instance rather
			// than through the facade.
			doCopcardapply(data);
			logger.info("callDoCopcardapply synchronized end");
		}
	}

	//用于修改该申请单制卡状态等操作
	@Override
	public void doCopcardapply(Copcardapply data) {
		//获取点卡面值明细 并分析
		ArrayList<Copcardapplypardetail> list = data.analysePardetail();
		
		//查询该申请单已有的制卡记录
		Makecard qdata = new Makecard();
		qdata.setApplynotecd(data.getApplynotecd());
		// Counts the Makecard rows already written for this application note code.
		Sheet<Makecard> makecardsheet = IFacade.INSTANCE.queryMakecard(qdata, null);
		// If there are at least as many rows as parsed par-value entries, the application counts
		// as already made.
		if (makecardsheet.getRowcount()>=list.size())
		{
			throw new XLCardRuntimeException("该申请单已经进行制卡，不能重复制卡");
		}
		
		int cardQtyUsed;	// 当前批次已使用的卡数
		String validdate;	// 点卡有效期
		int flag=-1;		// 批次日期相对今天的偏移天数
		String batchno;
		
		// The card validity date is one year from today.
		validdate = Utility.addDate(Utility.dateofnow(), "Y", 1);	// 点卡默认有效期
		data.setValiddate(validdate);
		// 从今天起逐日查找剩余空间足够的批次
		do{
			// flag starts at -1 and the check reads the old value, so day offsets 0 through 6 are
			// tried; the eighth pass throws.
			if(flag++ > 5)
				throw new XLCardRuntimeException("连续5个批次都没有足够制卡空间");
			
			String tmpdate = Utility.addDate(Utility.dateofnow(), "D", flag);
			// The batch number keeps characters 0–3, 5–6 and 8–9 of the date string, dropping
			// those at positions 4 and 7.
			batchno = tmpdate.substring(0, 4) + tmpdate.substring(5, 7) + tmpdate.substring(8, 10);
			// The loop moves to the next day while used + applycardnum exceeds 10000: used 9800
			// plus 300 cards gives 10100, so the next day is tried.
			cardQtyUsed = IFacade.INSTANCE.getBatchNumUsed(batchno, 0L);	// 当前批次已使用的卡数
			
			logger.debug("doCopcardapply [" + tmpdate + "]" + "used=" + cardQtyUsed + ", makecard num=" + data.getApplycardnum());
		}while((cardQtyUsed + data.getApplycardnum()) > 10000);
		
		//按不同面值进行拆分
		for (Copcardapplypardetail pardetail : list) 
		{
			String parno="";
			// Each par value takes a contiguous range starting at the batch's used count: used 120
			// and num 30 give 120 to 149. Because a batch holds at most 10000 cards, the highest
			// end is 9999, which fits the width of 4.
			String fromNum=Utility.createSerial(cardQtyUsed+"", 4); //号码从当前批次已用数量开始
			String toNum=Utility.createSerial((cardQtyUsed + pardetail.getNum() -1)+"",4);
			logger.debug("Parvalue=" + pardetail.getParvalue() + ", cardQtyUsed=" + cardQtyUsed + ", pardetail.getNum()=" + pardetail.getNum() + ", fromNum=" + fromNum + ", toNum=" + toNum);
			
			//根据面值找到面值编码
			List<Parvaluetype> parvalueList=IFacade.INSTANCE.getParvaluetypeByParValue((long)pardetail.getParvalue());
			// Only the first matching par value type is used; no match throws.
			if(parvalueList.size()<=0)
				throw new XLCardRuntimeException("无效点卡面值" + pardetail.getParvalue());
			parno =parvalueList.get(0).getParno();
			
			//makeid 生成规则 批次号,开始号码,结束号码
			Makecard makecard = new Makecard(); 
			makecard.setBatchno(batchno);
			makecard.setCardtypeno(pardetail.getCardtypeno());
			// Batch number plus start and end serial identify the range within the batch.
			makecard.setMakeid(batchno + fromNum + toNum);
			makecard.setParno(parno);
			makecard.setFromnum(fromNum);
			makecard.setTonum(toNum);
			makecard.setCardqty(pardetail.getNum());
			makecard.setValiddate(data.getValiddate());
			makecard.setMakeby(data.getPerformby());
			makecard.setMaketime(now());
			makecard.setEditby(data.getPerformby());
			makecard.setEdittime(now());
			makecard.setChannelno("0000");		// 默认渠道 0000
			makecard.setBalancedate(Utility.dateofnow());
			
			makecard.setTradesn(Utility.getTradeSn());
			makecard.setCopartnerid(data.getCopartnerid());
			makecard.setApplynotecd(data.getApplynotecd());
			
			IFacade.INSTANCE.insertMakecard(makecard);
			// The Makecard record is inserted first, then passed with the application to
			// makecardBatch.
			IFacade.INSTANCE.makecardBatch(makecard, data);
			
			// Advances the count so the next par value's range follows this one.
			cardQtyUsed += pardetail.getNum();
		}
		
		//先扣减结余，后做数据更改
		Copcashtrans copcashtrans = new Copcashtrans();
		copcashtrans.setCopartnerid(data.getCopartnerid());
		copcashtrans.setBizchanneltype("00");
		copcashtrans.setTransamt(data.getApplyamt());
		copcashtrans.setApplynotecd(data.getApplynotecd());
		copcashtrans.setApplyby(data.getApplyby());
		copcashtrans.setApplytime(data.getApplytime());
		// The facade returns a status code together with the consumed split; "00" means success,
		// and the listed codes map to specific errors.
		Copcashmessage amtArray = IFacade.INSTANCE.doCopcashconsume(copcashtrans);
		// All Makecard rows for this application are already written before this consumption
		// result is checked.
		logger.info("code="+amtArray.getCode());
		if(!amtArray.getCode().equals("00"))
		{
			String chcode=amtArray.getCode();
			if(chcode.equals("01"))
				throw new XLCardRuntimeException("无效代理商ID或代理商无该渠道");
			else if(chcode.equals("02"))
				throw new XLCardRuntimeException("渠道被冻结");
			else if(chcode.equals("03"))
				throw new XLCardRuntimeException("购买金额大于存量金额");
			else if(chcode.equals("04"))
				throw new XLCardRuntimeException("购买金额大于渠道冻结金额");
			else if(chcode.equals("05"))
				throw new XLCardRuntimeException("存量金额不足");
			else if(chcode.equals("99"))
				throw new XLCardRuntimeException("未知错误");
		}

		logger.info("返利金额="+amtArray.getBackbenefitamt()+"现金金额="+amtArray.getCashamt()+"信用金额="+amtArray.getCreditamt());

		// The consumed amount's split into back-benefit, cash and credit is stored on the
		// application.
		data.setBackbenefitamt(amtArray.getBackbenefitamt());
		data.setCashamt(amtArray.getCashamt());
		data.setCreditamt(amtArray.getCreditamt());

		data.setChannelno("0000");		// 默认渠道 0000
		data.setTradesn(Utility.getTradeSn());
		data.setBalancedate(Utility.dateofnow());
		
		// Saved through the facade, after the cards and the consumption.
		IFacade.INSTANCE.updateCopcardapply(data);

	}

	@Override
	public Copcardapply queryCopcardapplySum(Copcardapply data)
	{
		// Reads the field directly instead of through getCopcardapplyDao.
		return copcardapplyDao.queryCopcardapplySum(data);
	}

}
