/*
 * Serves "/incomePaytypeRemark" by returning the remark list held in IncomePaytypeRemarkCache as
 * the JSON response body. No request parameters are read.
 */
package com.cyvolio.channel.channelreport.repo.cmd;

import com.cyvolio.channel.channelreport.repo.cache.IncomePaytypeRemarkCache;
import com.cyvolio.channel.channelreport.util.ReportRepoUtil;
import com.cyvolio.httptool.login.DefaultCmd;
import com.cyvolio.netty.httpserver.cmd.CmdMapper;
import com.cyvolio.netty.httpserver.component.XLHttpRequest;
import com.cyvolio.netty.httpserver.component.XLHttpResponse;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

/**
 * 收入支付备注
 */
@Service
public class IncomePaytypeRemarkCmd extends DefaultCmd {
	
	private static Logger log = LoggerFactory.getLogger(IncomePaytypeRemarkCmd.class);
	
	@Autowired
	IncomePaytypeRemarkCache incomePaytypeRemarkCache;
	
	@CmdMapper("/incomePaytypeRemark")
	public Object process(XLHttpRequest request, XLHttpResponse response) throws Exception {
		
		log.debug("incomeRemark...");
		response.setContentCharset(ReportRepoUtil.DEFAULT_CHARSET);
		response.setInnerContentType(XLHttpResponse.ContentType.json);
		
		// The cache's list is returned as is. There is no JSONUtil.fromObject step as in the menu
		// commands and no empty-list fallback, so whatever getRemarkList returns becomes the body.
		return incomePaytypeRemarkCache.getRemarkList();
	}
}
