/*
 * Fills the super workdesk summary for one day, yesterday, by setting both ends of the range to
 * that date, and merges the single result into the bean for the page.
 */
package com.cyvolio.channel.xlcard.web.model;

import com.cyvolio.channel.xlcard.vo.Superworkdesk;
import com.cyvolio.common.util.DatetimeUtil;

public class SuperWorkdeskMangedBean extends BaseManagedBean {

	
	public String getSuperworkdeskDatas() {
		Superworkdesk superworkdesk = new Superworkdesk();
		
		superworkdesk.setFromdate(DatetimeUtil.yesterday());
		superworkdesk.setTodate(DatetimeUtil.yesterday());
		
		
		Superworkdesk result = facade.findSuperworkdesk(superworkdesk);

		mergeBean(result);

		return "";
	}

}
