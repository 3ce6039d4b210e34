/*
 * Runs one paged query of Carddefered records using the filter bean from the form, sorting by
 * deferedTime descending when no sort was chosen, then merges the result and paging state back for
 * the page.
 */
package com.cyvolio.card.web.model;

import com.cyvolio.card.vo.Carddefered;
import com.cyvolio.common.util.FunRef;
import com.cyvolio.common.util.PagedFliper;
import com.cyvolio.common.util.Sheet;

import org.apache.log4j.Logger;

@FunRef("Carddefered")
public class CarddeferedManagedBean extends BaseManagedBean {
	private static Logger logger = Logger.getLogger(CarddeferedManagedBean.class);
	/**
	 * 查询迅雷卡延期
	 */
	public String getQueryCarddeferedlist() {
		PagedFliper fliper = getFliper();
		fliper.setSortColumnIfEmpty("deferedTime desc");
		Sheet<Carddefered> sheet = facade.queryCarddefered(
				(Carddefered) findBean(Carddefered.class, 2), fliper);
		mergePagedDataModel(sheet, fliper);
		return "";
	}
}
