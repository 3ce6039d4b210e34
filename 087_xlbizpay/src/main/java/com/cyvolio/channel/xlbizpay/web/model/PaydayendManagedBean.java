/*
 * Serves the paged day-end summary list: blank dates default to yesterday, and the default sort is
 * balance date descending, then business and pay type. When the page has rows, a totals row from
 * the facade is added to the end of the page data before it is merged into the view.
 */
package com.cyvolio.channel.xlbizpay.web.model;

import com.cyvolio.channel.xlbizpay.util.BizpayFunctionConstant;
import com.cyvolio.channel.xlbizpay.vo.Paydayend;
import com.cyvolio.common.util.DatetimeUtil;
import com.cyvolio.common.util.FunRef;
import com.cyvolio.common.util.PagedFliper;
import com.cyvolio.common.util.Sheet;
import com.cyvolio.common.util.StringTools;

import org.apache.log4j.Logger;

@FunRef(value = BizpayFunctionConstant.PAY_FUNC_PAYDAYEND)
public class PaydayendManagedBean extends BaseManagedBean {
	private static final Logger logger = Logger.getLogger(PaydayendManagedBean.class);
	
	
	public String getQueryPaydayendList() {
		authenticateRun();
		Paydayend paydayend = findBean(Paydayend.class, "pay_paydayend");		
		if (StringTools.isEmpty(paydayend.getFromdate())) {
			paydayend.setFromdate(DatetimeUtil.yesterday());
		}
		if (StringTools.isEmpty(paydayend.getTodate())) {
			paydayend.setTodate(DatetimeUtil.yesterday());
		}
		PagedFliper flipers = getFliper(); 
		flipers.setSortColumnIfEmpty("balancedate  DESC,bizno,paytype"); 
		Sheet<Paydayend> sheet = facade.queryPaydayend(paydayend, flipers);
		// The sum uses the same filter as the list query, and is appended only when rows exist, so
		// an empty result stays empty.
		if(sheet.getRowcount() > 0){
			Paydayend sum = facade.queryPaydayendSum(paydayend, flipers);		
			sheet.getDatas().add(sum);
		}		
		logger.info("sheet-----size="+sheet.getRowcount());
		mergePagedDataModel(sheet, flipers);
		return "";
	}	
}
