/*
 * Maps one coin-payment row into an ExtOneThingCoinPay, copying order and address fields as text
 * and converting the raw value column into a decimal order amount. The value is scaled down by
 * 10^18 with BigDecimal so no precision is lost before the final conversion to double.
 */
package com.cyvolio.channel.api.basechannel.mapper;

import com.cyvolio.channel.api.basechannel.entity.ExtOneThingCoinPay;

import java.math.BigDecimal;
import java.sql.ResultSet;
import java.sql.SQLException;

import org.springframework.jdbc.core.RowMapper;
import org.springframework.util.StringUtils;

public class ExtOneThingCoinPayMapper implements RowMapper<ExtOneThingCoinPay> {


	@Override
	public ExtOneThingCoinPay mapRow(ResultSet resultSet, int i) throws SQLException {
		
		ExtOneThingCoinPay extOneThingCoinPayOk = new ExtOneThingCoinPay();
		extOneThingCoinPayOk.setInputTime(resultSet.getString("inputTime"));
		extOneThingCoinPayOk.setSuccessTime(resultSet.getString("successTime"));
		extOneThingCoinPayOk.setXunleiPayId(resultSet.getString("XunleiPayId"));
		extOneThingCoinPayOk.setBizOrderId(resultSet.getString("BizOrderId"));
		extOneThingCoinPayOk.setBizNo(resultSet.getString("bizNo"));
		extOneThingCoinPayOk.setProductName(resultSet.getString("productName"));
		// Default used when value is NULL or empty, so such rows get an order amount of 0.0.
		String orderAmt="0.0"; 
		String value=resultSet.getString("value"); 
		if(!StringUtils.isEmpty(value)){
			BigDecimal bigDecimal=new BigDecimal(value);
			// divide with no rounding mode is exact here because 10^18 has only the factors 2 and
			// 5, so the quotient always terminates; for example 1500000000000000000 becomes 1.5.
			BigDecimal divResult=bigDecimal.divide(new BigDecimal(10).pow(18));
			orderAmt=divResult.toPlainString();
		}
		// Double.valueOf rounds the decimal text to the nearest double, so very long fractions
		// lose their last digits at this step.
		extOneThingCoinPayOk.setOrderAmt(Double.valueOf(orderAmt));
		
		extOneThingCoinPayOk.setXunleiId(resultSet.getString("xunleiid"));
		extOneThingCoinPayOk.setPayType(resultSet.getString("payType"));
		extOneThingCoinPayOk.setRemark(resultSet.getString("remark"));
		extOneThingCoinPayOk.setStatus(resultSet.getString("STATUS"));
		extOneThingCoinPayOk.setBizName(resultSet.getString("bizName"));
		extOneThingCoinPayOk.setChannelOrderId(resultSet.getString("channelOrderId"));  //第三方交易号
		extOneThingCoinPayOk.setAddressFrom(resultSet.getString("addressFrom"));  //发信地址
		extOneThingCoinPayOk.setAddressTo(resultSet.getString("addressTo"));   //收信地址
		return extOneThingCoinPayOk;
	}

}
