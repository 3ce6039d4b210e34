/*
 * Serves "/leiDayRepoData". It reads a day range, a bottom level, an optional pay-type code and
 * paging values, rejects malformed ones with IllegalParameterError, and returns
 * LeiDayRepoDataBo.getDayRepoData's result. No biz code is read, so the bo call takes one code
 * fewer than the income commands. The response charset and JSON type are set only once every check
 * passes.
 */
package com.cyvolio.channel.channelreport.repo.cmd;

import com.cyvolio.channel.channelreport.repo.bo.LeiDayRepoDataBo;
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
 * 数据查询
 */
@Service
public class LeiDayRepoDataCmd extends DefaultCmd {
	
	private static Logger log = LoggerFactory.getLogger(LeiDayRepoDataCmd.class);
	
	@Autowired 
	LeiDayRepoDataBo leiDayRepoDataBo;
	
	@CmdMapper("/leiDayRepoData")
	public Object process(XLHttpRequest request, XLHttpResponse response) throws Exception {
		
		int bottomLevel = request.getParameterInteger("bottomlevel");
		String balanceFromDate = request.getParameterCompelled("fromdate");
		String balanceToDate =	 request.getParameterCompelled("todate");
		
		int pageNo = request.getParameterInteger("pageno");
		int pageSize = request.getParameterInteger("pagesize");
		
		String paytypeCode = request.getParameter("paytypecode");
		
		// Only the length is validated: each date must be exactly ten characters.
		if(balanceFromDate.length()!=10){
			throw new IllegalParameterError("fromdate",request,"String");
		}
		if(balanceToDate.length()!=10){
			throw new IllegalParameterError("todate",request,"String");
		}
		
		// Page number and size must be positive, so a value of 0 is rejected with
		// IllegalParameterError.
		if(pageNo<=0) {
			throw new IllegalParameterError("pageno",request,"Integer","cant little than 0");
		}
		if(pageSize<=0) {
			throw new IllegalParameterError("pagesize",request,"Integer","cant little than 0");
		}
		
		response.setContentCharset(ReportRepoUtil.DEFAULT_CHARSET);
		response.setInnerContentType(XLHttpResponse.ContentType.json);
		
		// Arguments reach the bo in this order: bottom level, from date, to date, pay-type code,
		// page number, page size.
		return  leiDayRepoDataBo.getDayRepoData(bottomLevel, balanceFromDate, balanceToDate, paytypeCode, pageNo, pageSize);
		
	}
}
