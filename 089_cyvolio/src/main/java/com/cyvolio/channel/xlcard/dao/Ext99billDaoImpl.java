/*
 * Persists and searches ext99bill records. Insert, update, delete and lookup by id go through
 * BaseDao. HQL handles the lookup by orderid and the search for the latest matching record, and a
 * paged SQL search covers many optional columns. The search logs its count query at debug level
 * and returns the shared empty sheet when nothing matches. Otherwise it adds an ordering and the
 * fliper's paging clause before loading the rows.
 */
package com.cyvolio.channel.xlcard.dao;

import com.cyvolio.channel.xlcard.util.XLCardRuntimeException;
import com.cyvolio.channel.xlcard.vo.Ext99bill;
import com.cyvolio.common.util.PagedFliper;
import com.cyvolio.common.util.Sheet;
import com.cyvolio.common.util.StringTools;

import java.util.List;

import org.apache.log4j.Logger;

public class Ext99billDaoImpl extends BaseDao implements IExt99billDao {

    private static Logger logger = Logger.getLogger(Ext99billDaoImpl.class);
    
    public void insertExt99bill(Ext99bill model) throws XLCardRuntimeException {
		insertObject(model);
	}

    public void updateExt99bill(Ext99bill model) throws XLCardRuntimeException {
		updateObject(model);
	}

	public void deleteExt99bill(long... ids){
		deleteObject("ext99bill", ids);
	}

	public Ext99bill findExt99bill(long id)
	{
		return findObject(Ext99bill.class, id);
	}

	/**
	 * Bound HQL lookup that returns every record with the given orderid, or an empty list when
	 * there is none.
	 */
	public List<Ext99bill> getExt99billByOrderId(String orderId) {
		String sql = "select p from Ext99bill as p where p.orderid = ?";
		return  (List<Ext99bill>) getHibernateTemplate().find(sql, orderId);
	}

    public Sheet<Ext99bill> queryExt99bill(Ext99bill idata, PagedFliper fliper) {
		StringBuffer where = new StringBuffer(" where 1=1 ");
		// A null idata searches the whole table. Each non-empty field adds one equality test on
		// its column, with the value escaped by escapeSql and then quoted.
		if(idata != null){
			//系统定义规定的参数
			if (isNotEmpty(idata.getCopartnerid())) {
				where.append(" and copartnerid = '").append(StringTools.escapeSql(idata.getCopartnerid())).append("' ");
			}
			if (isNotEmpty(idata.getPayedby())) {
				where.append(" and payedby = '").append(StringTools.escapeSql(idata.getPayedby())).append("' ");
			}
			if (isNotEmpty(idata.getUsershow())) {
				where.append(" and usershow = '").append(StringTools.escapeSql(idata.getUsershow())).append("' ");
			}
			if (isNotEmpty(idata.getCurrtype())) {
				where.append(" and currtype = '").append(StringTools.escapeSql(idata.getCurrtype())).append("' ");
			}
			if (isNotEmpty(idata.getExtproductno())) {
				where.append(" and extproductno = '").append(StringTools.escapeSql(idata.getExtproductno())).append("' ");
			}
			if (isNotEmpty(idata.getOrderid())) {
				where.append(" and orderid = '").append(StringTools.escapeSql(idata.getOrderid())).append("' ");
			}
			if (isNotEmpty(idata.getChannelno())) {
				where.append(" and channelno = '").append(StringTools.escapeSql(idata.getChannelno())).append("' ");
			}
			if (isNotEmpty(idata.getResultfrom())) {
				where.append(" and resultfrom = '").append(StringTools.escapeSql(idata.getResultfrom())).append("' ");
			}
			if (isNotEmpty(idata.getExt99billstatus())) {
				where.append(" and ext99billstatus = '").append(StringTools.escapeSql(idata.getExt99billstatus())).append("' ");
			}
			if (isNotEmpty(idata.getRechargestatus())) {
				where.append(" and rechargestatus = '").append(StringTools.escapeSql(idata.getRechargestatus())).append("' ");
			}
			if (isNotEmpty(idata.getDealid())) {
				where.append(" and dealid = '").append(StringTools.escapeSql(idata.getDealid())).append("' ");
			}
			if (isNotEmpty(idata.getCardnumber())) {
				where.append(" and cardnumber = '").append(StringTools.escapeSql(idata.getCardnumber())).append("' ");
			}
			// fromdate and todate are widened to whole days on inputtime: the start gets 00:00:00
			// and the end gets 23:59:59, so both end days are included.
			if (isNotEmpty(idata.getFromdate())) {
				where.append(" and inputtime >= '").append(StringTools.escapeSql(idata.getFromdate())).append(" 00:00:00' ");
			}
			if (isNotEmpty(idata.getTodate())) {
				where.append(" and inputtime <= '").append(StringTools.escapeSql(idata.getTodate())).append(" 23:59:59' ");
			}
			if (isNotEmpty(idata.getBankdealid())) {
				where.append(" and bankdealid = '").append(StringTools.escapeSql(idata.getBankdealid())).append("' ");
			}
		}
		String countsql = "select count(*) from ext99bill " + where.toString();
		logger.debug(countsql);
		int rowcount =  super.getSingleInt(countsql);
		if (rowcount == 0) {
			return Sheet.EMPTY;
		} 
		String sql = "select * from ext99bill "+ where;
		if (fliper != null)
		{
			// A caller's sort column is used only when PagedFliper.isSafeSortColumn accepts it.
			// Otherwise, or when no column is given, rows are ordered newest inputtime first.
			if(fliper.isNotEmptySortColumn() && PagedFliper.isSafeSortColumn(fliper.getSortColumn()))
			{
				sql += " order by " + fliper.getSortColumn();
			}else{
				sql += "order by inputtime desc ";
			}			
			// limitsql receives the total from the earlier count query, the same number placed in
			// the returned Sheet.
			sql += fliper.limitsql(rowcount);
		}
		return new Sheet<Ext99bill>(rowcount,query(Ext99bill.class,sql));
    }

	/**
	 * Parameters bind in the order currtype, usershow, ext99billstatus, copartnerid, and idata
	 * must not be null because each of its getters is called. Results come newest inputtime first,
	 * so in a non-empty list the latest record is element 0.
	 */
	public List<Ext99bill> getLastExt99bill(Ext99bill idata) {
		String sql = "select p from Ext99bill as p where p.currtype=? and p.usershow=? and p.ext99billstatus=? and p.copartnerid=? " +
				"order by inputtime desc";
		Object[] o = {idata.getCurrtype(),idata.getUsershow(),idata.getExt99billstatus(),idata.getCopartnerid()};
		return (List<Ext99bill>) getHibernateTemplate().find(sql,o);
	}
}
