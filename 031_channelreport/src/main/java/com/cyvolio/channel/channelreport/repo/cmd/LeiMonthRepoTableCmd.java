/*
 * Serves the /leiMonthRepoTable request. It reads a level range, a month range and an optional
 * paytype code, and rejects a reversed level range or a month string that is not 7 characters
 * long. It then marks the response as JSON and returns whatever
 * LeiMonthRepoTableBo.createTableHeader builds from those five values.
 */
package com.cyvolio.channel.channelreport.repo.cmd;

import com.cyvolio.channel.channelreport.repo.bo.LeiMonthRepoTableBo;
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
 * 雷月报--根据时间和等级获取报表数据
 */
@Service
public class LeiMonthRepoTableCmd extends DefaultCmd {

	private static Logger log = LoggerFactory.getLogger(LeiMonthRepoTableCmd.class);
	
	@Autowired 
	LeiMonthRepoTableBo leiMonthRepoTableBo;
 	

	@CmdMapper("/leiMonthRepoTable")
	public Object process(XLHttpRequest request, XLHttpResponse response) throws Exception {

		// Levels go through as plain ints; equal from and to levels pass the check below.
		int fromLevel = request.getParameterInteger("fromlevel");
		int toLevel = request.getParameterInteger("tolevel");
		String fromMonth = request.getParameterCompelled("frommonth");
		String toMonth = request.getParameterCompelled("tomonth");
		// paytypecode is optional and is handed to createTableHeader unchanged, null included.
		String paytypeCode = request.getParameter("paytypecode");
		
		// Only a reversed range is rejected. For example, fromlevel 3 with tolevel 1 fails, while
		// 2 with 2 passes.
		if (fromLevel > toLevel){
			throw new IllegalParameterError("fromlevel&tolevel",request, "String", "fromlevel need little than tolevel");
		}
		
		// Only the length is checked, not the characters. The two months are never compared, so a
		// reversed month range still reaches the Bo.
		if (fromMonth.length() != 7){
			throw new IllegalParameterError("frommonth",request, "String");
		}
		if (toMonth.length() != 7){
			throw new IllegalParameterError("tomonth",request, "String");
		}
		
		// Charset and content type are set only after every check has passed.
		response.setContentCharset(ReportRepoUtil.DEFAULT_CHARSET);
		response.setInnerContentType(XLHttpResponse.ContentType.json);
		
		return leiMonthRepoTableBo.createTableHeader(fromLevel, toLevel, fromMonth, toMonth, paytypeCode);
	}


}
