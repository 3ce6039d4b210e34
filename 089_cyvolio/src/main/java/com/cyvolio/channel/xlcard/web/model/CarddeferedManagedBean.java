/*
 * Lists deferred card records page by page. The request-bound query bean and the shared fliper go
 * to queryCarddefered, newest deferedTime first unless a sort is already set, and the result is
 * merged back for the view.
 */
package com.cyvolio.channel.xlcard.web.model;

import com.cyvolio.channel.xlcard.util.CardFunctionConstant;
import com.cyvolio.channel.xlcard.vo.Carddefered;
import com.cyvolio.common.util.FunRef;
import com.cyvolio.common.util.PagedFliper;

import org.apache.log4j.Logger;

@FunRef(CardFunctionConstant.CARD_FUNC_CARDDEFERED)
public class CarddeferedManagedBean extends BaseManagedBean {
	private static Logger logger = Logger.getLogger(CarddeferedManagedBean.class);

	public String getQueryCarddeferedlist() {
		PagedFliper fliper = getFliper();
		fliper.setSortColumnIfEmpty("deferedTime desc");
		mergePagedDataModel(facade.queryCarddefered(findBean(Carddefered.class, 2),
				fliper), fliper);
		return "";
	}

}
