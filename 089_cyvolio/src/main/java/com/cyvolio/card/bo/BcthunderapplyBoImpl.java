/*
 * Apply records reserve their amount against a partner's business channel as a frozen amount.
 * Insert, update and delete first adjust that frozen amount through the shared facade, then write
 * the apply table, and the call* wrappers send these requests to the facade under one static lock.
 * updateBcthunderapply2 works differently: for status "3" it asks the facade to consume cash and
 * copies the returned amounts into the record before saving. All amount arithmetic uses Arith add
 * and sub.
 */
package com.cyvolio.card.bo;

import com.cyvolio.card.dao.IBcthunderapplyDao;
import com.cyvolio.card.util.Arith;
import com.cyvolio.card.util.XLCardRuntimeException;
import com.cyvolio.card.vo.Bcthunderapply;
import com.cyvolio.card.vo.Copbizchannel;
import com.cyvolio.card.vo.Copcashmessage;
import com.cyvolio.card.vo.Copcashtrans;
import com.cyvolio.common.util.PagedFliper;
import com.cyvolio.common.util.Sheet;

import org.apache.log4j.Logger;

/**
* @see com.cyvolio.card.bo.IBcthunderapplyBo
*/
public class BcthunderapplyBoImpl extends BaseBo implements IBcthunderapplyBo {
	private static Logger logger = Logger.getLogger(BcthunderapplyBoImpl.class);
	/**
	 * Because the lock is static, one monitor is shared by every instance. The three call* methods
	 * hold it around their facade calls, so insert, update and delete requests entering that way
	 * run one at a time; the other methods take no lock.
	 */
	private static Object lock =new Object();
	private IBcthunderapplyDao bcthunderapplyDao;
			
	public void callDeleteBcthunderapplyById(long ...seqids) {
		synchronized (lock) {
			logger.info("deleteBcthunderapplyById synchronized begin");				
			facade.deleteBcthunderapplyById(seqids);
			logger.info("deleteBcthunderapplyById synchronized end");				
		}
	}
	
	/**
	 * For each id, the method loads the apply, finds its channel by partner id and channel type,
	 * reloads that channel by seqid, releases the applied amount from its frozen amount, then
	 * deletes the apply. Example: frozen 500 with apply 200 leaves 300; apply 600 would give -100,
	 * so it throws before that channel update or delete.
	 */
	public void deleteBcthunderapplyById(long ...seqids) {
		for(long seqid:seqids) {
			Bcthunderapply data=facade.getBcthunderapplyById(seqid);
			Copbizchannel copbizchn=new Copbizchannel();
			copbizchn.setCopartnerid(data.getCopartnerid());
			copbizchn.setBizchanneltype(data.getBizchanneltype());
			Copbizchannel copbizchn2=facade.findCopbizchannel(copbizchn);
			Copbizchannel copbizchn3=facade.getCopbizchannelById(copbizchn2.getSeqid());
			
			//检查删除后是否为负值
			if(Arith.sub(copbizchn3.getFrozeamt(),data.getApplyamt())<0){
				throw new XLCardRuntimeException("渠道冻结金额小于删除的申请金额！");
			}
			copbizchn3.setFrozeamt(Arith.sub(copbizchn3.getFrozeamt(),data.getApplyamt()));
			facade.updateCopbizchannel(copbizchn3);
			
			getBcthunderapplyDao().deleteBcthunderapplyById(seqid);
		}
	}
	
	public void deleteBcthunderapply(Bcthunderapply data) {
		getBcthunderapplyDao().deleteBcthunderapply(data);
	}
	
	
	public Bcthunderapply findBcthunderapply(Bcthunderapply data) {
		return getBcthunderapplyDao().findBcthunderapply(data);
	}
	
	public Bcthunderapply getBcthunderapplyById(long seqid) {
		return getBcthunderapplyDao().getBcthunderapplyById(seqid);
	}
	
