/*
 * Serves "/incomeMonthRepoData", the monthly form of the day data command. It reads a month range,
 * a bottom level, optional biz and pay-type codes and paging values, and rejects malformed ones
 * with IllegalParameterError. It returns what IncomeMonthRepoDataBo.getBizMonthRepoData produces.
 * The response is set to JSON with the report charset only once all checks pass.
 */
package com.cyvolio.channel.channelreport.repo.cmd;

import com.google.common.base.Strings;
import com.cyvolio.channel.channelreport.repo.bo.IncomeMonthRepoDataBo;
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
public class IncomeMonthRepoDataCmd extends DefaultCmd {
	
	private static Logger log = LoggerFactory.getLogger(IncomeMonthRepoDataCmd.class);
	
	@Autowired 
	IncomeMonthRepoDataBo incomeMonthRepoDataBo;
	
	@CmdMapper("/incomeMonthRepoData")
	public Object process(XLHttpRequest request, XLHttpResponse response) throws Exception {
		
		int bottomLevel = request.getParameterInteger("bottomlevel");
		String balanceFromMonth = request.getParameterCompelled("frommonth");
		String balanceToMonth =	 request.getParameterCompelled("tomonth");
		String bizCode = request.getParameter("bizcode");
		
		int pageNo = request.getParameterInteger("pageno");
		int pageSize = request.getParameterInteger("pagesize");
		
		String paytypeCode = request.getParameter("paytypecode");
		
		// The debug line logs only the two codes and the month range. Bottom level and paging
		// values are left out of it.
		log.debug("bizCode:{},paytypeCode:{},fromMonth:{},toMonth:{}", new Object[]{bizCode,paytypeCode,balanceFromMonth,balanceToMonth});
		
		// Months must be exactly seven characters long. Only the length is checked, not the
		// content.
		if(balanceFromMonth.length()!=7){
			throw new IllegalParameterError("frommonth",request,"String");
		}
		if(balanceToMonth.length()!=7){
			throw new IllegalParameterError("tomonth",request,"String");
		}
		
		// pageno and pagesize must be at least 1. For example, pageno=0 throws here before the
		// response is touched.
		if(pageNo<=0) {
			throw new IllegalParameterError("pageno",request,"Integer","cant little than 0");
		}
		if(pageSize<=0) {
			throw new IllegalParameterError("pagesize",request,"Integer","cant little than 0");
		}
		
		response.setContentCharset(ReportRepoUtil.DEFAULT_CHARSET);
		response.setInnerContentType(XLHttpResponse.ContentType.json);
		
		// Both branches make the same call with the same arguments, so bizCode reaches the bo
		// unchanged, whether null, empty or set.
		if(Strings.isNullOrEmpty(bizCode)){
			return  incomeMonthRepoDataBo.getBizMonthRepoData(bottomLevel, balanceFromMonth, balanceToMonth, bizCode,paytypeCode, pageNo, pageSize);
		}else{
			return  incomeMonthRepoDataBo.getBizMonthRepoData(bottomLevel, balanceFromMonth, balanceToMonth, bizCode,paytypeCode, pageNo, pageSize);
		}
	}
}
