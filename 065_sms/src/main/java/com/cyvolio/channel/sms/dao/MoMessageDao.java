/*
 * Persists and searches inbound (MO) SMS records in sms_mo_message. Saving is one batch insert
 * from a list of MoMessage beans. The paged search and the count build the same dynamic WHERE
 * clause from the non-empty fields of a MoMessage probe: mobile, sp id and a "start,end"
 * receive_time range, so a page and its total use matching filters.
 */
package com.cyvolio.channel.sms.dao;

import com.google.common.base.Strings;
import com.google.common.collect.Maps;
import com.cyvolio.channel.sms.vo.MoMessage;

import java.util.List;
import java.util.Map;

import org.springframework.jdbc.core.BeanPropertyRowMapper;
import org.springframework.stereotype.Repository;
import org.springframework.util.Assert;

/**
 * 上行信息底层操作
 *
 */
@Repository
public class MoMessageDao extends BaseDao<MoMessage> {

	/**
	 * 批量保存sms_mo_message上行短信信息.
	 * 
	 * @param messages
	 *            MoMessage 列表
	 */
	public void saveMoMessages(List<MoMessage> messages) {
		Assert.notEmpty(messages, "messages collection is empty!");
		String sql = "INSERT INTO sms_mo_message (sp_id,mobile,content,mo_status,sp_message_id,receive_time,ext1,ext2,ext3)"
				+ " VALUES (:spId,:mobile,:content,:moStatus,:spMessageId,:receiveTime,:ext1,:ext2,:ext3)";
		// Each list element becomes one batch entry whose :names are read from its getters.
		batchUpdate(sql, messages.toArray(new MoMessage[messages.size()]));
	}
	
	public List<MoMessage> getMoMessagesBySpId(String spId) {
		Assert.notNull(spId, "spId could'nt be null!");
		// Ordered by receive_time ascending, unlike the paged search.
		return query("SELECT * FROM sms_mo_message WHERE sp_id=? ORDER BY receive_time ",  spId);
	}

	/**
	 * 获取上行短信信息.
	 * 
	 * @param moMessage
	 * @param limit
	 * @param offset
	 * @return
	 */
	public List<MoMessage> getMoMessages(MoMessage moMessage, int limit, int offset) {
		Assert.notNull(moMessage, "moMessage could'nt be null!");
		// The always-true 1=1 lets every optional filter below start with "and" in any
		// combination.
		StringBuffer sql = new StringBuffer("SELECT * FROM sms_mo_message WHERE 1=1 ");
		// Holds only the parameters whose placeholders get appended, keyed by placeholder name.
		Map<String, String> params = Maps.newHashMap();

		// 手机号
		if (!Strings.isNullOrEmpty(moMessage.getMobile())) {
			params.put("mobile", moMessage.getMobile());
			sql.append("and ").append("mobile=:mobile").append(" ");
		}

		// 服务商id
		if (!Strings.isNullOrEmpty(moMessage.getSpId())) {
			params.put("sp_id", moMessage.getSpId());
			sql.append("and ").append("sp_id=:sp_id").append(" ");
		}

		// 上行时间, 格式为"起始,结束", 最多取前两项
		if (!Strings.isNullOrEmpty(moMessage.getReceiveTime())) {
			String receiveTime = moMessage.getReceiveTime();
			String[] receiveTimeArray = receiveTime.split(",");
			String[] markArray = {">","<="};
			// Part 0 becomes an exclusive lower bound (>) and part 1 an inclusive upper bound
			// (<=); later parts are ignored. "A,B" adds receive_time>:receive_time0 and
			// receive_time<=:receive_time1; for ",B" the empty part 0 is skipped, leaving only the
			// upper bound; split drops trailing empty parts, so "A," gives just the lower bound.
			for (int i = 0; i < receiveTimeArray.length && i < markArray.length; i++) {
				if (Strings.isNullOrEmpty(receiveTimeArray[i]))
					continue;
				params.put("receive_time" + i, receiveTimeArray[i]);
				sql.append("and ").append("receive_time" + markArray[i] + ":receive_time" + i).append(" ");
			}
		}

		// Newest first; limit and offset are ints concatenated into the SQL text, not bound
		// parameters.
		sql.append("order by receive_time desc ");
		sql.append("limit " + limit).append(" ");
		sql.append("offset " + offset).append(" ");

		// Maps rows with MoMessage.class directly instead of the inherited helpers, because the
		// parameters are a map, not a bean.
		return namedParameterJdbcTemplate.query(sql.toString(), params, new BeanPropertyRowMapper<MoMessage>(MoMessage.class));
	}

	/**
	 * 获取上行短信的数量.
	 * 
	 * @param moMessage
	 * @return long
	 */
	public long getSmsMoCount(MoMessage moMessage) {
		Assert.notNull(moMessage, "moMessage could'nt be null!");
		StringBuffer sql = new StringBuffer("SELECT count(*) FROM sms_mo_message WHERE 1=1 ");
		Map<String, String> params = Maps.newHashMap();

		// 手机号
		if (!Strings.isNullOrEmpty(moMessage.getMobile())) {
			params.put("mobile", moMessage.getMobile());
			sql.append("and ").append("mobile=:mobile").append(" ");
		}

		// 服务商id
		if (!Strings.isNullOrEmpty(moMessage.getSpId())) {
			params.put("sp_id", moMessage.getSpId());
			sql.append("and ").append("sp_id=:sp_id").append(" ");
		}

		// 上行时间, 格式为"起始,结束", 最多取前两项
		if (!Strings.isNullOrEmpty(moMessage.getReceiveTime())) {
			String receiveTime = moMessage.getReceiveTime();
			String[] receiveTimeArray = receiveTime.split(",");
			String[] markArray = {">","<="};
			for (int i = 0; i < receiveTimeArray.length && i < markArray.length; i++) {
				if (Strings.isNullOrEmpty(receiveTimeArray[i]))
					continue;
				params.put("receive_time" + i, receiveTimeArray[i]);
				sql.append("and ").append("receive_time" + markArray[i] + ":receive_time" + i).append(" ");
			}
		}

		// Same filters as getMoMessages, without ordering or paging; the count is read as an
		// Integer and widened to long below.
		Number number = namedParameterJdbcTemplate.queryForObject(sql.toString(), params, Integer.class);

		// A null count result falls back to 0.
		return number != null ? number.longValue() : 0L;
	}

}
