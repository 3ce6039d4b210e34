/*
 * Stores and searches rows of the gamepay table on top of BaseDao. SQL text is built by joining
 * strings, and each filter value is passed through StringTools.escapeSql first. findGamepay
 * resolves a single row, either by seqid or by a unique gamepayid match. queryGamepay counts the
 * filtered rows first and fetches a page only when the count is above zero. Insert, update and
 * delete go straight to BaseDao helpers, and deleteGamepay routes through deleteGamepayById.
 */
package com.cyvolio.channel.xlpay.dao;

import com.cyvolio.channel.xlpay.vo.Gamepay;
import com.cyvolio.common.util.PagedFliper;
import com.cyvolio.common.util.Sheet;
import com.cyvolio.common.util.StringTools;

/**
 * 游戏购买流水。用于记录所有提交过来的订单，但不一定有发货。
 * 
 */

public class GamepayDaoImpl extends BaseDao implements IGamepayDao {


	
	/**
	 * 通用查询
	 */
	
	public Gamepay findGamepay(Gamepay data) {
		String sql = "select * from gamepay";
		String countsql = "select count(1) from gamepay";
		StringBuilder where = new StringBuilder(" where 1=1");
		if(null!=data){
			// A positive seqid overrides every other field: the row is fetched by primary key and
			// gamepayid is ignored.
			if(data.getSeqid()>0){
				return getGamepayById(data.getSeqid());
			}
			if(StringTools.isNotEmpty(data.getGamepayid())){
				where.append(" and gamepayid='").append(StringTools.escapeSql(data.getGamepayid())).append("' ");
			}
			countsql += where.toString();
			sql +=where.toString();
			// A row comes back only when the count is exactly 1. Zero or several matches give
			// null, so with no gamepayid a table of 5 rows also yields null.
			if( getSingleInt(countsql) == 1){
				return queryOne(Gamepay.class,sql);
			}
		}
		return null;
	}

	/**
	 * 分页查询
	 */
	
	public Sheet<Gamepay> queryGamepay(Gamepay data, PagedFliper fliper) {
		String sql = "select * from gamepay";
		String countsql = "select count(1) from gamepay";
		StringBuilder where = new StringBuilder(" where 1=1 ");
		if(null!=data){
			if(StringTools.isNotEmpty(data.getGamepayid())){
				where.append(" and gamepayid='").append(StringTools.escapeSql(data.getGamepayid())).append("' ");
			}
			if(StringTools.isNotEmpty(data.getFromdate())){
				where.append(" and ordertime>='").append(StringTools.escapeSql(data.getFromdate())).append(" 00:00:00' ");
			}
			if(StringTools.isNotEmpty(data.getTodate())){
				where.append(" and ordertime<='").append(StringTools.escapeSql(data.getTodate())).append(" 23:59:59' ");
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
		countsql += where.toString();
		int rowcount = getSingleInt(countsql);
		// Returns the shared Sheet.EMPTY and skips the row query entirely.
		if(rowcount<=0){
			return Sheet.EMPTY;
		}
		sql +=where.toString();
		// With no fliper, the whole filtered set is fetched with no ordering and no paging.
		if(null!=fliper){
			if(isNotEmpty(fliper.getSortColumn())){
				// The order by clause must come before the clause that limitsql appends.
				sql +=" order by "+fliper.getSortColumn();
			}
			sql +=fliper.limitsql(rowcount);
		}
		return new Sheet<Gamepay>(rowcount,query(Gamepay.class,sql));
	}

	
	public void deleteGamepay(Gamepay data) {
		// Does nothing for null data or a seqid of zero or below.
		if(null!=data&&data.getSeqid()>0){
			deleteGamepayById(data.getSeqid());
		}
	}

	
	public Gamepay getGamepayById(long seqid) {
		return findObject(Gamepay.class, seqid);
	}

	
	public void insertGamepay(Gamepay data) {
		insertObject(data);
	}

	
	public void updateGamepay(Gamepay data) {
		updateObject(data);
	}

	
	public void deleteGamepayById(long... seqids) {
		deleteObject("gamepay", seqids);
	}
}
