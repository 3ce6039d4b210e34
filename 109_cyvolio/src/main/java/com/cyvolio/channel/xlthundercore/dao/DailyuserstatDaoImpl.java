/*
 * Data access for the dailyuserstat table of per-user daily figures. Besides id-based CRUD through
 * inherited helpers, it totals addthunder, consumethunder, consumebonus and freshmen per userid
 * over a balancedate range in a paged grouped query. It also counts the users whose totals show
 * both added thunder and consumed bonus. The paged query first counts distinct userids with the
 * same bound parameters, and uses that number both as the sheet total and for the page limit.
 */
package com.cyvolio.channel.xlthundercore.dao;

import com.cyvolio.channel.xlthundercore.vo.Dailyuserstat;
import com.cyvolio.common.util.PagedFliper;
import com.cyvolio.common.util.Sheet;
import com.cyvolio.common.util.StringTools;

import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;

import org.springframework.jdbc.core.RowCallbackHandler;

public class DailyuserstatDaoImpl extends BaseDao implements IDailyuserstatDao{

	//查找日汇总用户行为表
	public Dailyuserstat findDailyuserstat(Dailyuserstat data) {
		String sql = "select * from dailyuserstat";
		String countsql ="select count(1) from dailyuserstat";
		StringBuilder where = new StringBuilder(" where 1=1");
		if(null == data) {
			return null;
		}
		if(data.getSeqid() > 0) {
			return getDailyuserstatById(data.getSeqid());
		}
		// Only a positive seqid narrows the lookup; otherwise the where clause stays 1=1, so a row
		// comes back only when the whole table holds exactly one row.
		countsql +=where.toString();
		sql +=where.toString();
		if(getSingleInt(countsql) == 1) {	//查找结果唯一
			return queryOne(Dailyuserstat.class, sql);
		}
		return null;
	}

	//求日汇总用户交易情况
	@SuppressWarnings("unchecked")
	public Sheet<Dailyuserstat> queryDailyuserstat(Dailyuserstat data,PagedFliper fliper) {
		String sql = "select userid,sum(addthunder) as addthunder,sum(consumethunder) as consumethunder,sum(consumebonus) as consumebonus,sum(freshmen) as freshmen from dailyuserstat";
		String countsql ="select count(distinct userid) from dailyuserstat";
		StringBuilder where = new StringBuilder(" where 1=1 ");
		// Date bounds go in as ? placeholders, and args keeps their values in the order they
		// appear; the same list is bound to both the count and the row query.
		List<Object> args = new ArrayList<Object>();
		if(null !=data){
			if(isNotEmpty(data.getFromdate())) {
				where.append(" and balancedate >=?");
				args.add(data.getFromdate());
			}
			if(isNotEmpty(data.getTodate())) {
				where.append(" and balancedate <=?");
				args.add(data.getTodate());
			}
			// Positive values on the probe only switch a filter on and are not compared
			// themselves, e.g. addthunder 5 and addthunder 1 add the same condition; a positive
			// freshmen becomes freshmen = 1.
			if(data.getAddthunder() > 0){
				where.append(" and addthunder > 0 ");
			}
			if(data.getConsumebonus() > 0){
				where.append(" and consumebonus > 0 ");
			}
			if(data.getFreshmen() > 0){
				where.append(" and freshmen =1 ");
			}
		}
		countsql +=where.toString();
		// count(distinct userid) equals the number of groups the grouped query returns, so the
		// sheet total and the paging match the rows.
		int rowcount = ((Number) getJdbcTemplate().queryForObject(countsql, args.toArray(), Integer.class)).intValue();
		if(rowcount <=0){
			return Sheet.EMPTY;
		}
		where.append(" group by userid");
		final List<Dailyuserstat> datas = new ArrayList<Dailyuserstat>();
		sql +=where.toString();
		if(null !=fliper){
			// The sort column is concatenated rather than bound, so it is added only when
			// isSafeSortColumn accepts it.
			if(isNotEmpty(fliper.getSortColumn()) && PagedFliper.isSafeSortColumn(fliper.getSortColumn())){
				sql +=" order by " + fliper.getSortColumn();
			}
			sql +=fliper.limitsql(rowcount);
		}
		// Rows are mapped by hand because the selected columns are sums under aliases; fields not
		// selected, such as seqid and the dates, stay unset.
		getJdbcTemplate().query(sql.toString(), args.toArray(), new RowCallbackHandler() {
			@Override
			public void processRow(ResultSet resultSet) throws SQLException {
				Dailyuserstat stat = new Dailyuserstat();
				stat.setUserid(resultSet.getString("userid"));
				stat.setAddthunder(resultSet.getInt("addthunder"));
				stat.setConsumebonus(resultSet.getInt("consumebonus"));
				stat.setConsumethunder(resultSet.getInt("consumethunder"));
				stat.setFreshmen(resultSet.getInt("freshmen"));
				datas.add(stat);
			}
		});
		return new Sheet<Dailyuserstat>(rowcount, datas);
	}

	@SuppressWarnings("rawtypes")
	public int getAddThunderConsumeBonusCount(Dailyuserstat data) {
		String sql = "select count(1) from dailyuserstat";
		StringBuilder where = new StringBuilder(" where 1=1 ");
		if(null !=data){
			if(isNotEmpty(data.getFromdate())) {
				where.append(" and balancedate >='").append(StringTools.escapeSql(data.getFromdate())).append("'");
			}
			if(isNotEmpty(data.getTodate())) {
				where.append(" and balancedate <='").append(StringTools.escapeSql(data.getTodate())).append("'");
			}
		}
		where.append(" group by userid having sum(addthunder) >0 and sum(consumebonus) >0 ");
		sql +=where.toString();
		// Each group passing the having clause is one user, so the list size is the number of
		// users with both positive added thunder and positive consumed bonus in the range; no
		// groups gives 0.
		List list = queryToList(sql);
		
		return list.size();
	}
	
	//删除日汇总用户行为表
	public void deleteDailyuserstat(Dailyuserstat data) {
		if(null==data){
			return;
		}
		if(data.getSeqid()>0){
			deleteDailyuserstatById(data.getSeqid());
		}
	}

	//取日汇总用户行为表
	public Dailyuserstat getDailyuserstatById(long seqid) {
		return findObject(Dailyuserstat.class, seqid);
	}

	//插入日汇总用户行为表
	public void insertDailyuserstat(Dailyuserstat data) {
		insertObject(data);
	}

	//修改日汇总用户行为表
	public void updateDailyuserstat(Dailyuserstat data) {
		updateObject(data);
	}	

	
	//删除日汇总用户行为表
	public void deleteDailyuserstatById(long... seqids) {
		deleteObject("dailyuserstat", seqids);
	}
}
