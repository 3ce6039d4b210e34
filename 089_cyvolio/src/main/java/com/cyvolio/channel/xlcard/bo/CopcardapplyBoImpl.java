/*
 * Manages prepaid card purchase applications against a partner's card business channel, keeping
 * the channel's frozen amount in step with the amounts the applications hold. Inserting or editing
 * an application parses its face-value detail, prices it, checks the partner's available funds and
 * freezes the amount. Deleting releases the freeze. doCopcardapply turns an application into
 * card-making batches and charges the partner through the facade. The call* methods run the facade
 * versions of these operations under one static lock, so frozen-amount reads and writes from
 * different callers do not interleave.
 */
package com.cyvolio.channel.xlcard.bo;

import com.cyvolio.channel.xlcard.dao.ICopcardapplyDao;
import com.cyvolio.channel.xlcard.facade.IFacade;
import com.cyvolio.channel.thundercore.client.util.Arith;
import com.cyvolio.channel.xlcard.util.CardFunctionConstant;
import com.cyvolio.channel.xlcard.util.Utility;
import com.cyvolio.channel.xlcard.util.XLCardRuntimeException;
import com.cyvolio.channel.xlcard.vo.Copartners;
import com.cyvolio.channel.xlcard.vo.Copbizchannel;
import com.cyvolio.channel.xlcard.vo.Copcardapply;
import com.cyvolio.channel.xlcard.vo.Copcardapplypardetail;
import com.cyvolio.channel.xlcard.vo.Copcashmessage;
import com.cyvolio.channel.xlcard.vo.Copcashtrans;
import com.cyvolio.channel.xlcard.vo.Makecard;
import com.cyvolio.channel.xlcard.vo.Parvaluetype;
import com.cyvolio.channel.xlpayproxyutil.common.util.TimeUtil;
import com.cyvolio.common.util.PagedFliper;
import com.cyvolio.common.util.Sheet;

import java.util.ArrayList;
import java.util.List;

import org.apache.log4j.Logger;

/**
 * BO:业务实现
 */
public class CopcardapplyBoImpl  extends BaseBo implements ICopcardapplyBo  {
	private static Logger logger = Logger.getLogger(CopcardapplyBoImpl.class);
	/**
	 * Static, so a single lock is shared by every instance and every call* method.
	 */
	private static Object lock = new Object();
	private ICopcardapplyDao copcardapplyDao;

	@Override
	public void deleteCopcardapplyById(long... seqid) {
		long laseqid;
		// Each id is handled on its own: the application is loaded, its amount is released from
		// the card channel's freeze, and then the row is deleted.
		for(int j=0;j<seqid.length;j++)
		{	laseqid = seqid[j];
			Copcardapply data = IFacade.INSTANCE.getCopcardapplyById(laseqid);
			
			Copbizchannel copbizchn = new Copbizchannel();
			copbizchn.setCopartnerid(data.getCopartnerid());
			copbizchn.setBizchanneltype(CardFunctionConstant.BIZCHANNEL_TYPE_CARD);
			
			Copbizchannel copbizchn2 = IFacade.INSTANCE.findCopbizchannel(copbizchn);
			// The channel found by partner and card type is reloaded by its seqid, and that fresh
			// copy is the one whose frozen amount is changed and saved.
			Copbizchannel copbizchn3 = IFacade.INSTANCE.getCopbizchannelById(copbizchn2.getSeqid());
			
			// Refuses the delete when the freeze is smaller than the application amount, so the
			// frozen amount never goes negative. For example, frozen 100 and amount 150 throws.
			if(Arith.sub(copbizchn3.getFrozeamt(), data.getApplyamt())<0)
				throw new XLCardRuntimeException("渠道冻结金额小于删除的申请金额！");	
			copbizchn3.setFrozeamt(Arith.sub(copbizchn3.getFrozeamt(), data.getApplyamt()));
			IFacade.INSTANCE.updateCopbizchannel(copbizchn3);
			getCopcardapplyDao().deleteCopcardapplyById(laseqid);
		}
	}

	@Override
	public void deleteCopcardapply(Copcardapply data) {
		getCopcardapplyDao().deleteCopcardapply(data);
	}

