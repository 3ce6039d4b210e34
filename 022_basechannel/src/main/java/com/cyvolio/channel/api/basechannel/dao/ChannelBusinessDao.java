/*
 * Reads and writes the channel_business table, which ties a business number to a channel, a
 * provider, a service and an account, along with a selected flag and three status columns. Each
 * method builds its SQL text step by step and runs it on the inherited jdbcTemplate. For most
 * methods, only fields of the passed ChannelBusiness that are neither null nor empty become
 * conditions or SET clauses. That lets one entity act as filter, key and new values. Rows are
 * turned into entities by ChannelBusinessMapper, except in queryChannelByBiz, which joins other
 * tables and maps its own columns.
 */
package com.cyvolio.channel.api.basechannel.dao;

import com.cyvolio.channel.api.basechannel.entity.ChannelBusiness;
import com.cyvolio.channel.api.basechannel.mapper.ChannelBusinessMapper;
import com.cyvolio.channel.api.dao.GatewayBaseDao;

import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.jdbc.core.RowMapper;
import org.springframework.jdbc.core.namedparam.MapSqlParameterSource;
import org.springframework.jdbc.core.namedparam.NamedParameterJdbcTemplate;
import org.springframework.stereotype.Repository;
import org.springframework.util.StringUtils;

@Repository
public class ChannelBusinessDao extends GatewayBaseDao<ChannelBusiness> {

	private static final Logger logger = LoggerFactory.getLogger(ChannelBusinessDao.class);

	/**
	 * Returns only rows with selected='Y' that match all five keys, bound in the order the
	 * conditions are appended. A null key is bound as NULL, and SQL equality with NULL is never
	 * true, so such a call returns no rows.
	 */
	public List<ChannelBusiness> query(ChannelBusiness channelBiz) {
		StringBuffer sql = new StringBuffer(" select * from channel_business  where selected='Y' ");
		sql.append(" and  channel_no = ?");
		sql.append(" and provider_no = ?");
		sql.append(" and service_no = ?");
		sql.append(" and account_no = ?");
		sql.append(" and biz_no = ?");
		logger.info("查询保存的渠道，服务商，服务所选中的账户 :{} :查询的对象：{}", sql.toString(),channelBiz.toString());
		return jdbcTemplate.query(sql.toString(), new Object[] { channelBiz.getChannelNo(), channelBiz.getProviderNo(),
				channelBiz.getServiceNo(), channelBiz.getAccountNo(), channelBiz.getBizNo() }, new ChannelBusinessMapper());
	}

	/**
	 * The three getBy methods differ only in the column handed to getListIn. Each returns every
	 * row whose column value is in the list, whether or not it is selected.
	 */
	public List<ChannelBusiness> getByChannelNo(List<String> nos) {
		return getListIn("channel_no", nos);
	}

	public List<ChannelBusiness> getByBizNo(List<String> nos) {
		return getListIn("biz_no", nos);
	}

	public List<ChannelBusiness> getByAccountNo(List<String> nos) {
		return getListIn("account_no", nos);
	}

	/**
	 * The column name goes into the SQL text as given, so only fixed column names belong here. The
	 * list is bound to the named parameter list, which NamedParameterJdbcTemplate expands into one
	 * placeholder per element: three numbers become in (?, ?, ?).
	 */
	private List<ChannelBusiness> getListIn(String column, List<String> data) {
		StringBuilder sql = new StringBuilder("select * from channel_business where ");
		sql.append(column).append(" in (:list)");
		MapSqlParameterSource parameterSource = new MapSqlParameterSource();
		parameterSource.addValue("list", data);
		NamedParameterJdbcTemplate namedParameterJdbcTemplate = new NamedParameterJdbcTemplate(jdbcTemplate);
		return namedParameterJdbcTemplate.query(sql.toString(),parameterSource,new ChannelBusinessMapper());
	}

