/*
 * Tells whether a command request is new by looking for an existing record keyed on bizNo, applyId
 * and userId through IFacade.INSTANCE, with one method for account items and one for freezes. Both
 * methods return true only when the lookup finds nothing.
 */
package com.cyvolio.thundercore.util;

import com.cyvolio.channel.xlthundercore.facade.IFacade;
import com.cyvolio.thundercore.server.request.AbstractCommandRequest;
import com.cyvolio.channel.xlthundercore.vo.Accountitem;
import com.cyvolio.channel.xlthundercore.vo.Thunderfroze;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class CommandUtil {

	private static Logger logger = LoggerFactory.getLogger(CommandUtil.class);
	
	/**
	 * 查询Accountitem是否已经有相同记录
	 * 
	 * @param cmdReq
	 */
	public static boolean checkAccountitemUniqueness(AbstractCommandRequest cmdReq) {

		Accountitem data = new Accountitem();
		
		data.setBizno(cmdReq.getBizNo());
		data.setApplyid(cmdReq.getApplyId());
		data.setAccountno(cmdReq.getUserId());
		
		Accountitem item = null;
		try {
			// Any exception from the lookup is treated as a duplicate: item is set to the probe
			// object, so the method returns false.
			item = IFacade.INSTANCE.findAccountitem(data);
		} catch (Exception e) {
			e.printStackTrace();
			logger.error("findAccountitem with Exception : {}", e);
			// 查询异常时视为已存在相同记录
			item = data;
		}
		
		if (item == null) {
			return true;
		}
		
		return false;
	}
	
	/**
	 * 查询Thunderfroze是否已经有相同记录
	 * 
	 * @param cmdReq
	 */
	public static boolean checkFronzeUniqueness(AbstractCommandRequest cmdReq) {

		Thunderfroze data = new Thunderfroze();
		
		data.setBizno(cmdReq.getBizNo());
		data.setApplyid(cmdReq.getApplyId());
		// The user ID goes into userid here, but into accountno for account items.
		data.setUserid(cmdReq.getUserId());
		
		Thunderfroze thunderfroze = null;
		try {
			// As above, a lookup exception makes this method return false.
			thunderfroze = IFacade.INSTANCE.findThunderfroze(data);
		} catch (Exception e) {
			e.printStackTrace();
			logger.error("findThunderfroze with Exception : {}", e);
			// 查询异常时视为已存在相同记录
			thunderfroze = data;
		}
		
		if (thunderfroze == null) {
			return true;
		}
		
		return false;
	}

}