	@Override
	public Copcardapply findCopcardapply(Copcardapply data) {
		return getCopcardapplyDao().findCopcardapply(data);
	}

	@Override
	public Copcardapply getCopcardapplyById(long seqid) {
		return getCopcardapplyDao().getCopcardapplyById(seqid);
	}

	@Override
	public void insertCopcardapply(Copcardapply data) {
			logger.info("insertCopcardapply001");
			logger.info("data.getPardetail()="+data.getPardetail());
			// analysePardetail splits the stored detail into one entry per face value, each with a
			// count.
			ArrayList<Copcardapplypardetail> list=data.analysePardetail();
			
			int sumvalue=0;
			int sumcardnum=0;
			int count=0;
			String pardetail="";
			for(Copcardapplypardetail  ccp:list)
			{	
				// Entries with count zero are dropped, and negative counts throw. For example, 50
				// x 3 and 100 x 2 give sumvalue 350, sumcardnum 5, count 2 and pardetail
				// "50::3;100::2;".
				if(ccp.getNum()>0)
				{
					sumcardnum+=ccp.getNum();
					sumvalue  +=ccp.getParvalue()*ccp.getNum();
					pardetail=pardetail+ccp.getParvalue()+":"+""+":"+ccp.getNum()+";";
					count++;
				}
				else if(ccp.getNum()<0){
					throw new XLCardRuntimeException("点卡数量不能小于零");
				}
			}
	
			// count is the number of distinct face values that have a positive quantity, and at
			// most 12 are allowed.
			if(count>12)
				throw new XLCardRuntimeException("最多选择12种面值的点卡");
			data.setApplyvalue(sumvalue);
			data.setApplycardnum(sumcardnum);
			// The amount to freeze is the face total times the buy rebate rate, for example 350 x
			// 0.9 = 315.
			double sumamt=Arith.mul(sumvalue,data.getBuyrebaterate());
			data.setApplyamt(sumamt);
			data.setPardetail(pardetail);	
			logger.info("count="+count+"点卡面值总数applyvalue="+data.getApplyvalue()+"需要金额applyamt="+data.getApplyamt()+"点卡张数applycardnum="+data.getApplycardnum()+"面值数量pardetail="+data.getPardetail());
		
	
		/**
		 *  更改渠道冻结金额
		 */
		
		Copbizchannel copbizchn = new Copbizchannel();
		copbizchn.setCopartnerid(data.getCopartnerid());
		copbizchn.setBizchanneltype(CardFunctionConstant.BIZCHANNEL_TYPE_CARD);
		
		Copbizchannel copbizchn2 = IFacade.INSTANCE.findCopbizchannel(copbizchn);
		// Reloads the card channel by seqid before reading its balances, as in the delete.
		Copbizchannel copbizchn3 = IFacade.INSTANCE.getCopbizchannelById(copbizchn2.getSeqid());
		logger.info("insertCopcardapply002");
		
		Copartners cop = new Copartners();
		cop.setCopartnerid(data.getCopartnerid());
		Copartners cop2=IFacade.INSTANCE.findCopartners(cop);
		logger.info("insertCopcardapply003");
		
		// Available funds are partner cash + channel cash + rebate balance + used credit - amount
		// already frozen. For example, 1000 + 200 + 50 + 0 - 300 = 950, so an application for 315
		// passes.
		double allcopamt = Arith.add(cop2.getCopcashamt(), copbizchn3.getCashamt());
			allcopamt = Arith.add(allcopamt,copbizchn3.getBackbenefitamt());
			allcopamt = Arith.add(allcopamt,copbizchn3.getUsecreditamt());
			allcopamt = Arith.sub(allcopamt,copbizchn3.getFrozeamt());
			logger.info("insertCopcardapply004");
		if(Arith.sub(allcopamt, data.getApplyamt()) < 0)
			throw new XLCardRuntimeException("购买金额("+data.getApplyamt()+")大于限制额度("+allcopamt+")");
		logger.info("insertCopcardapply005");
		logger.info("原有冻结余额="+copbizchn3.getFrozeamt()+"申请金额="+data.getApplyamt());
		// The new amount is added to the freeze and the channel is saved before the application
		// row is inserted. A failure in the checks above therefore leaves both tables unchanged by
		// this call.
		copbizchn3.setFrozeamt(Arith.add(copbizchn3.getFrozeamt(), data.getApplyamt()));
		
		logger.info("现在冻结余额="+copbizchn3.getFrozeamt());
		IFacade.INSTANCE.updateCopbizchannel(copbizchn3);
		logger.info("insertCopcardapply006");
		getCopcardapplyDao().insertCopcardapply(data);
		logger.info("insertCopcardapply007");
	}

