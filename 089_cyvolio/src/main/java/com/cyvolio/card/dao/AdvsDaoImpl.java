/*
 * Manages rows of the advs table and serves lists of ads for display. Admin access uses a
 * count-then-fetch pattern with SQL built from a filter object. The two display lookups return
 * only ads marked in use whose expiry is not before today, ordered by displayorder and optionally
 * capped by a row count. They map each result row to an Advs by hand through a Spring
 * RowCallbackHandler rather than through the base mapping helpers.
 */
package com.cyvolio.card.dao;

import com.cyvolio.card.vo.Advs;
import com.cyvolio.common.util.DatetimeUtil;
import com.cyvolio.common.util.PagedFliper;
import com.cyvolio.common.util.Sheet;

import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;

import org.springframework.jdbc.core.RowCallbackHandler;

/**
 * 广告表dao
 */
public class AdvsDaoImpl extends BaseDao implements IAdvsDao {

	/**
	 * Runs a Hibernate query over the Advs entity rather than SQL, returning every row with no
	 * filter.
	 */
	@Override
	public List<Advs> getAllAdvs() {
		String sql = "select adv from Advs as adv";
		return(List<Advs>)this.getHibernateTemplate().find(sql) ; 
	}
	/**
	 * No filter fields are applied here. A non-positive seqid therefore leads to a count over the
	 * whole table, so a row is returned only when advs holds exactly one row.
	 */
	@Override
	public Advs findAdvs(Advs data) {
		String sql = "select * from advs";
		String countsql = "select count(1) from advs";
		StringBuilder where = new StringBuilder(" where 1=1");

		if (data != null) {
			if (data.getSeqid() > 0) {
				return getAdvsById(data.getSeqid());
			}
			countsql += where.toString();
			sql += where.toString();

			if (getSingleInt(countsql) == 1) {
				return this.queryOne(Advs.class, sql);
			}
		}

		return null;
	}

	public Sheet<Advs> queryAdvs(Advs data, PagedFliper fliper) {
		// The left join keeps ads whose domainno has no domains row, giving them a null
		// domainname. Filters are qualified with a. because both tables carry domainno.
		String sql = "select a.* , d.domainname as domainname from advs a left join domains d on a.domainno = d.domainno ";
		String countsql = "select count(1) from advs a left join domains d on a.domainno = d.domainno ";

		StringBuilder where = new StringBuilder(" where 1=1 ");

		if (data != null) {

			if (isNotEmpty(data.getAdvtype())) {
				where.append(" and a.advtype = '").append(escapeSql(data.getAdvtype())).append("' ");
			}

			if (isNotEmpty(data.getDomainno())) {
				where.append(" and a.domainno = '").append(escapeSql(data.getDomainno())).append("' ");
			}

		}
		countsql += where.toString();
		int rowcount = getSingleInt(countsql);
		if (rowcount <= 0) {
			return Sheet.EMPTY;
		}

		sql += where.toString();

		if (fliper != null) {
			if (isNotEmpty(fliper.getSortColumn())) {
				sql += " order by " + fliper.getSortColumn();
			}
			sql += fliper.limitsql(rowcount);
		}

		// The extra domainname argument names the joined column, which comes from domains rather
		// than from advs.
		return new Sheet<Advs>(rowcount, this.query(Advs.class, sql, "domainname"));
	}

	private static String escapeSql(String value) {
		return value.replace("\\", "\\\\").replace("'", "''");
	}

	public void deleteAdvs(Advs data) {
		if (data != null && data.getSeqid() > 0) {
			deleteAdvsById(data.getSeqid());
		}
	}

	public Advs getAdvsById(long seqid) {
		return (Advs)findObject(Advs.class, seqid);
	}

	public void insertAdvs(Advs data) {
		insertObject(data);
	}

	public void updateAdvs(Advs data) {
		updateObject(data);
	}

	public void deleteAdvsById(long...seqids) {
		deleteObject("advs", seqids);
	}
	
