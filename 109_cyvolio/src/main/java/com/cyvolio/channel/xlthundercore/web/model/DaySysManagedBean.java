/*
 * Lists daily system records for a date range, paged and sorted by newest balance date first. When
 * the page has any rows, it appends one summary row from a separate facade query.
 */
package com.cyvolio.channel.xlthundercore.web.model;

import com.cyvolio.channel.xlthundercore.vo.Daysys;
import com.cyvolio.common.util.DatetimeUtil;
import com.cyvolio.common.util.FunRef;
import com.cyvolio.common.util.PagedFliper;
import com.cyvolio.common.util.Sheet;

@FunRef("TcDaysys")
public class DaySysManagedBean extends BaseManagedBean {
	public String getQueryDaysyslist() {
		authenticateRun();
		PagedFliper paged = getFliper();
		Daysys search = findBean(Daysys.class, "tc_daysys");
		
		paged.setSortColumnIfEmpty("balancedate desc");
		// An empty form covers the seven days up to yesterday: if today is the 10th, the range
		// runs from the 3rd to the 9th.
		if (isEmpty(search.getFromdate())) {
			search.setFromdate(DatetimeUtil.addDate(DatetimeUtil.today(),"D",-7));
			
		}
		if (isEmpty(search.getTodate())) {
			search.setTodate(DatetimeUtil.addDate(DatetimeUtil.today(),"D",-1));
		}
		
		Sheet<Daysys> sheetDaysys = facade.queryDaysys(search, paged);
		
		if(sheetDaysys.getRowcount() > 0)
		{
			Daysys dayssum = facade.queryDaysyssum(search);
			sheetDaysys.getDatas().add(dayssum);
		}
		
		
		mergePagedDataModel(sheetDaysys, paged);
		return "";
	}
	
}
