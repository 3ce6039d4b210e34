/*
 * Reads and writes transaction rows spread across many tables, where each bean's hashDB and hashTB
 * choose both the schema and the table. For example, hashDB 3 and hashTB 7 give
 * xlcardtrans_3.qrytrans_7. Insert, update, count and paged list each build that name first, then
 * run parameterised JDBC statements against it. Removal instead targets a plain qrytrans table
 * through the shared facade, and lookup by id goes through Hibernate. The count and list share the
 * same optional equality filters and a day-based transtime range, so a total and a page drawn from
 * them agree.
 */
package com.cyvolio.channel.xlcard.dao;

import com.cyvolio.channel.xlcard.vo.Qrytrans;
import com.cyvolio.common.facade.FacadeCommonImpl;
import com.cyvolio.common.facade.IFacadeCommon;

import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;
import java.util.regex.Pattern;

import org.springframework.jdbc.core.RowCallbackHandler;
import org.springframework.orm.hibernate3.HibernateObjectRetrievalFailureException;

public class QrytransDaoImpl extends BaseDao implements IQrytransDao{

	/**
	 * Same allowed shape as in the sort DAO: comma-separated identifiers, each with an optional
	 * asc or desc.
	 */
	private static final Pattern ORDER_CLAUSE = Pattern.compile(
			"\\s*[A-Za-z_][A-Za-z0-9_.]*(\\s+(?i:asc|desc))?(\\s*,\\s*[A-Za-z_][A-Za-z0-9_.]*(\\s+(?i:asc|desc))?)*\\s*");

	/**
	 * Falls back to defaultField for empty or non-matching text, so the order by part always has a
	 * column.
	 */
	private String orderClause(String orderfield, String defaultField) {
		if (isEmpty(orderfield) || !ORDER_CLAUSE.matcher(orderfield).matches()) {
			return defaultField;
		}
		return orderfield;
	}
	
	@Override
	public void insertQrytrans(Qrytrans data) throws Exception {
		// The shard values are concatenated into the table name rather than bound, since JDBC
		// placeholders cannot stand for identifiers.
		String tbname = "xlcardtrans_"+data.getHashDB()+".qrytrans_"+data.getHashTB();
		StringBuffer sql = new StringBuffer();
		// seqid is not in the column list, so this insert does not set its value.
		sql.append("insert into ").append(tbname).append("(transkind, transby, transvalue, transbalance, transtime, orderid, channelno, balancedate, tradesn, remark, edittime) ");
		sql.append(" values(?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?)");
		// Logs only the statement text; the bound values are not included.
		logger.debug(sql.toString());
		// The array order must match the eleven listed columns one for one, or values land in the
		// wrong columns.
		getJdbcTemplate().update(sql.toString(), new Object[]{
				data.getTranskind(), data.getTransby(), data.getTransvalue(), data.getTransbalance(),
				data.getTranstime(), data.getOrderid(), data.getChannelno(), data.getBalancedate(),
				data.getTradesn(), data.getRemark(), data.getEdittime()});
	}

	@Override
	public void updateQrytrans(Qrytrans data) throws Exception {
		String tbname = "xlcardtrans_"+data.getHashDB()+".qrytrans_"+data.getHashTB();
		StringBuffer sql = new StringBuffer();
		sql.append("update ").append(tbname).append(" set ");
		sql.append("transkind = ?, ");
		sql.append("transby = ?, ");
		sql.append("transvalue = ?, ");
		sql.append("transbalance = ?, ");
		sql.append("transtime = ?, ");
		sql.append("orderid = ?, ");
		sql.append("channelno = ?, ");
		sql.append("balancedate = ?, ");
		sql.append("tradesn = ?, ");
		sql.append("remark = ?, ");
		sql.append("edittime = ? ");
		// seqid is the twelfth and last argument, matching the final placeholder; if no row in the
		// chosen shard table has that seqid, zero rows change.
		sql.append("where seqid = ?");
		getJdbcTemplate().update(sql.toString(), new Object[]{
				data.getTranskind(), data.getTransby(), data.getTransvalue(), data.getTransbalance(),
				data.getTranstime(), data.getOrderid(), data.getChannelno(), data.getBalancedate(),
				data.getTradesn(), data.getRemark(), data.getEdittime(), data.getSeqid()});
	}

	@Override
	public void removeQrytrans(Long id) {
		// Targets qrytrans without a shard prefix, unlike the insert and update above.
		String sql = "delete from qrytrans where seqid="+id;
		IFacadeCommon.INSTANCE.execUpdSql(sql);
	}

	@Override
	public Qrytrans getQrytransById(Long id) {
		try {
			// Missing rows and retrieval failures both come back as null.
			return getHibernateTemplate().get(Qrytrans.class, id);
	    }catch(HibernateObjectRetrievalFailureException e){
	    	return null;
	    }
	}

