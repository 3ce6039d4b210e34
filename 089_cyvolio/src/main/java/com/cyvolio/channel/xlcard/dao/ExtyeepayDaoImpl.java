/*
 * Reads and writes rows of the extyeepay table through BaseDao helpers and maps them to Extyeepay
 * objects. Lookups by seqid go straight to findObject. Other lookups build a where clause seeded
 * with "1=1", so each filter can be appended as " and ...", then run a count and fetch rows only
 * after it. The last two methods use HQL through the Hibernate template instead of raw SQL, so
 * they name the entity Extyeepay rather than the table.
 */
package com.cyvolio.channel.xlcard.dao;

import com.cyvolio.channel.xlcard.vo.Extyeepay;
import com.cyvolio.common.util.PagedFliper;
import com.cyvolio.common.util.Sheet;
import com.cyvolio.common.util.StringTools;

import java.util.List;

public class ExtyeepayDaoImpl extends BaseDao implements IExtyeepayDao {

	/**
	 * Returns one row or null. A positive seqid takes priority and every other field is ignored.
	 * Otherwise orderid is the only filter, and a row comes back only when the count is exactly 1,
	 * so two rows sharing an orderid give null rather than the first one. Null data also gives
	 * null.
	 */
	public Extyeepay findExtyeepay(Extyeepay data) {
		String sql = "select * from extyeepay";
		String countsql = "select count(1) from extyeepay";
		StringBuilder where = new StringBuilder(" where 1=1");
		if( null != data ){
			if( data.getSeqid() > 0 )
				return getExtyeepayById(data.getSeqid());
			if( isNotEmpty(data.getOrderid()) )
				where.append(" and orderid = '").append(StringTools.escapeSql(data.getOrderid())).append("' ");
			countsql += where.toString();
			sql += where.toString();
			// Counting first means queryOne runs only on a unique match. With no orderid the
			// clause is just 1=1, so the count covers the whole table.
			if( getSingleInt(countsql) == 1)
				return queryOne(Extyeepay.class,sql);
		}

		return null;
	}

	/**
	 * Every non-empty field becomes one filter in a single where string. That string is reused for
	 * the count and the data query, so the Sheet's rowcount describes the same rows it pages over.
	 * Null data gives an unfiltered query, and a null fliper returns all matches unsorted and
	 * unlimited.
	 */
	public Sheet<Extyeepay> queryExtyeepay(Extyeepay data, PagedFliper fliper) {
		String sql = "select * from extyeepay";
		String countsql = "select count(1) from extyeepay";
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
			if( isNotEmpty(data.getChannelno()) )
				where.append(" and channelno = '").append(StringTools.escapeSql(data.getChannelno())).append("' ");
			if( isNotEmpty(data.getResultfrom()) )
				where.append(" and resultfrom = '").append(StringTools.escapeSql(data.getResultfrom())).append("' ");
			if( isNotEmpty(data.getExtyeepaystatus()) )
				where.append(" and extyeepaystatus = '").append(StringTools.escapeSql(data.getExtyeepaystatus())).append("' ");
			if( isNotEmpty(data.getRechargestatus()) )
				where.append(" and rechargestatus = '").append(StringTools.escapeSql(data.getRechargestatus())).append("' ");
			if( isNotEmpty(data.getTrxid()) )
				where.append(" and trxid = '").append(StringTools.escapeSql(data.getTrxid())).append("' ");
			if( isNotEmpty(data.getCardno()) )
				where.append(" and cardno = '").append(StringTools.escapeSql(data.getCardno())).append("' ");
			// Dates are widened to whole days. A fromdate D gives inputtime >= 'D 00:00:00', and a
			// todate D gives inputtime <= 'D 23:59:59', so both ends are inclusive.
			if( isNotEmpty(data.getFromdate()) )
				where.append(" and inputtime >= '").append(StringTools.escapeSql(data.getFromdate())).append(" 00:00:00' ");
			if( isNotEmpty(data.getTodate()) )
				where.append(" and inputtime <= '").append(StringTools.escapeSql(data.getTodate())).append(" 23:59:59' ");
			if( isNotEmpty(data.getBankorderid()) )
				where.append(" and bankorderid = '").append(StringTools.escapeSql(data.getBankorderid())).append("' ");
		}
		countsql += where.toString();
		int rowcount = getSingleInt(countsql);
		// 获取到的记录总数为0则不再查询数据列表,直接返回空数组
		if(rowcount <= 0)
		{
			return Sheet.EMPTY;
		}
		sql += where.toString();
		if( null != fliper ){
			// The order by must precede the paging clause that limitsql builds from the total
			// rowcount.
			if( isNotEmpty(fliper.getSortColumn()) )
				sql += " order by " + fliper.getSortColumn();
			sql += fliper.limitsql(rowcount);
		}
		return new Sheet<Extyeepay>(rowcount,query(Extyeepay.class,sql));
	}

	/**
	 * Does nothing for null data or a seqid of zero or below.
	 */
	public void deleteExtyeepay(Extyeepay data) {
		if( null != data && data.getSeqid() > 0 )
			deleteExtyeepayById(data.getSeqid());
	}

	public Extyeepay getExtyeepayById(long seqid) {
		return findObject(Extyeepay.class,seqid);
	}

	public void insertExtyeepay(Extyeepay data) {
		insertObject(data);
	}

	public void updateExtyeepay(Extyeepay data) {
		updateObject(data);
	}

	/**
	 * Takes any number of ids and passes the table name extyeepay, not the entity name, to
	 * deleteObject.
	 */
	public void deleteExtyeepayById(long... seqids) {
		deleteObject("extyeepay", seqids);
	}

	@SuppressWarnings("unchecked")
	public List<Extyeepay> getLastExtyeepay(Extyeepay idata) {
		String sql = "select p from Extyeepay as p where p.currtype=? and p.usershow=? and p.extyeepaystatus=? and p.copartnerid=? order by inputtime desc";
		Object[]o={idata.getCurrtype(),idata.getUsershow(),idata.getExtyeepaystatus(),idata.getCopartnerid()};
		return (List<Extyeepay>) getHibernateTemplate().find(sql,o);
	}

	@SuppressWarnings("unchecked")
	public List<Extyeepay> getExtyeepayByOrderId(String orderId) {
		String sql = "select p from Extyeepay as p where p.orderid = ?";
		return (List<Extyeepay>) getHibernateTemplate().find(sql,orderId);
	}

}
