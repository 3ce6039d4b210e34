/*
 * Backs the partner card freeze page. A query bean carries a status of "2" (enabled cards) or "3"
 * (frozen cards). That status chooses which facade query fills the paged table and which page
 * parts are shown. The freeze and unfreeze actions read the same criteria from the form and either
 * load the matching cards first or hand the criteria to the facade. The current user and IP are
 * recorded for each action, and any exception is logged and shown in an alert.
 */
package com.cyvolio.channel.xlcard.web.model;

import com.cyvolio.channel.xlcard.util.CardFunctionConstant;
import com.cyvolio.channel.xlcard.util.Utility;
import com.cyvolio.channel.xlcard.vo.Cardchg;
import com.cyvolio.channel.xlcard.vo.Cardenabled;
import com.cyvolio.channel.xlcard.vo.Copcardfroze;
import com.cyvolio.channel.xlpayproxyutil.common.util.TimeUtil;
import com.cyvolio.common.util.FunRef;
import com.cyvolio.common.util.PagedFliper;

import java.util.List;

import javax.faces.model.SelectItem;

import org.apache.log4j.Logger;

@FunRef(CardFunctionConstant.CARD_FUNC_COPCARDFROZE)
public class CopcardfrozeManagedBean extends BaseManagedBean {
    private static Logger logger = Logger.getLogger(CopcardfrozeManagedBean.class);

    /**
     * When the submitted status is empty, the criteria are replaced by a new bean whose only
     * setting is status "2", so any other filters are dropped. That bean is merged back for the
     * page. The items check is always true, because statusEnable holds two fixed entries.
     */
    private Cardchg findQueryBean(){
		Cardchg bean = findBean(Cardchg.class,2);
		
		SelectItem[] items = getStatusEnable();
		
		if (isEmpty(bean.getStatus()) && items.length > 0) {
		    bean = new Cardchg();
		    bean.setStatus("2");//默认正常状态
		    mergeBean(bean, 2);
		}
		
    	return bean;
    }
    
    /**
     * Status values: "2" is normal (enabled) and "3" is frozen. The query and display getters test
     * against these two values.
     */
    private SelectItem[] statusEnable = {new SelectItem("2", "正常"), 
    		   new SelectItem("3", "冻结")
		    };
    
    public SelectItem[] getStatusEnable() {
    	return statusEnable;
    }
    	    
	public SelectItem[] getParvaluevalues(){
		return facade.getParvaluevalues();
	}
	
	//"按 条件查询合作伙伴冻结/停用的卡列表"
	public String getQueryCopcardfrozelist(){
		PagedFliper fliper = getFliper();//从页面上获取分页信息.	
		Cardchg cardchg = findQueryBean();
		
		String status = cardchg.getStatus();
		// Status "2" queries enabled cards, sorted by cardno unless a sort is given. Status "3"
		// queries frozen records, newest frozetime first by default. Any other status runs no
		// query and merges no data model.
		if (status.equals("2")) {
			Cardenabled cardenabled = new Cardenabled();
			// Fields with matching property names are copied from the Cardchg criteria into the
			// query bean.
			Utility.copyProperties(cardenabled, cardchg);
			fliper.setSortColumnIfEmpty("cardno asc");
			mergePagedDataModel( facade.queryCardenabled( cardenabled, fliper),new PagedFliper[]{fliper});
		}else if (status.equals("3")) {
		    Copcardfroze copcardfroze = new Copcardfroze();
		    Utility.copyProperties(copcardfroze, cardchg);
		    fliper.setSortColumnIfEmpty("frozetime desc");
		    mergePagedDataModel( facade.queryCopcardfroze( copcardfroze, fliper),new PagedFliper[]{fliper});
		}
		
		return "";
	}
	
	public boolean getShow(){		
		// Each visibility getter calls findQueryBean again, so an empty status is read as "2" here
		// as well.
		String status = findQueryBean().getStatus();
		
		if (status.equals("3")) {
		    return true;
		}else {
		    return false;
		}
	}
	
