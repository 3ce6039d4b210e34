/*
 * Backs the workbench page. One action loads the current user's pending-work summary, and the
 * getters supply code-to-label maps for showing application status codes. Most status maps are
 * fixed tables of string codes. The business channel type map is copied from the BizChannelType
 * library instead. Each map is built on first use and kept in an instance field, so each bean
 * instance builds its own. Nothing here writes data.
 */
package com.cyvolio.card.web.model;

import com.cyvolio.card.vo.Workdesk;
import com.cyvolio.common.vo.LibClassM;
import com.cyvolio.common.vo.UserInfo;

import java.util.Hashtable;
import java.util.Map;

/**
 * 工作台查询业务
 */
public class WorkdeskMangedBean extends BaseManagedBean {
	/**
	 * Lazily filled code-to-label tables; null means not yet built.
	 */
	private Hashtable<String, String> cardCancelApplystatusMap = null;
	private Hashtable<String, String> copartnerApplystatusMap = null;
	private Hashtable<String, String> bizChannelTypeMap = null;
	private Hashtable<String, String> bizChannelApplystatusMap = null;
	private Hashtable<String, String> copPayApplystatusMap = null;
	private Hashtable<String, String> copCreditApplystatusMap = null;
	private Hashtable<String, String> copcardapplyMap = null;
	private Hashtable<String, String> bcthunderapplyMap = null;
	private int count = 0;

	public String getWorkdeskDatas() {
		Workdesk vo = new Workdesk();
		// The summary is scoped by the current user's login number and current role. The copartner
		// id is set to null explicitly.
		UserInfo userinfo=currentUserInfo();
		vo.setUserlogno(userinfo.getUserlogno());
		vo.setCheckrole(getCurrole());
		vo.setCopartnerid(null);

		// The facade returns the filled summary, which mergeBean publishes to the page.
		vo = (Workdesk) facade.findWorkdesk(vo);
		mergeBean(vo);
		return "";
	}

	public Hashtable<String, String> getCardCancelApplystatusMap() {
		// Six codes, "0" to "5", covering review, then approval, then execution; a code missing
		// from the table has no label.
		if (cardCancelApplystatusMap == null) {
			cardCancelApplystatusMap = new Hashtable<String, String>();
			cardCancelApplystatusMap.put("0", "待审核");
			cardCancelApplystatusMap.put("1", "审核未通过");
			cardCancelApplystatusMap.put("2", "审核通过，待审批");
			cardCancelApplystatusMap.put("3", "审批未通过");
			cardCancelApplystatusMap.put("4", "审批通过，待执行");
			cardCancelApplystatusMap.put("5", "已执行");
		}
		return cardCancelApplystatusMap;
	}

	public Hashtable<String, String> getCopartnerApplystatusMap() {
		// Same review-then-approval codes as the card-cancel table, but ending at "4" with no
		// execution step.
		if (copartnerApplystatusMap == null) {
			copartnerApplystatusMap = new Hashtable<String, String>();
			copartnerApplystatusMap.put("0", "待审核");
			copartnerApplystatusMap.put("1", "审核未通过");
			copartnerApplystatusMap.put("2", "审核通过，待审批");
			copartnerApplystatusMap.put("3", "审批未通过");
			copartnerApplystatusMap.put("4", "审批通过");
		}
		return copartnerApplystatusMap;
	}
	
	/**
	 * Copies the BizChannelType library values into a Hashtable, which rejects null keys and
	 * values. Later library changes are not seen by this instance once the copy exists.
	 */
	public Hashtable<String, String> getBizChannelTypesMap() {
		if (bizChannelTypeMap == null) {
			bizChannelTypeMap = new Hashtable<String, String>();
			Map<String, String> filterMap = LibClassM.getStringValues("BizChannelType");
			bizChannelTypeMap.putAll(filterMap);
		}
		return bizChannelTypeMap;
	}
	
	public Hashtable<String, String> getBizChannelApplystatusMap(){
		if (bizChannelApplystatusMap == null) {
			bizChannelApplystatusMap = new Hashtable<String, String>();
			bizChannelApplystatusMap.put("0", "待审核");
			bizChannelApplystatusMap.put("1", "审核未通过");
			bizChannelApplystatusMap.put("2", "审核通过，待审批");
			bizChannelApplystatusMap.put("3", "审批未通过");
			bizChannelApplystatusMap.put("4", "审批通过，待执行");
			bizChannelApplystatusMap.put("5", "已执行");
		}
		return bizChannelApplystatusMap;
	}
	
	public Hashtable<String, String> getCopPayApplystatusMap(){
		// Only three codes: pending review, rejected, and passed.
		if(copPayApplystatusMap == null){
			copPayApplystatusMap = new Hashtable<String, String>();
			copPayApplystatusMap.put("0", "待审核");
			copPayApplystatusMap.put("1", "审核未通过");
			copPayApplystatusMap.put("2", "审核通过");
		}
		return copPayApplystatusMap;
	}
	
	public Hashtable<String, String> getCopCreditApplystatusMap(){
		// The same three codes as the pay table, labelled as approval rather than review.
		if(copCreditApplystatusMap == null){
			copCreditApplystatusMap = new Hashtable<String, String>();
			copCreditApplystatusMap.put("0", "待审批");
			copCreditApplystatusMap.put("1", "审批未通过");
			copCreditApplystatusMap.put("2", "审批通过");
		}
		return copCreditApplystatusMap;
	}
	
	/**
	 * 迅雷充值卡
	 */
	public Hashtable<String, String> getCopcardapplyMap() {
		// Six codes whose last steps are awaiting card making and card made, instead of generic
		// execution.
		if (copcardapplyMap == null) {
			copcardapplyMap = new Hashtable<String, String>();
			copcardapplyMap.put("0", "未审核");
			copcardapplyMap.put("1", "审核未通过");
			copcardapplyMap.put("2", "审核通过，待审批");
			copcardapplyMap.put("3", "审批未通过");
			copcardapplyMap.put("4", "审批通过，待制卡");
			copcardapplyMap.put("5", "已制卡");
		}
		return copcardapplyMap;
	}

	public Hashtable<String, String> getBcthunderapplyMap() {
		// Four codes with approval only, no review step, followed by execution.
		if (bcthunderapplyMap == null) {
			bcthunderapplyMap = new Hashtable<String, String>();
			bcthunderapplyMap.put("0", "未审批");
			bcthunderapplyMap.put("1", "审批未通过");
			bcthunderapplyMap.put("2", "审批通过,待执行");
			bcthunderapplyMap.put("3", "已执行");
		}
		return bcthunderapplyMap;
	}
}
