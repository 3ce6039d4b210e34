/*
 * Maps one coin-transfer row into an ExtOneThingCoinTransfer, copying ids, status, error details
 * and addresses as text. It picks the business label by pay type and turns the raw value column
 * into a decimal string scaled down by 10^18.
 */
package com.cyvolio.channel.api.basechannel.mapper;

import com.cyvolio.channel.api.basechannel.entity.ExtOneThingCoinTransfer;

import java.math.BigDecimal;
import java.sql.ResultSet;
import java.sql.SQLException;

import org.springframework.jdbc.core.RowMapper;
import org.springframework.util.StringUtils;

public class ExtOneThingCoinTransferMapper implements RowMapper<ExtOneThingCoinTransfer> {
		// 转账是OneThingCoin传过来的payType类型值
		private static final String TRANSFER_TO_USER = "OB";

	@Override
	public ExtOneThingCoinTransfer mapRow(ResultSet resultSet, int i) throws SQLException {
		ExtOneThingCoinTransfer extOneThingCoinTransfer = new ExtOneThingCoinTransfer();
		extOneThingCoinTransfer.setInputTime(resultSet.getString("inputTime"));
		extOneThingCoinTransfer.setSuccessTime(resultSet.getString("successTime"));
		extOneThingCoinTransfer.setXunleiPayId(resultSet.getString("XunleiPayId"));
		extOneThingCoinTransfer.setBizOrderId(resultSet.getString("BizOrderId"));
		extOneThingCoinTransfer.setStatus(resultSet.getString("STATUS"));
		extOneThingCoinTransfer.setErrMessage(resultSet.getString("errMessage"));
		extOneThingCoinTransfer.setErrCode(resultSet.getString("errCode"));
		String bizNo = resultSet.getString("bizNo");
		String payType = resultSet.getString("payType");
		String other2 = resultSet.getString("other2");
		extOneThingCoinTransfer.setXunleiId(resultSet.getString("xunleiid"));
		// Calling equals on the constant makes a NULL payType fall into the else branch instead of
		// throwing. Example: payType "OB" with other2 "A" and bizName "B" sets biz to "AB"; an
		// empty or NULL other2, or any other payType, uses the biz column.
		if(TRANSFER_TO_USER.equals(payType)) {
			if(StringUtils.isEmpty(other2)) {
				extOneThingCoinTransfer.setBiz(resultSet.getString("biz"));;
			} else {
				extOneThingCoinTransfer.setBiz(resultSet.getString("other2") + resultSet.getString("bizName"));
			}
		} else {
			extOneThingCoinTransfer.setBiz(resultSet.getString("biz"));
		}
		extOneThingCoinTransfer.setBizNo(bizNo);
		extOneThingCoinTransfer.setAddressFrom(resultSet.getString("addressFrom"));  //发信地址
		
		extOneThingCoinTransfer.setProductName(resultSet.getString("productName"));  
		extOneThingCoinTransfer.setAddressTo(resultSet.getString("addressTo"));  //收信地址
		// Unlike the payment mapper, the amount stays a string: a NULL or empty value yields
		// "0.0", and 2000000000000000000 yields "2" after the exact division by 10^18.
		String orderAmt="0.0"; 
		String value=resultSet.getString("value"); 
		if(!StringUtils.isEmpty(value)){
			BigDecimal bigDecimal=new BigDecimal(value);
			BigDecimal divResult=bigDecimal.divide(new BigDecimal(10).pow(18));
			orderAmt=divResult.toPlainString();
		}
		extOneThingCoinTransfer.setOrderAmt(orderAmt);
		extOneThingCoinTransfer.setChannelOrderId(resultSet.getString("channelOrderId"));  //第三方交易号
		return extOneThingCoinTransfer;
	}

}
