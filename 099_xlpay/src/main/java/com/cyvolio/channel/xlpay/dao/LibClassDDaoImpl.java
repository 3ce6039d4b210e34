/*
 * Reads and writes libclassd rows, entries grouped under a classno, through Hibernate for entity
 * lookups and changes and through SQL run by JdbcTemplate or BaseDao helpers for counts and pages.
 * Filter values enter SQL only after StringTools.escapeSql, and a sort column only after
 * PagedFliper.isSafeSortColumn accepts it. Paged reads count first, then fetch a page whose limit
 * is built from that count.
 */
package com.cyvolio.channel.xlpay.dao;

import com.cyvolio.channel.xlpay.vo.LibClassD;
import com.cyvolio.common.util.PagedFliper;
import com.cyvolio.common.util.Sheet;
import com.cyvolio.common.util.StringTools;

import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;

import org.springframework.jdbc.core.RowCallbackHandler;
import org.springframework.orm.hibernate3.HibernateObjectRetrievalFailureException;

public class LibClassDDaoImpl extends BaseDao implements ILibClassDDao {

	/**
	 * A positive seqid short-circuits to the primary-key lookup and ignores the other fields.
	 * Otherwise classno and itemno narrow the match, and a row comes back only when the count is
	 * exactly 1; zero or several matches, or a null argument, give null. With neither field set
	 * the filter is just 1=1, so a row comes back only if the table holds one row.
	 */
	@Override
	public LibClassD findLibclassd(LibClassD data) {
		String sql = "select * from libclassd";
		String countsql = "select count(1) from libclassd";
		StringBuilder where = new StringBuilder(" where 1=1");
		if(null != data){
			if(data.getSeqid()>0){
				return getLibclassdById(data.getSeqid());
			}
			if(isNotEmpty(data.getClassno())){
				where.append(" and classno ='").append(StringTools.escapeSql(data.getClassno())).append("' ");
			}
			if(isNotEmpty(data.getItemno())){
				where.append(" and itemno ='").append(StringTools.escapeSql(data.getItemno())).append("' ");
			}
			countsql += where.toString();
			sql += where.toString();
			if(getSingleInt(countsql) == 1){
				return queryOne(LibClassD.class, sql);
			}
		}
		return null;
	}
	public LibClassD getLibclassdById(long seqid) {
		return findObject(LibClassD.class, seqid);
	}
	
	public List<LibClassD> getLibClassDByClassNo(String classno) {
		String sql = "select ld from LibClassD as ld where ld.classno = ? order by ld.itemorder";
		return (List<LibClassD>) this.getHibernateTemplate().find(sql, classno);
	}

	public LibClassD getLibClassDById(Long id) {
		// A Hibernate retrieval failure becomes a null result instead of an exception.
		try {
			return this.getHibernateTemplate().load(LibClassD.class, id);
		} catch (HibernateObjectRetrievalFailureException e) {
			return null;
		}
	}
	public List<LibClassD> getLibClassDByItemNo(String classno, String itemno){
		String sql = "select ld from LibClassD as ld where ld.classno = ? and ld.itemno = ?";
		// The array elements bind to the ? placeholders in order, classno first.
		return (List<LibClassD>) this.getHibernateTemplate().find(sql, new String[]{classno, itemno});
	}
	
	public List<LibClassD> getLibClassDByItemName(String classno, String itemname){
		String sql = "select ld from LibClassD as ld where ld.classno = ? and ld.itemname = ?";
		return (List<LibClassD>) this.getHibernateTemplate().find(sql, new String[]{classno, itemname});
	}
	
	public void insertLibClassD(LibClassD data) {
		this.getHibernateTemplate().save(data);
	}

	public void updateLibClassD(LibClassD data) {
		this.getHibernateTemplate().update(data);
	}

	public void removeLibClassD(LibClassD data) {
		this.getHibernateTemplate().delete(data);
	}
	
	public void removeLibClassD(long seqid) {
		// Deletes by table name and seqid through BaseDao, without loading the entity first.
		this.deleteObject("libclassd", seqid);
	}
	
	public int getLibClassDViewCount(String classno) {
		// Uses the same classno filter as getLibClassDView(String, ...), so the result can serve
		// as that method's rowcount.
		String sql = "select count(*) from libclassd where classno = '" + StringTools.escapeSql(classno) + "'";
		return this.getJdbcTemplate().queryForObject(sql, Integer.class);
	}
	
