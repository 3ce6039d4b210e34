/*
 * Serves "/leiDayRepoTable", which builds a table header for a day report. It reads a level range,
 * a day range and an optional pay-type code, validates them, and returns
 * LeiDayRepoTableBo.createTableHeader's result. There is no biz code or paging. The response is
 * set to JSON with the report charset only after all checks pass.
 */
package com.cyvolio.channel.channelreport.repo.cmd;

import com.cyvolio.channel.channelreport.repo.bo.LeiDayRepoTableBo;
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
 * 报表表头设置
 */
@Service
public class LeiDayRepoTableCmd extends DefaultCmd {
	
	private static Logger log = LoggerFactory.getLogger(LeiDayRepoTableCmd.class);
    
	@Autowired 
	LeiDayRepoTableBo leiDayRepoTableBo;
	
	@CmdMapper("/leiDayRepoTable")
	public Object process(XLHttpRequest request, XLHttpResponse response) throws Exception {
		
		int fromLevel = request.getParameterInteger("fromlevel");
		int toLevel = 	 request.getParameterInteger("tolevel");
		String fromDate = request.getParameterCompelled("fromdate");
		String toDate =	  request.getParameterCompelled("todate");
		String paytypeCode = request.getParameter("paytypecode");
		
		// Equal levels pass. Only fromlevel greater than tolevel, e.g. 5 and 1, is rejected.
		if(fromLevel > toLevel){
			throw new IllegalParameterError("fromlevel&tolevel",request,"String","fromlevel need little than tolevel");
		}
		// Dates are checked for exactly ten characters only, not for content or order.
		if(fromDate.length()!=10){
			throw new IllegalParameterError("fromdate",request,"String");
		}
		if(toDate.length()!=10){
			throw new IllegalParameterError("todate",request,"String");
		}
		
		response.setContentCharset(ReportRepoUtil.DEFAULT_CHARSET);
		response.setInnerContentType(XLHttpResponse.ContentType.json);
		
		// The pay-type code is passed as read, null included when the request omits it.
		return leiDayRepoTableBo.createTableHeader(fromLevel, toLevel, fromDate, toDate, paytypeCode);
	}
}
