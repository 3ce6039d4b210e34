/*
 * Reads and writes recharge sort rows in the qryrechargesort table. Hibernate handles insert,
 * update and lookup by id, while JDBC handles counting and paged listing, and deletion goes
 * through the shared facade. The count and list queries apply the same filters: an exact balance
 * date and an optional sortnum range. That lets a caller pair the total from one with a page from
 * the other. Any caller-supplied ordering is checked against a pattern before it is placed in the
 * SQL.
 */
package com.cyvolio.channel.xlcard.dao;

import com.cyvolio.channel.xlcard.vo.Qryrechargesort;
import com.cyvolio.common.facade.FacadeCommonImpl;
import com.cyvolio.common.facade.IFacadeCommon;

import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;
import java.util.regex.Pattern;

import org.springframework.jdbc.core.RowCallbackHandler;
import org.springframework.orm.hibernate3.HibernateObjectRetrievalFailureException;

public class QryrechargesortDaoImpl extends BaseDao implements IQryrechargesortDao{

	/**
	 * Accepts one or more comma-separated column names, each starting with a letter or underscore
	 * and then letters, digits, underscores or dots, optionally followed by asc or desc in any
	 * case; "sortnum desc, seqid" matches, while text containing quotes, parentheses or semicolons
	 * does not.
	 */
	private static final Pattern ORDER_CLAUSE = Pattern.compile(
			"\\s*[A-Za-z_][A-Za-z0-9_.]*(\\s+(?i:asc|desc))?(\\s*,\\s*[A-Za-z_][A-Za-z0-9_.]*(\\s+(?i:asc|desc))?)*\\s*");

	/**
	 * Returns the caller's text only when it is non-empty and the whole string matches
	 * ORDER_CLAUSE, otherwise the default column, so the order by part is never blank.
	 */
	private String orderClause(String orderfield, String defaultField) {
		if (isEmpty(orderfield) || !ORDER_CLAUSE.matcher(orderfield).matches()) {
			return defaultField;
		}
		return orderfield;
	}
	
	@Override
	public void insertQryrechargesort(Qryrechargesort data) throws Exception {
		getHibernateTemplate().save(data);
	}

	@Override
	public void updateQryrechargesort(Qryrechargesort data) throws Exception {
		getHibernateTemplate().update(data);
	}

	@Override
	public void removeQryrechargesort(Long id) {
		String sql = "delete from qryrechargesort where seqid="+id;
		// Runs through the shared facade instance rather than this DAO's own JDBC template.
		IFacadeCommon.INSTANCE.execUpdSql(sql);
	}

	@Override
	public Qryrechargesort getQryrechargesortById(Long id) {
		try {
			// get yields null for a missing row, and the catch also maps a retrieval failure to
			// null, so callers cannot tell the two cases apart.
			return getHibernateTemplate().get(Qryrechargesort.class, id);
	    }catch(HibernateObjectRetrievalFailureException e){
	    	return null;
	    }
	}

	@Override
	public int getQryrechargesortViewCount(Qryrechargesort idata) {
		StringBuffer sql = new StringBuffer();
		List<Object> params = new ArrayList<Object>();
		sql.append("select count(*) from qryrechargesort where 1=1 ");
		// Balance date is bound as a parameter, while the sortnum bounds below are written into
		// the text as numbers; a bound that is null, zero or negative is treated as absent, so
		// from 5 and to 0 gives only sortnum >= 5.
		if(isNotEmpty(idata.getBalancedate())) { sql.append(" and balancedate = ? "); params.add(idata.getBalancedate()); }
		
		if(idata.getSortNumfrom()!=null && idata.getSortNumfrom().shortValue() > 0) 
			sql.append(" and sortnum >= ").append(idata.getSortNumfrom()).append(" ");
		if(idata.getSortNumto()!=null && idata.getSortNumto().shortValue() > 0) 
			sql.append(" and sortnum <= ").append(idata.getSortNumto()).append(" ");
			
		// queryForObject with Integer.class reads the single count(*) value; these filters must
		// stay identical to getQryrechargesortView so the total matches the pages.
		return ((Number)getJdbcTemplate().queryForObject(sql.toString(), params.toArray(), Integer.class)).intValue();
	}
	@Override
	public List<Qryrechargesort> getQryrechargesortView(Qryrechargesort idata, String orderfield, int rowcount, int pagesize, int pageno) {
		final List<Qryrechargesort> datas = new ArrayList<Qryrechargesort>();
		StringBuffer sql = new StringBuffer();
		List<Object> params = new ArrayList<Object>();
		sql.append("select * from qryrechargesort where 1=1 ");
		if(isNotEmpty(idata.getBalancedate())) { sql.append(" and balancedate = ? "); params.add(idata.getBalancedate()); }
		
		if(idata.getSortNumfrom()!=null && idata.getSortNumfrom().shortValue() > 0) 
			sql.append(" and sortnum >= ").append(idata.getSortNumfrom()).append(" ");
		if(idata.getSortNumto()!=null && idata.getSortNumto().shortValue() > 0) 
			sql.append(" and sortnum <= ").append(idata.getSortNumto()).append(" ");
		
		// Defaults to ascending sortnum when orderfield is empty or rejected by the pattern.
		sql.append(" order by ").append(orderClause(orderfield, "sortnum"));
		// A rowcount of zero or less skips addLimitToSql, so every matching row is returned.
		if(rowcount>0)
			sql = new StringBuffer(addLimitToSql(sql.toString(), rowcount, pagesize, pageno));
		// Each row becomes a new bean appended to the final list captured by the callback, in
		// query order; getInt and getShort turn SQL NULL into 0.
		getJdbcTemplate().query(sql.toString(), params.toArray(), new RowCallbackHandler(){
			public void processRow(ResultSet rs) throws SQLException {
				Qryrechargesort data = new Qryrechargesort();
				data.setSeqid(rs.getLong("seqid"));
				data.setBalancedate(rs.getString("balancedate"));
				data.setPayedby(rs.getString("payedby"));
				data.setPayedvalue(rs.getInt("payedvalue"));
				data.setSortnum(rs.getShort("sortnum"));
				data.setEdittime(rs.getString("edittime"));
				datas.add(data);
			}});
		return datas;
	}

	
}
