/*
 * Exposes two HTTP commands that recompute one month's lei statistics through the injected
 * LeiMonthReportBo. Both require balancemonth of exactly 7 characters, such as "2012-12", and
 * answer the literal "ok" whenever the business call completes without throwing. The single
 * variant also requires a non-empty paytype.
 */
package com.cyvolio.channel.channelreport.statistics.cmd;

import com.cyvolio.channel.channelreport.statistics.bo.LeiMonthReportBo;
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
public class LeiMonthReportStatisticsCmd extends DefaultCmd {
	private Logger logger = LoggerFactory.getLogger(getClass());
	@Autowired
	LeiMonthReportBo leiMonthReportBo;
	// 统计参数月份的所有率涨数据（参数月份格式:“2012-12”）
	@CmdMapper("/month_lei_statistics_all")
	public Object allStatistics(XLHttpRequest request,
			XLHttpResponse response) throws Exception {
		String balancemonth = request.getParameterCompelled("balancemonth");
		logger.info("month_lei_statistics_all...balancemonth:{}",balancemonth);
		// A month given as "2012-12-01" is 10 characters long and is rejected here rather than
		// trimmed.
		if(balancemonth.length()!=7){
			throw new IllegalParameterError("balancemonth", request, "String");
		}else{
			leiMonthReportBo.allStatistics(balancemonth);
		}
		return "ok";
	}
	// 根据paytype统计参数月份的率涨收入（参数月份格式:“2012-12”）
	@CmdMapper("/month_lei_statistics_single")
	public Object singleStatistics(XLHttpRequest request,
			XLHttpResponse response) throws Exception {
		String balancemonth = request.getParameterCompelled("balancemonth");
		String paytype = request.getParameter("paytype");
		logger.info("month_lei_statistics_single...balancemonth:{},paytype:{}",balancemonth,paytype);
		if(balancemonth.length()!=7){
			throw new IllegalParameterError("balancemonth", request, "String");
		}else{
			// Without paytype the request fails; this command has no all-paytypes fallback, which
			// is served by the separate month_lei_statistics_all route.
			if(StringTools.isNotEmpty(paytype)){
				leiMonthReportBo.singleStatisticsByPaytype(balancemonth, paytype);
			}else{
				throw new IllegalParameterError("paytype", request, "String");
			}
		}
		return "ok";
	}
}
