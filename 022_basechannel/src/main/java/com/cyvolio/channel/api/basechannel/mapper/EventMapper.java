/*
 * Maps one event row into an Event, linking a business number to an event number, type, notice
 * number and send way; every column is text and NULL stays null.
 */
package com.cyvolio.channel.api.basechannel.mapper;

import com.cyvolio.channel.api.basechannel.entity.Event;

import java.sql.ResultSet;
import java.sql.SQLException;

import org.springframework.jdbc.core.RowMapper;

public class EventMapper implements RowMapper<Event> {

	@Override
	public Event mapRow(ResultSet resultSet, int i) throws SQLException {
		Event event = new Event();
		event.setBizNo(resultSet.getString("biz_no"));
		event.setCreateTime(resultSet.getString("create_time"));
		event.setEventNo(resultSet.getString("event_no"));
		event.setEventType(resultSet.getString("event_type"));
		event.setNoticeNo(resultSet.getString("notice_no"));
		// send_way is passed through as raw text without validation.
		event.setSendWay(resultSet.getString("send_way"));
		event.setUpdateTime(resultSet.getString("update_time"));
		event.setRemark(resultSet.getString("remark"));
		return event;
	}

}