	public void callInsertBcthunderapply(Bcthunderapply data)  {
		synchronized (lock) {
			logger.info("insertBcthunderapply synchronized begin");			
			facade.insertBcthunderapply(data);
			logger.info("insertBcthunderapply synchronized end");
		}
	}
	
	public void callUpdateBcthunderapply(Bcthunderapply data) {
		synchronized (lock) {
			logger.info("updateBcthunderapply synchronized begin");				
			facade.updateBcthunderapply(data);
			logger.info("updateBcthunderapply synchronized end");				
		}
	}
	/**
	 * The limit comes from the facade's maximum usable figure for the partner and channel type,
	 * and the frozen amount grows by the applied amount before the row is inserted. Example:
	 * maxcanuse 1000 with apply 300 passes and raises frozen 200 to 500, while apply 1200 throws
	 * and writes nothing.
	 */
	public void insertBcthunderapply(Bcthunderapply data) {
		logger.debug("insertBcthunderapply 001");	
		//检查渠道限制额度是否大于申请金额
		Copbizchannel copbizchn=new Copbizchannel();
		copbizchn.setCopartnerid(data.getCopartnerid());
		copbizchn.setBizchanneltype(data.getBizchanneltype());
		double maxcanuse=facade.getCopbizchannelMaxcanuse(copbizchn);
		logger.debug("insertBcthunderapply 002"+" maxcanuse="+maxcanuse+", oldfroze="+copbizchn.getFrozeamt()+", applyamt="+data.getApplyamt());
		if(Arith.sub(maxcanuse, data.getApplyamt())<0){
			throw new XLCardRuntimeException("购买金额("+data.getApplyamt()+")大于限制额度("+maxcanuse+")");
		}
		Copbizchannel copbizchn2=facade.findCopbizchannel(copbizchn);
		copbizchn2.setFrozeamt(Arith.add(copbizchn2.getFrozeamt(), data.getApplyamt()));
		facade.updateCopbizchannel(copbizchn2);
		logger.debug("insertBcthunderapply 003");	
		getBcthunderapplyDao().insertBcthunderapply(data);
		logger.debug("insertBcthunderapply 004");	
	}
	
	
	public Sheet<Bcthunderapply> queryBcthunderapply(Bcthunderapply data, PagedFliper pignation) {
		return getBcthunderapplyDao().queryBcthunderapply(data,pignation);
	}
	
	public void updateBcthunderapply(Bcthunderapply data) {
		logger.debug("updateBcthunderapply 001");	
		Bcthunderapply data2=getBcthunderapplyById(data.getSeqid());
		logger.debug("原申请金额="+data2.getApplyamt()+"申请金额="+data.getApplyamt());	
		// Channel bookkeeping runs only when the stored and new amounts differ as doubles;
		// otherwise only the row is updated.
		if(data.getApplyamt()!=data2.getApplyamt()){
			//检查渠道限制额度是否大于申请金额
			Copbizchannel copbizchn=new Copbizchannel();
			copbizchn.setCopartnerid(data.getCopartnerid());
			copbizchn.setBizchanneltype(data.getBizchanneltype());
			double maxcanuse=facade.getCopbizchannelMaxcanuse(copbizchn);
			// The stored amount is already inside the frozen total, so it is added back to the
			// ceiling. Example: maxcanuse 100 with old 300 gives 400, so new 350 passes and new
			// 450 fails.
			maxcanuse=Arith.add(maxcanuse, data2.getApplyamt());
			logger.debug("updateBcthunderapply 002"+" maxcanuse="+maxcanuse+", oldfroze="+copbizchn.getFrozeamt()+", applyamt="+data.getApplyamt());
			if(Arith.sub(maxcanuse, data.getApplyamt())<0){
				throw new XLCardRuntimeException("购买金额("+data.getApplyamt()+")大于限制额度("+maxcanuse+")");
			}		
			Copbizchannel copbizchn2=facade.findCopbizchannel(copbizchn);
			// Only the difference is frozen: going from 300 to 350 adds 50, and going to 200 gives
			// -100, which releases that much.
			double chgamt=Arith.sub(data.getApplyamt(), data2.getApplyamt());
			copbizchn2.setFrozeamt(Arith.add(copbizchn2.getFrozeamt(), chgamt));
			facade.updateCopbizchannel(copbizchn2);
			logger.debug("updateBcthunderapply 003");	
		}
		getBcthunderapplyDao().updateBcthunderapply(data);
		logger.debug("updateBcthunderapply 004");	
	}
	
