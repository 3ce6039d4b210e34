/*
 * Manages apply records that reserve part of a business channel's allowance. Inserting, updating
 * or deleting an apply first adjusts the channel's frozen amount through IFacade.INSTANCE and only
 * then writes the record through the DAO. When an apply reaches the execute status, a cash
 * consumption runs through the facade and its split amounts are copied onto the record before it
 * is saved. The call* methods hold one static lock while they forward to the facade, so they never
 * overlap one another.
 */
package com.cyvolio.channel.xlcard.bo;

import com.cyvolio.channel.xlcard.dao.IBcthunderapplyDao;
import com.cyvolio.channel.xlcard.facade.IFacade;
import com.cyvolio.channel.thundercore.client.util.Arith;
import com.cyvolio.channel.xlcard.util.CardFunctionConstant;
import com.cyvolio.channel.xlcard.util.XLCardRuntimeException;
import com.cyvolio.channel.xlcard.vo.Bcthunderapply;
import com.cyvolio.channel.xlcard.vo.Copbizchannel;
import com.cyvolio.channel.xlcard.vo.Copcashmessage;
import com.cyvolio.channel.xlcard.vo.Copcashtrans;
import com.cyvolio.common.util.PagedFliper;
import com.cyvolio.common.util.Sheet;

import org.apache.log4j.Logger;

/**
 * <p>Title: 中心币申请BO实现类</p>
 * <p>Description: 中心币申请BO实现类</p>
 */
public class BcthunderapplyBoImpl extends BaseBo implements IBcthunderapplyBo {

	private static Logger logger = Logger.getLogger(BcthunderapplyBoImpl.class);
	/**
	 * One monitor shared by every instance, so the call* methods run one at a time across the
	 * whole JVM rather than per object.
	 */
	private static Object lock = new Object();

	private IBcthunderapplyDao bcthunderapplyDao;
	
	
	
	
	@Override
	public void callDeleteBcthunderapplyById(long ... seqids) {
		// The shared lock keeps this facade call from overlapping the insert and update calls.
		synchronized(lock){
			logger.info("deleteBcthunderapplyById synchronized begin");
			IFacade.INSTANCE.deleteBcthunderapplyById(seqids);
			logger.info("deleteBcthunderapplyById synchronized end");
		}
	}
	
	/**
	 * 通过申请主键删除雷点信息，可以支持多项删除，此功能会返还渠道冻结金额
	 * 
	 * @param seqids 申请主键
	 */
	@Override
	public void deleteBcthunderapplyById(long ... seqids) {
		// Ids are handled in order. An exception stops the loop, leaving the ids before it already
		// processed in this call.
		for (long seqid : seqids) {
			Bcthunderapply data = IFacade.INSTANCE.getBcthunderapplyById(seqid);
			// 返还渠道冻结金额
			Copbizchannel copbizchn = new Copbizchannel();
			copbizchn.setCopartnerid(data.getCopartnerid());
			copbizchn.setBizchanneltype(data.getBizchanneltype());
			Copbizchannel copbizchn2 = IFacade.INSTANCE.findCopbizchannel(copbizchn);
			// The channel is located by partner id and channel type, then reloaded by its seqid.
			// The frozen amount checked and written comes from this second read.
			Copbizchannel copbizchn3 = IFacade.INSTANCE.getCopbizchannelById(copbizchn2.getSeqid());
			// If frozen is 500 and the apply is 200, frozen becomes 300. If frozen is 100, then
			// 100 minus 200 gives -100 and the method throws before any update or delete.
			if( Arith.sub(copbizchn3.getFrozeamt(),data.getApplyamt()) < 0 )
				throw new XLCardRuntimeException("渠道冻结金额小于删除的申请金额！");
			copbizchn3.setFrozeamt(Arith.sub(copbizchn3.getFrozeamt(),data.getApplyamt()));
			IFacade.INSTANCE.updateCopbizchannel(copbizchn3);
			// The record is removed only after the reduced frozen amount has been saved.
			getBcthunderapplyDao().deleteBcthunderapplyById(seqid);
		}
	}

	/**
	 * 删除申请，删除条件中用到的属性有：seqid
	 * 
	 * @param data 申请数据，需要seqid
	 */
	@Override
	public void deleteBcthunderapply(Bcthunderapply data) {
		getBcthunderapplyDao().deleteBcthunderapply(data);
	}

	/**
	 * 查找申请，查询条件中用到的属性有：任何

	 * @param data 申请数据，需要任何属性
	 * @return 返回一个申请数据
	 */
	@Override
	public Bcthunderapply findBcthunderapply(Bcthunderapply data) {
		return getBcthunderapplyDao().findBcthunderapply(data);
	}

