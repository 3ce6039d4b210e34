/*
 * Supplies the make-card list page: each read of the query property fills the paged data model
 * with Makecard rows that match the page's filter bean, sorted by makeid ascending when no sort
 * column is set.
 */
package com.cyvolio.channel.xlcard.web.model;

import com.cyvolio.channel.xlcard.util.CardFunctionConstant;
import com.cyvolio.channel.xlcard.vo.Makecard;
import com.cyvolio.common.util.FunRef;
import com.cyvolio.common.util.PagedFliper;
import com.cyvolio.common.util.Sheet;

import org.apache.log4j.Logger;

@FunRef(CardFunctionConstant.CARD_FUNC_MAKECARD)
public class MakecardManagedBean extends BaseManagedBean{
	
	private static Logger logger = Logger.getLogger(MakecardManagedBean.class);
	
	public String getQueryMakecardlist() {
		PagedFliper fliper = getFliper();
		fliper.setSortColumnIfEmpty("makeid asc");
		Sheet<Makecard> sheet = facade.queryMakecard(findBean(Makecard.class,2),fliper);
		mergePagedDataModel(sheet,fliper);
		return "";
	}
	
	
}
