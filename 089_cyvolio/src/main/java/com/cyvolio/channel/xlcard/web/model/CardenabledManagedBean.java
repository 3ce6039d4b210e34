/*
 * Backs the card activation screen. A Cardchg search bean holds the filter, and its status decides
 * whether queries and actions work on unactivated Cards rows ("0") or activated Cardenabled rows
 * ("1"). Query getters fill the paged view through mergePagedDataModel. The do* actions rerun the
 * criteria with no fliper and pass the matches to the facade, adding the operator's login and IP
 * where needed, then report success or the exception message through alertJS and return "". The
 * partner variants force the copartner id to the current user's.
 */
package com.cyvolio.channel.xlcard.web.model;

import com.cyvolio.channel.xlcard.util.CardFunctionConstant;
import com.cyvolio.channel.xlcard.util.Utility;
import com.cyvolio.channel.xlcard.util.XLCardRuntimeException;
import com.cyvolio.channel.xlcard.vo.Cardchg;
import com.cyvolio.channel.xlcard.vo.Carddefered;
import com.cyvolio.channel.xlcard.vo.Cardenabled;
import com.cyvolio.channel.xlcard.vo.Cards;
import com.cyvolio.common.util.FunRef;
import com.cyvolio.common.util.PagedFliper;

import java.util.List;

import javax.faces.model.SelectItem;

import org.apache.log4j.Logger;

@FunRef(CardFunctionConstant.CARD_FUNC_CARDENABLED)
public class CardenabledManagedBean extends BaseManagedBean{
	
	private static Logger logger = Logger.getLogger(CardenabledManagedBean.class);
	
	/**
	 * When the status is empty, the bean is replaced by a fresh one with status "0" and merged
	 * back, so a first visit lists unactivated cards; any other fields of the old bean are
	 * dropped.
	 */
	private Cardchg findQueryBean(){
		Cardchg bean = findBean(Cardchg.class, 2);
		SelectItem[] items = getStatusEnable();
		if(isEmpty(bean.getStatus()) && items.length > 0){
			bean = new Cardchg();
			bean.setStatus("0");
			mergeBean(bean, 2);
		}
		return bean;
	}
	
	private SelectItem[] statusEnable = {
			new SelectItem("0", "未激活"), // 注意第一个是默认选中的选项
			new SelectItem("1", "已激活")
	};
	
	public SelectItem[] getStatusEnable() {
		return statusEnable;
	}
	
	
	public SelectItem[] getParvaluevalues() {
		return super.facade.getParvaluevalues();
	}
	
	/**
	 * 按激活状态查询点卡
	 */
	public String getQueryCardenabledlist() {
		// Runs as a getter while the page renders and fills the paged model as a side effect. A
		// status other than "0" or "1" leaves the model untouched, and the sort falls back to card
		// number only when no column is set.
		PagedFliper fliper = getFliper();
		Cardchg cardchg = findQueryBean();
		String status = cardchg.getStatus();
		Cards cards;
		Cardenabled cardenabled;
		if (status.equals("0")) {
			cards = new Cards();
			Utility.copyProperties(cards, cardchg);
			
			fliper.setSortColumnIfEmpty("cardno asc");
			mergePagedDataModel(facade.queryCards(cards, fliper), fliper);

		} else if (status.equals("1")) {
			cardenabled = new Cardenabled();
			Utility.copyProperties(cardenabled, cardchg);
			
			fliper.setSortColumnIfEmpty("cardno asc");
			mergePagedDataModel(facade.queryCardenabled(cardenabled, fliper), fliper);
		}		
		return "";

	}

	/**
	 * Returns an inline CSS style for the enable controls: an empty string shows them for status
	 * "0" or "2", and any other status hides them; getShowNotEnable mirrors this for "1" or "3".
	 */
	public String getShowEnable() {
		String status = findQueryBean().getStatus();
		if (status.equals("0")||status.equals("2")) {
			return "";
		} else {
			return "display: none;";
		}
	}
	
	public String getShowNotEnable() {
		String status = findQueryBean().getStatus();
		if (status.equals("1")||status.equals("3")) {
			return "";
		} else {
			return "display: none;";
		}
	}
	
	public String doEnable()
	{
		logger.debug("doEnable() method");
		try 
		{
			Cardenabled idata = new Cardenabled();
			
			Cards data = new Cards();
			// The search criteria, not the rows shown on the page, pick the cards to activate, and
			// the query passes a null fliper instead of the screen's paging.
			Utility.copyProperties(data, findBean(Cardchg.class, 2));
			
//			真正被选中的数据放在此list中
			List<Cards> list = facade.queryCards(data, null).getDatas();
			
			idata.setEnabledby(super.currentUserLogo());
			idata.setEnabledip(super.currentUserLogIP());
			
			facade.doEnable(list, idata);
			super.alertJS("点卡激活成功.");
		}
		catch (Exception e) 
		{
			// Any exception is logged and its message shown to the user, and the method still
			// returns "".
			e.printStackTrace();
			logger.error(e.getMessage());
			super.alertJS(e.getMessage());
		}
		return "";
	}
	
