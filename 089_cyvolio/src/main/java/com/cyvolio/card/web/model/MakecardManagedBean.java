/*
 * Lists card-making records page by page. It filters by the Makecard bean found for the request
 * and sorts by ascending makeid unless a sort column was already chosen.
 */
package com.cyvolio.card.web.model;

import com.cyvolio.card.vo.Makecard;
import com.cyvolio.common.util.FunRef;
import com.cyvolio.common.util.PagedFliper;
import com.cyvolio.common.util.Sheet;

import org.apache.log4j.Logger;

@FunRef(value = "Makecard")
public class MakecardManagedBean extends BaseManagedBean {

	private static Logger logger = Logger
			.getLogger(MakecardManagedBean.class);

	public String getQueryMakecardlist() {
		PagedFliper fliper = getFliper();
		fliper.setSortColumnIfEmpty("makeid asc");
		Makecard mc = (Makecard) findBean(Makecard.class, 2);
		Sheet<Makecard> sheet = facade.queryMakecard(mc, fliper);
		mergePagedDataModel(sheet, fliper);
		return "";
	}

}
