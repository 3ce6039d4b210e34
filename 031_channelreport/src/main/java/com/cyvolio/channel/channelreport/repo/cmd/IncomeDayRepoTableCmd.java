/*
 * Serves "/incomeDayRepoTable", which builds a day report's table header. It reads a level range,
 * a day range and optional biz and pay-type codes, validates them, and returns the result of
 * IncomeDayRepoTableBo.createBizTableHeader. The response charset and JSON type are set only after
 * validation succeeds. No paging values are read.
 */
package com.cyvolio.channel.channelreport.repo.cmd;

import com.google.common.base.Strings;
import com.cyvolio.channel.channelreport.repo.bo.IncomeDayRepoTableBo;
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
public class IncomeDayRepoTableCmd extends DefaultCmd {
	
	private static Logger log = LoggerFactory.getLogger(IncomeDayRepoTableCmd.class);
    
	@Autowired 
	IncomeDayRepoTableBo incomeDayRepoTableBo;
	
	@CmdMapper("/incomeDayRepoTable")
	public Object process(XLHttpRequest request, XLHttpResponse response) throws Exception {
		
		int fromLevel = request.getParameterInteger("fromlevel");
		int toLevel = 	 request.getParameterInteger("tolevel");
		String fromDate = request.getParameterCompelled("fromdate");
		String toDate =	  request.getParameterCompelled("todate");
		String bizCode = request.getParameter("bizcode");
		String paytypeCode = request.getParameter("paytypecode");
		
		log.info("dayRepoTable...fromlevel:{},tolevel:{},fromdate:{},todate:{},bizcode:{},paytypecode:{}",new Object[]{fromLevel,toLevel,fromDate,toDate,bizCode,paytypeCode});
		
		// Equal levels pass. Only a range whose fromlevel is greater than tolevel is rejected,
		// e.g. fromlevel=3 with tolevel=2.
		if(fromLevel > toLevel){
			throw new IllegalParameterError("fromlevel&tolevel",request,"String","fromlevel need little than tolevel");
		}
		// Dates are checked only for a length of exactly ten characters, not for their content.
		if(fromDate.length()!=10){
			throw new IllegalParameterError("fromdate",request,"String");
		}
		if(toDate.length()!=10){
			throw new IllegalParameterError("todate",request,"String");
		}
		
		response.setContentCharset(ReportRepoUtil.DEFAULT_CHARSET);
		response.setInnerContentType(XLHttpResponse.ContentType.json);
		
		// Either branch calls createBizTableHeader with identical arguments, so an empty or
		// missing bizCode is passed through as is.
		if(Strings.isNullOrEmpty(bizCode)){
			return incomeDayRepoTableBo.createBizTableHeader(fromLevel, toLevel, fromDate, toDate, bizCode, paytypeCode);
		}else{
			return incomeDayRepoTableBo.createBizTableHeader(fromLevel, toLevel, fromDate, toDate, bizCode, paytypeCode);
		}
		
	}
}
