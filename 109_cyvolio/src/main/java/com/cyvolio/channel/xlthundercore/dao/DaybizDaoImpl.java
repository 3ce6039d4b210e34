/*
 * Data access for the daybiz table of per-supplier daily accounts. Alongside id lookup and CRUD
 * through inherited helpers, it offers a paged listing filtered by bizno, bizdept, dates and a
 * minimum consumesum, a grand-total row over the same filters, a single-column sum for a date and
 * department, and per-bizno totals over a date range. The total and single-sum queries bind filter
 * values as parameters, while the listing and per-bizno queries append escaped literals.
 */
package com.cyvolio.channel.xlthundercore.dao;

import com.cyvolio.channel.xlthundercore.vo.Daybiz;
import com.cyvolio.common.util.PagedFliper;
import com.cyvolio.common.util.Sheet;
import com.cyvolio.common.util.StringTools;

import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;
import java.util.regex.Pattern;

import org.springframework.jdbc.core.RowCallbackHandler;

public class DaybizDaoImpl extends BaseDao implements IDaybizDao {

	/**
	 * Accepts a plain SQL identifier: a letter or underscore followed by letters, digits or
	 * underscores, so consumesum passes while sum(x) or a.b do not.
	 */
	private static final Pattern SQL_IDENT = Pattern.compile("[A-Za-z_][A-Za-z0-9_]*");

	//查找供应商日账务
	public Daybiz findDaybiz(Daybiz data) {
		String sql = "select * from daybiz";
		String countsql ="select count(1) from daybiz";
		StringBuilder where = new StringBuilder(" where 1=1");
		if(null == data) {
			return null;
		}
		if(data.getSeqid() > 0) {
			return getDaybizById(data.getSeqid());
		}
		countsql +=where.toString();
		sql +=where.toString();
		if(getSingleInt(countsql) == 1) {	//查找结果唯一
			return queryOne(Daybiz.class, sql);
		}
		return null;
	}

	
	//求供应商日账务查询总计
	@SuppressWarnings("deprecation")
	public Daybiz queryDaybizsum(Daybiz data) {
		final Daybiz result = new Daybiz();
		// The total row reuses balancedate to carry the label 总计 (total) in place of a date.
		result.setBalancedate("总计");
		StringBuilder sql = new StringBuilder("select sum(rechargesum) as rechargesum,sum(consumesum) as consumesum,sum(frozebalance) as frozebalance from daybiz where 1=1 ");
		List<Object> params = new ArrayList<Object>();
		if(null!=data){
			if(isNotEmpty(data.getBizno())) {
				sql.append(" and bizno=?");
				params.add(data.getBizno());
			}
			if(isNotEmpty(data.getBizdept())) {
				sql.append(" and bizdept=?");
				params.add(data.getBizdept());
			}
			if(isNotEmpty(data.getBalancedate())) {
				sql.append(" and balancedate =?");
				params.add(data.getBalancedate());
			}
			if(isNotEmpty(data.getFromdate())) {
				sql.append(" and balancedate>=?");
				params.add(data.getFromdate());
			}
			if(isNotEmpty(data.getTodate())) {
				sql.append(" and balancedate<=?");
				params.add(data.getTodate());
			}
			// consumesumup is a double written into the SQL as a number, not bound; 0 or less adds
			// no filter, e.g. 100.0 keeps only rows with consumesum >= 100.0.
			if(data.getConsumesumup()>0.0){
				sql.append(" and consumesum >=").append(data.getConsumesumup()).append(" ");
			}
		}
		// Aggregates without group by yield a single row, so the handler fills result once; JDBC
		// getDouble reads a null sum, as when nothing matches, as 0.0.
		getJdbcTemplate().query(sql.toString(), params.toArray(), new RowCallbackHandler(){
            public void processRow(ResultSet resultSet) throws SQLException {
            	result.setRechargesum(resultSet.getDouble("rechargesum"));
            	result.setConsumesum(resultSet.getDouble("consumesum"));
            	result.setFrozebalance(resultSet.getDouble("frozebalance"));
            }
        });
		return result;
	}
	
