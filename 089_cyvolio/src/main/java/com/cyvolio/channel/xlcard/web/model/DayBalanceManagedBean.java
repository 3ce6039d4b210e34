/*
 * Runs the paged daily-balance query and supplies the balance-type labels for the page. The query
 * criteria come from the bean stored under "card_daybalance", and any missing date defaults to
 * yesterday. The label map is built once per request.
 */
package com.cyvolio.channel.xlcard.web.model;

import com.cyvolio.channel.xlcard.util.CardFunctionConstant;
import com.cyvolio.channel.xlcard.vo.Daybalance;
import com.cyvolio.channel.xlcard.vo.Libclassd;
import com.cyvolio.channel.xlpayproxyutil.common.util.TimeUtil;
import com.cyvolio.common.util.FunRef;
import com.cyvolio.common.util.PagedFliper;
import com.cyvolio.common.util.Sheet;

import java.util.Hashtable;
import java.util.List;

@FunRef(value = CardFunctionConstant.CARD_FUNC_DAYBALANCE)
public class DayBalanceManagedBean extends BaseManagedBean {
	public String getQueryDaybalancelist() {
		PagedFliper fliper = this.getFliper();
		fliper.setSortColumnIfEmpty("balancedate asc");
		Daybalance daybalance = findBean(Daybalance.class,"card_daybalance");
		// Each date is defaulted on its own, so with only a from date given, the to date still
		// becomes yesterday.
		if (isEmpty(daybalance.getFromdate())) {
			daybalance.setFromdate(TimeUtil.addDate(TimeUtil.dateofnow(), "D",-1));
		}
		if (isEmpty(daybalance.getTodate())) {
			daybalance.setTodate(TimeUtil.addDate(TimeUtil.dateofnow(), "D",-1));
		}
		Sheet<Daybalance> sheet = facade.queryDaybalance(daybalance,fliper);
		mergePagedDataModel(sheet, fliper);
		return "";
	}
	
	   /**
	    * Builds an item-number-to-name map from the balance-type library entries and caches it as
	    * a request attribute, so repeated lookups in one request query only once.
	    */
	   public Hashtable<String, String> getBalanceTypesMap() {
	        @SuppressWarnings("unchecked")
	        Hashtable<String, String> ht = (Hashtable<String, String>) getRequestAttribute("balancetypesmap");
	        if (ht == null) {
	        	Libclassd data = new Libclassd();
	        	data.setClassno(CardFunctionConstant.LIBCLASS_BALANCE_TYPE);
	            
	            @SuppressWarnings("unchecked")
	            List<Libclassd> list = facade.queryLibclassd(data, null).getDatas();
	            ht = new Hashtable<String, String>();
	            for (int i = 0; i < list.size(); i++) {
	                ht.put(list.get(i).getItemno(), list.get(i).getItemname());
	            }
	            setRequestAttribute("balancetypesmap", ht);
	        }
	        return ht;
	    }
}
