/*
 * Data access for ext99bill transaction records. Id lookups and writes go to BaseDao, and order
 * and latest-record lookups are Hibernate queries with bound parameters. queryExt99bill builds a
 * WHERE clause from the filled fields, logs and runs the count, then fetches the page newest first
 * unless a sort column is given.
 */
package com.cyvolio.card.dao;

import com.cyvolio.card.util.XLCardRuntimeException;
import com.cyvolio.card.vo.Ext99bill;
import com.cyvolio.common.util.PagedFliper;
import com.cyvolio.common.util.Sheet;

import java.util.List;

import org.apache.log4j.Logger;

/**
 * 快钱来往账Dao实现类
 * */
public class Ext99billDaoImpl extends BaseDao implements IExt99billDao {
	/**
	 * Log4j logger, used only to write the count SQL at debug level.
	 */
	private static Logger logger = Logger.getLogger(Ext99billDaoImpl.class);

	/* (non-Javadoc)
	 * @see com.cyvolio.card.dao.IExt99billDao#insertExt99bill(com.cyvolio.card.vo.Ext99bill)
	 */
	public void insertExt99bill(Ext99bill data) throws XLCardRuntimeException {
		insertObject(data);
	}

	/* (non-Javadoc)
	 * @see com.cyvolio.card.dao.IExt99billDao#updateExt99bill(com.cyvolio.card.vo.Ext99bill)
	 */
	public void updateExt99bill(Ext99bill data) throws XLCardRuntimeException {
		updateObject(data);
	}

	/* (non-Javadoc)
	 * @see com.cyvolio.card.dao.IExt99billDao#deleteExt99bill(long)
	 */
	public void deleteExt99bill(long... id) {
		deleteObject("ext99bill",id);
	}

	/* (non-Javadoc)
	 * @see com.cyvolio.card.dao.IExt99billDao#findExt99bill(long)
	 */
	public Ext99bill findExt99bill(long id) {
		return findObject(Ext99bill.class,id);
	}

	/* (non-Javadoc)
	 * @see com.cyvolio.card.dao.IExt99billDao#getExt99billByOrderId(java.lang.String)
	 */
	@SuppressWarnings("unchecked")
	public List<Ext99bill> getExt99billByOrderId(String orderId) {
		// HQL on the Ext99bill entity; it returns every record whose orderid equals orderId, in no
		// set order.
		String sql ="select p from Ext99bill as p where p.orderid = ?";
		return getHibernateTemplate().find(sql, orderId);
	}

	/* (non-Javadoc)
	 * @see com.cyvolio.card.dao.IExt99billDao#queryExt99bill(com.cyvolio.card.vo.Ext99bill, com.cyvolio.common.util.PagedFliper)
	 */
	public Sheet<Ext99bill> queryExt99bill(Ext99bill idata, PagedFliper fliper) {
		// Each non-empty field adds an exact AND match on the column of the same name, so the
		// filters narrow the result together. A null idata counts and lists every row.
		StringBuffer where = new StringBuffer(" where 1=1 ");
		if (idata!=null) {
			if (isNotEmpty(idata.getCopartnerid())) {
				where.append(" and copartnerid = '").append(
						idata.getCopartnerid()).append("' ");
			}
			if (isNotEmpty(idata.getPayedby())) {
				where.append(" and payedby = '").append(
						idata.getPayedby()).append("' ");
			}
			if (isNotEmpty(idata.getUsershow())) {
				where.append(" and usershow = '").append(idata.getUsershow()).append(
						"' ");
			}
			if (isNotEmpty(idata.getCurrtype())) {
				where.append(" and currtype = '").append(
						idata.getCurrtype()).append("' ");
			}
			if (isNotEmpty(idata.getExtproductno())) {
				where.append(" and extproductno = '").append(
						idata.getExtproductno()).append("' ");
			}
			if (isNotEmpty(idata.getOrderid())) {
				where.append(" and orderid = '").append(
						idata.getOrderid()).append("' ");
			}
			if (isNotEmpty(idata.getChannelno())) {
				where.append(" and channelno = '").append(
						idata.getChannelno()).append("' ");
			}
			if (isNotEmpty(idata.getResultfrom())) {
				where.append(" and resultfrom = '").append(
						idata.getResultfrom()).append("' ");
			}
			if (isNotEmpty(idata.getExt99billstatus())) {
				where.append(" and ext99billstatus = '").append(
						idata.getExt99billstatus()).append("' ");
			}
			if (isNotEmpty(idata.getRechargestatus())) {
				where.append(" and rechargestatus = '").append(
						idata.getRechargestatus()).append("' ");
			}
			if (isNotEmpty(idata.getDealid())) {
				where.append(" and dealid = '").append(
						idata.getDealid()).append("' ");
			}
			if (isNotEmpty(idata.getCardnumber())) {
				where
						.append(" and cardnumber = '").append(
								idata.getCardnumber()).append("' ");
			}
			// Date-only bounds are widened to whole days: fromdate D becomes inputtime >= 'D
			// 00:00:00' and todate D becomes inputtime <= 'D 23:59:59'. Both bounds are inclusive,
			// so the two dates can be the same day.
			if (isNotEmpty(idata.getFromdate())) {
				where
						.append(" and inputtime >= '").append(idata.getFromdate())
						.append(" 00:00:00' ");
			}
			if (isNotEmpty(idata.getTodate())) {
				where.append(" and inputtime <= '").append(idata.getTodate())
						.append(" 23:59:59' ");
			}
			
			if (isNotEmpty(idata.getBankdealid())) {
				where
						.append(" and bankdealid = '").append(
								idata.getBankdealid()).append("' ");
			}
		}
		String countsql = new StringBuilder("select count(*) from ext99bill ").append(where.toString()).toString();
		logger.debug(countsql);
		int rowcount = super.getSingleInt(countsql);
		// Zero matches return Sheet.EMPTY before the select runs.
		if (rowcount==0) {
			return Sheet.EMPTY;
		}
		String sql = new StringBuilder("select * from ext99bill ").append(
				where).toString();
		// Without a fliper, rows are unsorted and unpaged; with a fliper but no sort column, they
		// are ordered newest inputtime first.
		if (fliper != null) {
			if(fliper.isNotEmptySortColumn()){
				sql += " order by "+fliper.getSortColumn();
			}else{
			   sql +="order by inputtime desc ";
			}			
			sql += fliper.limitsql(rowcount);//加分页SQL
		}
		return new Sheet<Ext99bill>(rowcount, query(Ext99bill.class, sql));
	}

	//获取最后一次来往账信息
	@SuppressWarnings("unchecked")
	public List<Ext99bill> getLastExt99bill(Ext99bill idata) {
		// Returns every record matching all four fields, newest inputtime first, so the latest one
		// is at index 0. A null field is bound as null, and its = test then matches nothing.
		String sql ="select p from Ext99bill as p where p.currtype=? and p.usershow=? and p.ext99billstatus=? and p.copartnerid=? order by inputtime desc";
		Object[] o = new Object[]{idata.getCurrtype(),idata.getUsershow(),idata.getExt99billstatus(),idata.getCopartnerid()};
		return getHibernateTemplate().find(sql, o);
	}

}
