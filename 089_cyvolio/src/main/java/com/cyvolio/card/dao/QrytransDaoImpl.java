/*
 * Keeps transaction records in tables spread across schemas, picking the schema and table for each
 * record from its hashDB and hashTB values. Insert builds a literal SQL string and runs it through
 * IFacadeCommon, while update binds parameters through JdbcTemplate. The count and page queries
 * build the same eight optional filters, so a count taken first can be passed back as rowcount.
 * esc escapes text before it goes between single quotes.
 */
package com.cyvolio.card.dao;

import com.cyvolio.card.vo.Qrytrans;
import com.cyvolio.common.facade.FacadeCommonImpl;
import com.cyvolio.common.facade.IFacadeCommon;

import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;

import org.springframework.jdbc.core.RowCallbackHandler;
import org.springframework.orm.hibernate3.HibernateObjectRetrievalFailureException;

public class QrytransDaoImpl extends BaseDao implements IQrytransDao {

	public void insertQrytrans(Qrytrans data) throws Exception {
		// The record's hash values pick the target: hashDB 3 and hashTB 7 give
		// xlcardtrans_3.qrytrans_7.
		String tbname = "xlcardtrans_"+data.getHashDB()+".qrytrans_"+data.getHashTB();
		StringBuffer sql = new StringBuffer(); 
		sql.append("insert into ").append(tbname).append("(transkind, transby, transvalue, transbalance, transtime, orderid, channelno, balancedate, tradesn, remark, edittime) ");
		sql.append(" values('").append(esc(data.getTranskind())).append("', '");
		// transvalue and transbalance go in unquoted as numbers; all other columns are escaped and
		// quoted.
		sql.append(esc(data.getTransby())).append("', ").append(data.getTransvalue()).append(", ").append(data.getTransbalance()).append(", '");
		sql.append(esc(data.getTranstime())).append("', '").append(esc(data.getOrderid())).append("', '").append(esc(data.getChannelno())).append("', '");
		sql.append(esc(data.getBalancedate())).append("', '").append(esc(data.getTradesn())).append("', '").append(esc(data.getRemark())).append("', '");
		sql.append(esc(data.getEdittime())).append("')");
		logger.debug(sql.toString());
		IFacadeCommon.INSTANCE.execUpdSql(sql.toString());
	}