	public void updateBcthunderapply2(Bcthunderapply data) {
		logger.info("updateBcthunderapply2 001");	
		logger.debug("verid="+data.getVerid());	
		// Status "3" triggers a facade cash consume built from the apply's partner, channel type,
		// amount, value, note and applicant; any other status saves the record as given.
		if(data.getApplystatus().equals("3")){
			logger.info("updateBcthunderapply2 002");
			Copcashtrans copcashtrans=new Copcashtrans();
			copcashtrans.setCopartnerid(data.getCopartnerid());
			copcashtrans.setBizchanneltype(data.getBizchanneltype());
			copcashtrans.setTransamt(data.getApplyamt());
			copcashtrans.setTransvalue(data.getApplyvalue());
			copcashtrans.setApplynotecd(data.getApplynotecd());
			copcashtrans.setApplyby(data.getApplyby());
			copcashtrans.setApplytime(data.getApplytime());
			Copcashmessage amtArray=facade.doCopcashconsume(copcashtrans);
			logger.info("code="+amtArray.getCode());
			// Each listed non-"00" code throws its own message, but a code outside that list falls
			// through and its amounts are still copied.
			if(!amtArray.getCode().equals("00")){
				String chcode=amtArray.getCode();
				if(chcode.equals("01")){
					throw new XLCardRuntimeException("无效代理商ID或代理商无该渠道");
				}else if(chcode.equals("02")){
					throw new XLCardRuntimeException("渠道被冻结");
				}else if(chcode.equals("03")){
					throw new XLCardRuntimeException("购买金额大于存量金额");
				}else if(chcode.equals("04")){
					throw new XLCardRuntimeException("购买金额大于渠道冻结金额");
				}else if(chcode.equals("05")){
					throw new XLCardRuntimeException("存量金额不足");
				}else if(chcode.equals("99")){
					throw new XLCardRuntimeException("未知错误");
				}
			}
			logger.info("返利金额="+amtArray.getBackbenefitamt()+"现金金额="+amtArray.getCashamt()+"信用金额="+amtArray.getCreditamt()+"雷点余额="+amtArray.getBizchannelbal());
			// backbenefitamt, cashamt, creditamt and bizchannelbal (stored as balancevalue) are
			// set on the caller's object, so the update below persists them and the caller sees
			// them.
			data.setBackbenefitamt(amtArray.getBackbenefitamt());
			data.setCashamt(amtArray.getCashamt());
			data.setCreditamt(amtArray.getCreditamt());
			data.setBalancevalue(amtArray.getBizchannelbal());
		}
		getBcthunderapplyDao().updateBcthunderapply(data);
		logger.info("updateBcthunderapply2 003");	
	}
	
		
	
	public IBcthunderapplyDao getBcthunderapplyDao() {
		return  bcthunderapplyDao;
	}
	public void setBcthunderapplyDao(IBcthunderapplyDao d) {
		bcthunderapplyDao =d;
	}

	public Bcthunderapply queryBcthunderapplySum(Bcthunderapply data) {
		// Reads the field directly rather than through the getter, so an overriding
		// getBcthunderapplyDao has no effect here.
		return bcthunderapplyDao.queryBcthunderapplySum(data);
	}
	
}
