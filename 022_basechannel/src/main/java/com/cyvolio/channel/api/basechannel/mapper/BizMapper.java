/*
 * Maps one business row to a Biz, replacing NULL with an empty string in every text column except
 * biz_no, so callers get no null from those fields.
 */
package com.cyvolio.channel.api.basechannel.mapper;

import com.cyvolio.channel.api.basechannel.entity.Biz;

import java.sql.ResultSet;
import java.sql.SQLException;

import org.springframework.jdbc.core.RowMapper;

public class BizMapper implements RowMapper<Biz> {

	@Override
	public Biz mapRow(ResultSet rs, int i) throws SQLException {
		Biz biz=new Biz();
		biz.setId(rs.getInt("id"));
		// biz_no is copied without the empty-string default, so it alone among the text fields can
		// be null.
		biz.setBizNo(rs.getString("biz_no"));
		// The pattern reads the column twice: a NULL value becomes "", and anything else is read a
		// second time and stored as is.
		biz.setBizName(rs.getString("biz_name")==null?"":rs.getString("biz_name"));
		biz.setBizLineNo(rs.getString("biz_line_no")==null?"":rs.getString("biz_line_no"));
		biz.setBizStatus(rs.getString("biz_status")==null?"":rs.getString("biz_status"));
		biz.setCreateTime(rs.getString("create_time")==null?"":rs.getString("create_time"));
		biz.setUpdateTime(rs.getString("update_time")==null?"":rs.getString("update_time"));
		biz.setType(rs.getString("type")==null?"":rs.getString("type"));
		biz.setContactName(rs.getString("contact_name")==null?"":rs.getString("contact_name"));
		biz.setRemark(rs.getString("remark")==null?"":rs.getString("remark"));
		biz.setContactPhone(rs.getString("contact_phone")==null?"":rs.getString("contact_phone"));
		biz.setBizKey(rs.getString("biz_key")==null?"":rs.getString("biz_key"));
		// partner_id uses getInt, so a NULL partner becomes 0 rather than an empty value.
		biz.setPartnerId(rs.getInt("partner_id"));
		return biz;
	}

}
