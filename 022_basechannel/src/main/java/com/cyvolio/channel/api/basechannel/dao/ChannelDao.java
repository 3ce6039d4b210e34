/*
 * Reads and changes the channel table, joining it with channel_label, pay_label, sign_service and
 * service_provider for listings. Query methods start from 1=1 and append a condition plus a
 * positional argument for each request field that is set. They map rows either with ChannelMapper
 * or with an inline mapper that turns null text into empty strings. Write methods take the same
 * ChannelQueryRequest and return the affected row count from jdbcTemplate.update.
 */
package com.cyvolio.channel.api.basechannel.dao;

import com.cyvolio.channel.api.basechannel.entity.Channel;
import com.cyvolio.channel.api.basechannel.entity.ChannelQueryRequest;
import com.cyvolio.channel.api.basechannel.mapper.ChannelMapper;
import com.cyvolio.channel.api.dao.GatewayBaseDao;

import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.jdbc.core.RowMapper;
import org.springframework.stereotype.Repository;
import org.springframework.util.StringUtils;

@Repository
public class ChannelDao extends GatewayBaseDao<Channel> {

	private static final Logger logger = LoggerFactory.getLogger(ChannelDao.class);

	/**
	 * The inner query collapses each channel and its labels into one row, joining distinct label
	 * names and label numbers with commas. The outer query then filters that derived table.
	 * Because label_name is already joined, the label filter matches any part of the joined text:
	 * a channel with labels Fast,Card matches a search for Card.
	 */
	public List<Channel> query(ChannelQueryRequest object) {
		StringBuffer sql = new StringBuffer(" select id,channel_no,channel_name, in_use , label_name, service_name,label_no ,remark ,"
				+ "service_no,type from ("
				+ "SELECT  "
				+ "a.id,   a.channel_no,  a.channel_name,  a.in_use, a.remark,a.service_no, a.type,  GROUP_CONCAT(DISTINCT c.label_name) as label_name,  d.service_name ,"
				+ " GROUP_CONCAT(DISTINCT c.label_no) as label_no"
				+ " FROM  "
				+ " channel a   LEFT JOIN channel_label b ON a.channel_no = b.channel_no "
				+ "  LEFT JOIN pay_label c     ON b.label_no = c.label_no   LEFT JOIN sign_service d     ON a.service_no = d.service_no "
				+ " GROUP BY a.channel_no ) as channel  where 1=1  ");
		
		List<Object> args = new ArrayList<Object>();
		// Names are wrapped in % for like, so any part of a name matches. in_use, service_no and
		// type must match exactly.
		if(!StringUtils.isEmpty(object.getChannelName())){
			sql.append(" and channel.channel_name like ?");
			args.add("%" + object.getChannelName() + "%");
		}
		if(!StringUtils.isEmpty(object.getServiceName())){
			sql.append(" and channel.service_name like ?");
			args.add("%" + object.getServiceName() + "%");
		}
		if(!StringUtils.isEmpty(object.getInUse())){
			sql.append(" and channel.in_use =?");
			args.add(object.getInUse());
		}
		if(!StringUtils.isEmpty(object.getLabelName())){
			sql.append(" and channel.label_name like ?");
			args.add("%" + object.getLabelName() + "%");
		}
		if(!StringUtils.isEmpty(object.getServiceNo())){
			sql.append(" and channel.service_no=?");
			args.add(object.getServiceNo());
		}
		if(!StringUtils.isEmpty(object.getType())){
			sql.append(" and channel.type=?");
			args.add(object.getType());
		}

		sql.append(" order by channel.channel_no asc");
		logger.info("query channel:" + sql.toString());
		return jdbcTemplate.query(sql.toString(), args.toArray(), new RowMapper<Channel>() {
			@Override
			public Channel mapRow(ResultSet rs, int rowNum) throws SQLException {
				Channel channel = new Channel();
				// getInt gives 0 for a SQL NULL id. channel_no and in_use are passed through as
				// read, null included, while the other text columns default to an empty string.
				channel.setId(rs.getInt("id"));
				channel.setChannelName(rs.getString("channel_name") == null ? "" : rs.getString("channel_name"));
				channel.setChannelNo(rs.getString("channel_no"));
				channel.setInUse(rs.getString("in_use"));
				channel.setLabelName(rs.getString("label_name") == null ? "" : rs.getString("label_name"));
				channel.setServiceName(rs.getString("service_name") == null ? "" : rs.getString("service_name"));
				channel.setLabelNo(rs.getString("label_no") == null ? "" : rs.getString("label_no"));
				channel.setRemark(rs.getString("remark") == null ? "" : rs.getString("remark"));
				channel.setServiceNo(rs.getString("service_no") == null ? "" : rs.getString("service_no"));
				channel.setType(rs.getString("type") == null ? "" : rs.getString("type"));
				return channel;
			}
		});
	}

