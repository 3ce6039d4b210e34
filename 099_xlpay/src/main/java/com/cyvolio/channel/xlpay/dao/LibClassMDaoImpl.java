/*
 * Reads and writes libclassm rows, the class headers identified by classno and classname, using
 * Hibernate for entity lookups and changes and SQL through JdbcTemplate or BaseDao helpers for
 * counts and pages. Filter values pass through StringTools.escapeSql and sort columns through
 * PagedFliper.isSafeSortColumn before being spliced into SQL. Page reads take a row count from a
 * preceding count query to build their limit clause.
 */
package com.cyvolio.channel.xlpay.dao;

import com.cyvolio.channel.xlpay.vo.LibClassM;
import com.cyvolio.common.util.PagedFliper;
import com.cyvolio.common.util.Sheet;
import com.cyvolio.common.util.StringTools;

import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;

import org.springframework.jdbc.core.RowCallbackHandler;
import org.springframework.orm.hibernate3.HibernateObjectRetrievalFailureException;

public class LibClassMDaoImpl extends BaseDao implements ILibClassMDao {

	public List<LibClassM> getAllLibClassM() {
		String sql = "select lm from LibClassM as lm order by lm.classno";
		return (List<LibClassM>) this.getHibernateTemplate().find(sql);
	}

	public LibClassM getLibClassMById(Long id) {
		// Hibernate's retrieval failure is mapped to null so a missing id does not surface as an
		// exception.
		try {
			return this.getHibernateTemplate().load(LibClassM.class, id);
		} catch (HibernateObjectRetrievalFailureException e) {
			return null;
		}
	}
	
	public List<LibClassM> getLibClassMByClassNo(String classno){
		String sql = "select lm from LibClassM as lm where lm.classno = ?";
		return (List<LibClassM>) this.getHibernateTemplate().find(sql, classno);
	}
	
	/**
	 * Returns the untyped List form of the classname lookup; its elements are LibClassM.
	 */
	public List getLibClassMByClassName(String classname){
		String sql = "select lm from LibClassM as lm where lm.classname = ?";
		return (List<LibClassM>) this.getHibernateTemplate().find(sql, classname);
	}
	
	public void insertLibClassM(LibClassM data) {
		this.getHibernateTemplate().save(data);
	}

	public void updateLibClassM(LibClassM data) {
		this.getHibernateTemplate().update(data);
	}

	public void removeLibClassM(LibClassM data) {
		this.getHibernateTemplate().delete(data);
	}
	
	public void removeLibClassM(long seqid) {
		// Deletes by table name and seqid through BaseDao, without loading the entity.
		this.deleteObject("libclassm", seqid);
	}
	
	public int getLibClassMViewCount() {
		String sql = "select count(*) from libclassm";
		return this.getJdbcTemplate().queryForObject(sql, Integer.class);
	}
	
	public int getLibClassMViewCount(LibClassM libclass) {
		// Counts every libclassm row; the argument does not enter the query, so it returns the
		// same value as the no-argument overload.
		String sql = "select count(*) from libclassm";
		return this.getJdbcTemplate().queryForObject(sql, Integer.class);
	}
	
	public List<LibClassM> getLibClassMView(LibClassM libclass,String sortClomun, int rowcount, int pagesize, int pageno) {
		final List<LibClassM> datas = new ArrayList<LibClassM>();
		// A zero or negative rowcount returns an empty list without querying.
		if(rowcount<1){
			return datas;
		}
		String sql = "select seqid,classno,classname,remark from libclassm ";
		// A non-empty sort column is used only if isSafeSortColumn accepts it; otherwise headers
		// are ordered by classno.
		if(this.isNotEmpty(sortClomun) && PagedFliper.isSafeSortColumn(sortClomun)){
			sql = sql + " order by " + sortClomun;
		}else{
			sql = sql + " order by classno ";
		}
		sql = addLimitToSql(sql, rowcount, pagesize, pageno);
		
		// Each row becomes a LibClassM added to the final list captured by the handler.
		this.getJdbcTemplate().query(new String(sql), new RowCallbackHandler(){
			public void processRow(ResultSet rs) throws SQLException
			{
				LibClassM data = new LibClassM();
				data.setSeqid(rs.getLong("seqid"));
				data.setClassno(rs.getString("classno"));
				data.setClassname(rs.getString("classname"));
				data.setRemark(rs.getString("remark"));
				datas.add(data);
			}
		});
		return datas;
	}

	public List<LibClassM> getLibClassMView(int rowcount, int pagesize, int pageno) {
		final List<LibClassM> datas = new ArrayList<LibClassM>();
		String sql = "select seqid,classno,classname,remark from libclassm order by classno";
		sql = addLimitToSql(sql, rowcount, pagesize, pageno);
		
		this.getJdbcTemplate().query(new String(sql), new RowCallbackHandler(){
			public void processRow(ResultSet rs) throws SQLException
			{
				LibClassM data = new LibClassM();
				data.setSeqid(rs.getLong("seqid"));
				data.setClassno(rs.getString("classno"));
				data.setClassname(rs.getString("classname"));
				data.setRemark(rs.getString("remark"));
				datas.add(data);
			}
		});
		return datas;
	}

	@Override
	public Sheet<LibClassM> queryLibclassms(LibClassM config, PagedFliper fliper) {
		StringBuffer whereBuffer = new StringBuffer(" where 1=1 ");
		// config must not be null, since its fields are read with no check; both filters are exact
		// matches joined with and.
		if(this.isNotEmpty(config.getClassno())){
			whereBuffer.append(" and classno='").append(StringTools.escapeSql(config.getClassno())).append("' ");
		}
		if(this.isNotEmpty(config.getClassname())){
			whereBuffer.append(" and classname='").append(StringTools.escapeSql(config.getClassname())).append("' ");
		}
		String countsql = " select count(*) from libclassm " + whereBuffer.toString();
		int rowcount = this.getJdbcTemplate().queryForObject(countsql, Integer.class);
		// Logs the count SQL, including the escaped filter values.
		logger.info("pay-----libclassm-----countsql="+countsql);
		// No match returns the shared Sheet.EMPTY and skips the page query.
		if(0==rowcount)return Sheet.EMPTY;
		
		String sql = "select * from libclassm " + whereBuffer.toString();
		// A null fliper returns all matching rows unsorted; otherwise a checked sort column, then
		// the limitsql(rowcount) fragment, is appended.
		if(fliper!=null){
			if(fliper.isNotEmptySortColumn() && PagedFliper.isSafeSortColumn(fliper.getSortColumn()))
				sql += " order by " + fliper.getSortColumn();
			sql += fliper.limitsql(rowcount);
		}
		logger.info("pay-----libclassm-----sql="+sql);
		return new Sheet<LibClassM>(rowcount, this.query(LibClassM.class, sql));
	}

	
}
