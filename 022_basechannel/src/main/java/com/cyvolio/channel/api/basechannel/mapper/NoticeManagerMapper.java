/*
 * Turns one JDBC result row of notice settings into a NoticeManager for Spring's JdbcTemplate,
 * copying each column as a string.
 */
package com.cyvolio.channel.api.basechannel.mapper;

import com.cyvolio.channel.api.basechannel.entity.NoticeManager;

import java.sql.ResultSet;
import java.sql.SQLException;

import org.springframework.jdbc.core.RowMapper;

public class NoticeManagerMapper implements RowMapper<NoticeManager>{
	
	@Override
	public NoticeManager mapRow(ResultSet rs, int rowNum) throws SQLException {
		NoticeManager noticeManager = new NoticeManager();
		// Every column is read as text, so a SQL NULL stays null in the entity. A column label
		// missing from the query makes getString throw SQLException.
		noticeManager.setNoticeNo(rs.getString("notice_no"));
		noticeManager.setUserName(rs.getString("user_name"));
		noticeManager.setType(rs.getString("type"));
		noticeManager.setIsUse(rs.getString("is_use"));
		noticeManager.setEmail(rs.getString("email") );
		noticeManager.setPhone(rs.getString("phone"));
		noticeManager.setRemark(rs.getString("remark"));
		noticeManager.setCreateTime(rs.getString("create_time"));
		noticeManager.setUpdateTime(rs.getString("update_time"));
		
		return noticeManager;
	}

}
