/*
 * Business layer for per-prize award balance rows. It forwards create, read, update and delete
 * calls to an injected IBnawardbalanceDao and runs the prize hand-out job. dispatchAward selects
 * balance rows by date and take status, then looks up each prize's open winners in the award table
 * through the facade. It delivers a recharge for type A or CD-KEYs from the key pool for type B.
 * Winner rows and key rows are updated one by one, and CD-KEY wins are also written to the pay
 * module's activity award table. A balance row moves to E only after all its winners are served or
 * when it has none, so later runs retry the rest.
 */
package com.cyvolio.channel.xlbonusbiz.bo;

import com.cyvolio.channel.xlbonusbiz.dao.IBnawardbalanceDao;
import com.cyvolio.channel.xlbonusbiz.facade.IFacade;
import com.cyvolio.channel.xlbonusbiz.util.Utility;
import com.cyvolio.channel.xlbonusbiz.vo.Bnaward;
import com.cyvolio.channel.xlbonusbiz.vo.Bnawardbalance;
import com.cyvolio.channel.xlbonusbiz.vo.Bncdkeydetail;
import com.cyvolio.channel.xlbonusbiz.vo.Bncdkeyinfo;
import com.cyvolio.channel.xlpay.vo.Actawards;
import com.cyvolio.common.util.DatetimeUtil;
import com.cyvolio.common.util.PagedFliper;
import com.cyvolio.common.util.Sheet;

import java.util.List;

import org.apache.log4j.Logger;

public class BnawardbalanceBoImpl extends BaseBo implements IBnawardbalanceBo {

	private final static Logger logger = Logger.getLogger(BnawardbalanceBoImpl.class);
	private IBnawardbalanceDao bnawardbalanceDao;
	
	/**
	 * Award type label written into each activity award record made for a CD-KEY win.
	 */
	private static final String AWARD = "积分抽奖";
	public void deleteBnawardbalanceById(long... seqids){
		getBnawardbalanceDao().deleteBnawardbalanceById(seqids);
	}

	public void deleteBnawardbalance(Bnawardbalance data) {
		getBnawardbalanceDao().deleteBnawardbalance(data);
	}

    public Bnawardbalance findBnawardbalance(Bnawardbalance data){
		return getBnawardbalanceDao().findBnawardbalance(data);
	}

	public Bnawardbalance getBnawardbalanceById(long seqid){
		return getBnawardbalanceDao().getBnawardbalanceById(seqid);
	}


	public void insertBnawardbalance(Bnawardbalance data){
		 getBnawardbalanceDao().insertBnawardbalance(data);
	}

	public Sheet<Bnawardbalance> queryBnawardbalance(Bnawardbalance data,PagedFliper pFliper){

		return getBnawardbalanceDao().queryBnawardbalance(data, pFliper);
	}

	public void updateBnawardbalance(Bnawardbalance data){
		getBnawardbalanceDao().updateBnawardbalance(data);
	}

	
	public IBnawardbalanceDao getBnawardbalanceDao() {
		return bnawardbalanceDao;
	}