	/**
	 * 通过申请主键查找申请信息
	 * 
	 * @param seqid
	 * @return 返回申请对象
	 */
	@Override
	public Bcthunderapply getBcthunderapplyById(long seqid) {
		return getBcthunderapplyDao().getBcthunderapplyById(seqid);
	}


	/**
	 * The insert runs through the facade while holding the shared lock.
	 */
	@Override
	public void callInsertBcthunderapply(Bcthunderapply data) {
		synchronized(lock){
			logger.info("insertBcthunderapply synchronized begin");
			IFacade.INSTANCE.insertBcthunderapply(data);
			logger.info("insertBcthunderapply synchronized end");
		}
	}
	
	@Override
	public void callUpdateBcthunderapply(Bcthunderapply data) {
		synchronized(lock){
			logger.info("updateBcthunderapply synchronized begin");
			IFacade.INSTANCE.updateBcthunderapply(data);
			logger.info("updateBcthunderapply synchronized end");
		}
	}	
	
	/**
	 * 新增申请，所有属性都将插入数据库
	 * @param data 申请对象，需要设置所有属性
	 */
	@Override
	public void insertBcthunderapply(Bcthunderapply data) {
		logger.debug("insertBcthunderapply 001");
		  // 渠道额度控制
	      Copbizchannel copbizchn = new Copbizchannel();
	      copbizchn.setCopartnerid(data.getCopartnerid());	
	      copbizchn.setBizchanneltype(data.getBizchanneltype());	
	      // maxcanuse is the amount the channel can still reserve, as reported by the facade.
	      double maxcanuse = IFacade.INSTANCE.getCopbizchannelMaxcanuse(copbizchn);
 	      logger.debug("insertBcthunderapply 002 maxcanuse="+maxcanuse+", oldfroze="+copbizchn.getFrozeamt()+", applyamt="+data.getApplyamt());
 	      // With maxcanuse 1000, an apply of 1200 gives -200 and is rejected. An apply of 300
 	      // passes, and a frozen amount of 400 becomes 700.
 	      if( Arith.sub(maxcanuse,data.getApplyamt()) < 0 )
 	    	  throw new XLCardRuntimeException("购买金额("+data.getApplyamt()+")大于限制额度("+maxcanuse+")");
	      else
	      {
	    	  Copbizchannel copbizchn2 = IFacade.INSTANCE.findCopbizchannel(copbizchn);
	    	  // The frozen amount is raised and saved before the apply record is inserted.
	    	  copbizchn2.setFrozeamt(Arith.add(copbizchn2.getFrozeamt(),data.getApplyamt()));
	    	  IFacade.INSTANCE.updateCopbizchannel(copbizchn2);
	    	  logger.debug("insertBcthunderapply 003");
	    	  getBcthunderapplyDao().insertBcthunderapply(data);
	    	  logger.debug("insertBcthunderapply 004");
	      }
	}

	/**
	 * 查询申请信息列表，查询条件中用到的属性有：任何
	 * @param data 申请对象，需要任何属性
	 * @param fliper 分页参数
	 */
	@Override
	@SuppressWarnings("unchecked")
	public Sheet<Bcthunderapply> queryBcthunderapply(Bcthunderapply data, PagedFliper fliper) {
		return getBcthunderapplyDao().queryBcthunderapply(data, fliper);
	}