	public List<LibClassD> getLibClassDView(String classno, int rowcount, int pagesize, int pageno) {
		final List<LibClassD> datas = new ArrayList<LibClassD>();
		// classno is not selected, so the returned objects carry only these six columns.
		String sql = "select seqid,itemno,itemname,itemvalue,itemorder,remark from libclassd where classno = '" + StringTools.escapeSql(classno) + "' order by itemorder";
		sql = addLimitToSql(sql, rowcount, pagesize, pageno);
		
		// The handler appends one LibClassD per row to the enclosing list, which must be final for
		// the anonymous class to reach it.
		this.getJdbcTemplate().query(new String(sql), new RowCallbackHandler(){
			public void processRow(ResultSet rs) throws SQLException
			{
				LibClassD data = new LibClassD();
				data.setSeqid(rs.getLong("seqid"));
				data.setItemno(rs.getString("itemno"));
				data.setItemname(rs.getString("itemname"));
				data.setItemvalue(rs.getString("itemvalue"));
				data.setItemorder(rs.getInt("itemorder"));
				data.setRemark(rs.getString("remark"));
				datas.add(data);
			}
		});
		return datas;
	}


	public int getLibClassDViewCount(LibClassD libclass) {
		String sql = "select count(*) from libclassd where classno = '" + StringTools.escapeSql(libclass.getClassno()) + "'";
		return this.getJdbcTemplate().queryForObject(sql, Integer.class);
	}
	
	public List<LibClassD> getLibClassDView(LibClassD libclass,
			String sortClomun, int rowcount, int pagesize, int pageno) {
		final List<LibClassD> datas = new ArrayList<LibClassD>();
		// With no rows to page over, the query is skipped and an empty list is returned.
		if(rowcount<1){
			return datas;
		}
		String sql = "select seqid,itemno,itemname,itemvalue,itemorder,remark from libclassd where classno = '" + StringTools.escapeSql(libclass.getClassno()) + "' ";
		// A caller-given sort column is used only if non-empty and accepted by isSafeSortColumn;
		// otherwise entries follow itemorder.
		if(this.isNotEmpty(sortClomun) && PagedFliper.isSafeSortColumn(sortClomun)){
			sql = sql + " order by " + sortClomun;
		}else{
			sql = sql + " order by itemorder";
		}
		sql = addLimitToSql(sql, rowcount, pagesize, pageno);
		
		this.getJdbcTemplate().query(new String(sql), new RowCallbackHandler(){
			public void processRow(ResultSet rs) throws SQLException
			{
				LibClassD data = new LibClassD();
				data.setSeqid(rs.getLong("seqid"));
				data.setItemno(rs.getString("itemno"));
				data.setItemname(rs.getString("itemname"));
				data.setItemvalue(rs.getString("itemvalue"));
				data.setItemorder(rs.getInt("itemorder"));
				data.setRemark(rs.getString("remark"));
				datas.add(data);
			}
		});
		return datas;
	}

	@Override
	public Sheet<LibClassD> queryLibClassds(LibClassD ld, PagedFliper fliper) {
		String where = " where 1=1";
		// A null ld applies no filter; classno is an exact match while itemno is a prefix match,
		// e.g. itemno "A1" selects "A1", "A10" and "A1X".
		if(ld!=null){
			if(isNotEmpty(ld.getClassno())){
				where += " and classno ='" + StringTools.escapeSql(ld.getClassno()) +"' ";
			}
			if(isNotEmpty(ld.getItemno())){
				where += " and itemno like '" + StringTools.escapeSql(ld.getItemno()) +"%' ";
			}
		}
		String countsql = " select count(*) from libclassd "+where;
		int rowcount = this.getJdbcTemplate().queryForObject(countsql, Integer.class);
		// An empty result returns the shared Sheet.EMPTY without running the page query.
		if(rowcount==0){
			return Sheet.EMPTY;
		}
		String sql = "select * from libclassd "+where;
		
		// Without a fliper the whole filtered set is returned unsorted; with one, a checked sort
		// column and then the limitsql(rowcount) fragment are appended.
		if(fliper!=null){
			if(fliper.isNotEmptySortColumn() && PagedFliper.isSafeSortColumn(fliper.getSortColumn())){
				sql += " order by " + fliper.getSortColumn();
			}
			sql += fliper.limitsql(rowcount);
		}
		// The Sheet pairs the total match count with the rows of the current page.
		return new Sheet<LibClassD>(rowcount, this.query(LibClassD.class, sql));
	}

}