	/**
	 * Unlike query, this method needs an exact channel name and can narrow to one channel_no.
	 * Grouping by a.channel_no gives one row per channel, with label_no holding its label numbers
	 * joined by commas. Without DISTINCT, a label linked twice appears twice.
	 */
	public List<Channel> queryChannel(ChannelQueryRequest object) {
		StringBuffer sql = new StringBuffer("SELECT  "
				+ " a.id, a.channel_no,  a.service_no,  a.channel_name,  a.in_use,  a.remark ,a.type,  GROUP_CONCAT(b.label_no) as label_no "
				+ " FROM  "
				+ " channel a   LEFT JOIN channel_label b "
				+ "  ON a.channel_no = b.channel_no   where 1=1 ");
		List<Object> args = new ArrayList<Object>();
		if (!StringUtils.isEmpty(object.getChannelName())) {
			sql.append(" and  channel_name = ?");
			args.add(object.getChannelName());
		}
		if (!StringUtils.isEmpty(object.getChannelNo())) {
			sql.append(" and  a.channel_no = ?");
			args.add(object.getChannelNo());
		}
		sql.append("  GROUP BY a.channel_no");
		logger.info("query channel sql :" + sql.toString());
		return jdbcTemplate.query(sql.toString(), args.toArray(), new RowMapper<Channel>() {
			@Override
			public Channel mapRow(ResultSet rs, int rowNum) throws SQLException {
				Channel channel = new Channel();
				channel.setId(rs.getInt("id"));
				channel.setChannelName(rs.getString("channel_name") == null ? "" : rs.getString("channel_name"));
				channel.setChannelNo(rs.getString("channel_no") == null ? "" : rs.getString("channel_no"));
				channel.setInUse(rs.getString("in_use") == null ? "" : rs.getString("in_use"));
				channel.setServiceNo(rs.getString("service_no") == null ? "" : rs.getString("service_no"));
				channel.setRemark(rs.getString("remark") == null ? "" : rs.getString("remark"));
				channel.setLabelNo(rs.getString("label_no") == null ? "" : rs.getString("label_no"));
				channel.setType(rs.getString("type"));
				return channel;
			}
		});
	}

	/**
	 * Returns every channel with its service name and provider, with no filter applied. The left
	 * joins keep channels whose service or provider has no match, and those names come back as
	 * empty strings.
	 */
	public List<Channel> queryChannelAndService(ChannelQueryRequest object) {
		StringBuffer sql = new StringBuffer(" SELECT "
				+ "  a.channel_name,  b.service_name,  c.provider_name,  c.provider_no "
				+ "FROM  channel a   LEFT JOIN sign_service b "
				+ "    ON a.service_no = b.service_no   LEFT JOIN service_provider c "
				+ "    ON b.provider_no = c.provider_no  ");

		logger.info("query channel:" + sql.toString());
		return jdbcTemplate.query(sql.toString(), new RowMapper<Channel>() {
			@Override
			public Channel mapRow(ResultSet rs, int rowNum) throws SQLException {
				Channel channel = new Channel();
				channel.setChannelName(rs.getString("channel_name") == null ? "" : rs.getString("channel_name"));
				channel.setServiceName(rs.getString("service_name") == null ? "" : rs.getString("service_name"));
				channel.setProviderName(rs.getString("provider_name") == null ? "" : rs.getString("provider_name"));
				channel.setProviderNo(rs.getString("provider_no") == null ? "" : rs.getString("provider_no"));
				return channel;
			}
		});
	}

