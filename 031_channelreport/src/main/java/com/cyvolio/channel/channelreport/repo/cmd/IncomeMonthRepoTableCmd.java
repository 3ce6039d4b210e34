/*
 * Serves "/incomeMonthRepoTable", which builds a monthly report's table header. It reads a level
 * range, a month range and optional biz and pay-type codes, validates them, and returns
 * IncomeMonthRepoTableBo.createBizTableHeader's result. The response charset and JSON type are set
 * only after validation succeeds.
 */
package com.cyvolio.channel.channelreport.repo.cmd;

import com.google.common.base.Strings;
import com.cyvolio.channel.channelreport.repo.bo.IncomeMonthRepoTableBo;
import com.cyvolio.channel.channelreport.util.ReportRepoUtil;
import com.cyvolio.httptool.login.DefaultCmd;
import com.cyvolio.netty.httpserver.cmd.CmdMapper;
import com.cyvolio.netty.httpserver.component.XLHttpRequest;
import com.cyvolio.netty.httpserver.component.XLHttpResponse;
import com.cyvolio.netty.httpserver.exception.IllegalParameterError;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

@Service
public class IncomeMonthRepoTableCmd extends DefaultCmd {
	
	private static Logger log = LoggerFactory.getLogger(IncomeMonthRepoTableCmd.class);
    
	@Autowired 
	IncomeMonthRepoTableBo incomeMonthRepoTableBo;
	
	@CmdMapper("/incomeMonthRepoTable")
	public Object process(XLHttpRequest request, XLHttpResponse response) throws Exception {
		
		int fromLevel = request.getParameterInteger("fromlevel");
		int toLevel = 	 request.getParameterInteger("tolevel");
		String fromMonth = request.getParameterCompelled("frommonth");
		String toMonth =	  request.getParameterCompelled("tomonth");
		String bizCode = request.getParameter("bizcode");
		String paytypeCode = request.getParameter("paytypecode");
		
		// Only the codes and the month range are logged. The level range is not.
		log.debug("bizCode:{},paytypeCode:{},fromMonth:{},toMonth:{}",new Object[]{bizCode,paytypeCode,fromMonth,toMonth});
		
		// Equal levels are accepted. Only fromlevel greater than tolevel, e.g. 4 and 2, is
		// rejected.
		if(fromLevel > toLevel){
			throw new IllegalParameterError("fromlevel&tolevel",request,"String","fromlevel need little than tolevel");
		}
		// Each month must be exactly seven characters. Only the length is checked.
		if(fromMonth.length()!=7){
			throw new IllegalParameterError("frommonth",request,"String");
		}
		if(toMonth.length()!=7){
			throw new IllegalParameterError("tomonth",request,"String");
		}
		
		response.setContentCharset(ReportRepoUtil.DEFAULT_CHARSET);
		response.setInnerContentType(XLHttpResponse.ContentType.json);
		
		// Both branches pass identical arguments, so an empty or null bizCode goes to the bo as
		// is.
		if(Strings.isNullOrEmpty(bizCode)){
			return incomeMonthRepoTableBo.createBizTableHeader(fromLevel, toLevel, fromMonth, toMonth, bizCode,paytypeCode);
		}else{
			return incomeMonthRepoTableBo.createBizTableHeader(fromLevel, toLevel, fromMonth, toMonth, bizCode,paytypeCode);
		}
		
	}
}
