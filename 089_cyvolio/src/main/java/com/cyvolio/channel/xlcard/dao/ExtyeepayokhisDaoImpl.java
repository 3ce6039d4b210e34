/*
 * Handles data access for the extyeepayokhis table, with the same filters as extyeepayok except
 * the seqid lower bound. Here the single-row lookup reuses the paged query: findExtyeepayokhis
 * calls queryExtyeepayokhis with no fliper. It accepts the result only when exactly one row
 * matches, so both methods share one set of filter rules.
 */
package com.cyvolio.channel.xlcard.dao;

import com.cyvolio.channel.xlcard.vo.Extyeepayokhis;
import com.cyvolio.common.util.PagedFliper;
import com.cyvolio.common.util.Sheet;
import com.cyvolio.common.util.StringTools;

public class ExtyeepayokhisDaoImpl extends BaseDao implements IExtyeepayokhisDao {

	/**
	 * A positive seqid wins; otherwise every non-empty field acts as a filter. The lone row is
	 * returned only when the sheet reports a rowcount of exactly 1, otherwise null. Because fliper
	 * is null no limit is applied, so a non-unique filter loads every match before returning null.
	 */
	public Extyeepayokhis findExtyeepayokhis(Extyeepayokhis data) {
		if( null != data ){
			if( data.getSeqid() > 0 )
				return getExtyeepayokhisById(data.getSeqid());
			Sheet<Extyeepayokhis> sheet = queryExtyeepayokhis(data, null);
			if( sheet.getRowcount() == 1 )
				return sheet.getDatas().get(0);
		}

		return null;
	}

	/**
	 * The count and data queries share the same where string, and resulttime bounds cover whole
	 * days inclusively.
	 */
	public Sheet<Extyeepayokhis> queryExtyeepayokhis(Extyeepayokhis data,
			PagedFliper fliper) {
		String sql = "select * from extyeepayokhis";
		String countsql = "select count(1) from extyeepayokhis";
		StringBuilder where = new StringBuilder(" where 1=1 ");
		if( null != data ){
			if( isNotEmpty(data.getCopartnerid()) )
				where.append(" and copartnerid = '").append(StringTools.escapeSql(data.getCopartnerid())).append("' ");			
			if( isNotEmpty(data.getPayedby()) )
				where.append(" and payedby = '").append(StringTools.escapeSql(data.getPayedby())).append("' ");
			if( isNotEmpty(data.getUsershow()) )
				where.append(" and usershow = '").append(StringTools.escapeSql(data.getUsershow())).append("' ");
			if( isNotEmpty(data.getCurrtype()) )
				where.append(" and currtype = '").append(StringTools.escapeSql(data.getCurrtype())).append("' ");
			if( isNotEmpty(data.getExtproductno()) )
				where.append(" and extproductno = '").append(StringTools.escapeSql(data.getExtproductno())).append("' ");
			if( isNotEmpty(data.getBankid()) )
				where.append(" and bankid = '").append(StringTools.escapeSql(data.getBankid())).append("' ");
			if( isNotEmpty(data.getOrderid()) )
				where.append(" and orderid = '").append(StringTools.escapeSql(data.getOrderid())).append("' ");
			if( isNotEmpty(data.getBalancedate()) )
				where.append(" and balancedate ='").append(StringTools.escapeSql(data.getBalancedate())).append("' ");
			if( isNotEmpty(data.getChannelno()) )
				where.append(" and channelno = '").append(StringTools.escapeSql(data.getChannelno())).append("' ");
			if( isNotEmpty(data.getResultfrom()) )
				where.append(" and resultfrom = '").append(StringTools.escapeSql(data.getResultfrom())).append("' ");
			if( isNotEmpty(data.getFromdate()) )
				where.append(" and resulttime >= '").append(StringTools.escapeSql(data.getFromdate())).append(" 00:00:00' ");
			if( isNotEmpty(data.getTodate()) )
				where.append(" and resulttime <= '").append(StringTools.escapeSql(data.getTodate())).append(" 23:59:59' ");
			if( isNotEmpty(data.getTrxid()) )
				where.append(" and trxid = '").append(StringTools.escapeSql(data.getTrxid())).append("' ");
			if( isNotEmpty(data.getCardno()) )
				where.append(" and cardno = '").append(StringTools.escapeSql(data.getCardno())).append("' ");
			if( isNotEmpty(data.getBankorderid()) )
				where.append(" and bankorderid = '").append(StringTools.escapeSql(data.getBankorderid())).append("' ");
		}
		countsql += where.toString();
		// The count runs first for two reasons: limitsql needs the total, and an empty result can
		// skip the data query.
		int rowcount = getSingleInt(countsql);
		// 获取到的记录总数为0则不再查询数据列表,直接返回空数组
		if(rowcount <= 0)
		{
			return Sheet.EMPTY;
		}
		sql += where.toString();
		if( null != fliper ){
			if( isNotEmpty(fliper.getSortColumn()) && PagedFliper.isSafeSortColumn(fliper.getSortColumn()) )
				sql += " order by " + fliper.getSortColumn();
			sql += fliper.limitsql(rowcount);
		}
		return new Sheet<Extyeepayokhis>(rowcount,query(Extyeepayokhis.class,sql));
	}

	/**
	 * Deletes only when the object already holds a positive seqid; anything else does nothing.
	 */
	public void deleteExtyeepayokhis(Extyeepayokhis data) {
		if( null != data && data.getSeqid() > 0 )
			deleteExtyeepayokhisById(data.getSeqid());
	}

	public Extyeepayokhis getExtyeepayokhisById(long seqid) {
		return findObject(Extyeepayokhis.class,seqid);
	}

	public void insertExtyeepayokhis(Extyeepayokhis data) {
		insertObject(data);
	}

	public void updateExtyeepayokhis(Extyeepayokhis data) {
		updateObject(data);
	}

	public void deleteExtyeepayokhisById(long... seqids) {
		deleteObject("extyeepayokhis", seqids);
	}

}
