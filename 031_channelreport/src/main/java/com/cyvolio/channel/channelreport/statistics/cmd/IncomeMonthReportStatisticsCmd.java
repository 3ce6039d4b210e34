/*
 * Exposes two HTTP commands that recompute one month's income statistics through the injected
 * IncomeMonthReportBo. Each requires balancemonth and rejects it with IllegalParameterError unless
 * it is exactly 7 characters long. It then delegates and answers the literal "ok" rather than the
 * "success" used by the daily commands.
 */
package com.cyvolio.channel.channelreport.statistics.cmd;

import com.cyvolio.channel.channelreport.statistics.bo.IncomeMonthReportBo;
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
public class IncomeMonthReportStatisticsCmd extends DefaultCmd {
	private Logger logger = LoggerFactory.getLogger(getClass());
	@Autowired
	IncomeMonthReportBo incomeMonthReportBo;
	// 统计参数月份的收入（参数月份格式:“2012-12”）
	@CmdMapper("/month_income_statistics_all")
	public Object allStatistics(XLHttpRequest request,
			XLHttpResponse response) throws Exception {
		String balancemonth = request.getParameterCompelled("balancemonth");
		logger.info("month_income_statistics_all...balancemonth:{}",balancemonth);
		// A 7-character month such as "2012-12" passes, while "2012-1" (6 characters) is rejected;
		// the content itself is not parsed here.
		if(balancemonth.length()!=7){
			throw new IllegalParameterError("balancedate", request, "String");
		}else{
			incomeMonthReportBo.allStatistics(balancemonth);
		}
		return "ok";
	}
	// 根据paytype或bizno统计参数月份的收入（参数月份格式:“2012-12”）,paytype和bizno二参数必传其一
	@CmdMapper("/month_income_statistics_single")
	public Object singleStatistics(XLHttpRequest request,
			XLHttpResponse response) throws Exception {
		String balancemonth = request.getParameterCompelled("balancemonth");
		String paytype = request.getParameter("paytype");
		String bizno = request.getParameter("bizno");
		logger.info("month_income_statistics_single...balanceMonth:{},paytype:{},bizno:{}",balancemonth,paytype,bizno);
		if(balancemonth.length()!=7){
			throw new IllegalParameterError("balancemonth", request, "String");
		}else{
			// Unlike the daily command, sending both paytype and bizno selects a combined
			// statistic; the business method takes bizno before paytype.
			if(StringTools.isNotEmpty(paytype)&&StringTools.isNotEmpty(bizno)){
				incomeMonthReportBo.singleStatisticsByBiznoAndPaytype(balancemonth, bizno, paytype);
			}else if(StringTools.isNotEmpty(paytype)){
				incomeMonthReportBo.singleStatisticsByPaytype(balancemonth, paytype);
			}else if(StringTools.isNotEmpty(bizno)){
				incomeMonthReportBo.singleStatisticsByBizno(balancemonth, bizno);
			}else{
				// Neither filter was given, so there is nothing to narrow the run by.
				throw new IllegalParameterError("paytype or bizno", request, "String");
			}
		}
		return "ok";
	}
}
