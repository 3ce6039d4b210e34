/*
 * Prepares a text export of the cards enabled in one batch. It reads the copartner and batch
 * number from request parameters and keeps the batch number in the session under applynotecd. It
 * then puts the matching Cardenabled rows, sorted by card number, into the request as cardsList
 * and navigates to go_exporttxt.
 */
package com.cyvolio.card.web.model;

import com.cyvolio.card.vo.Cardenabled;
import com.cyvolio.common.util.FunRef;
import com.cyvolio.common.util.PagedFliper;

import java.util.List;

import org.apache.log4j.Logger;

@FunRef("Exportcopcard")
public class ExportCopcardapplyManagedBean extends BaseManagedBean {
	private static Logger logger = Logger.getLogger(ExportCopcardapplyManagedBean.class);

	/**
	 * 当用户点击某一批申请启用卡的链接时,取出批次号(用于查卡的条件),以request的形式返回
	 */
	public String tmpDoExport(){
		String copartnerid=findParameter("one_copartnerid");
		String batchno=findParameter("one_batchno");
		//批次号先保存在session中
		if(getHttpServletRequest().getSession().getAttribute("applynotecd")!=null)
		{	
			getHttpServletRequest().getSession().setAttribute("applynotecd", null);
		}
		getHttpServletRequest().getSession().setAttribute("applynotecd", batchno);
		Cardenabled enable=new Cardenabled();
		enable.setBatchno(batchno);
		enable.setCopartnerid(copartnerid);			
		PagedFliper fliper=new PagedFliper();
		fliper.setSortColumn("cardno");
		// A page size of 20000 lets one page hold a whole batch; any rows beyond that number are
		// not in the list.
		fliper.setPageSize(20000);
		List<Cardenabled> list=	(List<Cardenabled>)facade.queryCardenabled(enable,fliper).getDatas();
		if(getHttpServletRequest().getAttribute("cardsList")!=null)
		{
			getHttpServletRequest().setAttribute("cardsList", null);
		}
		getHttpServletRequest().setAttribute("cardsList", list);
		return "go_exporttxt";
	}
}