	/**
	 * domian and type are bound as ? parameters. The date from DatetimeUtil.today() is inserted as
	 * a quoted literal to compare with ExpireTime. A num of -1 means no limit; num 5 adds limit 5
	 * after the order clause.
	 */
	public List<Advs> getAdvsByType(int num, String domian, String type) {

		final List<Advs> datas = new ArrayList<Advs>();
		String sql = new StringBuilder().append("select * from advs where InUse = 1 and ExpireTime >='")
		.append(DatetimeUtil.today()).append("' and domainno = ? and AdvType = ?")
		.append(" order by displayorder ").toString();
		// The trailing space after displayorder separates the appended limit keyword.
		if (num != -1) {
			sql += "limit " + num;
		}
		

		// The callback runs once per row and adds to the final list captured from the enclosing
		// method, copying each column by name.
		getJdbcTemplate().query(sql, new Object[] { domian, type }, (new RowCallbackHandler() {
			public void processRow(ResultSet rs) throws SQLException {
				Advs adata = new Advs();
				adata.setSeqid(rs.getLong("seqid"));
				adata.setDomainno(rs.getString("domainno"));
				adata.setAdvtype(rs.getString("advtype"));
				adata.setAdvtitle(rs.getString("advtitle"));
				adata.setAdvurl(rs.getString("advurl"));
				adata.setPicurl(rs.getString("picurl"));
				adata.setInuse(rs.getShort("inuse"));
				adata.setDisplayorder(rs.getInt("displayorder"));
				adata.setExpiretime(rs.getString("expiretime"));
				adata.setRemark(rs.getString("remark"));
				adata.setInputby(rs.getString("inputby"));
				adata.setInputtime(rs.getString("inputtime"));
				adata.setEditby(rs.getString("editby"));
				adata.setEdittime(rs.getString("edittime"));
				datas.add(adata);
			}
		}));

		return datas;
	}
	
	/**
	 * Works like getAdvsByType but across several domains and ad types. uniteForIn turns each
	 * array into the text placed after in, and these lists go into the SQL text rather than being
	 * bound as parameters.
	 */
	@Override
	public List<Advs> getAdvsInDomains(final int num, final String[] domains,  final String[] advTypes) 
	{
		
		final List<Advs> datas = new ArrayList<Advs>();
		final String domainIn   = uniteForIn(domains);
		final String  advtypeIn = uniteForIn(advTypes);
		String sql = new StringBuilder().append("select * from advs where InUse = 1 and ExpireTime >='")
		.append(DatetimeUtil.today()).append("' and domainno in ").append(domainIn).append(" and AdvType in ").append(advtypeIn)
		.append(" order by displayorder ").toString();
		if (num != -1) {
			sql += "limit " + num;
		}
		// The full SQL, including both in lists, is logged before it runs.
		logger.info(new StringBuilder().append("sql = ").append(sql).toString());
		getJdbcTemplate().query(sql, (new RowCallbackHandler() {
			public void processRow(ResultSet rs) throws SQLException {
				Advs adata = new Advs();
				adata.setSeqid(rs.getLong("seqid"));
				adata.setDomainno(rs.getString("domainno"));
				adata.setAdvtype(rs.getString("advtype"));
				adata.setAdvtitle(rs.getString("advtitle"));
				adata.setAdvurl(rs.getString("advurl"));
				adata.setPicurl(rs.getString("picurl"));
				adata.setInuse(rs.getShort("inuse"));
				adata.setDisplayorder(rs.getInt("displayorder"));
				adata.setExpiretime(rs.getString("expiretime"));
				adata.setRemark(rs.getString("remark"));
				adata.setInputby(rs.getString("inputby"));
				adata.setInputtime(rs.getString("inputtime"));
				adata.setEditby(rs.getString("editby"));
				adata.setEdittime(rs.getString("edittime"));
				datas.add(adata);
			}
		})); 

		return datas;
	}
}
