/*
 * Reads and writes libconfig rows, each holding a configno, configname and configvalue, using
 * Hibernate for entity lookups and changes and SQL through JdbcTemplate or BaseDao helpers for
 * counts and pages. None of the JdbcTemplate or BaseDao queries filter rows: counts and pages span
 * the whole table, and a sort column is spliced in only after PagedFliper.isSafeSortColumn accepts
 * it.
 */
package com.cyvolio.channel.xlpay.dao;

import com.cyvolio.channel.xlpay.vo.LibConfig;
import com.cyvolio.common.util.PagedFliper;
import com.cyvolio.common.util.Sheet;

import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;

import org.springframework.jdbc.core.RowCallbackHandler;
import org.springframework.orm.hibernate3.HibernateObjectRetrievalFailureException;

public class LibConfigDaoImpl extends BaseDao implements ILibConfigDao {

	public List<LibConfig> getAllLibConfig() {
		String sql = "select config from LibConfig as config order by config.configno";
		return (List<LibConfig>) this.getHibernateTemplate().find(sql);
	}

	public LibConfig getLibConfigById(Long id) {
		// Hibernate's retrieval failure is returned as null instead of propagating.
		try {
			return this.getHibernateTemplate().load(LibConfig.class, id);
		} catch (HibernateObjectRetrievalFailureException e) {
			return null;
		}
	}

	public List<LibConfig> getLibConfigByConfigNo(String configno){
		String sql = "select lc from LibConfig as lc where lc.configno = ?";
		return (List<LibConfig>) this.getHibernateTemplate().find(sql, configno);
	}

	public List<LibConfig> getLibConfigByConfigName(String configname){
		String sql = "select lc from LibConfig as lc where lc.configname = ?";
		return (List<LibConfig>) this.getHibernateTemplate().find(sql, configname);
	}
	
	public void insertLibConfig(LibConfig data) {
		this.getHibernateTemplate().save(data);
	}
	
	public void updateLibConfig(LibConfig data) {
		this.getHibernateTemplate().update(data);
	}
	
	public void removeLibConfig(LibConfig data) {
		this.getHibernateTemplate().delete(data);
	}
	
	public void removeLibConfig(long seqid) {
		// Deletes by table name and seqid through BaseDao without loading the entity.
		this.deleteObject("libconfig", seqid);
	}
	
	public int getLibConfigViewCount() {
		String sql = "select count(*) from libconfig ";
		return this.getJdbcTemplate().queryForObject(sql, Integer.class);
	}
	
	/**
	 * Counts all libconfig rows; the argument is not used, so this matches the no-argument
	 * overload.
	 */
	public int getLibConfigViewCount(LibConfig config) {
		String sql = "select count(*) from libconfig ";
		return this.getJdbcTemplate().queryForObject(sql, Integer.class);
	}
	
	
	public List<LibConfig> getLibConfigView(LibConfig config, String sortClomun, int rowcount, int pagesize, int pageno) {
		final List<LibConfig> datas = new ArrayList<LibConfig>();
		// The config argument is not used, so the page always covers the whole table.
		String sql = "select seqid,configno,configname,configvalue,remark from libconfig ";
		// The sort column applies only if non-empty and accepted by isSafeSortColumn; there is no
		// fallback order here, so rows otherwise arrive in database order.
		if(this.isNotEmpty(sortClomun) && PagedFliper.isSafeSortColumn(sortClomun)){
			sql = sql + "order by " + sortClomun;
		}
		sql = addLimitToSql(sql, rowcount, pagesize, pageno);
		
		this.getJdbcTemplate().query(new String(sql), new RowCallbackHandler(){
			public void processRow(ResultSet rs) throws SQLException
			{
				LibConfig data = new LibConfig();
				data.setSeqid(rs.getLong("seqid"));
				data.setConfigno(rs.getString("configno"));
				data.setConfigname(rs.getString("configname"));
				data.setConfigvalue(rs.getString("configvalue"));
				data.setRemark(rs.getString("remark"));
				datas.add(data);
			}
		});
		return datas;
	}

	@Override
	@Deprecated
	public List<LibConfig> getLibConfigView(int rowcount, int pagesize, int pageno) {
		final List<LibConfig> datas = new ArrayList<LibConfig>();
		// Fixed configno order, with the page chosen by addLimitToSql from the given rowcount,
		// page size and page number.
		String sql = "select seqid,configno,configname,configvalue,remark from libconfig order by configno";
		sql = addLimitToSql(sql, rowcount, pagesize, pageno);
		
		this.getJdbcTemplate().query(new String(sql), new RowCallbackHandler(){
			public void processRow(ResultSet rs) throws SQLException
			{
				LibConfig data = new LibConfig();
				data.setSeqid(rs.getLong("seqid"));
				data.setConfigno(rs.getString("configno"));
				data.setConfigname(rs.getString("configname"));
				data.setConfigvalue(rs.getString("configvalue"));
				data.setRemark(rs.getString("remark"));
				datas.add(data);
			}
		});
		return datas;
	}

	@Override
	public Sheet<LibConfig> queryLibconfigs(LibConfig config, PagedFliper fliper) {
		// The config argument is not read; the count and rows cover the whole table, and zero rows
		// return the shared Sheet.EMPTY.
		String countsql = " select count(*) from libconfig ";
		int rowcount = this.getJdbcTemplate().queryForObject(countsql, Integer.class);
		if(0==rowcount)return Sheet.EMPTY;
		
		String sql = "select * from libconfig ";
		// With a fliper, a checked sort column and then the limitsql(rowcount) fragment are
		// appended; without one every row is returned.
		if(fliper!=null){
			if(fliper.isNotEmptySortColumn() && PagedFliper.isSafeSortColumn(fliper.getSortColumn()))
				sql += " order by " + fliper.getSortColumn();
			sql += fliper.limitsql(rowcount);
		}
		return new Sheet<LibConfig>(rowcount, this.query(LibConfig.class, sql));
	}
}