	@Override
	public Sheet<Copcardapply> queryCopcardapply(Copcardapply data, PagedFliper pagedFliper) {
		return getCopcardapplyDao().queryCopcardapply(data,pagedFliper);
	}

	@Override
	public void updateAgentCopcardapply(Copcardapply data) {
		logger.info("updateAgentCopcardapply001");
		// The stored application supplies the old amount, which is already part of the channel's
		// freeze.
		Copcardapply data2 = getCopcardapplyById(data.getSeqid());

		logger.info("data.getPardetail()="+data.getPardetail());
		// The incoming detail is recomputed by the same rules as in insertCopcardapply, so the new
		// amount comes from the submitted quantities and not from any amount sent by the caller.
		ArrayList<Copcardapplypardetail> list=data.analysePardetail();
		
		int sumvalue=0;
		int sumcardnum=0;
		int count=0;
		String pardetail="";
		for(Copcardapplypardetail  ccp:list)
		{	
			if(ccp.getNum()>0){
				sumcardnum+=ccp.getNum();
				sumvalue  +=ccp.getParvalue()*ccp.getNum();
				pardetail=pardetail+ccp.getParvalue()+":"+""+":"+ccp.getNum()+";";
				count++;
			}
			else if(ccp.getNum()<0){
					throw new XLCardRuntimeException("点卡数量不能小于零");
				}
		}
		if(count>12)
			throw new XLCardRuntimeException("最多选择12种面值的点卡");
		data.setApplyvalue(sumvalue);
		data.setApplycardnum(sumcardnum);
		double sumamt=Arith.mul(sumvalue,data.getBuyrebaterate());
		data.setApplyamt(sumamt);
		data.setPardetail(pardetail);	
		logger.info("点卡面值总数applyvalue="+data.getApplyvalue()+"需要金额applyamt="+data.getApplyamt()+"点卡张数applycardnum="+data.getApplycardnum()+"面值数量pardetail="+data.getPardetail());
		logger.info("原申请金额="+data2.getApplyamt()+"申请金额="+data.getApplyamt());
		// The channel is only rechecked and adjusted when the recomputed amount differs from the
		// stored one. Otherwise only the application row is updated.
		if(data.getApplyamt() != data2.getApplyamt())
		{
			Copbizchannel copbizchn = new Copbizchannel();
			copbizchn.setCopartnerid(data.getCopartnerid());
			copbizchn.setBizchanneltype(CardFunctionConstant.BIZCHANNEL_TYPE_CARD);
			
			Copbizchannel copbizchn2 = IFacade.INSTANCE.findCopbizchannel(copbizchn);
			Copbizchannel copbizchn3 = IFacade.INSTANCE.getCopbizchannelById(copbizchn2.getSeqid());
			
			logger.info("copbizchn3 seqid="+copbizchn3.getSeqid()+"  Frozeamt="+copbizchn3.getFrozeamt());
			
			Copartners cop = new Copartners();
			cop.setCopartnerid(data.getCopartnerid());
			Copartners cop2=IFacade.INSTANCE.findCopartners(cop);
			logger.info("updateAgentCopcardapply 002");
			double allcopamt = Arith.add(cop2.getCopcashamt(), copbizchn3.getCashamt());
				allcopamt = Arith.add(allcopamt,copbizchn3.getBackbenefitamt());
				allcopamt = Arith.add(allcopamt,copbizchn3.getUsecreditamt());
				allcopamt = Arith.sub(allcopamt,copbizchn3.getFrozeamt());
				// The old amount is added back because it is already counted in the freeze. For
				// example, with cash 1000, frozen 500 (including an old 200) and a new amount of
				// 300, the limit is 1000 - 500 + 200 = 700.
				allcopamt = Arith.add(allcopamt,data2.getApplyamt());
				logger.info("updateAgentCopcardapply 003");
			if(Arith.sub(allcopamt, data.getApplyamt()) < 0)
				throw new XLCardRuntimeException("购买金额("+data.getApplyamt()+")大于限制额度("+allcopamt+")");
			// Only the difference is frozen: new 300 minus old 200 raises the freeze by 100, and a
			// smaller new amount lowers it.
			double change=Arith.sub(data.getApplyamt(), data2.getApplyamt());
			logger.info("两次申请金额差值="+change);
			copbizchn3.setFrozeamt(Arith.add(copbizchn3.getFrozeamt(), change));

			logger.info("update现在冻结余额="+copbizchn3.getFrozeamt());
			IFacade.INSTANCE.updateCopbizchannel(copbizchn3);
			logger.info("updateAgentCopcardapply 004");
			
		}
	
		getCopcardapplyDao().updateCopcardapply(data);
		logger.info("updateAgentCopcardapply005");
		
	}
	