	/**
	 * 根据渠道名称查询该渠道
	 */
	public List<Channel> queryChannelByName(ChannelQueryRequest object) {
		// With no name set, the condition stays 1=1 and every channel is returned.
		StringBuffer sql = new StringBuffer(" SELECT * FROM channel where 1=1  ");
		List<Object> args = new ArrayList<Object>();
		if (!StringUtils.isEmpty(object.getChannelName())) {
			sql.append(" and  channel_name = ?");
			args.add(object.getChannelName());
		}
		logger.info("query channel by Name :" + sql.toString());
		return jdbcTemplate.query(sql.toString(), args.toArray(), new ChannelMapper());
	}
	/**
	 * 根据渠道编号查询该渠道
	 */
	public List<Channel> queryChannelByNo(ChannelQueryRequest object) {
		// With no channel number set, every channel is returned. ChannelMapper builds each entity
		// from the full row.
		StringBuffer sql = new StringBuffer(" SELECT * FROM channel where 1=1  ");
		List<Object> args = new ArrayList<Object>();
		if (!StringUtils.isEmpty(object.getChannelNo())) {
			sql.append(" and  channel_no = ?");
			args.add(object.getChannelNo());
		}
		logger.info("query channel by channel_no :" + sql.toString());
		return jdbcTemplate.query(sql.toString(), args.toArray(), new ChannelMapper());
	}

	/**
	 * Stores deleted as N and both timestamps from NOW(). The six arguments follow the column
	 * order, with remark and type filling the two placeholders on the same line.
	 */
	public int insert(ChannelQueryRequest object) {
		StringBuffer sql = new StringBuffer("   INSERT INTO channel "
				+ "           ("
				+ "            channel_no,"
				+ "            service_no,"
				+ "            channel_name,"
				+ "            in_use,"
				+ "            deleted,"
				+ "            remark,type,"
				+ "            create_time,"
				+ "            update_time)"
				+ "VALUES ("
				+ "         ?,"
				+ "         ?,"
				+ "        ?,"
				+ "         ?,"
				+ "         'N',"
				+ "         ?,?,"
				+ "         NOW(),"
				+ "         NOW())");
		return jdbcTemplate.update(sql.toString(), new Object[] { object.getChannelNo(),object.getServiceNo(), object.getChannelName(), object.getInUse(), object.getRemark(),object.getType() });
	}

	/**
	 * Touches only the channel table, so channel_label rows with this channel_no stay unless they
	 * are removed through ChannelLabelDao.
	 */
	public int delete(ChannelQueryRequest object) {
		StringBuffer sql = new StringBuffer("DELETE FROM channel WHERE  channel_no=?  ");
		return jdbcTemplate.update(sql.toString(), new Object[] { object.getChannelNo() });
	}

	/**
	 * The row is found by id, so channel_no itself can be changed. Every listed column is
	 * overwritten, and a null field in the request is written as NULL.
	 */
	public int update(ChannelQueryRequest object) {
		StringBuffer sql = new StringBuffer("UPDATE  "
				+ " channel SET  channel_no = ? ,service_no = ?,  channel_name = ?,"
				+ "  in_use = ?,  remark = ?,type=?,  update_time = NOW() WHERE id = ? ");
		int rows = jdbcTemplate.update(sql.toString(),
				new Object[] { object.getChannelNo(), object.getServiceNo(), object.getChannelName(), object.getInUse(), object.getRemark(),object.getType(), object.getId() });
		logger.info("update channel "+sql.toString());
		return rows;
	}

	/**
	 * Changes only in_use for the given channel_no and returns the number of rows changed, which
	 * is 0 when none matches.
	 */
	public int isInUse(ChannelQueryRequest object) {
		StringBuffer sql = new StringBuffer(
				"UPDATE channel SET in_use=? WHERE  channel_no=?  ");
		return jdbcTemplate.update(sql.toString(),
				new Object[] { object.getInUse(), object.getChannelNo() });
	}

}
