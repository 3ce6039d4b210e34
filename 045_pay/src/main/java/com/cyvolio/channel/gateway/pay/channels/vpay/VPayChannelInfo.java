/*
 * Spring component holding the config keys for the vpay channel's settings and checking whether a
 * payment amount is one of the allowed amounts configured under this channel's group.
 */
package com.cyvolio.channel.gateway.pay.channels.vpay;

import com.google.common.base.Strings;
import com.cyvolio.channel.gateway.pay.channels.AbstractChannelInfo;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.stereotype.Component;

@Component
public class VPayChannelInfo extends AbstractChannelInfo {
	
	private static final Logger logger = LoggerFactory.getLogger(VPayChannelInfo.class);

	public final static String CACHE_GROUP_ID = "gateway_extvpay";

	public static final String CACHE_SP_ID = "sp_id";
	
	public static final String CACHE_SP_PWD = "sp_pwd";
	
	public static final String CACHE_SP_REQ = "sp_req";
	
	public static final String CACHE_SP_REC = "sp_rec";
	
	public static final String CACHE_SP_VERSION = "sp_version";

	public static final String CACHE_VALID_AMT = "valid_amt";// 允许的金额(元)，逗号分隔
	
	public static final String CACHE_FEE_RATE = "fee_rate";
	
	public static final String CACHE_VALID_CARD_TYPE = "valid_card_type";

	public static final String CARD_NO = "card_no";
	
	public static final String CARD_PWD = "card_pwd";
	
	public static final String CARD_TYPE = "card_type";


	/**
	 * Supplies the group id that the error log in isValidAmt reports alongside each config key.
	 */
	@Override
	protected String getGroupId() {
		return CACHE_GROUP_ID;
	}
	
	
	/**
	 * amt is compared in hundredths: each configured yuan value is multiplied by 100, so with
	 * "10,50" an amt of 5000 returns true and 50 returns false.
	 */
	public boolean isValidAmt(int amt){
		String validAmt = getConfigValue(CACHE_VALID_AMT);
		// A missing or empty setting rejects every amount.
		if(Strings.isNullOrEmpty(validAmt)){
			logger.error("cant get validAmt from the gateway.config_info for groupid:{},key:{}",CACHE_GROUP_ID,CACHE_VALID_AMT);
			return false;
		}
		
		String[] validAmts = validAmt.split(",");
		
		for(String tmpAmt:validAmts){
			try{
				// An entry that fails to parse, such as " 50" with a leading space, is logged and
				// skipped without ending the check.
				int tmp = Integer.parseInt(tmpAmt)*100;
				if(amt == tmp){
					return true;
				}
			}catch(Exception e){
				logger.error("",e);
				continue;
			}
		}
		return false;
	}
	
}
