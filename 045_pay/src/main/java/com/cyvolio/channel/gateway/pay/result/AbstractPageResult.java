/*
 * Builds a DirectPayResult from the JSP path and model map that each concrete page result
 * supplies.
 */
package com.cyvolio.channel.gateway.pay.result;

import com.cyvolio.channel.gateway.common.result.DirectPayResult;

public abstract class AbstractPageResult implements PageResult{

	@Override
	public DirectPayResult generateDirectPayResult() {
		return new DirectPayResult(getJspPath(), getModelAttributeMap());
	}

}
