/*
 * Handles create, read, update and delete of channel-application records by handing each call to
 * the injected DAO, which must be set through the setter before use. Only the update adds a step:
 * once an application is stored with the execute status, the matching business channel for the
 * same partner and channel type is created or refreshed through the shared facade. So executing an
 * application both records it and switches the resulting channel on.
 */
package com.cyvolio.channel.xlcard.bo;

import com.cyvolio.channel.xlcard.dao.ICopbizchannelapplyDao;
import com.cyvolio.channel.xlcard.facade.IFacade;
import com.cyvolio.channel.xlcard.util.CardFunctionConstant;
import com.cyvolio.channel.xlcard.vo.Copbizchannel;
import com.cyvolio.channel.xlcard.vo.Copbizchannelapply;
import com.cyvolio.common.util.PagedFliper;
import com.cyvolio.common.util.Sheet;

/**
 * BO:业务实现
 */
public class CopbizchannelapplyBoImpl  extends BaseBo implements ICopbizchannelapplyBo  {

	/**
	 * DAO that receives every call; it is null until setCopbizchannelapplyDao is called.
	 */
	private ICopbizchannelapplyDao copbizchannelapplyDao;

	@Override
	public void deleteCopbizchannelapplyById(long... seqid) {
		getCopbizchannelapplyDao().deleteCopbizchannelapplyById(seqid);
	}

	@Override
	public void deleteCopbizchannelapply(Copbizchannelapply data) {
		getCopbizchannelapplyDao().deleteCopbizchannelapply(data);
	}

	@Override
	public Copbizchannelapply findCopbizchannelapply(Copbizchannelapply data) {
		return getCopbizchannelapplyDao().findCopbizchannelapply(data);
	}

	@Override
	public Copbizchannelapply getCopbizchannelapplyById(long seqid) {
		return getCopbizchannelapplyDao().getCopbizchannelapplyById(seqid);
	}

	@Override
	public void insertCopbizchannelapply(Copbizchannelapply data) {
		getCopbizchannelapplyDao().insertCopbizchannelapply(data);
	}

	@Override
	public Sheet<Copbizchannelapply> queryCopbizchannelapply(Copbizchannelapply data, PagedFliper pagedFliper) {
		return getCopbizchannelapplyDao().queryCopbizchannelapply(data,pagedFliper);
	}

	@Override
	public void updateCopbizchannelapply(Copbizchannelapply data) {
		// The application is written before the channel step, so the channel is filled from the
		// values just stored in data.
		getCopbizchannelapplyDao().updateCopbizchannelapply(data);
		
		// Only an application whose status equals the execute constant touches the channel table;
		// other statuses stop after the DAO update.
		if(data.getApplystatus().equals(CardFunctionConstant.BIZCHANNEL_APPLY_EXECUTE)){
			// Lookup key for the channel: partner id plus channel type, both taken from the
			// application.
			Copbizchannel cb =new Copbizchannel();
	   		cb.setCopartnerid(data.getCopartnerid());
	   		cb.setBizchanneltype(data.getBizchanneltype());
	   		// Any channel found for the key is overwritten in place. Otherwise a new one is
	   		// inserted, so each key ends with one channel row in the active state.
	   		if(IFacade.INSTANCE.findCopbizchannel(cb) != null){
		   		Copbizchannel tembcb =IFacade.INSTANCE.findCopbizchannel(cb);
		   		// The record found by the key is itself passed back to findCopbizchannel as the
		   		// criteria, and the result is the object that is edited and saved.
		   		Copbizchannel oldcb = IFacade.INSTANCE.findCopbizchannel(tembcb);
		   		oldcb.setCopartnerid(data.getCopartnerid());
		   		oldcb.setBizchanneltype(data.getBizchanneltype());
		   		oldcb.setBuyrebaterate(data.getBuyrebaterate());
		   		oldcb.setBackbenefitrate(data.getBackbenefitrate());
		   		oldcb.setBackbenefittype(data.getBackbenefittype());
		   		oldcb.setEffectdate(data.getEffectdate());
		   		// The channel is set to the normal status whatever status it held before, and the
		   		// edit fields record who executed the application and when.
		   		oldcb.setBizchannelstatus(CardFunctionConstant.BIZCHANNEL_STATUS_NOMAL);
		   		oldcb.setBizchannelpwd(data.getBizchannelpwd());
		   		oldcb.setRemark(data.getApplyremark());
		   		oldcb.setEditby(data.getPerform2by());
		   		oldcb.setEdittime(data.getPerform2time());
		   		IFacade.INSTANCE.updateCopbizchannel(oldcb);
	   		}
	   		else{
	   			Copbizchannel oldcb = new Copbizchannel();
		   		oldcb.setCopartnerid(data.getCopartnerid());
		   		oldcb.setBizchanneltype(data.getBizchanneltype());
		   		oldcb.setBuyrebaterate(data.getBuyrebaterate());
		   		oldcb.setBackbenefitrate(data.getBackbenefitrate());
		   		oldcb.setBackbenefittype(data.getBackbenefittype());
		   		oldcb.setEffectdate(data.getEffectdate());
		   		oldcb.setBizchannelstatus(CardFunctionConstant.BIZCHANNEL_STATUS_NOMAL);
		   		oldcb.setBizchannelpwd(data.getBizchannelpwd());
		   		oldcb.setRemark(data.getApplyremark());
		   		// A new channel starts at version 1, and its input fields, not edit fields, record
		   		// who executed the application and when.
		   		oldcb.setVerid(1L);
		   		oldcb.setInputby(data.getPerform2by());
		   		oldcb.setInputtime(data.getPerform2time());
		   		IFacade.INSTANCE.insertCopbizchannel(oldcb);
	   		}
		}
	}

	public ICopbizchannelapplyDao getCopbizchannelapplyDao() {
		return copbizchannelapplyDao;
	}

	public void setCopbizchannelapplyDao(
			ICopbizchannelapplyDao copbizchannelapplyDao) {
		this.copbizchannelapplyDao = copbizchannelapplyDao;
	}
}
