/*
 * Reads and writes dayend settlement rows. The list query joins each dayend row to its exchange,
 * product and goods rows, so results carry the product name, exchange amounts, goods unit and
 * goods name. It can filter by a balancedate range and by product or exchange number, and it
 * counts over the same join before selecting, so the total matches the listed rows.
 */
package com.cyvolio.channel.xlpay.dao;

import com.cyvolio.channel.xlpay.vo.Dayend;
import com.cyvolio.common.util.PagedFliper;
import com.cyvolio.common.util.Sheet;
import com.cyvolio.common.util.StringTools;

public class DayendDaoImpl extends BaseDao implements IDayendDao {
	
	@Override
	public Dayend findDayend(Dayend data) {
		String sql = "select * from dayend";
		String countsql = "select count(1) from dayend";
		StringBuilder where = new StringBuilder(" where 1=1");
		
		// 主键不为空的查询
		if (null == data) {
			return null;
		}
		// A positive seqid skips the filters and loads by primary key.
		if (data.getSeqid()>0) {
			return getDayendById(data.getSeqid());
		}
		
		countsql += where.toString();
		sql += where.toString();
		
		// 记录数不为1，则不返回记录
		int rowcount = getSingleInt(countsql);
		// Only one matching row gives a result; with no conditions this means the whole table
		// holds exactly one.
		if (rowcount!=1) {
			return null;
		}
		return queryOne(Dayend.class, sql);
	}

	@Override
	public Sheet<Dayend> queryDayend(Dayend data,PagedFliper fliper) {
		String sql = "select d.*,p.ourproductname as ourproductname,x.goodsnum as xgoodsnum,x.goodslargess as xgoodslargess,g.goodsunit as goodsunit,g.ourgoodsname as goodsname from dayend d,ourgoodsexchange x,ourproducts p,ourgoods g ";
		String countsql = "select count(1) from dayend d,ourgoodsexchange x,ourproducts p,ourgoods g ";
		// Only dayend rows that match all three other tables appear. A row with no goods or
		// exchange match drops out of both the count and the list.
		StringBuilder where = new StringBuilder(" where 1=1 and d.goodsexchangeno=x.goodsexchangeno and d.ourproductno=p.ourproductno and g.ourgoodsno=d.ourgoodsno and x.ourgoodsno=g.ourgoodsno and x.ourproductno=g.ourproductno ");
		
		if (null != data) {
			// 结算日期
			if (isNotEmpty(data.getFromdate())) {
				where.append(" and d.balancedate>='").append(StringTools.escapeSql(data.getFromdate()))
						.append("' ");
			}
			if (isNotEmpty(data.getTodate())) {
				where.append(" and d.balancedate<='").append(StringTools.escapeSql(data.getTodate()))
						.append("' ");
			}
			if (isNotEmpty(data.getOurproductno())) {
				where.append(" and d.ourproductno='").append(StringTools.escapeSql(data.getOurproductno()))
						.append("' ");
			}
			if (isNotEmpty(data.getGoodsexchangeno())) {
				where.append(" and d.goodsexchangeno='").append(StringTools.escapeSql(data.getGoodsexchangeno()))
						.append("' ");
			}
			
		}
		
		countsql += where.toString();
		int rowcount = getSingleInt(countsql);
		if (rowcount<=0) {
			// Zero joined rows return the shared empty sheet without running the select.
			return Sheet.EMPTY;
		}

		sql += where.toString();
		if (null!=fliper) {
			if (isNotEmpty(fliper.getSortColumn())) {
				sql += " order by " + fliper.getSortColumn();
			}
			sql += fliper.limitsql(rowcount);
		}
		// The name list repeats the five aliases from the select so they are read along with the
		// dayend columns.
		return new Sheet(rowcount, query(Dayend.class, sql, new String[]{"ourproductname","xgoodsnum","xgoodslargess","goodsunit","goodsname"}));
	}

	@Override
	public void deleteDayend(Dayend data) {
		// Ignores null input or a non-positive seqid.
		if (null == data || data.getSeqid()<=0) {
			return ;
		}
		deleteDayendById(data.getSeqid());
	}

	@Override
	public Dayend getDayendById(long seqid) {
		return findObject(Dayend.class, seqid);
	}

	@Override
	public void insertDayend(Dayend data) {
		insertObject(data);
	}

	@Override
	public void updateDayend(Dayend data) {
		updateObject(data);
	}
	
	@Override
	public void deleteDayendById(long... seqids) {
		deleteObject("dayend", seqids);
	}
}
