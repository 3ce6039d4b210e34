/*
 * Maps one sign-result row into a ContactResult: text columns are copied with an empty string in
 * place of NULL, while the order, actual and fare amounts are read as integers through getInt.
 * Each label must exist in the query's select list, since getString and getInt throw SQLException
 * for an unknown label.
 */
package com.cyvolio.channel.api.basechannel.mapper;

import com.cyvolio.channel.api.basechannel.entity.ContactResult;

import java.sql.ResultSet;
import java.sql.SQLException;

import org.springframework.jdbc.core.RowMapper;

/**
 * 签约结果实体对象
 */
public class ContactResultMapper implements RowMapper<ContactResult> {

	@Override
	public ContactResult mapRow(ResultSet resultSet, int i) throws SQLException {
		ContactResult contactResult = new ContactResult();
		contactResult.setBizNo(resultSet.getString("biz_no") == null ? "" : resultSet.getString("biz_no"));
		contactResult.setCreateTime(resultSet.getString("creat_time") == null ? "" : resultSet.getString("creat_time"));
		// Identifiers such as the pay id, business order id, third-party order id and sign number
		// are all kept as text, so leading zeros and long digit strings are preserved.
		contactResult.setXunleiId(resultSet.getString("xunlei_id") == null ? "" : resultSet.getString("xunlei_id"));
		contactResult.setBizOrderId(resultSet.getString("biz_order_id") == null ? "" : resultSet.getString("biz_order_id"));
		contactResult.setXunleiPayId(resultSet.getString("xunlei_pay_id") == null ? "" : resultSet.getString("xunlei_pay_id"));
		contactResult.setSignNo(resultSet.getString("sign_no") == null ? "" : resultSet.getString("sign_no"));
		contactResult.setThirdpartyOrderId(resultSet.getString("thirdparty_order_id") == null ? "" : resultSet.getString("thirdparty_order_id"));
		contactResult.setUseShow(resultSet.getString("use_show") == null ? "" : resultSet.getString("use_show"));
		contactResult.setThirdpartyAccount(resultSet.getString("thirdparty_account") == null ? "" : resultSet.getString("thirdparty_account"));
		contactResult.setBizNo(resultSet.getString("biz_no") == null ? "" : resultSet.getString("biz_no"));
		contactResult.setProductId(resultSet.getString("product_id") == null ? "" : resultSet.getString("product_id"));
		// getInt turns a NULL amount into 0, so a missing amount and a zero amount look alike
		// here; the same holds for fact_amt and fare_amt below.
		contactResult.setOrderAmt(resultSet.getInt("order_amt"));
		contactResult.setFactAmt(resultSet.getInt("fact_amt"));
		contactResult.setFareAmt(resultSet.getInt("fare_amt"));
		contactResult.setRemark(resultSet.getString("remark") == null ? "" : resultSet.getString("remark"));
		contactResult.setExt1(resultSet.getString("ext1") == null ? "" : resultSet.getString("ext1"));
		contactResult.setExt2(resultSet.getString("ext2") == null ? "" : resultSet.getString("ext2"));
		contactResult.setExtraJson(resultSet.getString("extra_json") == null ? "" : resultSet.getString("extra_json"));
		contactResult.setStatus(resultSet.getString("status") == null ? "" : resultSet.getString("status"));
		// The notify time is read from a camel-case label; JDBC matches column labels without
		// regard to case, so the query may spell it notifytime or notifyTime.
		contactResult.setNotifyTime(resultSet.getString("notifyTime") == null ? "" : resultSet.getString("notifyTime"));
		contactResult.setCreateTime(resultSet.getString("create_time") == null ? "" : resultSet.getString("create_time"));
		contactResult.setSuccessTime(resultSet.getString("success_time") == null ? "" : resultSet.getString("success_time"));
		contactResult.setUpdateTime(resultSet.getString("update_time") == null ? "" : resultSet.getString("update_time"));
		contactResult.setRuleDate(resultSet.getString("rule_date") == null ? "" : resultSet.getString("rule_date"));
		return contactResult;
	}

}