	public String getShowEnable(){		
		String status = findQueryBean().getStatus();
		
		if (status.equals("2")) {
		    return "";
		}else {
		    return "display: none;";
		}
	}
	
	public String getShowNotEnable(){		
		String status = findQueryBean().getStatus();
		
		if (status.equals("3")) {
		    return "";
		}else {
		    return "display: none;";
		}
	}
	
	@SuppressWarnings("unchecked")
	public String doFrozeCard() {
		try {
			Cardenabled idata = new Cardenabled();
			Copcardfroze data = new Copcardfroze();
			Utility.copyProperties(idata, findBean(Cardchg.class,2));
			// A null fliper is passed, and getDatas gives every enabled card that matches the
			// criteria. These cards are then frozen together.
			List<Cardenabled> list = (List) facade.queryCardenabled( idata, null).getDatas();
			
			data.setFrozeby(currentUserLogo());
			data.setFrozeip(currentUserLogIP());
			// The freeze is recorded under the admin channel number, with a new trade serial and
			// today's date as the balance date.
			data.setChannelno(CardFunctionConstant.CHANNEL_NO_ADMIN);
			data.setTradesn(Utility.getTradeSn());
			data.setBalancedate(TimeUtil.dateofnow());
			facade.doFrozeCard(list, data);
			this.alertJS("点卡冻结成功.");
		} catch (Exception e) {
			e.printStackTrace();
			logger.error(e.getMessage());
			this.alertJS(e.getMessage());
		}
		return "";
	}
	
	public String doNewFrozeCard() {
		try {
			Cardenabled idata = new Cardenabled();
			Utility.copyProperties(idata, findBean(Cardchg.class,2));
			
			String frozeby = currentUserLogo();
			String frozeip = currentUserLogIP();
			
			// Unlike doFrozeCard, this passes the criteria, not a preloaded card list, so the
			// facade selects the cards itself.
			facade.doNewFrozeCard(idata, frozeby, frozeip);
			this.alertJS("点卡冻结成功.");
		} catch (Exception e) {
			e.printStackTrace();
			logger.error(e.getMessage());
			this.alertJS(e.getMessage());
		}
		return "";
	}
	
	@SuppressWarnings("unchecked")
	public String doUnfrozeCard() {
		try {
			Copcardfroze idata = new Copcardfroze();
			Utility.copyProperties(idata, findBean(Cardchg.class,2));
			// The same idata object is the query filter and then the operation record. The froze
			// and trade fields are set only after the query, so they do not narrow the search.
			List<Copcardfroze> list = (List) facade.queryCopcardfroze( idata, null).getDatas();
			
			idata.setFrozeby(currentUserLogo());
			idata.setFrozeip(currentUserLogIP());
			idata.setChannelno(CardFunctionConstant.CHANNEL_NO_ADMIN);
			idata.setTradesn(Utility.getTradeSn());
			idata.setBalancedate(TimeUtil.dateofnow());
			facade.doUnfrozeCard(list, idata);
			this.alertJS("点卡解冻成功.");
		} catch (Exception e) {
			e.printStackTrace();
			logger.error(e.getMessage());
			this.alertJS(e.getMessage());
		}
		return "";
	}
	
	public String doNewUnfrozeCard() {
		try {
			Copcardfroze idata = new Copcardfroze();
			Utility.copyProperties(idata, findBean(Cardchg.class,2));
			
			String frozeby = currentUserLogo();
			String frozeip = currentUserLogIP();
			
			// The criteria go straight to the facade, which selects the frozen cards to release
			// itself.
			facade.doNewUnfrozeCard(idata, frozeby, frozeip);
			this.alertJS("点卡解冻成功.");
		} catch (Exception e) {
			e.printStackTrace();
			logger.error(e.getMessage());
			this.alertJS(e.getMessage());
		}
		return "";
	}
	
}
