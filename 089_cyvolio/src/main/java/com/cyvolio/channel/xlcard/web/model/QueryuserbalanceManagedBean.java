/*
 * Reads a user's balance from the billing system through BillingProxy. The connection settings
 * come from ApplicationConfigUtil when the bean is created; the page sets username, then reads
 * bill.
 */
package com.cyvolio.channel.xlcard.web.model;

import com.cyvolio.channel.xlcard.util.ApplicationConfigUtil;
import com.cyvolio.xlol.proxy.BillBalanceModel;
import com.cyvolio.xlol.proxy.BillingConfig;
import com.cyvolio.xlol.proxy.BillingProxy;
import com.cyvolio.xlol.proxy.Message;

/**
 * 余额查询
 */
public class QueryuserbalanceManagedBean extends BaseManagedBean{

    private String username;
    /**
     * All settings are read once when the bean is constructed; a non-numeric port or timeout makes
     * construction throw.
     */
    private String billingServer = ApplicationConfigUtil.getBillingServer();
	private int billPort = Integer.parseInt(ApplicationConfigUtil.getBillingPort());
    private String billingSystemId = ApplicationConfigUtil.getBillingSystemId();
    private String billingSystemPwd = ApplicationConfigUtil.getBillingSystemPassword();
    private String billingSystemName = ApplicationConfigUtil.getBillingSystemName();
    private int billingTimeout = Integer.parseInt(ApplicationConfigUtil.getBillingSystemTimeout());
    
    public static final String FUNCTION_NO = "Queryuserbalance";
    
	/**
	 * 计费系统余额
	 * @return
	 */
    public float getBill(){
    	// A new config and proxy are built on every call.
    	BillingConfig config = new BillingConfig(billingServer, billPort, billingSystemId, billingSystemPwd, billingSystemName, billingTimeout);
    	BillingProxy proxy = new BillingProxy(config);
    	try {
			Message m = proxy.queryBalanceModel(username);
			// A non-zero code or any exception returns 0, so a real zero balance looks the same as
			// a failed query.
			if(m.getCode() == 0){
				BillBalanceModel balance = (BillBalanceModel)m.getValue();
				return balance.getBill();
			}else{
				return 0f;
			}
		} catch (Exception e) {
			return 0f;
		}
    }

	public String getUsername() {
		return username;
	}

	public void setUsername(String username) {
		this.username = username;
	}
	
}