	@Override
	public int getQrytransViewCount(Qrytrans idata) throws Exception {
		String tbname = "xlcardtrans_"+idata.getHashDB()+".qrytrans_"+idata.getHashTB();
		StringBuffer sql = new StringBuffer();
		List<Object> params = new ArrayList<Object>();
		// The shard table comes first, so every filter below applies within that one table only.
		sql.append("select count(*) from "+tbname+" where 1=1 ");
		if(isNotEmpty(idata.getTranskind())){sql.append(" and transkind = ? "); params.add(idata.getTranskind());}
		if(isNotEmpty(idata.getOrderid())){	sql.append(" and orderid = ? "); params.add(idata.getOrderid());}
		if(isNotEmpty(idata.getBalancedate())){sql.append(" and balancedate = ? "); params.add(idata.getBalancedate());}
		if(isNotEmpty(idata.getTradesn())){sql.append(" and tradesn = ? "); params.add(idata.getTradesn());}
		if(isNotEmpty(idata.getTransby())){	sql.append(" and transby  = ? "); params.add(idata.getTransby());}
		if(isNotEmpty(idata.getChannelno())){sql.append(" and channelno= ? "); params.add(idata.getChannelno());}
		// A date-only fromdate and todate are widened to day bounds, so with both set to day D the
		// range runs from D 00:00:00 to D 23:59:59 and covers the whole day.
		if(isNotEmpty(idata.getFromdate())){	sql.append(" and transtime >= ? "); params.add(idata.getFromdate()+" 00:00:00");}
		if(isNotEmpty(idata.getTodate())){	sql.append(" and transtime <= ? "); params.add(idata.getTodate()+" 23:59:59");}
		// Returns the single count(*) value; these filters must stay identical to getQrytransView
		// so the total matches the pages.
		return ((Number)getJdbcTemplate().queryForObject(sql.toString(), params.toArray(), Integer.class)).intValue();
	}
	@Override
	public List<Qrytrans> getQrytransView(Qrytrans idata, String orderfield, int rowcount, int pagesize, int pageno) throws Exception {
		final String tbname = "xlcardtrans_"+idata.getHashDB()+".qrytrans_"+idata.getHashTB();
		final List<Qrytrans> datas = new ArrayList<Qrytrans>();
		StringBuffer sql = new StringBuffer();
		List<Object> params = new ArrayList<Object>();
		sql.append("select * from " + tbname +" where 1=1 ");
		if(isNotEmpty(idata.getTranskind())) { sql.append(" and transkind = ? "); params.add(idata.getTranskind()); }
		if(isNotEmpty(idata.getOrderid())) { sql.append(" and orderid = ? "); params.add(idata.getOrderid()); }
		if(isNotEmpty(idata.getBalancedate())) { sql.append(" and balancedate = ? "); params.add(idata.getBalancedate()); }
		if(isNotEmpty(idata.getTradesn())) { sql.append(" and tradesn = ? "); params.add(idata.getTradesn()); }
		if(isNotEmpty(idata.getTransby())) { sql.append(" and transby = ? "); params.add(idata.getTransby()); }
		if(isNotEmpty(idata.getChannelno())) { sql.append(" and channelno = ? "); params.add(idata.getChannelno()); }
		if(isNotEmpty(idata.getFromdate())) { sql.append(" and transtime >= ? "); params.add(idata.getFromdate()+" 00:00:00"); }
		if(isNotEmpty(idata.getTodate())) { sql.append(" and transtime <= ? "); params.add(idata.getTodate()+" 23:59:59"); }

		// Defaults to ascending transtime when orderfield is empty or rejected.
		sql.append(" order by ").append(orderClause(orderfield, "transtime"));
		
		// A rowcount of zero or less skips addLimitToSql and returns every matching row in the
		// shard.
		if(rowcount>0)
			sql = new StringBuffer(addLimitToSql(sql.toString(), rowcount, pagesize, pageno));
		logger.debug("getQrytransView sql="+sql.toString());
		// Each row becomes a new bean appended to the captured final list in query order;
		// transvalue and transbalance come from getInt, so SQL NULL reads as 0.
		getJdbcTemplate().query(sql.toString(), params.toArray(), new RowCallbackHandler(){
			public void processRow(ResultSet rs) throws SQLException {
				Qrytrans data = new Qrytrans();
				data.setSeqid(rs.getLong("seqid"));
				data.setTranskind(rs.getString("transkind"));
				data.setTransby(rs.getString("transby"));
				data.setTransvalue(rs.getInt("transvalue"));
				data.setTransbalance(rs.getInt("transbalance"));
				data.setTranstime(rs.getString("transtime"));
				data.setOrderid(rs.getString("orderid"));
				data.setChannelno(rs.getString("channelno"));
				data.setBalancedate(rs.getString("balancedate"));
				data.setTradesn(rs.getString("tradesn"));
				data.setRemark(rs.getString("remark"));
				data.setEdittime(rs.getString("edittime"));
				datas.add(data);
			}});
		return datas;
	}

	
}
