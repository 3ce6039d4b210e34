/*
 * Stores, searches and sums rows of the gamepayok table through BaseDao, in the same way as the
 * gamepay DAO. Each filter is a string field of the Gamepayok argument: empty fields are skipped,
 * and the rest are escaped and ANDed onto 'where 1=1'. queryGamepayokSum and queryGamepayok share
 * the same status, gamepayid, success-time, balance-date and user filters, so a totals row can
 * match a paged listing. Only the paged query also filters on remark. countGamepayokByRemark
 * counts the rows that carry one exact remark.
 */
package com.cyvolio.channel.xlpay.dao;

import com.cyvolio.channel.xlpay.vo.Gamepayok;
import com.cyvolio.common.util.PagedFliper;
import com.cyvolio.common.util.Sheet;
import com.cyvolio.common.util.StringTools;

import java.sql.ResultSet;
import java.sql.SQLException;

import org.springframework.jdbc.core.RowCallbackHandler;

/**
 * 确认后真实购买的商品
 * 
 */

public class GamepayokDaoImpl extends BaseDao implements IGamepayokDao {


	
	/**
	 * 通用查询
	 */
	
	public Gamepayok findGamepayok(Gamepayok data) {
		String sql = "select * from gamepayok";
		String countsql = "select count(1) from gamepayok";
		StringBuilder where = new StringBuilder(" where 1=1");
		if(null!=data){
			// A positive seqid overrides gamepayid and goes to getGamepayokById.
			if(data.getSeqid()>0){
				return getGamepayokById(data.getSeqid());
			}
			if(StringTools.isNotEmpty(data.getGamepayid())){
				where.append(" and gamepayid='").append(StringTools.escapeSql(data.getGamepayid())).append("' ");
			}
			countsql += where.toString();
			sql +=where.toString();
			// Returns a row only for exactly one match. Zero or several matches, including an
			// unfiltered table holding more than one row, return null.
			if( getSingleInt(countsql) == 1){
				return queryOne(Gamepayok.class,sql);
			}
		}
		return null;
	}

	
	public int countGamepayokByRemark(String remark) {
		// The escaped remark is compared as a quoted string for an exact match.
		String sql = "select count(1) from gamepayok where remark='"+(remark == null ? null : StringTools.escapeSql(remark))+"'";
		return getSingleInt(sql);
	}

	public Gamepayok queryGamepayokSum(Gamepayok data) {
		// The result is created up front and declared final so the anonymous handler below can
		// fill it. If the handler never runs, its fields keep their defaults.
		final Gamepayok result = new Gamepayok();
		// With no filters, the sums cover the whole table. There is no group by, so the query
		// returns a single aggregate row.
		StringBuilder where = new StringBuilder("select sum(goodstimes) as goodstimes,sum(totalgoods) as totalgoods,sum(totalvalue) as totalvalue from gamepayok where 1=1 ");
		if(null!=data){
			if(StringTools.isNotEmpty(data.getGoodsstatus())){
				where.append(" and goodsstatus='").append(StringTools.escapeSql(data.getGoodsstatus())).append("' ");
			}
			if(StringTools.isNotEmpty(data.getGamepayid())){
				where.append(" and gamepayid='").append(StringTools.escapeSql(data.getGamepayid())).append("' ");
			}
			if(StringTools.isNotEmpty(data.getEndtime())){
				where.append(" and successtime<='").append(StringTools.escapeSql(data.getEndtime())).append("' ");
			}
			if(StringTools.isNotEmpty(data.getFromdate())){
				where.append(" and balancedate>='").append(StringTools.escapeSql(data.getFromdate())).append("' ");
			}
			if(StringTools.isNotEmpty(data.getTodate())){
				where.append(" and balancedate<='").append(StringTools.escapeSql(data.getTodate())).append("' ");
			}
			if(StringTools.isNotEmpty(data.getUsershowpay())){
				where.append(" and usershowpay='").append(StringTools.escapeSql(data.getUsershowpay())).append("' ");
			}
			if(StringTools.isNotEmpty(data.getPayuserid())){
				where.append(" and payuserid='").append(StringTools.escapeSql(data.getPayuserid())).append("' ");
			}
			if(StringTools.isNotEmpty(data.getUsershowget())){
				where.append(" and usershowget='").append(StringTools.escapeSql(data.getUsershowget())).append("' ");
			}
		}
		// Because the aggregate returns one row, processRow runs once and overwrites the three
		// totals.
		getJdbcTemplate().query(where.toString(), new RowCallbackHandler() {
			
			@Override
			public void processRow(ResultSet resultSet) throws SQLException {
				 
				// Columns are read by position in select order: 1 is goodstimes, 2 is totalgoods
				// and 3 is totalvalue. When no rows match, each sum is SQL NULL, and JDBC getInt
				// turns that into 0.
				result.setGoodstimes(resultSet.getInt(1));
				result.setTotalgoods(resultSet.getInt(2));
				result.setTotalvalue(resultSet.getInt(3));
				
	    	}
		});
		return result;
	}
	
