/*
 * Handles data access for the fixedaccount table, filtered only by accounttype and accountno. Two
 * paging styles sit side by side. getFixedaccountViewCount and getFixedaccountView take explicit
 * rowcount, pagesize and pageno; the count comes from FacadeCommonImpl.INSTANCE, and rows are
 * mapped by hand in a JdbcTemplate callback. queryFixedaccount uses BaseDao's count and a
 * PagedFliper to return a Sheet.
 */
package com.cyvolio.channel.xlcard.dao;

import com.cyvolio.channel.xlcard.util.XLCardRuntimeException;
import com.cyvolio.channel.xlcard.vo.Fixedaccount;
import com.cyvolio.common.facade.FacadeCommonImpl;
import com.cyvolio.common.util.PagedFliper;
import com.cyvolio.common.util.Sheet;
import com.cyvolio.common.util.StringTools;

import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;

import org.springframework.jdbc.core.RowCallbackHandler;

public class FixedaccountDaoImpl extends BaseDao implements IFixedaccountDao {
	
	public void insertFixedaccount(Fixedaccount data) throws XLCardRuntimeException {
		insertObject(data);
	}

	public void updateFixedaccount(Fixedaccount data) throws XLCardRuntimeException {
		updateObject(data);
	}

	public void deleteFixedaccount(long... id) {
		deleteObject("fixedaccount", id);
	}
	
	public Fixedaccount findFixedaccount(long id) {
		return findObject(Fixedaccount.class, id);
	}
	
	@SuppressWarnings("unchecked")
	public List getFixedaccountByAccountNo(String accountNo) {
		String sql = "select p from Fixedaccount as p where accountno = ?";
		return getHibernateTemplate().find(sql, accountNo);
	}

	/**
	 * Builds the same two filters as getFixedaccountView, so the count matches the rows listed
	 * there. idata must not be null.
	 */
	public int getFixedaccountViewCount(Fixedaccount idata) {
		StringBuffer sql = new StringBuffer();
		sql.append("select count(*) from fixedaccount where 1=1 ");
		if( isNotEmpty(idata.getAccounttype()) )
			sql.append(" and accounttype = '").append(StringTools.escapeSql(idata.getAccounttype())).append("' ");
		if( isNotEmpty(idata.getAccountno()) )
			sql.append(" and accountno = '").append(StringTools.escapeSql(idata.getAccountno())).append("' ");
		return FacadeCommonImpl.INSTANCE.getRecordCount(sql.toString());
	}

	public List<Fixedaccount> getFixedaccountView(Fixedaccount idata,String orderfield, 
			int rowcount, int pagesize, int pageno) {
		final List<Fixedaccount> datas = new ArrayList<Fixedaccount>();
		StringBuffer sql = new StringBuffer();
		sql.append("select * from fixedaccount where 1=1 ");
		if( isNotEmpty(idata.getAccounttype()) )
			sql.append(" and accounttype = '").append(StringTools.escapeSql(idata.getAccounttype())).append("' ");
		if( isNotEmpty(idata.getAccountno()) )
			sql.append(" and accountno = '").append(StringTools.escapeSql(idata.getAccountno())).append("' ");
		// Falls back to accountno when orderfield is empty or rejected by isSafeSortColumn, so
		// paging always runs over a defined order.
		sql.append(" order by ").append(isEmpty(orderfield) || !PagedFliper.isSafeSortColumn(orderfield) ? "accountno" : orderfield);
		
		// A rowcount of 0 or less skips addLimitToSql, and the full filtered list is read.
		if( rowcount > 0 )
			sql = new StringBuffer(addLimitToSql(sql.toString(),rowcount,pagesize,pageno));
		// Copies each row column by column into a new Fixedaccount. The list is final so the
		// anonymous handler can add to it, and fields not set here keep the defaults from the
		// constructor.
		getJdbcTemplate().query(sql.toString(), new RowCallbackHandler() {
			public void processRow(ResultSet rs) throws SQLException {
				Fixedaccount data = new Fixedaccount();
				data.setSeqid(rs.getLong("seqid"));
				data.setAccounttype(rs.getString("accounttype"));
				data.setAccountno(rs.getString("accountno"));
				data.setAccountname(rs.getString("accountname"));
				data.setRemark(rs.getString("remark"));
				data.setInputby(rs.getString("inputby"));
				data.setInputtime(rs.getString("inputtime"));
				data.setEditby(rs.getString("editby"));
				data.setEdittime(rs.getString("edittime"));
				
				datas.add(data);
			}
		});
		return datas;
	}

	public Sheet<Fixedaccount> queryFixedaccount(Fixedaccount idata,
			PagedFliper fliper) {
		StringBuffer where = new StringBuffer(" where 1=1 ");
		if( idata != null) {
			if( isNotEmpty(idata.getAccounttype()) )
				where.append(" and accounttype = '").append(StringTools.escapeSql(idata.getAccounttype())).append("' ");
			if( isNotEmpty(idata.getAccountno()) )
				where.append(" and accountno = '").append(StringTools.escapeSql(idata.getAccountno())).append("' ");
		}
		
		String countsql = "select count(*) from fixedaccount " + where.toString();
		int rowcount = super.getSingleInt(countsql);
		// Only an exact zero short-circuits to Sheet.EMPTY.
		if(rowcount == 0)
			return Sheet.EMPTY;
		
		String sql = "select * from fixedaccount " + where;
		
		// Without a fliper the query is neither sorted nor limited.
		if(fliper != null) {
			if(fliper.isNotEmptySortColumn() && PagedFliper.isSafeSortColumn(fliper.getSortColumn()))
				sql += " order by " + fliper.getSortColumn();
			else
				sql += "order by parno ";
			
			sql += fliper.limitsql(rowcount);
		}
		
		return new  Sheet(rowcount,query(Fixedaccount.class,sql));
	}
}
