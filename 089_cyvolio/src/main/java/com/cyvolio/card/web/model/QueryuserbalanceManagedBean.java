/*
 * Queries a user's billing balance, using connection settings read from ApplicationConfigUtil when
 * the bean is created.
 */
package com.cyvolio.card.web.model;

import com.cyvolio.card.util.ApplicationConfigUtil;
import com.cyvolio.xlol.proxy.BillBalanceModel;
import com.cyvolio.xlol.proxy.BillingConfig;
import com.cyvolio.xlol.proxy.BillingProxy;
import com.cyvolio.xlol.proxy.Message;

public class QueryuserbalanceManagedBean extends BaseManagedBean {
	private String username;// 用户名
	private String billingServer = ApplicationConfigUtil.getBillingServer();// billing的ip

	/**
	 * parseInt throws NumberFormatException while the bean is constructed if the configured port
	 * or timeout is not numeric.
	 */
	private int billPort = Integer.parseInt(ApplicationConfigUtil
			.getBillingPort());// billing端口

	private String billingSystemId = ApplicationConfigUtil.getBillingSystemId();// 系统编号

	private String billingSystemPwd = ApplicationConfigUtil
			.getBillingSystemPassword();// 系统密码

	private String billingSystemName = ApplicationConfigUtil
			.getBillingSystemName();// 系统名称

	private int billingTimeout = Integer.parseInt(ApplicationConfigUtil
			.getBillingSystemTimeout());
	public static final String FUNCTION_NO = "Queryuserbalance";

	/**
	 * Builds a new proxy on each call and returns the bill only when the reply code is 0. Any
	 * other code or exception returns 0, so a 0 result can also mean the query failed.
	 */
	public float getBill() {
		float bill = 0;
		BillingConfig config = new BillingConfig(billingServer, billPort,
				billingSystemId, billingSystemPwd, billingSystemName,
				billingTimeout);
		BillingProxy proxy = new BillingProxy(config);
		try {
			Message m = proxy.queryBalanceModel(username);
			if (m.getCode() == 0) {// 调用成功
				BillBalanceModel bbm = (BillBalanceModel) m.getValue();
				bill = bbm.getBill();
			}
		} catch (Exception e) {
			// 查询失败时余额按0返回
		}
		return bill;
	}

	public String getUsername() {

		return username;
	}

	public void setUsername(String username) {
		this.username = username;
	}
}
