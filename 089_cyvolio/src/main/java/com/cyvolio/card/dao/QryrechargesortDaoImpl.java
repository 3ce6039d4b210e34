/*
 * Stores recharge-ranking rows through the Hibernate template and pages through them with JDBC.
 * getQryrechargesortViewCount and getQryrechargesortView apply the same balance-date and
 * sort-number filters. A caller can therefore take the count first and pass it in as rowcount to
 * fetch one page. Deletes run as raw SQL through the shared IFacadeCommon instance.
 */
package com.cyvolio.card.dao;

import com.cyvolio.card.vo.Qryrechargesort;
import com.cyvolio.common.facade.FacadeCommonImpl;
import com.cyvolio.common.facade.IFacadeCommon;
import com.cyvolio.common.util.StringTools;

import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;

import org.springframework.jdbc.core.RowCallbackHandler;
import org.springframework.orm.hibernate3.HibernateObjectRetrievalFailureException;

public class QryrechargesortDaoImpl extends BaseDao implements IQryrechargesortDao {

	/**
	 * Accepts one or more comma-separated columns, each with an optional table prefix and an
	 * optional asc or desc in any case, e.g. 'sortnum desc, q.balancedate'.
	 */
	private static final String ORDER_PATTERN = "\\w+(\\.\\w+)?(\\s+(?i:asc|desc))?(\\s*,\\s*\\w+(\\.\\w+)?(\\s+(?i:asc|desc))?)*";

	public void insertQryrechargesort(Qryrechargesort data) throws Exception {
		getHibernateTemplate().save(data);
	}

	public void updateQryrechargesort(Qryrechargesort data) throws Exception {
		getHibernateTemplate().update(data);
	}

	public void removeQryrechargesort(Long id) {
		
		String sql = "delete from qryrechargesort where seqid="+id;
		
		IFacadeCommon.INSTANCE.execUpdSql(sql);
	}

	/**
	 * Returns null instead of propagating a Hibernate retrieval failure.
	 */
	public Qryrechargesort getQryrechargesortById(Long id) {		
		try{
			return (Qryrechargesort)getHibernateTemplate().get(Qryrechargesort.class, id);
		}catch(HibernateObjectRetrievalFailureException e){
			return null;
		}
	}

	public int getQryrechargesortViewCount(Qryrechargesort idata) {

		StringBuffer sql = new StringBuffer();
		sql.append("select count(*) from qryrechargesort where 1=1 ") ;

		if(isNotEmpty(idata.getBalancedate()))
			sql.append(" and balancedate = '").append(StringTools.escapeSql(idata.getBalancedate())).append("' ");
		
		// Sort-number bounds apply only when set and positive, so a zero bound leaves that side
		// open.
		if(idata.getSortNumfrom()!=null&&idata.getSortNumfrom().shortValue()>0)
			sql.append(" and sortnum >= ").append(idata.getSortNumfrom()).append(" ");
		
		if(idata.getSortNumto()!=null&&idata.getSortNumto().shortValue()>0)
			sql.append(" and sortnum <= ").append(idata.getSortNumto()).append(" ");
		
		return FacadeCommonImpl.INSTANCE.getRecordCount(sql.toString());
	}

	public List<Qryrechargesort> getQryrechargesortView(Qryrechargesort idata, String orderfield, int rowcount, final int pagesize, final int pageno) {
		
		final List<Qryrechargesort> datas = new ArrayList<Qryrechargesort>();
		

		StringBuffer sql = new StringBuffer();
		sql.append("select * from qryrechargesort where 1=1 ") ;
		final List<Object> args = new ArrayList<Object>();

		if(isNotEmpty(idata.getBalancedate())) {
			sql.append(" and balancedate = ? ");
			args.add(idata.getBalancedate());
		}
		
		if(idata.getSortNumfrom()!=null&&idata.getSortNumfrom().shortValue()>0)
			sql.append(" and sortnum >= ").append(idata.getSortNumfrom()).append(" ");
		
		if(idata.getSortNumto()!=null&&idata.getSortNumto().shortValue()>0)
			sql.append(" and sortnum <= ").append(idata.getSortNumto()).append(" ");
		
		// An empty order field, or one that fails ORDER_PATTERN, falls back to sortnum, so
		// 'sortnum; x' is replaced rather than appended.
		sql.append(" order by ").append(isEmpty(orderfield)||!orderfield.trim().matches(ORDER_PATTERN)?"sortnum":orderfield);
		
		// A positive rowcount lets addLimitToSql cut out page pageno of pagesize rows; zero or
		// less returns every match.
		if(rowcount>0)
			sql = new StringBuffer(addLimitToSql(sql.toString(), rowcount, pagesize, pageno));
		
		// Here the balance date is bound as a parameter, while the count query quotes it with
		// StringTools.escapeSql.
		getJdbcTemplate().query(sql.toString(), args.toArray(), new RowCallbackHandler() {
			public void processRow(ResultSet rs) throws SQLException {
				Qryrechargesort data = new Qryrechargesort();
				data.setSeqid(rs.getLong("seqid"));
				data.setBalancedate(rs.getString("balancedate"));
				data.setPayedby( rs.getString("payedby"));
				data.setPayedvalue( rs.getInt("payedvalue") );
				data.setSortnum( rs.getShort("sortnum") );
				data.setEdittime( rs.getString("edittime") );
				
				datas.add(data);
			}
		});
		
		return datas;
	}
}