	/**
	 * Hands the criteria to the facade in one call instead of loading the cards here; only
	 * XLCardRuntimeException is caught, so other exceptions reach the caller.
	 */
	public String donewEnable()
	{
		Cards data = new Cards();
		Utility.copyProperties(data, findBean(Cardchg.class, 2));
		try
		{
			String enabledby = super.currentUserLogo();
			String enabledip = super.currentUserLogIP();
			facade.donewEnable(data, enabledby, enabledip);
			super.alertJS("点卡激活成功.");
		} 
		catch (XLCardRuntimeException e)
		{
			e.printStackTrace();
			logger.error(e.getMessage());
			super.alertJS(e.getMessage());
		}
		return "";
	}
	
	public String doNotEnable() 
	{
		logger.debug("doNotEnable() method");
		try 
		{
			Cardenabled idata = new Cardenabled();
			// Copying into a Cardenabled makes the query match activated cards; deactivation
			// passes no operator details.
			Utility.copyProperties(idata, findBean(Cardchg.class, 2));
//			真正被选中的数据放在此list中
			List<Cardenabled> list = facade.queryCardenabled(idata, null).getDatas(); 

			facade.doNotEnable(list);
			super.alertJS("点卡反激活成功.");
		}
		catch (Exception e) 
		{
			e.printStackTrace();
			logger.error(e.getMessage());
			super.alertJS(e.getMessage());
		}
		return "";
	}
	
	public String doChgValidate() {
		logger.debug("doChgValidate() method");
		try {
			Carddefered idata = new Carddefered();
			// Only the new valid date comes from the search bean; the cards to change are the ids
			// that findParamSeqids parses from the request.
			idata.setNewvaliddate(findBean(Cardchg.class, 2).getValiddate());
			idata.setDeferedby(super.currentUserLogo());
			idata.setDeferedip(super.currentUserLogIP());

			facade.doChgValidate(idata, findParamSeqids());
			super.alertJS("更改有效期成功.");
		} catch (Exception e) {
			e.printStackTrace();
			logger.error(e.getMessage());
			super.alertJS(e.getMessage());
		}
		return "";
	}
	
	public String doChgValidateAll() {
		logger.debug("doChgValidateAll() method");
		try {
			Cardchg bean = findBean(Cardchg.class, 2);
			Carddefered idata = new Carddefered();
			// Every criterion is copied, so the facade applies the new date to all cards matching
			// the filter rather than to chosen ids.
			Utility.copyProperties(idata, bean);
			idata.setNewvaliddate(bean.getValiddate());
			idata.setDeferedby(super.currentUserLogo());
			idata.setDeferedip(super.currentUserLogIP());

			facade.doChgValidateAll(idata);
			super.alertJS("更改有效期成功.");
		} catch (Exception e) {
			e.printStackTrace();
			logger.error(e.getMessage());
			super.alertJS(e.getMessage());
		}
		return "";
	}
	
	@Override
	protected final long[] findParamSeqids(){
		// Falls back to "delbtn" when "param_seqids" is empty; "12,40" yields {12, 40}, and a
		// non-numeric element makes parseLong throw NumberFormatException.
		String paramseqids = findParameter("param_seqids");
		logger.debug("paramseqids=" + paramseqids);
		if(isEmpty(paramseqids))
			paramseqids = findParameter("delbtn");
		
		String[] params = paramseqids.split(",");
		long[] seqids = new long[params.length];
		for(int i=0; i<seqids.length; i++)
			seqids[i] = Long.parseLong(params[i]);
		return seqids;
	}
	
	/**
	 * 合作商查询
	 * 按激活状态查询当前合作商的点卡
	 */
	public String getQueryCopCardenabledlist() {
		PagedFliper fliper = getFliper();
		Cardchg cardchg = findQueryBean();
		String status = cardchg.getStatus();
		Cards cards;
		Cardenabled cardenabled;
		if (status.equals("0")) {
			cards = new Cards();
			Utility.copyProperties(cards, cardchg);
			// Set after the copy, so it overrides any partner id from the form and limits results
			// to the current user's partner.
			cards.setCopartnerid(currentUserCopno());
			fliper.setSortColumnIfEmpty("cardno asc");
			mergePagedDataModel(facade.queryCards(cards, fliper), fliper);

		} else if (status.equals("1")) {
			cardenabled = new Cardenabled();
			Utility.copyProperties(cardenabled, cardchg);
			cardenabled.setCopartnerid(currentUserCopno());
			fliper.setSortColumnIfEmpty("cardno asc");
			mergePagedDataModel(facade.queryCardenabled(cardenabled, fliper), fliper);
		}		
		return "";

	}
	/**
	 * 合作商点卡激活
	 */
	public String doEnableCop()
	{
		logger.debug("doEnableCop() method");
		try 
		{
			Cardenabled idata = new Cardenabled();
			
			Cards data = new Cards();
			Utility.copyProperties(data, findBean(Cardchg.class, 2));
			// The same override limits activation to the partner's own matching cards.
			data.setCopartnerid(currentUserCopno());
			
			//真正被选中的数据放在此list中
			List<Cards> list = facade.queryCards(data, null).getDatas();
			idata.setEnabledby(super.currentUserLogo());
			idata.setEnabledip(super.currentUserLogIP());
			
			facade.doEnable(list, idata);
			super.alertJS("点卡激活成功.");
		} 
		catch (Exception e) 
		{
			e.printStackTrace();
			logger.error(e.getMessage());
			super.alertJS(e.getMessage());
		}
		return "";
	}
	
}
