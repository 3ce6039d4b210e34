/*
 * Reloads the system parameters by sending a GET request to each of two configured servlet URLs,
 * then tells the user with a JavaScript alert whether both succeeded.
 */
package com.cyvolio.channel.xlcard.web.model;

import com.cyvolio.channel.xlcard.util.ApplicationConfigUtil;
import com.cyvolio.channel.xlcard.util.CardFunctionConstant;
import com.cyvolio.channel.xlcard.util.HttpGetAndPostSender;
import com.cyvolio.common.util.FunRef;

import org.apache.log4j.Logger;

@FunRef(CardFunctionConstant.CARD_FUNC_IPLOADPARA)
public class LoadParaManagedBean extends BaseManagedBean {

	private static Logger logger = Logger.getLogger(LoadParaManagedBean.class);

	public String doloadpara() {
		try {
			String url = ApplicationConfigUtil.getLoadParaServletUrl();
			String payproxyurl = ApplicationConfigUtil
					.getLoadPayProxyIPParaServletUrl();
			logger.info("url=" + url);
			String result = HttpGetAndPostSender.sendGet(url);
			String result2 = HttpGetAndPostSender.sendGet(payproxyurl);
			logger.info("result=" + result + ",result2=" + result2);
			//result=Y,result2=Y表示成功
			if ((result.equals("Y"))&&(result2.equals("Y"))) {
				alertJS("系统参数重载成功");
			} else {
				alertJS("系统参数重载失败");
			}

		} catch (Exception e) {
			// Any exception from the URL lookup or either request, including a null response
			// reaching equals, ends here and shows the failure alert.
			e.printStackTrace();
			logger.error(e.getMessage());
			alertJS("系统参数重载失败");
		}
		return "";
	}
}