	@Override
	public void updateCopcardapply(Copcardapply data) {
		getCopcardapplyDao().updateCopcardapply(data);
	}
	public ICopcardapplyDao getCopcardapplyDao() {
		return copcardapplyDao;
	}

	public void setCopcardapplyDao(ICopcardapplyDao copcardapplyDao) {
		this.copcardapplyDao = copcardapplyDao;
	}


	@Override
	public void callInsertCopcardapply(Copcardapply data) {
		// Callers go through these wrappers so that checking and changing a frozen amount happen
		// under the shared lock. The work itself is reached through IFacade.INSTANCE, not through
		// this object directly.
		synchronized(lock){
			logger.info("insertCopcardapply synchronized begin");
			IFacade.INSTANCE.insertCopcardapply(data);
			logger.info("insertCopcardapply synchronized end");
		}	
	}
	
	@Override
	public void callDeleteCopcardapplyById(long... seqid) {
		synchronized(lock){
			logger.info("deleteCopcardapplyById synchronized begin");
			IFacade.INSTANCE.deleteCopcardapplyById(seqid);
			logger.info("deleteCopcardapplyById synchronized end");
		}
	}
	
	/**
	 * 修改点卡申请表,加上lock同步
	 * 
	 * @param data  传递申请单数据
	 */
	@Override
	public void callUpdateCopcardapply(Copcardapply data) {
		synchronized(lock){
			logger.info("updateCopcardapply synchronized begin");
			IFacade.INSTANCE.updateCopcardapply(data);
			logger.info("updateCopcardapply synchronized end");
		}
	}
	/**
	 * 更新代理商点卡开卡检验金额,加上lock同步
	 */
	@Override
	public void callUpdateAgentCopcardapply(Copcardapply data) {
		synchronized(lock){
			logger.info("updateAgentCopcardapply synchronized begin");
			IFacade.INSTANCE.updateAgentCopcardapply(data);
			logger.info("updateAgentCopcardapply synchronized end");
		}
    }
	/**
	 * Runs the card-making step under the same lock as the insert, update and delete wrappers.
	 */
	@Override
	public void callDoCopcardapply(Copcardapply data) {
		synchronized(lock){
			logger.info("callDoCopcardapply synchronized begin");
			doCopcardapply(data);
			logger.info("callDoCopcardapply synchronized end");
		}
	}
	/**
	 * 自动点卡申请单,为每个面值开卡.
	 * <pre>
	 * 开卡规则: <br/>
	 * 	1)点卡有效期为制卡日期起一年内.<br/>
	 * 	2)批次号为YYYYMMDD,流水号Serial从当前流水号开始.
	 * </pre>
	 * @param data 申请单数据
	 */
	@Override
	public void doCopcardapply(Copcardapply data) {
		/*
		 * 生成CopCardApplyPardetail对象，list含有此申请单涉及的所有点卡面值组合.
		 */
		ArrayList<Copcardapplypardetail> list=data.analysePardetail();
		
		/*
		 * 判断此申请单是否已经制卡(已存在制卡记录).
		 */
		Makecard qdata = new Makecard();
		// Card-making records are looked up by application code. When there are at least as many
		// of them as face-value entries, the application counts as already made and is refused.
		qdata.setApplynotecd(data.getApplynotecd());
		
		Sheet<Makecard> makecardsheet = IFacade.INSTANCE.queryMakecard(qdata, null);
		if (makecardsheet.getRowcount() >= list.size()) {
			throw new XLCardRuntimeException("该申请单已经进行制卡，不能重复制卡");
		}
		
		
		/*
		 * 每个批次号最多制卡10000张.
		 */
		final int MAX_NUM = 10000;
		/*
		 * 处理申请制动日期超出10000的情况.
		 */
		final int MAX_DAY_CHECK = 5;
		/*
		 * 批次号日期偏移天数(首次递增后为0,即当前日期).
		 */
		int tempDay = -1;
		/*
		 * 批次号已开卡数(制卡每次递增).
		 */
		int cardQtyUsed = 0;
		// The batch number is a date with its separators removed. Each batch number holds at most
		// MAX_NUM cards, and serial numbers within a batch continue from the count already used.
		String batchno = "";
		
		/*
		 * 有效期截至时间,点卡有效期1年.
		 */
		String validdate = TimeUtil.addDate(TimeUtil.dateofnow(),"Y",1);
		// The validity date is one year from today, and it is stored on the application and copied
		// to each card-making record.
		data.setValiddate(validdate);

		do{
			/*
			 * 从当前日期开始获取10000内可用的自动批次号.
			 */

			if( tempDay++ > MAX_DAY_CHECK ){
				throw new XLCardRuntimeException("连续"+MAX_DAY_CHECK+"个批次都没有足够制卡空间");
			}

			// Characters 0-3, 5-6 and 8-9 of the date are joined into the batch number, which
			// drops the separators at positions 4 and 7. The loop moves to the next day while used
			// cards + requested cards > 10000. For example, 9900 used + 200 requested moves on.
			String tmpdate = TimeUtil.addDate(TimeUtil.dateofnow(),"D",tempDay);
			/*
			 * 批次号取日期的年月日(YYYYMMDD).
			 */
			batchno = tmpdate.substring(0,4)+tmpdate.substring(5,7)+tmpdate.substring(8,10);
			cardQtyUsed = IFacade.INSTANCE.getBatchNumUsed( batchno, 0 );
			logger.debug("doCopcardapply ["+tmpdate+"]used="+cardQtyUsed+", makecard num="+data.getApplycardnum());
		}while(cardQtyUsed + data.getApplycardnum() > MAX_NUM);
	
		// Face values are given consecutive serial ranges in one batch. cardQtyUsed advances by
		// each entry's count, so the ranges do not overlap.
		for(Copcardapplypardetail pardetail:list)
		{
			String parno  = "";			
			/*
			 * 自动生成制卡表中的起始卡号和结束卡号.
			 */
			String fromNum = Utility.createSerial(""+cardQtyUsed,4);
			// The range covers count serials starting at cardQtyUsed. For example, 120 used and 50
			// cards give serials built from 120 and 169, each made with width argument 4.
			String toNum = Utility.createSerial(""+(cardQtyUsed+pardetail.getNum()-1),4);
			logger.debug("Parvalue="+pardetail.getParvalue()+", cardQtyUsed="+cardQtyUsed+", pardetail.getNum()="+pardetail.getNum()+", fromNum="+fromNum+", toNum="+toNum);
			/*
			 * 根据Copcardapplypardetail的Parvalue取得点卡类型编号.
			 */
			List<Parvaluetype> parvalueList = IFacade.INSTANCE.getParvaluetypeByParValue(pardetail.getParvalue());
			// The first face-value type that matches supplies parno. A face value with no type
			// throws, and cards for earlier face values have already been made by then.
			if(parvalueList.size() > 0){
				parno = parvalueList.get(0).getParno();
				
				Makecard makecard=new Makecard();
				makecard.setBatchno(batchno);
				makecard.setCardtypeno(pardetail.getCardtypeno());
				// The make id joins the batch number with the start and end serials.
				makecard.setMakeid(batchno+fromNum+toNum);
				makecard.setParno(parno);
				makecard.setFromnum(fromNum);
				makecard.setTonum(toNum);
				makecard.setCardqty(pardetail.getNum());
				makecard.setValiddate(data.getValiddate());
				makecard.setMakeby(data.getPerformby());
				makecard.setMaketime(now());
				makecard.setEditby(data.getPerformby());
				makecard.setEdittime(now());
				makecard.setChannelno(CardFunctionConstant.CHANNEL_NO_ADMIN);
				makecard.setBalancedate(TimeUtil.dateofnow());
				makecard.setTradesn(Utility.getTradeSn());
				makecard.setCopartnerid(data.getCopartnerid());
				makecard.setApplynotecd(data.getApplynotecd());
				IFacade.INSTANCE.insertMakecard(makecard);
				// Each record is saved first, and then makecardBatch is called with it and the
				// application.
				IFacade.INSTANCE.makecardBatch(makecard,data);
				cardQtyUsed += pardetail.getNum();
			}else{
				throw new XLCardRuntimeException("无效点卡面值"+pardetail.getParvalue());
			}
		}
		//扣除代理商渠道金额
				Copcashtrans copcashtrans=new Copcashtrans();
				// After all cards are made, the partner's card channel is charged the application
				// amount through the facade.
				copcashtrans.setCopartnerid(data.getCopartnerid());
				copcashtrans.setBizchanneltype(CardFunctionConstant.BIZCHANNEL_TYPE_CARD);
				copcashtrans.setTransamt(data.getApplyamt());
				copcashtrans.setApplynotecd(data.getApplynotecd());
				copcashtrans.setApplyby(data.getApplyby());
				copcashtrans.setApplytime(data.getApplytime());
				
				Copcashmessage amtArray = IFacade.INSTANCE.doCopcashconsume(copcashtrans);
				logger.info("code="+amtArray.getCode());
				
		
				String chcode=amtArray.getCode();
				// "00" means the charge succeeded. The codes 01 to 05 and 99 each throw with a
				// matching message, and the application is not updated.
				if(!chcode.equals("00"))
				{
					if(chcode.equals("01"))
					{
						throw new XLCardRuntimeException("无效代理商ID或代理商无该渠道");
					}
					else if(chcode.equals("02")){
						throw new XLCardRuntimeException("渠道被冻结");
					}
					else if(chcode.equals("03")){
						throw new XLCardRuntimeException("购买金额大于存量金额");
					}
					else if(chcode.equals("04")){
						throw new XLCardRuntimeException("购买金额大于渠道冻结金额");
					}
					else if(chcode.equals("05")){
						throw new XLCardRuntimeException("存量金额不足");
					}
					else if(chcode.equals("99")){
						throw new XLCardRuntimeException("未知错误");
					}
				}
				logger.info("返利金额="+amtArray.getBackbenefitamt()+"现金金额="+amtArray.getCashamt()+"信用金额="+amtArray.getCreditamt());
				
				// The facade's split of the charge into rebate, cash and credit amounts is stored
				// on the application with a new trade number and balance date, and the application
				// is saved through the facade.
				data.setBackbenefitamt(amtArray.getBackbenefitamt());
				data.setCashamt(amtArray.getCashamt());
				data.setCreditamt(amtArray.getCreditamt());
				data.setChannelno(CardFunctionConstant.CHANNEL_NO_ADMIN);
				data.setTradesn(Utility.getTradeSn());
				data.setBalancedate(TimeUtil.dateofnow());
				IFacade.INSTANCE.updateCopcardapply(data);

	}


	/**
	 * Reads the DAO field directly instead of going through its getter.
	 */
	@Override
	public Copcardapply queryCopcardapplySum(Copcardapply data) {
		return copcardapplyDao.queryCopcardapplySum(data);
	}

	
}