	/**
	 * ANDs together a filter for each of the nine fields that is set; the starting 1=1 lets every
	 * clause begin with and. args grows in step with the placeholders, so the two must keep the
	 * same order. With no field set, the whole table is returned.
	 */
	public List<ChannelBusiness> queryByNo(ChannelBusiness channelBiz) {
		StringBuffer sql = new StringBuffer("select * from channel_business where 1=1");
		List<Object> args = new ArrayList<Object>();
		// StringUtils.isEmpty treats null and "" alike, so either one leaves the field out of the
		// filter.
		if (!StringUtils.isEmpty(channelBiz.getBizNo())) {
			sql.append(" and biz_no = ?");
			args.add(channelBiz.getBizNo());
		}
		if (!StringUtils.isEmpty(channelBiz.getChannelNo())) {
			sql.append(" and channel_no = ?");
			args.add(channelBiz.getChannelNo());
		}
		if (!StringUtils.isEmpty(channelBiz.getAccountNo())) {
			sql.append(" and account_no = ?");
			args.add(channelBiz.getAccountNo());
		}
		if (!StringUtils.isEmpty(channelBiz.getProviderNo())) {
			sql.append(" and provider_no = ?");
			args.add(channelBiz.getProviderNo());
		}
		if (!StringUtils.isEmpty(channelBiz.getServiceNo())) {
			sql.append(" and service_no = ?");
			args.add(channelBiz.getServiceNo());
		}

		if (!StringUtils.isEmpty(channelBiz.getSelected())) {
			sql.append(" and selected = ?");
			args.add(channelBiz.getSelected());
		}
		if (!StringUtils.isEmpty(channelBiz.getChannelStatus())) {
			sql.append(" and channel_status = ?");
			args.add(channelBiz.getChannelStatus());
		}
		if (!StringUtils.isEmpty(channelBiz.getBizStatus())) {
			sql.append(" and biz_status = ?");
			args.add(channelBiz.getBizStatus());
		}
		if (!StringUtils.isEmpty(channelBiz.getAccountStatus())) {
			sql.append(" and account_status = ?");
			args.add(channelBiz.getAccountStatus());
		}
		logger.info("根据编码,状态查询channel_business中间表中保存的数据sql :{} :serviceNo：{}",sql.toString(),channelBiz);
		return jdbcTemplate.query(sql.toString(), args.toArray(), new ChannelBusinessMapper());
	}

	/**
	 * Lists the channel, provider and service combinations reached from a business through its
	 * business line, merchant and accounts. It keeps only rows where the account is in use, the
	 * channel is in use and the business has biz_status Y.
	 */
	public List<ChannelBusiness> queryChannelByBiz(ChannelBusiness object) {
		StringBuffer sql = new StringBuffer("SELECT  "
				+ "a.biz_no,g.channel_no,  e.provider_no,  f.service_no,  e.provider_name,  f.service_name,  g.channel_name,"
				+ "  GROUP_CONCAT(DISTINCT d.account_no) as account_no , "
				+ " GROUP_CONCAT(DISTINCT d.account_name) as account_name "
				+ " FROM  "
				+ " biz a   LEFT JOIN biz_line b     ON a.biz_line_no = b.biz_line_no "
				+ "  LEFT JOIN merchants c     ON b.merchants_no = c.merchants_no "
				+ "  LEFT JOIN account d     ON c.merchants_no = d.merchants_no RIGHT JOIN account_sign_service h     ON h.account_no=d.account_no "
				+ "  LEFT JOIN service_provider e     ON d.provider_no = e.provider_no "
				+ "  LEFT JOIN sign_service f     ON e.provider_no = f.provider_no "
				+ "  LEFT JOIN channel g     ON f.service_no = g.service_no  where  d.is_use='Y' and g.in_use='Y' and a.biz_status='Y' ");

		List<Object> args = new ArrayList<Object>();
		if (!StringUtils.isEmpty(object.getBizNo())) {
			sql.append(" and a.biz_no = ?");
			args.add(object.getBizNo());
		}
		// Grouping gives one row per channel, provider and service, and GROUP_CONCAT(DISTINCT)
		// folds that row's accounts into comma-joined text. For example, accounts A1 and A2 come
		// back as account_no A1,A2, so accountNo and accountName may each hold several values.
		sql.append(" GROUP BY  g.channel_no,e.provider_no,f.service_no ");
		logger.info("根据业务编码查询服务对应的账户，服务商，服务信息 " + sql.toString());
		// Every null column becomes an empty string, so entities from this mapping never carry
		// null fields.
		return jdbcTemplate.query(sql.toString(), args.toArray(), new RowMapper<ChannelBusiness>() {
			@Override
			public ChannelBusiness mapRow(ResultSet rs, int rowNum) throws SQLException {
				ChannelBusiness channelBusiness = new ChannelBusiness();
				channelBusiness.setServiceNo(rs.getString("service_no") == null ? "" : rs.getString("service_no"));
				channelBusiness.setProviderNo(rs.getString("provider_no") == null ? "" : rs.getString("provider_no"));
				channelBusiness.setAccountNo(rs.getString("account_no") == null ? "" : rs.getString("account_no"));
				channelBusiness.setChannelNo(rs.getString("channel_no") == null ? "" : rs.getString("channel_no"));
				channelBusiness.setBizNo(rs.getString("biz_no") == null ? "" : rs.getString("biz_no"));
				channelBusiness.setChannelName(rs.getString("channel_name") == null ? "" : rs.getString("channel_name"));
				channelBusiness.setProviderName(rs.getString("provider_name") == null ? "" : rs.getString("provider_name"));
				channelBusiness.setServiceName(rs.getString("service_name") == null ? "" : rs.getString("service_name"));
				channelBusiness.setAccountName(rs.getString("account_name") == null ? "" : rs.getString("account_name"));
				return channelBusiness;
			}
		});
	}

