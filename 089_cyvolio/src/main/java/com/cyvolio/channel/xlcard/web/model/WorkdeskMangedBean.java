/*
 * Backs the user's workdesk. It loads one summary record for the logged-in user and current role,
 * then merges it into the bean for the page. The lookup maps turn status codes stored as strings
 * into display labels. Each map is held in an instance field and built on the first getter call,
 * so one bean instance fills it only once.
 */
package com.cyvolio.channel.xlcard.web.model;

import com.cyvolio.channel.xlcard.util.CardFunctionConstant;
import com.cyvolio.channel.xlcard.vo.Workdesk;
import com.cyvolio.common.vo.LibClassM;
import com.cyvolio.common.vo.UserInfo;

import java.util.Hashtable;
import java.util.Map;

public class WorkdeskMangedBean extends BaseManagedBean {
	
	private Hashtable<String, String>  cardCancelApplystatusMap =  null;
	private Hashtable<String, String>  copartnerApplystatusMap =  null;
	private Hashtable<String, String>  bizChannelTypeMap =  null;
	private Hashtable<String, String>  bizChannelApplystatusMap =  null;
	private Hashtable<String, String>  copPayApplystatusMap =  null;
	private Hashtable<String, String>  copCreditApplystatusMap =  null;
	private Hashtable<String, String> copcardapplyMap = null;

	private Hashtable<String, String> bcthunderapplyMap = null;
	
	private int count = 0;
	public String getWorkdeskDatas() {
		
		Workdesk workdesk = new Workdesk();
		// The summary query is keyed on the user's login number and current role, with the partner
		// id left unset.
		UserInfo userinfo = this.currentUserInfo();
		workdesk.setUserlogno(userinfo.getUserlogno());
		workdesk.setCheckrole(this.getCurrole());
		workdesk.setCopartnerid(null);
		
		Workdesk result = facade.findWorkdesk(workdesk);
		
		mergeBean(result);

		return "";
	}
	
	public Hashtable<String,String> getCardCancelApplystatusMap() {
		// Keys are the strings "0" to "5", so lookups must use the string code. The labels move
		// from awaiting review, through review and approval results, to executed.
		if(cardCancelApplystatusMap == null){
			cardCancelApplystatusMap = new Hashtable<String, String>();
			cardCancelApplystatusMap.put("0","待审核");
			cardCancelApplystatusMap.put("1","审核未通过");
			cardCancelApplystatusMap.put("2","审核通过，待审批");
			cardCancelApplystatusMap.put("3","审批未通过");
			cardCancelApplystatusMap.put("4","审批通过，待执行");
			cardCancelApplystatusMap.put("5","已执行");
		} 

	
		return cardCancelApplystatusMap;
	}

	public Hashtable<String,String> getCopartnerApplystatusMap() {
		// Uses the same first four codes as the card cancel map, but code "4" ends at approved and
		// there is no executed stage.
		if(copartnerApplystatusMap == null){
			copartnerApplystatusMap = new Hashtable<String, String>();
			copartnerApplystatusMap.put("0","待审核");
			copartnerApplystatusMap.put("1","审核未通过");
			copartnerApplystatusMap.put("2","审核通过，待审批");
			copartnerApplystatusMap.put("3","审批未通过");
			copartnerApplystatusMap.put("4","审批通过");

		}

		return copartnerApplystatusMap;
	}

	/**
	 * The getter's name exposes this map to pages as bizChannelTypesMap, not as the field name.
	 * The map is a copy of the library values taken on first call, so later library changes do not
	 * reach this instance.
	 */
	public Hashtable<String,String> getBizChannelTypesMap() {
		if(bizChannelTypeMap == null){
			bizChannelTypeMap = new Hashtable<String, String>();
			Map<String, String> map = LibClassM.getStringValues(CardFunctionConstant.LIBCLASS_BIZCHANNEL_TYPE);		
			bizChannelTypeMap.putAll(map);
		}
	
		return bizChannelTypeMap;
	}
	
	public Hashtable<String,String> getBizChannelApplystatusMap() {
		if(bizChannelApplystatusMap == null){
			bizChannelApplystatusMap = new Hashtable<String, String>();
			bizChannelApplystatusMap.put("0","待审核");
			bizChannelApplystatusMap.put("1","审核未通过");
			bizChannelApplystatusMap.put("2","审核通过，待审批");
			bizChannelApplystatusMap.put("3","审批未通过");
			bizChannelApplystatusMap.put("4","审批通过，待执行");
			bizChannelApplystatusMap.put("5","已执行"); 			
 		}		
 		return bizChannelApplystatusMap;
	}	
	
	public Hashtable<String,String> getCopPayApplystatusMap() {
		if(copPayApplystatusMap == null){
			// Only three codes exist here: "0" awaiting review, "1" rejected and "2" passed.
			copPayApplystatusMap = new Hashtable<String, String>();
			copPayApplystatusMap.put("0","待审核");
			copPayApplystatusMap.put("1","审核未通过");
			copPayApplystatusMap.put("2","审核通过"); 			
 		}
 		return copPayApplystatusMap;
 	}
	
	// 信用审批状态
	public Hashtable<String,String> getCopCreditApplystatusMap() {
		if(copCreditApplystatusMap == null){
			// Credit codes start at awaiting approval, with no separate review stage, and cover
			// "0" to "2".
			copCreditApplystatusMap = new Hashtable<String, String>();
			copCreditApplystatusMap.put("0","待审批");
			copCreditApplystatusMap.put("1","审批未通过");
			copCreditApplystatusMap.put("2","审批通过");	
 		}
 		return copCreditApplystatusMap;
 	}
	
	public Hashtable<String, String>  getCopcardapplyMap() {
		if(this.copcardapplyMap == null){
			// Uses codes "0" to "5", like the card cancel map, but the last two stages are about
			// card making, not execution.
			this.copcardapplyMap = new Hashtable();
			this.copcardapplyMap.put("0", "未审核");
			this.copcardapplyMap.put("1", "审核未通过");
			this.copcardapplyMap.put("2", "审核通过，待审批");
			this.copcardapplyMap.put("3", "审批未通过");
			this.copcardapplyMap.put("4", "审批通过，待制卡");
			this.copcardapplyMap.put("5", "已制卡");
		}
		return copcardapplyMap;
	}
	
	public Hashtable<String, String>  getBcthunderapplyMap() {
		if(this.bcthunderapplyMap == null){
			// Covers four codes, "0" to "3", from not yet approved to executed.
			this.bcthunderapplyMap = new Hashtable();
			this.bcthunderapplyMap.put("0", "未审批");
			this.bcthunderapplyMap.put("1", "审批未通过");
			this.bcthunderapplyMap.put("2", "审批通过,待执行");
			this.bcthunderapplyMap.put("3", "已执行");
		}
		return bcthunderapplyMap;
	}

}
