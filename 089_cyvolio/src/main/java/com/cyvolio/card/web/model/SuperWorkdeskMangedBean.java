/*
 * Loads the administrator's business statistics for the day returned by DatetimeUtil.yesterday(),
 * used as both range bounds, and publishes the result to the page with mergeBean.
 */
package com.cyvolio.card.web.model;

import com.cyvolio.card.vo.Superworkdesk;
import com.cyvolio.common.util.DatetimeUtil;

/**
 * 管理员-业务统计
 */
public class SuperWorkdeskMangedBean extends BaseManagedBean {
	public String getSuperworkdeskDatas() {
		Superworkdesk vo = new Superworkdesk();
		vo.setFromdate(DatetimeUtil.yesterday());
		vo.setTodate(DatetimeUtil.yesterday());
		vo = (Superworkdesk) facade.findSuperworkdesk(vo);
		mergeBean(vo);
		return "";
	}
}