	public void setBnawardbalanceDao(IBnawardbalanceDao bnawardbalanceDao) {
		this.bnawardbalanceDao = bnawardbalanceDao;
	}
	/**
	 * 派发奖品
	 * 根据中奖的奖品编号 和用户显示名称，进行奖品发放
	 * 根据奖品表中记录的中奖时间来选择发几号的
	 */
	public void dispatchAward(Bnawardbalance data) {
		// A null argument becomes an empty filter, so calling with null dispatches yesterday's
		// undispatched rows.
		if(data==null){
			data = new Bnawardbalance();
		}
		//默认查询是昨天的中奖
		if(isEmpty(data.getAwarddate())){
			data.setAwarddate(Utility.dateofyestoday());
		}
		//默认查询是未发放
		if(isEmpty(data.getTakestatus())){
			// B is the take status of rows not yet dispatched; rows that finish are set to E
			// below, so a rerun skips them.
			data.setTakestatus("B");
		}

		logger.info("开始派发奖品，中奖的时间是："+data.getAwarddate()); 
		// No pager is passed, so every matching balance row is handled in this one run.
		Sheet<Bnawardbalance> sheet  = getBnawardbalanceDao().queryBnawardbalance(data, null);
		if(sheet.getRowcount()>0){
			logger.info("需要发放奖品的记录条数为："+sheet.getRowcount());
			for(Bnawardbalance bnawardbalance : sheet.getDatas()){
				// The filter keeps only winners of this prize on this award date with status Y
				// whose take status is still N; rows already served are Y and fall out on reruns.
				Bnaward bnaward = new Bnaward();
				bnaward.setWareno(bnawardbalance.getWareno());
				bnaward.setAwardstatus("Y");
				bnaward.setAwardtakestatus("N");
				bnaward.setAwarddate(bnawardbalance.getAwarddate());
				Sheet<Bnaward> bnawardsheet = IFacade.INSTANCE.queryBnaward(bnaward, null);
				//如果有对应的中奖用户才进行发放
				if(bnawardsheet.getRowcount()>0){
					if(bnawardbalance.getWareexttype().equals("A")){
						logger.info("编号为"+bnaward.getWareno()+"的奖品为"+bnawardbalance.getAwardwarenum()+"雷点，记录数为："+bnawardsheet.getRowcount());
						// The flag starts true and any single failed recharge clears it. Users who
						// did succeed are already saved as Y, so the next run only retries the
						// rest.
						boolean isSuccess = true;
						//充值发放，有用户失败则本条记录不算完成
						for(Bnaward b : bnawardsheet.getDatas()){
							if(Utility.recharge(b.getUsershow(), bnawardbalance.getAwardwarenum(), b.getWarename()+"抽奖")){
								b.setAwardtakestatus("Y");
								b.setAwarddetail("雷点于"+DatetimeUtil.now()+"发放");
								IFacade.INSTANCE.updateBnaward(b);
							}else{
								isSuccess = false;
								logger.info("对用户"+b.getUserid()+"充值失败");
							}
						}
						// The balance row becomes E only when every recharge in this pass worked;
						// otherwise it keeps its status and is picked up again.
						if(isSuccess){
							bnawardbalance.setTakestatus("E");
						}else{
							logger.info("由于派奖（雷点）时有用户失败，不能算成功。下次运行时继续");
						}
					}else if(bnawardbalance.getWareexttype().equals("B")){
						logger.info("编号为"+bnaward.getWareno()+"的奖品为CD-KEY，记录数为："+bnawardsheet.getRowcount());
						Bncdkeyinfo cdkeyinfo = new Bncdkeyinfo();
						cdkeyinfo.setCdkeyno(bnawardbalance.getCdkeyno());
						//取cdkeyinfo的cdkeyno的cdkey生效的cdkey
						if(bnawardbalance.getUserawardnum()!=bnawardsheet.getRowcount()){
							logger.warn("check invalid!实际中奖用户和统计表的中奖用户数不同！按实际用户发放奖品");
						}
						// A null result is treated as too few keys in the batch. The balance row
						// then keeps its status and is retried on a later run.
						List<Bncdkeydetail> cdkeys = facade.doFatchCdkeys(cdkeyinfo,bnawardsheet.getRowcount());
						if(cdkeys!=null){
							Bncdkeydetail keydetail = null;
							List<Bnaward> list = bnawardsheet.getDatas();
							// The i-th key goes to the i-th winner, so the returned list must hold
							// at least as many keys as there are winner rows.
							for(int i=0;i<bnawardsheet.getRowcount();i++){
								keydetail = cdkeys.get(i);
								Bnaward bw = list.get(i);
								bw.setAwardtakestatus("Y");
								bw.setAwarddetail(keydetail.getCdkeysn());
								IFacade.INSTANCE.updateBnaward(bw);
								keydetail.setUserid(bw.getUserid());
								keydetail.setUsershow(bw.getUsershow());
								keydetail.setCdkeysnstatus("Y");
								keydetail.setUsershow(bw.getUsershow());
								keydetail.setBalancedate(DatetimeUtil.now());
								IFacade.INSTANCE.updateBncdkeydetail(keydetail);
								logger.info("用户"+bw.getUsershow()+",内部id："+
										bw.getUserid()+"的CD-KEY:"+keydetail.getCdkeysn());
								// Each CD-KEY win is also recorded in the pay module's activity
								// award table, with the prize name and key serial as its detail.
								insertAwardToAwardTable(bw.getAwarddate(),bw.getUsershow(),bw.getUserid(),
										AWARD, bnawardbalance.getWarename()+"："+keydetail.getCdkeysn(),bnawardbalance.getActurl());
							}
							bnawardbalance.setTakestatus("E");
						}else{
							//CD-KEY不足
							logger.info("CD-KEY不足，编号为"+bnaward.getWareno()+"发放失败");
						}
					}
				}else{
					// With no open winners there is nothing left to hand out, so the row is closed
					// as E.
					logger.info(bnawardbalance.getWareno()+"没有对应的中奖用户数据");
					bnawardbalance.setTakestatus("E");
				}
				// The balance row is written back on every pass, whether or not its status
				// changed; for a type other than A or B it is saved unchanged.
				getBnawardbalanceDao().updateBnawardbalance(bnawardbalance);
			}
		}else{
			logger.info("没有抽奖结果记录");
		}
		logger.info("奖品发放结束");
	}
	
	
	/**
	 * Builds one activity award record and inserts it through the pay module's facade, not this
	 * module's DAOs.
	 */
	public void insertAwardToAwardTable(String date,String username,String userId,
			String awardType,String detail,String acturl){
		com.cyvolio.channel.xlpay.facade.IFacade payfacade = com.cyvolio.channel.xlpay.facade.IFacade.INSTANCE;
		// A null date falls back to today; the same date fills both the activity date and the
		// award date.
		if(date==null){
			date = DatetimeUtil.today();
		}
		Actawards actawards = new Actawards();
		actawards.setActdate(date);
		actawards.setAwarddate(date);
		actawards.setUserid(userId);
		actawards.setUsershow(username);
		// The department and activity number are fixed codes, so every record made here is filed
		// under the same activity.
		actawards.setActbizdept("00");
		actawards.setActno("080909A");
		actawards.setAwardtype(awardType);
		actawards.setAwardstatus("Y");
		actawards.setAwarddetail(detail);
		actawards.setGeturl(acturl);
		payfacade.insertActawards(actawards);
	}
}
