/*
 * Maps one sign-request row into a ContactReq, giving every text field an empty string in place of
 * NULL so later code can call string methods without null checks; only the id, read with getInt,
 * turns NULL into 0.
 */
package com.cyvolio.channel.api.basechannel.mapper;

import com.cyvolio.channel.api.basechannel.entity.ContactReq;

import java.sql.ResultSet;
import java.sql.SQLException;

import org.springframework.jdbc.core.RowMapper;

/**
 * 签约请求实体对象
 */
public class ContactReqMapper implements RowMapper<ContactReq> {

	@Override
	public ContactReq mapRow(ResultSet resultSet, int i) throws SQLException {
		ContactReq contactReq = new ContactReq();
		contactReq.setId(resultSet.getInt("id"));
		contactReq.setXunleiId(resultSet.getString("xunlei_id") == null ? "" : resultSet.getString("xunlei_id"));
		contactReq.setUserShow(resultSet.getString("user_show") == null ? "" : resultSet.getString("user_show"));
		contactReq.setProductId(resultSet.getString("product_id") == null ? "" : resultSet.getString("product_id"));
		contactReq.setSignNo(resultSet.getString("sign_no") == null ? "" : resultSet.getString("sign_no"));
		contactReq.setRemark(resultSet.getString("remark") == null ? "" : resultSet.getString("remark"));
		contactReq.setPayType(resultSet.getString("pay_type") == null ? "" : resultSet.getString("pay_type"));
		contactReq.setTheType(resultSet.getString("the_type") == null ? "" : resultSet.getString("the_type"));
		// extra_json is copied as a plain string and not parsed; a NULL column arrives as "",
		// which is not valid JSON, so any parser of this field must handle the empty case.
		contactReq.setExtraJson(resultSet.getString("extra_json") == null ? "" : resultSet.getString("extra_json"));
		contactReq.setCreateTime(resultSet.getString("create_time") == null ? "" : resultSet.getString("create_time"));
		contactReq.setUpdateTime(resultSet.getString("update_time") == null ? "" : resultSet.getString("update_time"));
		contactReq.setStatus(resultSet.getString("status") == null ? "" : resultSet.getString("status"));
		return contactReq;
	}

}
