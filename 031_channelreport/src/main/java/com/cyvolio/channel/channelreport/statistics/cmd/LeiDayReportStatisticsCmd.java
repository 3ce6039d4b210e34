/*
 * Exposes two HTTP commands that recompute one day's lei statistics through the injected
 * LeiDayReportBo, after checking that balancedate is exactly 10 characters. The whole-day command
 * answers "success", while the per-paytype command answers whatever string the business object
 * returns.
 */
package com.cyvolio.channel.channelreport.statistics.cmd;

import com.cyvolio.channel.channelreport.statistics.bo.LeiDayReportBo;
import com.cyvolio.httptool.login.DefaultCmd;
import com.cyvolio.netty.httpserver.cmd.CmdMapper;
import com.cyvolio.netty.httpserver.component.XLHttpRequest;
import com.cyvolio.netty.httpserver.component.XLHttpResponse;
import com.cyvolio.netty.httpserver.exception.IllegalParameterError;
import com.cyvolio.common.util.StringTools;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

@Service
public class LeiDayReportStatisticsCmd extends DefaultCmd{
	private Logger logger = LoggerFactory.getLogger(getClass());
	@Autowired
	LeiDayReportBo leiDayReportBo;
	
	// 统计参数日期当天的率涨数据(参数日期格式:“2012-12-15”)
	@CmdMapper("/day_lei_statistics_all")
	public Object allStatistics(XLHttpRequest request,
			XLHttpResponse response) throws Exception {
		String date = request.getParameterCompelled("balancedate");
		logger.info("day_lei_statistics_all...balancedate:{}",date);
		// Length is the only check: "2012-12-15" passes and "2012-12-5" fails.
		if(date.length()!=10){
			throw new IllegalParameterError("balancedate", request, "String");
		}else{
			leiDayReportBo.allStatistics(date);
		}
		return "success";
	}
	// 根据paytype统计参数日期当天的收入(参数日期格式:“2012-12-15”)
	@CmdMapper("/day_lei_statistics_single")
	public Object singleStatistics(XLHttpRequest request,
			XLHttpResponse response) throws Exception {
		String date = request.getParameterCompelled("balancedate");
		String paytype = request.getParameter("paytype");
		logger.info("day_lei_statistics_single...balancedate:{},paytype:{}",date,paytype);
		if(date.length()!=10){
			throw new IllegalParameterError("balancedate", request, "String");
		}else{
			// Every path that returns goes through the business call below, so the client sees
			// that call's return value.
			String result = "success";
			if(StringTools.isNotEmpty(paytype)){
				result = leiDayReportBo.singleStatisticsByPaytype(date, paytype);
			}else{
				// paytype is mandatory here; there is no bizno alternative as in the income
				// commands.
				throw new IllegalParameterError("paytype", request, "String");
			}
			return result;
		}
	}
}