	/**
	 * 通过申请主键更新申请信息
	 * 
	 * @param data 申请对象，需要seqid属性
	 */
	@Override
	public void updateBcthunderapply(Bcthunderapply data) {
		logger.debug("updateBcthunderapply 001");
		Bcthunderapply data2 = getBcthunderapplyById(data.getSeqid());
		logger.debug("原申请金额="+data2.getApplyamt()+"申请金额="+data.getApplyamt());
		// The channel is checked and adjusted only when the amount differs from the stored one.
		// Otherwise the method goes straight to the DAO update.
		if( data.getApplyamt() != data2.getApplyamt() )
		{
			// 渠道额度控制
			Copbizchannel copbizchn = new Copbizchannel();
			copbizchn.setCopartnerid(data.getCopartnerid());	
			copbizchn.setBizchanneltype(data.getBizchanneltype());	
			double maxcanuse = IFacade.INSTANCE.getCopbizchannelMaxcanuse(copbizchn);
			// The old amount is added back because it is already frozen and counted against the
			// allowance. With maxcanuse 100, old 300 and new 350, the limit becomes 400. Since 400
			// minus 350 is 50, the check passes and frozen grows by chgamt 50.
			maxcanuse = Arith.add(maxcanuse, data2.getApplyamt());
			logger.debug("updateBcthunderapply 002 maxcanuse="+maxcanuse+", oldfroze="+copbizchn.getFrozeamt()+", applyamt="+data.getApplyamt());
			if( Arith.sub(maxcanuse,data.getApplyamt()) < 0 )
		    	  throw new XLCardRuntimeException("购买金额("+data.getApplyamt()+")大于限制额度("+maxcanuse+")");
			else
			{
			      Copbizchannel copbizchn2 = IFacade.INSTANCE.findCopbizchannel(copbizchn);
			      // chgamt is negative when the amount is lowered. For example, old 300 and new
			      // 200 reduce frozen by 100.
			      double chgamt = Arith.sub(data.getApplyamt(),data2.getApplyamt());
			      copbizchn2.setFrozeamt(Arith.add(copbizchn2.getFrozeamt(),chgamt));
			      IFacade.INSTANCE.updateCopbizchannel(copbizchn2);
			      logger.debug("updateBcthunderapply 003");
			}
		}
  	    // Runs whether or not the amount changed.
  	    getBcthunderapplyDao().updateBcthunderapply(data);
  	    logger.debug("updateBcthunderapply 004");
	}	
	/**
	 * 通过申请主键更新申请信息
	 * 
	 * @param data 申请对象，需要seqid属性
	 */
	@Override
	public void updateBcthunderapply2(Bcthunderapply data) {
		    logger.info("updateBcthunderapply2 001");
		    logger.debug("verid="+data.getVerid());
			// Only the execute status triggers a consumption. Any other status just saves the
			// record as given.
			if( data.getApplystatus().equals(CardFunctionConstant.BCTHUNDER_APPLY_EXECUTE) )
			{
				logger.info("updateBcthunderapply2 002");
				Copcashtrans copcashtrans = new Copcashtrans();
				copcashtrans.setCopartnerid(data.getCopartnerid());	
				copcashtrans.setBizchanneltype(data.getBizchanneltype());	
				copcashtrans.setTransamt(data.getApplyamt());	
				copcashtrans.setTransvalue(data.getApplyvalue());	
				copcashtrans.setApplynotecd(data.getApplynotecd());	
				copcashtrans.setApplyby(data.getApplyby());	
				copcashtrans.setApplytime(data.getApplytime());	
				// The facade returns a code where "00" means success. Codes 01 to 05 and 99 are
				// each turned into an exception.
				Copcashmessage copcashmessage = IFacade.INSTANCE.doCopcashconsume(copcashtrans);
				logger.info("code="+copcashmessage.getCode());
				// A non-"00" code outside the listed ones does not throw here, so execution goes
				// on to copy the message amounts.
				if( !copcashmessage.getCode().equals("00") )
				{
					String chcode = copcashmessage.getCode();
					if( chcode.equals("01") )
						throw new XLCardRuntimeException("无效代理商ID或代理商无该渠道");
					else if( chcode.equals("02") )
						throw new XLCardRuntimeException("渠道被冻结");
					else if( chcode.equals("03") )
						throw new XLCardRuntimeException("购买金额大于存量金额");
					else if( chcode.equals("04") )
						throw new XLCardRuntimeException("购买金额大于渠道冻结金额");
					else if( chcode.equals("05") )
						throw new XLCardRuntimeException("存量金额不足");
					else if( chcode.equals("99") )
						throw new XLCardRuntimeException("未知错误");
				}
				logger.info("返利金额="+copcashmessage.getBackbenefitamt()+"现金金额="+copcashmessage.getCashamt()+"信用金额="+copcashmessage.getCreditamt()+"雷点余额="+copcashmessage.getBizchannelbal());
				// The rebate, cash and credit split and the channel balance are copied onto the
				// record so the saved row carries them.
				data.setBackbenefitamt(copcashmessage.getBackbenefitamt());
				data.setCashamt(copcashmessage.getCashamt());
				data.setCreditamt(copcashmessage.getCreditamt());
				data.setBalancevalue(copcashmessage.getBizchannelbal());
			}
  	        getBcthunderapplyDao().updateBcthunderapply(data);
  	        logger.info("updateBcthunderapply2 003");
	}	
	

	public IBcthunderapplyDao getBcthunderapplyDao() {
		return bcthunderapplyDao;
	}

	/**
	 * Supplies the DAO. The field starts null, so it must be set before any DAO-backed method
	 * runs.
	 */
	public void setBcthunderapplyDao(IBcthunderapplyDao bcthunderapplyDao) {
		this.bcthunderapplyDao = bcthunderapplyDao;
	}

	@Override
	public Bcthunderapply queryBcthunderapplySum(Bcthunderapply data) {
		// Reads the DAO field directly instead of going through the getter.
		return bcthunderapplyDao.queryBcthunderapplySum(data);
	}
	
}
