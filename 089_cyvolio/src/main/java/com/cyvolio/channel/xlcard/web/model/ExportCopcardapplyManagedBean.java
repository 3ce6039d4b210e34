/*
 * Prepares one card batch for text export. It reads the partner id and batch number from request
 * parameters and stores the batch number in the session under "applynotecd". It then queries that
 * batch's enabled cards sorted by card number and puts them in the request as "cardsList".
 * Returning "go_exporttxt" hands control to the export view that reads this list.
 */
package com.cyvolio.channel.xlcard.web.model;

import com.cyvolio.channel.xlcard.util.CardFunctionConstant;
import com.cyvolio.channel.xlcard.vo.Cardenabled;
import com.cyvolio.common.util.FunRef;
import com.cyvolio.common.util.PagedFliper;

import java.util.List;

import org.apache.log4j.Logger;

/**
 * 充值卡批次下载
 */
@FunRef(CardFunctionConstant.CARD_FUNC_EXPORTCOPCARD)
public class ExportCopcardapplyManagedBean extends BaseManagedBean {
	private static Logger logger = Logger.getLogger(ExportCopcardapplyManagedBean.class);

	/**
	 * 下载按钮
	 * @return
	 */
	public String tmpDoExport(){
		String copartnerid = findParameter("one_copartnerid");
		String batchno     = findParameter("one_batchno");
		if(getHttpServletRequest().getSession().getAttribute("applynotecd") != null){
			getHttpServletRequest().getSession().setAttribute("applynotecd", null);
		}
		getHttpServletRequest().getSession().setAttribute("applynotecd", batchno);
		Cardenabled enable = new Cardenabled();
		enable.setBatchno(batchno);
		enable.setCopartnerid(copartnerid);
		// A fresh fliper is used instead of the page's fliper, so the paging of the list screen
		// does not affect the export.
		PagedFliper fliper = new PagedFliper();
		fliper.setSortColumn("cardno");
		// One query returns at most 20000 cards, so a larger batch is exported only in part.
		fliper.setPageSize(20000);//限制上限20000条
		List<Cardenabled> list = facade.queryCardenabled(enable, fliper).getDatas();
		if(getHttpServletRequest().getAttribute("cardsList") != null){
			getHttpServletRequest().setAttribute("cardsList", null);
		}
		getHttpServletRequest().setAttribute("cardsList", list);
		return "go_exporttxt";
	}
	
}
