/*
 * Asks two configured servlets over HTTP GET to reload system parameters, then shows the user one
 * alert with the combined outcome.
 */
package com.cyvolio.card.web.model;

import com.cyvolio.card.util.ApplicationConfigUtil;
import com.cyvolio.card.util.HttpGetAndPostSender;
import com.cyvolio.common.util.FunRef;

import org.apache.log4j.Logger;

@FunRef(value = "IpLoadPara")
public class LoadParaManagedBean extends BaseManagedBean {

	private static Logger logger = Logger
			.getLogger(LoadParaManagedBean.class);

	public String doloadpara() {
		
		try{
			String url = ApplicationConfigUtil.getLoadParaServletUrl();
			String payproxyurl = ApplicationConfigUtil.getLoadPayProxyIPParaServletUrl();
			logger.info("url="+url);
			String result = HttpGetAndPostSender.sendGet(url);
			String result2 = HttpGetAndPostSender.sendGet(payproxyurl);
			logger.info("result="+result+",result2="+result2);
			// Success needs both replies to be exactly "Y". A null reply throws here, and the
			// catch reports it as a failure.
			if(result.equals("Y") && result2.equals("Y"))
			{
				alertJS("系统参数重载成功");
			}
			else
			{
				alertJS("系统参数重载失败");
			}
		}catch (Exception e){
			e.printStackTrace();
			logger.error(e.getMessage());
			alertJS("系统参数重载失败");
		}
		return "";
	}
}