	/**
	 * Doubles backslashes and single quotes. String.valueOf turns null into the text null, which
	 * then ends up quoted in the SQL rather than as SQL NULL.
	 */
	private static String esc(Object v) {
		return String.valueOf(v).replace("\\", "\\\\").replace("'", "''");
	}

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
		sql.append("where seqid = ?");
		// The arguments follow the order of the placeholders, with seqid last for the where
		// clause. Reordering either list writes values into the wrong columns.
		getJdbcTemplate().update(sql.toString(), new Object[]{
				data.getTranskind(), data.getTransby(), data.getTransvalue(), data.getTransbalance(),
				data.getTranstime(), data.getOrderid(), data.getChannelno(), data.getBalancedate(),
				data.getTradesn(), data.getRemark(), data.getEdittime(), data.getSeqid()});
	}

	public void removeQrytrans(Long id) {
		
		String sql = "delete from qrytrans where seqid="+id;
		
		IFacadeCommon.INSTANCE.execUpdSql(sql);
	}

	public Qrytrans getQrytransById(Long id) {		
		try{
			return (Qrytrans)getHibernateTemplate().get(Qrytrans.class, id);
		}catch(HibernateObjectRetrievalFailureException e){
			return null;
		}
	}

	/**
	 * Counts rows in the hashed table under the same filters as getQrytransView. Keep the two
	 * filter lists in step, or the count will not match the pages.
	 */
	public int getQrytransViewCount(Qrytrans idata) throws Exception {
		
		String tbname = "xlcardtrans_"+idata.getHashDB()+".qrytrans_"+idata.getHashTB();

		StringBuffer sql = new StringBuffer();
		sql.append("select count(*) from ").append(tbname).append(" where 1=1 ") ;

		if(isNotEmpty(idata.getTranskind()))
			sql.append(" and transkind = '").append(esc(idata.getTranskind())).append("' ");
		
		if(isNotEmpty(idata.getOrderid()))
			sql.append(" and orderid = '").append(esc(idata.getOrderid())).append("' ");
		
		if(isNotEmpty(idata.getBalancedate()))
			sql.append(" and balancedate = '").append(esc(idata.getBalancedate())).append("' ");
		
		if(isNotEmpty(idata.getTradesn()))
			sql.append(" and tradesn = '").append(esc(idata.getTradesn())).append("' ");
		
		if(isNotEmpty(idata.getTransby()))
			sql.append(" and transby  = '").append(esc(idata.getTransby())).append("' ");
		
		if(isNotEmpty(idata.getChannelno()))
			sql.append(" and channelno= '").append(esc(idata.getChannelno())).append("' ");
		
		// The date bounds cover whole days: a from date D matches transtime from 'D 00:00:00', and
		// a to date D matches up to 'D 23:59:59'.
		if(isNotEmpty(idata.getFromdate()))
			sql.append(" and transtime >= '").append(esc(idata.getFromdate())).append(" 00:00:00' ");
		
		if(isNotEmpty(idata.getTodate()))
			sql.append(" and transtime <= '").append(esc(idata.getTodate())).append(" 23:59:59' ");
		
		return FacadeCommonImpl.INSTANCE.getRecordCount(sql.toString());
	}

	public List<Qrytrans> getQrytransView(Qrytrans idata, String orderfield, int rowcount, final int pagesize, final int pageno) throws Exception {
		
		String tbname = "xlcardtrans_"+idata.getHashDB()+".qrytrans_"+idata.getHashTB();
		
		final List<Qrytrans> datas = new ArrayList<Qrytrans>();
		
		StringBuffer sql = new StringBuffer();
		sql.append("select * from ").append(tbname).append(" where 1=1 ") ;

		if(isNotEmpty(idata.getTranskind()))
			sql.append(" and transkind = '").append(esc(idata.getTranskind())).append("' ");
		
		if(isNotEmpty(idata.getOrderid()))
			sql.append(" and orderid = '").append(esc(idata.getOrderid())).append("' ");
		
		if(isNotEmpty(idata.getBalancedate()))
			sql.append(" and balancedate = '").append(esc(idata.getBalancedate())).append("' ");
		
		if(isNotEmpty(idata.getTradesn()))
			sql.append(" and tradesn = '").append(esc(idata.getTradesn())).append("' ");
		
		if(isNotEmpty(idata.getTransby()))
			sql.append(" and transby = '").append(esc(idata.getTransby())).append("' ");
		
		if(isNotEmpty(idata.getChannelno()))
			sql.append(" and channelno = '").append(esc(idata.getChannelno())).append("' ");
		
		if(isNotEmpty(idata.getFromdate()))
			sql.append(" and transtime >= '").append(esc(idata.getFromdate())).append(" 00:00:00' ");
		
		if(isNotEmpty(idata.getTodate()))
			sql.append(" and transtime <= '").append(esc(idata.getTodate())).append(" 23:59:59' ");
		
		// An empty order field sorts by transtime; any other value is appended as given.
		sql.append(" order by ").append(isEmpty(orderfield)?"transtime":orderfield);
		
		// Only a positive rowcount adds paging through addLimitToSql; otherwise every matching row
		// is read.
		if(rowcount>0)
			sql = new StringBuffer(addLimitToSql(sql.toString(), rowcount, pagesize, pageno));
		logger.debug("getQrytransView sql="+sql.toString());
		getJdbcTemplate().query(sql.toString(), new RowCallbackHandler() {
			// Each row becomes a new Qrytrans added to datas, the final list the callback closes
			// over.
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
			}
		});
		
		return datas;
	}
}
