/*
 * Reads and writes rows of the advs table using three access styles inherited from BaseDao. A
 * Hibernate query returns the full list; the count-then-select helpers serve lookups and paged
 * queries; and Spring JdbcTemplate with a RowCallbackHandler builds the display lists. The paged
 * query joins domains to add each ad's domainname. Both display-list methods keep only rows with
 * InUse = 1 and ExpireTime not before today, order them by displayorder and optionally cap the
 * count, copying each row field by field into a new Advs.
 */
package com.cyvolio.channel.xlcard.dao;

import com.cyvolio.channel.xlcard.vo.Advs;
import com.cyvolio.common.util.DatetimeUtil;
import com.cyvolio.common.util.PagedFliper;
import com.cyvolio.common.util.Sheet;
import com.cyvolio.common.util.StringTools;

import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;

import org.springframework.jdbc.core.RowCallbackHandler;

public class AdvsDaoImpl extends BaseDao implements IAdvsDao {
	/**
	 * 获取所有广告
	 */
	@Override
	@SuppressWarnings("unchecked")
	public List<Advs> getAllAdvs() {
		// This is HQL, not SQL: Advs names the mapped entity class, so the statement runs through
		// HibernateTemplate rather than the SQL helpers.
		String sql = "select adv from Advs as adv";
		return (List<Advs>) this.getHibernateTemplate().find(sql);
	}

	@Override
	public Advs findAdvs(Advs data) {
		String sql = "select * from advs";
		String countsql = "select count(1) from advs";
		StringBuilder where = new StringBuilder(" where 1=1");
		if (null != data) {
			// Only seqid is consulted; with a non-positive seqid no filter is added, so a row is
			// returned only when the whole advs table holds exactly one row.
			if (data.getSeqid() > 0) {
				return getAdvsById(data.getSeqid());
			}
			countsql += where.toString();
			sql += where.toString();
			if (getSingleInt(countsql) == 1) {
				return queryOne(Advs.class, sql);
			}
		}
		return null;
	}

	@Override
	@SuppressWarnings("unchecked")
	public Sheet<Advs> queryAdvs(Advs data, PagedFliper fliper) {
		// The left join keeps ads whose domainno has no domains row, leaving domainname null.
		// Filter columns carry the a. prefix because domainno exists in both tables.
		String sql = "select a.* , d.domainname as domainname from advs a left join domains d on a.domainno = d.domainno ";
		String countsql = "select count(1) from advs a left join domains d on a.domainno = d.domainno ";
		StringBuilder where = new StringBuilder(" where 1=1 ");
		if (null != data) {
			// 广告类型
			if (isNotEmpty(data.getAdvtype())) {
				where.append(" and a.advtype = '").append(StringTools.escapeSql(data.getAdvtype())).append("' ");
			}

			// 域号
			if (isNotEmpty(data.getDomainno())) {
				where.append(" and a.domainno = '").append(StringTools.escapeSql(data.getDomainno())).append("' ");
			}

		}
		countsql += where.toString();

		int rowcount = getSingleInt(countsql);
		if (rowcount <= 0) {
			return Sheet.EMPTY;
		}
		sql += where.toString();
		if (null != fliper) {
			if (isNotEmpty(fliper.getSortColumn())) {
				sql += " order by " + fliper.getSortColumn();
			}
			sql += fliper.limitsql(rowcount);
		}
		// domainname is passed separately to query because it comes from the joined domains table,
		// not from advs.
		return new Sheet<Advs>(rowcount, query(Advs.class, sql, new String[] { "domainname" }));
	}

	@Override
	public void deleteAdvs(Advs data) {
		if (null != data && data.getSeqid() > 0) {
			deleteAdvsById(data.getSeqid());
		}
	}

	@Override
	public Advs getAdvsById(long seqid) {
		return findObject(Advs.class, seqid);
	}

	@Override
	public void insertAdvs(Advs data) {
		insertObject(data);
	}

	@Override
	public void updateAdvs(Advs data) {
		updateObject(data);
	}

	@Override
	public void deleteAdvsById(long... seqids) {
		this.deleteObject("advs", seqids);
	}

	/**
	 * 获取指定域和类型下在用且未过期的广告,按displayorder排序,number为-1时不限条数
	 * 
	 * @param number
	 * @param domainno
	 * @param adType
	 */
	@Override
	public List<Advs> getAdvsByType(int number, String domainno, String adType) {
		final List<Advs> datas = new ArrayList<Advs>();
		// Today's date is concatenated into the text, while domainno and adType are bound to the
		// two ? placeholders in that order.
		String sql = "select * from advs where InUse = 1 and ExpireTime >='" + DatetimeUtil.today() + "' and domainno = ? and AdvType = ?"
				+ " order by displayorder ";
		// -1 means no limit; any other value is appended as is after the trailing space of the
		// order by clause, so 5 gives limit 5 and 0 gives an empty list.
		if (number != -1) {
			sql += "limit " + number;
		}
		// The handler runs once per row and adds to datas, which is final so the anonymous class
		// can capture it; the list is returned once query finishes.
		this.getJdbcTemplate().query(sql, new Object[] { domainno, adType }, new RowCallbackHandler() {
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
		});
		return datas;
	}

	/**
	 * 获取指定多个域和类型下在用且未过期的广告,按displayorder排序,number为-1时不限条数
	 * 
	 * @param number
	 * @param domainnos
	 * @param adType
	 */
	@Override
	public List<Advs> getAdvsInDomains(int number, String[] domainnos, String[] adType) {
		final List<Advs> datas = new ArrayList<Advs>();
		// uniteForIn builds the IN-list text for each array, and that text is concatenated into
		// the statement rather than bound, so this query call takes no argument array.
		String domainIn = this.uniteForIn(domainnos);
		String advtypeIn = this.uniteForIn(adType);

		String sql = "select * from advs where InUse = 1 and ExpireTime >='" + DatetimeUtil.today() + "' and domainno in " + domainIn + " and AdvType in " + advtypeIn
				+ " order by displayorder ";
		if (number != -1) {
			sql += "limit " + number;
		}
		// The complete statement is logged at info level before it runs.
		this.logger.info("sql = " + sql);
		this.getJdbcTemplate().query(sql, new RowCallbackHandler() {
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
		});
		return datas;
	}
}
