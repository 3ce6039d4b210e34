/*
 * Serves "/leiMonthRepoData". It reads a month range, a bottom level, an optional pay-type code
 * and paging values, rejects malformed ones with IllegalParameterError, and returns
 * LeiMonthRepoDataBo.getMonthRepoData's result. No biz code is read. The response is set to JSON
 * with the report charset only once every check passes.
 */
package com.cyvolio.channel.channelreport.repo.cmd;

import com.cyvolio.channel.channelreport.repo.bo.LeiMonthRepoDataBo;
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

/**
 * 雷报表月报 查询
 */
@Service
public class LeiMonthRepoDataCmd extends DefaultCmd {
	
	private static Logger log = LoggerFactory.getLogger(LeiMonthRepoDataCmd.class);
	
	@Autowired 
	LeiMonthRepoDataBo leiMonthRepoDataBo;
	
	@CmdMapper("/leiMonthRepoData")
	public Object process(XLHttpRequest request, XLHttpResponse response) throws Exception {
		
		int bottomLevel = request.getParameterInteger("bottomlevel");
		String balanceFromMonth = request.getParameterCompelled("frommonth");
		String balanceToMonth =	 request.getParameterCompelled("tomonth");
		
		int pageNo = request.getParameterInteger("pageno");
		int pageSize = request.getParameterInteger("pagesize");
		
		String paytypeCode = request.getParameter("paytypecode");
		
		// Each month must be exactly seven characters long. Only the length is checked, so the bo
		// receives the content unvalidated.
		if(balanceFromMonth.length()!=7){
			throw new IllegalParameterError("frommonth",request,"String");
		}
		if(balanceToMonth.length()!=7){
			throw new IllegalParameterError("tomonth",request,"String");
		}
		
		// pageno and pagesize must be at least 1. For example, pagesize=0 throws before the
		// response is configured.
		if(pageNo<=0) {
			throw new IllegalParameterError("pageno",request,"Integer","cant little than 0");
		}
		if(pageSize<=0) {
			throw new IllegalParameterError("pagesize",request,"Integer","cant little than 0");
		}
		
		response.setContentCharset(ReportRepoUtil.DEFAULT_CHARSET);
		response.setInnerContentType(XLHttpResponse.ContentType.json);
		
		// Arguments reach the bo in this order: bottom level, from month, to month, pay-type code,
		// page number, page size.
		return  leiMonthRepoDataBo.getMonthRepoData(bottomLevel, balanceFromMonth, balanceToMonth, paytypeCode, pageNo, pageSize);
		
	}
}