	/**
	 * 分页查询
	 */
	
	public Sheet<Gamepayok> queryGamepayok(Gamepayok data, PagedFliper fliper) {
		String sql = "select * from gamepayok";
		String countsql = "select count(1) from gamepayok";
		StringBuilder where = new StringBuilder(" where 1=1 ");
		if(null!=data){
			if(StringTools.isNotEmpty(data.getGoodsstatus())){
				where.append(" and goodsstatus='").append(StringTools.escapeSql(data.getGoodsstatus())).append("' ");
			}
			if(StringTools.isNotEmpty(data.getGamepayid())){
				where.append(" and gamepayid='").append(StringTools.escapeSql(data.getGamepayid())).append("' ");
			}
			if(StringTools.isNotEmpty(data.getEndtime())){
				where.append(" and successtime<='").append(StringTools.escapeSql(data.getEndtime())).append("' ");
			}
			if(StringTools.isNotEmpty(data.getFromdate())){
				where.append(" and balancedate>='").append(StringTools.escapeSql(data.getFromdate())).append("' ");
			}
			if(StringTools.isNotEmpty(data.getTodate())){
				where.append(" and balancedate<='").append(StringTools.escapeSql(data.getTodate())).append("' ");
			}
			if(StringTools.isNotEmpty(data.getUsershowpay())){
				where.append(" and usershowpay='").append(StringTools.escapeSql(data.getUsershowpay())).append("' ");
			}
			if(StringTools.isNotEmpty(data.getPayuserid())){
				where.append(" and payuserid='").append(StringTools.escapeSql(data.getPayuserid())).append("' ");
			}
			if(StringTools.isNotEmpty(data.getUsershowget())){
				where.append(" and usershowget='").append(StringTools.escapeSql(data.getUsershowget())).append("' ");
			}
			// Remark filters the paged listing only; the sum query above has no remark clause.
			if(StringTools.isNotEmpty(data.getRemark())){
				where.append(" and remark='").append(StringTools.escapeSql(data.getRemark())).append("' ");
			}
		}
		countsql += where.toString();
		int rowcount = getSingleInt(countsql);
		if(rowcount<=0){
			// Returns the shared empty sheet without running the row query.
			return Sheet.EMPTY;
		}
		sql +=where.toString();
		// The order by clause, when present, must be appended before the paging text from
		// limitsql.
		if(null!=fliper){
			if(isNotEmpty(fliper.getSortColumn())){
				sql +=" order by "+fliper.getSortColumn();
			}
			sql +=fliper.limitsql(rowcount);
		}
		return new Sheet<Gamepayok>(rowcount,query(Gamepayok.class,sql));
	}

	
	public void deleteGamepayok(Gamepayok data) {
		// Ignores null data and any seqid of zero or below.
		if(null!=data&&data.getSeqid()>0){
			deleteGamepayokById(data.getSeqid());
		}
	}

	
	public Gamepayok getGamepayokById(long seqid) {
		return findObject(Gamepayok.class, seqid);
	}

	
	public void insertGamepayok(Gamepayok data) {
		insertObject(data);
	}

	
	public void updateGamepayok(Gamepayok data) {
		updateObject(data);
	}

	
	public void deleteGamepayokById(long... seqids) {
		deleteObject("gamepayok", seqids);
	}

	
}
