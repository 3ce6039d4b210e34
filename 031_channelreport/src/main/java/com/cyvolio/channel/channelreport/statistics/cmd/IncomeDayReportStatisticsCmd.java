/*
 * Exposes two HTTP commands that recompute one day's income statistics through the injected
 * IncomeDayReportBo. Each reads the required balancedate parameter and rejects it with
 * IllegalParameterError unless it is exactly 10 characters long. It then delegates to the business
 * object and answers the literal "success"; the single variant further narrows the run by paytype
 * or bizno.
 */
package com.cyvolio.channel.channelreport.statistics.cmd;

import com.cyvolio.channel.channelreport.statistics.bo.IncomeDayReportBo;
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
public class IncomeDayReportStatisticsCmd extends DefaultCmd{
	private Logger logger = LoggerFactory.getLogger(getClass());
	@Autowired
	IncomeDayReportBo incomeDayReportBo;
	
	// 统计参数日期当天的收入(参数日期格式:“2012-12-15”)
	@CmdMapper("/day_income_statistics_all")
	public Object allStatistics(XLHttpRequest request,
			XLHttpResponse response) throws Exception {
		String date = request.getParameterCompelled("balancedate");
		logger.info("day_income_statistics_all...balancedate:{}",date);
		// Only the length is tested, so any 10-character value such as "2012-12-15" reaches the
		// business object unparsed.
		if(date.length()!=10){
			throw new IllegalParameterError("balancedate", request, "String");
		}else{
			incomeDayReportBo.allStatistics2(date);
		}
		return "success";
	}
	// 根据paytype或bizno统计参数日期当天的收入(参数日期格式:“2012-12-15”),paytype和bizno二参数必传其一
	@CmdMapper("/day_income_statistics_single")
	public Object singleStatistics(XLHttpRequest request,
			XLHttpResponse response) throws Exception {
		String date = request.getParameterCompelled("balancedate");
		String paytype = request.getParameter("paytype");
		String bizno = request.getParameter("bizno");
		logger.info("day_income_statistics_single...balancedate:{},paytype:{},bizno:{}",date,paytype,bizno);
		if(date.length()!=10){
			throw new IllegalParameterError("balancedate", request, "String");
		}else{
			// paytype wins when both are sent: with paytype=X and bizno=Y only the paytype
			// statistics run and bizno is ignored.
			if(StringTools.isNotEmpty(paytype)){
				incomeDayReportBo.singleStatisticsByPaytype(date, paytype);
			}else if(StringTools.isNotEmpty(bizno)){
				incomeDayReportBo.singleStatisticsByBizno(date, bizno);
			}else{
				// Reached when both optional parameters are absent or empty.
				throw new IllegalParameterError("paytype or bizno", request, "String");
			}
		}
		return "success";
	}
}
