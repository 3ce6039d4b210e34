/*
 * Writes the channel_label table, which links a channel number to a label number with an is_use
 * flag and a remark. insert adds an active link, update rewrites a channel's links, and delete
 * removes links by label, by channel or by both. Each method runs one statement on the inherited
 * jdbcTemplate, logs it and returns the affected row count.
 */
package com.cyvolio.channel.api.basechannel.dao;

import com.cyvolio.channel.api.basechannel.entity.ChannelLabel;
import com.cyvolio.channel.api.basechannel.entity.ChannelLabelQueryRequery;
import com.cyvolio.channel.api.dao.GatewayBaseDao;

import java.util.ArrayList;
import java.util.List;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.stereotype.Repository;
import org.springframework.util.StringUtils;

@Repository
public class ChannelLabelDao  extends GatewayBaseDao<ChannelLabel> {
	
	private static final Logger logger = LoggerFactory.getLogger(ChannelLabelDao.class);

	public int insert(ChannelLabelQueryRequery object) {
		StringBuffer sql = new StringBuffer("INSERT INTO channel_label ( "
				+ " channel_no,  label_no,  is_use,  remark,  create_time,  update_time"
				+ ") VALUES "
				+ " (?, ?, 'Y', ?, NOW(), NOW())");
		int rows = jdbcTemplate.update(sql.toString(), new Object[] { object.getChannelNo(),object.getLabelNo(),object.getRemark()});
		logger.info("insert into channel_label sql: "+sql.toString());
		return rows;
	}

	/**
	 * Rows are chosen by channel_no alone, so every label link of that channel gets the same
	 * label_no, is_use and remark.
	 */
	public int update(ChannelLabelQueryRequery object) {
		StringBuffer sql = new StringBuffer("UPDATE   "
				+ "channel_label SET  label_no = ?,"
				+ "  is_use = ?,"
				+ "  remark = ?,"
				+ "  update_time = NOW()"
				+ " WHERE "
				+ "channel_no = ? ");
		int rows = jdbcTemplate.update(sql.toString(), new Object[] {  object.getLabelNo(), object.getIsUse(),object.getRemark(),  object.getChannelNo()});
		logger.info("UPDATE channel_label sql: "+sql.toString());
		return rows;
	}

	/**
	 * Each key that is set narrows the delete. With neither set, the condition stays 1=1 and every
	 * link in the table matches.
	 */
	public int delete(ChannelLabel channelLabel) {
		StringBuffer sql = new StringBuffer("DELETE FROM channel_label WHERE 1=1");
		List<Object> args = new ArrayList<Object>();
		if (!StringUtils.isEmpty(channelLabel.getLabelNo())) {
			sql.append(" and label_no=?");
			args.add(channelLabel.getLabelNo());
		}
		if (!StringUtils.isEmpty(channelLabel.getChannelNo())) {
			sql.append(" and channel_no=?");
			args.add(channelLabel.getChannelNo());
		}
		int rows = jdbcTemplate.update(sql.toString(), args.toArray());
		logger.info("delete channel_label sql: "+sql.toString());
		return rows;
	}
}
