/*
 * Serves "/incomeDayRepoData". It reads a day range, a bottom level, optional biz and pay-type
 * codes and paging values from the request, and rejects malformed ones with IllegalParameterError.
 * It passes them unchanged to IncomeDayRepoDataBo.getBizDayRepoData and returns that result as the
 * response body. The response is set to JSON with the report charset only after every check
 * passes.
 */
package com.cyvolio.channel.channelreport.repo.cmd;

import com.google.common.base.Strings;
import com.cyvolio.channel.channelreport.repo.bo.IncomeDayRepoDataBo;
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
public class IncomeDayRepoDataCmd extends DefaultCmd {
	
	private static Logger log = LoggerFactory.getLogger(IncomeDayRepoDataCmd.class);
	
	@Autowired 
	IncomeDayRepoDataBo incomeDayRepoDataBo;
	
	@CmdMapper("/incomeDayRepoData")
	public Object process(XLHttpRequest request, XLHttpResponse response) throws Exception {
		
		int bottomLevel = request.getParameterInteger("bottomlevel");
		String balanceFromDate = request.getParameterCompelled("fromdate");
		String balanceToDate =	 request.getParameterCompelled("todate");
		String bizCode = request.getParameter("bizcode");
		
		int pageNo = request.getParameterInteger("pageno");
		int pageSize = request.getParameterInteger("pagesize");
		
		String paytypeCode = request.getParameter("paytypecode");
		
		log.debug("fromdate:{},todate:{},bizcode:{},paytypecode:{},bottomlevel:{},pageno:{},pagesize:{}", new Object[]{balanceFromDate,balanceToDate,bizCode,paytypeCode,bottomLevel,pageNo,pageSize});
		
		// Only the length is checked: each date must be exactly ten characters, and their content
		// and order are left to the bo.
		if(balanceFromDate.length()!=10){
			throw new IllegalParameterError("fromdate",request,"String");
		}
		if(balanceToDate.length()!=10){
			throw new IllegalParameterError("todate",request,"String");
		}
		
		// Page number and size must both be at least 1, so zero or negative values are rejected
		// before any query runs.
		if(pageNo<=0) {
			throw new IllegalParameterError("pageno",request,"Integer","cant little than 0");
		}
		if(pageSize<=0) {
			throw new IllegalParameterError("pagesize",request,"Integer","cant little than 0");
		}
		
		response.setContentCharset(ReportRepoUtil.DEFAULT_CHARSET);
		response.setInnerContentType(XLHttpResponse.ContentType.json);
		
		// Both branches make the same call, so bizCode reaches the bo as given, whether null,
		// empty or set.
		if(Strings.isNullOrEmpty(bizCode)){
			return  incomeDayRepoDataBo.getBizDayRepoData(bottomLevel, balanceFromDate, balanceToDate, bizCode, paytypeCode, pageNo, pageSize);
		}else{
			return  incomeDayRepoDataBo.getBizDayRepoData(bottomLevel, balanceFromDate, balanceToDate, bizCode, paytypeCode, pageNo, pageSize);
		}
	}
}