	//求供应商日账务
	public Sheet<Daybiz> queryDaybiz(Daybiz data,PagedFliper fliper) {
		String sql = "select * from daybiz";
		String countsql ="select count(1) from daybiz";
		StringBuilder where = new StringBuilder(" where 1=1 ");
		if(null!=data){
			if(isNotEmpty(data.getBizno())) {
				where.append(" and bizno='").append(StringTools.escapeSql(data.getBizno())).append("'");
			}
			if(isNotEmpty(data.getBizdept())) {
				where.append(" and bizdept='").append(StringTools.escapeSql(data.getBizdept())).append("'");
			}
			// An exact balancedate and the from/to range can be given together; every condition
			// present is and-ed.
			if(isNotEmpty(data.getBalancedate())) {
				where.append(" and balancedate ='").append(StringTools.escapeSql(data.getBalancedate())).append("'");
			}
			if(isNotEmpty(data.getFromdate())) {
				where.append(" and balancedate>='").append(StringTools.escapeSql(data.getFromdate())).append("'");
			}
			if(isNotEmpty(data.getTodate())) {
				where.append(" and balancedate<='").append(StringTools.escapeSql(data.getTodate())).append("'");
			}
			if(data.getConsumesumup()>0.0){
				where.append(" and consumesum >=").append(data.getConsumesumup()).append(" ");
			}
		}
		countsql +=where.toString();
		int rowcount = getSingleInt(countsql);
		if(rowcount <=0){
			return Sheet.EMPTY;
		}
		
		sql +=where.toString();
		if(null!=fliper){
			if(isNotEmpty(fliper.getSortColumn()) && PagedFliper.isSafeSortColumn(fliper.getSortColumn())){
				sql +=" order by " + fliper.getSortColumn();
			}
			sql  +=fliper.limitsql(rowcount);
		}
		return new Sheet<Daybiz>(rowcount, query(Daybiz.class, sql));
	}
	
	//删除供应商日账务
	public void deleteDaybiz(Daybiz data) {
		if(null==data){
			return;
		}
		if(data.getSeqid()>0){
			deleteDaybizById(data.getSeqid());
		}
	}

	//取供应商日账务
	public Daybiz getDaybizById(long seqid) {
		return findObject(Daybiz.class, seqid);
	}

	//插入供应商日账务
	public void insertDaybiz(Daybiz data) {
		insertObject(data);
	}

	//修改供应商日账务
	public void updateDaybiz(Daybiz data) {
		updateObject(data);
	}	

	
	//删除供应商日账务
	public void deleteDaybizById(long... seqids) {
		deleteObject("daybiz", seqids);
	}

	@Override
	public double getDaybizSum(Daybiz idata) {
		StringBuffer sql = new StringBuffer();
		// The sum column cannot be bound as a parameter, so it is checked against SQL_IDENT first;
		// a null or non-matching name throws IllegalArgumentException before any query runs, and
		// idata itself must not be null.
		if (idata.getSumField() == null || !SQL_IDENT.matcher(idata.getSumField()).matches()) {
			throw new IllegalArgumentException("invalid sum field");
		}
		List<Object> params = new ArrayList<Object>();
		sql.append("select sum(").append(idata.getSumField()).append(") from daybiz where 1=1 ");
		if (isNotEmpty(idata.getBalancedate())) {
			sql.append(" and BalanceDate = ? ");
			params.add(idata.getBalancedate());
		}		
		if (isNotEmpty(idata.getBizdept())) {
			sql.append(" and bizdept = ? ");
			params.add(idata.getBizdept());
		}
		System.out.println("getDaybizSum sql=" + sql.toString());
		
		// The sum is read as a String: sum over no rows is SQL null, which comes back as null and
		// becomes 0.00; otherwise it is parsed, e.g. "1520.50" gives 1520.5.
		String val = getJdbcTemplate().queryForObject(sql.toString(), params.toArray(), String.class);
		if (val == null) {
			return 0.00;
		} else {
			return Double.parseDouble(val);
		}
	}

	@Override
	public List<Daybiz> queryBizsum(Daybiz data) {
		StringBuilder sql = new StringBuilder();
		// Besides the per-bizno sums, constant seqid, balancedate and edittime columns are
		// selected so each grouped row has a value for those fields too; bizdept is taken from the
		// group's rows.
		sql.append("SELECT BizNo,Sum(RechargeSum) as rechargesum,Sum(ConsumeSum) as consumesum,Sum(FrozeBalance) as frozebalance,1 as seqid,'' as balancedate,bizdept,'' as edittime FROM daybiz where 1=1 ");
        // data must not be null, since its getters are called without a check.
        if (isNotEmpty(data.getFromdate())) {
            sql.append(" and balancedate>= '").append(StringTools.escapeSql(data.getFromdate())).append("' ");
        }
        if (isNotEmpty(data.getTodate())) {
        	sql.append(" and balancedate<= '").append(StringTools.escapeSql(data.getTodate())).append("' ");
        }
        // The result holds one row per BizNo, ordered by BizDept ascending.
        sql.append(" GROUP BY BizNo ORDER BY BizDept ASC");
        return query(Daybiz.class, sql.toString());
	}

}
