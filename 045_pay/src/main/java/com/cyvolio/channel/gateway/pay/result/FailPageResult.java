/*
 * Failure page result: it always targets the default pay-fail JSP and passes the constructor's
 * error message to that view.
 */
package com.cyvolio.channel.gateway.pay.result;

import com.cyvolio.channel.gateway.common.constants.InterfaceReqResult;
import com.cyvolio.channel.gateway.common.constants.JspPathConstants;
import com.cyvolio.channel.gateway.common.result.ReturnResult;

import java.util.HashMap;
import java.util.Map;

public class FailPageResult extends AbstractPageResult{
	
	private String errorMsg;
	
	public FailPageResult(String errorMsg){
		this.errorMsg = errorMsg;
	}
	
	
	@Override
	public String getJspPath(){
		return JspPathConstants.DEFAULT_PAY_FAIL_PAGE_PATH;
	}


	@Override
	public Map<String, ?> getModelAttributeMap() {
		Map<String, ReturnResult> map = new HashMap<String, ReturnResult>();
		
		// Each call builds a new map with one "result" entry, a FAIL ReturnResult carrying
		// errorMsg as given, even if it is null.
		map.put("result", new ReturnResult(InterfaceReqResult.FAIL,"",errorMsg,null));
		return map;
	}
}