	/**
	 * New links always start as selected, with all three statuses set to Y, whatever the entity
	 * holds for those fields. The timestamps come from the database via NOW(). The eleven values
	 * follow the column list.
	 */
	public int insert(ChannelBusiness object) {
		StringBuffer sql = new StringBuffer("INSERT INTO channel_business ("
				+ "  biz_no,  channel_no,  provider_no,  service_no,  account_no,  sign_body_no,  selected,  create_time,"
				+ "  update_time,  remark,biz_status,channel_status,account_status) VALUES  (?, ?, ?, ?, ?, ?, ?, NOW(), NOW(), ?,?,?,?)");

		int rows = jdbcTemplate.update(sql.toString(), new Object[] { object.getBizNo(), object.getChannelNo(), object.getProviderNo(), object.getServiceNo(),
				object.getAccountNo(), object.getSignBodyNo(), "Y", object.getRemark(), "Y", "Y", "Y" });
		logger.info("新增渠道业务关系：{} 新增对象：{}", sql.toString(),object.toString());
		return rows;
	}

	/**
	 * Matches on service, provider, channel and business only, so it removes that combination for
	 * every account.
	 */
	public int delete(ChannelBusiness channelBiz) {
		StringBuffer sql = new StringBuffer(" delete from  channel_business  where service_no= ? and provider_no= ? and channel_no= ? and biz_no= ? ");

		int rows = jdbcTemplate.update(sql.toString(), new Object[] { channelBiz.getServiceNo(), channelBiz.getProviderNo(), channelBiz.getChannelNo(),channelBiz.getBizNo() });
		logger.info("删除选中的账户信息sql:{},删除的对象：{}", sql.toString(),channelBiz.toString());
		return rows;
	}

	/**
	 * Each key that is set narrows the delete. With none set, the condition stays 1=1 and every
	 * row matches.
	 */
	public int deleteByNo(ChannelBusiness channelBusiness) {
		StringBuffer sql = new StringBuffer(" delete from  channel_business  where 1=1  ");
		List<Object> args = new ArrayList<Object>();
		if(!StringUtils.isEmpty(channelBusiness.getBizNo())){
			sql.append("  and biz_no= ?");
			args.add(channelBusiness.getBizNo());
		}
		if(!StringUtils.isEmpty(channelBusiness.getServiceNo())){
			sql.append("  and service_no= ?");
			args.add(channelBusiness.getServiceNo());
		}
		if(!StringUtils.isEmpty(channelBusiness.getChannelNo())){
			sql.append("  and channel_no= ?");
			args.add(channelBusiness.getChannelNo());
		}
		if(!StringUtils.isEmpty(channelBusiness.getAccountNo())){
			sql.append("  and account_no= ?");
			args.add(channelBusiness.getAccountNo());
		}
		int rows = jdbcTemplate.update(sql.toString(), args.toArray());
		logger.info("删除选中的账户信息sql:{},删除的对象：{}", sql.toString(),channelBusiness.toString());
		return rows;
	}


	/**
	 * Values are collected into one comma-joined string in placeholder order, and the leading
	 * comma is cut off. The rest is split into the argument array: selected N with bizNo B1 gives
	 * ,N,B1, which yields N and B1. At least one value must be set, because substring(1, ...)
	 * needs a non-empty string. No value may contain a comma, because split would turn it into
	 * extra arguments.
	 */
	public int updateStatus(ChannelBusiness object) {
		StringBuffer sql = new StringBuffer(" update channel_business set update_time=NOW() ");
		StringBuffer parms=new StringBuffer();
		if(!StringUtils.isEmpty(object.getSelected())){
			sql.append(" , selected=? ");
			parms.append(",").append(object.getSelected());
		}
		if(!StringUtils.isEmpty(object.getBizStatus())){
			sql.append(" , biz_status=? ");
			parms.append(",").append(object.getBizStatus());
		}
		if(!StringUtils.isEmpty(object.getChannelStatus())){
			sql.append(" , channel_status=? ");
			parms.append(",").append(object.getChannelStatus());
		}
		if(!StringUtils.isEmpty(object.getAccountStatus())){
			sql.append(" , account_status=? ");
			parms.append(",").append(object.getAccountStatus());
		}
		// Each SET fragment ends with a space, which keeps this where clause apart from the last
		// assignment.
		sql.append("where 1=1");
		if(!StringUtils.isEmpty(object.getBizNo())){
			sql.append(" and biz_no=? ");
			parms.append(",").append(object.getBizNo());
		}
		if(!StringUtils.isEmpty(object.getChannelNo())){
			sql.append(" and channel_no=? ");
			parms.append(",").append(object.getChannelNo());
		}
		if(!StringUtils.isEmpty(object.getAccountNo())){
			sql.append(" and account_no=? ");
			parms.append(",").append(object.getAccountNo());
		}
		if(!StringUtils.isEmpty(object.getServiceNo())){
			sql.append(" and service_no=? ");
			parms.append(",").append(object.getServiceNo());
		}
		String parmsStr = parms.toString().trim();
		logger.info("修改channelBusiness 中间表中的状态sql:{},parms:{}",sql.toString(),parms.toString());
		return jdbcTemplate.update(sql.toString(),(Object[]) parmsStr.substring(1,parmsStr.length()).split(","));
	}
	
	
}
