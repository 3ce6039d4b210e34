/*
 * Accesses the copcashtrans table: single rows by seqid through the BaseDao helpers, filtered and
 * paged lists joined with copartners, and a sum of TransAmt over optional date filters. The list
 * and sum queries bind filter values as JDBC ? parameters. These are collected in a list whose
 * order matches the placeholders appended to the where clause.
 */
package com.cyvolio.card.dao;

import com.cyvolio.card.vo.Copcashtrans;
import com.cyvolio.common.util.PagedFliper;
import com.cyvolio.common.util.Sheet;

import java.util.ArrayList;
import java.util.List;

import org.apache.log4j.Logger;
import org.springframework.jdbc.core.BeanPropertyRowMapper;

public class CopcashtransDaoImpl extends BaseDao implements ICopcashtransDao {
	private static Logger logger = Logger.getLogger(CopcashtransDaoImpl.class);
	
	/**
	 * 查询流水信息，当seqid>0时，根据seqid进行查询；当seqid<=0时，仅当表中只有一条记录时返回该记录
	 */
	public Copcashtrans findCopcashtrans(Copcashtrans data) {
		String sql = "select * from copcashtrans";
		String countsql = "select count(1) from copcashtrans";
		StringBuilder where = new StringBuilder(" where 1=1");
		// A null argument returns null, and a positive seqid is looked up directly. Otherwise no
		// filter is added, so the single row is returned only when the whole table holds exactly
		// one row, and null for zero or several.
		if(data!=null){
			if(data.getSeqid()>0){
				return this.getCopcashtransById(data.getSeqid());
			}
			countsql += where.toString();
			sql += where.toString();
			if(this.getSingleInt(countsql)==1){	//仅当且仅当查询到1条记录时返回
				return (Copcashtrans) this.queryOne(Copcashtrans.class, sql, new String[]{});
			}
		}
		return null;
	}

	/**
	 * 根据查询条件实现查询，返回查询结果
	 */
	public Sheet<Copcashtrans> queryCopcashtrans(Copcashtrans data,
			PagedFliper fliper) {
		String sql = "select a.*, b.copartnername from copcashtrans a, copartners b";
		String countsql = "select count(1) from copcashtrans a, copartners b";
		StringBuilder where = new StringBuilder(" where a.copartnerid = b.copartnerid ");	//仅查询代理商的
		// Values are added in the same order as their ? markers, since the JDBC template binds by
		// position.
		List<String> params = new ArrayList<String>();
		if(data!=null){
			if(isNotEmpty(data.getCopartnerid())){
				where.append(" and a.copartnerid = ? ");
				params.add(data.getCopartnerid());
			}
			if(isNotEmpty(data.getBizchanneltype())){
				where.append(" and a.bizchanneltype = ? ");
				params.add(data.getBizchanneltype());
			}
			if(isNotEmpty(data.getBcaccounttype())){
				where.append(" and a.bcaccounttype = ? ");
				params.add(data.getBcaccounttype());
			}
			if(isNotEmpty(data.getCopcashtranstype())){
				where.append(" and a.copcashtranstype = ? ");
				params.add(data.getCopcashtranstype());
			}
			if(isNotEmpty(data.getApplynotecd())){
				where.append(" and a.applynotecd = ? ");
				params.add(data.getApplynotecd());
			}
			if(isNotEmpty(data.getBalancedate())){
				where.append(" and a.balancedate = ? ");
				params.add(data.getBalancedate());
			}
			// fromdate and todate give an inclusive range on balancedate and can be combined with
			// an exact balancedate.
			if(isNotEmpty(data.getFromdate())){
				where.append(" and a.balancedate >= ? ");
				params.add(data.getFromdate());
			}
			if(isNotEmpty(data.getTodate())){
				where.append(" and a.balancedate <= ? ");
				params.add(data.getTodate());
			}
		}
		countsql += where.toString();
		// The count binds the same parameters as the page query; a count of 0 or less returns
		// Sheet.EMPTY.
		int rowcount = getJdbcTemplate().queryForObject(countsql, params.toArray(), Integer.class);
		if(rowcount<=0){
			return Sheet.EMPTY;
		}
		sql += where.toString();
		if(fliper!=null){
			// A missing sort column, or one with characters outside word characters, dots, commas
			// and whitespace, adds no order by here; there is no cardno fallback.
			if(isNotEmpty(fliper.getSortColumn()) && fliper.getSortColumn().matches("[\\w.,\\s]+")){
				sql += " order by "+fliper.getSortColumn();
			}
			sql += fliper.limitsql(rowcount);
		}
		logger.debug(sql);
		// BeanPropertyRowMapper maps columns onto Copcashtrans properties by name, including the
		// joined copartnername.
		return new Sheet<Copcashtrans>(rowcount,getJdbcTemplate().query(sql, params.toArray(), new BeanPropertyRowMapper<Copcashtrans>(Copcashtrans.class)));
	}

	public void deleteCopcashtrans(Copcashtrans data) {
		// Deletes only when data is non-null and seqid is positive; any other input does nothing.
		if(data!=null&&data.getSeqid()>0){
			this.deleteCopcashtransById(data.getSeqid());
		}
	}

	public Copcashtrans getCopcashtransById(long seqid) {
		return (Copcashtrans) this.findObject(Copcashtrans.class, seqid);
	}

	public void insertCopcashtrans(Copcashtrans data) {
		this.insertObject(data);
	}

	public void updateCopcashtrans(Copcashtrans data) {
		this.updateObject(data);
	}

	public void deleteCopcashtransById(long... seqids) {
		this.deleteObject("copcashtrans", seqids);
	}

	public double queryFinancetat(Copcashtrans idata) {
		StringBuffer sql = new StringBuffer();
		sql.append("select sum(TransAmt) from copcashtrans where 1=1 ");
		List<String> params = new ArrayList<String>();
		
		// idata must not be null. With no filter set, the sum covers every row of copcashtrans.
		if(isNotEmpty(idata.getBalancedate())){
			sql.append(" and balancedate = ? ");
			params.add(idata.getBalancedate());
		}
		if(isNotEmpty(idata.getCopcashtranstype())){
			sql.append(" and copcashtranstype = ? ");
			params.add(idata.getCopcashtranstype());
		}
		if(isNotEmpty(idata.getFromdate())){
			sql.append(" and balancedate >= ? ");
			params.add(idata.getFromdate());
		}
		if(isNotEmpty(idata.getTodate())){
			sql.append(" and balancedate <= ? ");
			params.add(idata.getTodate());
		}
		System.out.println("queryFinancetat sql="+sql.toString());
		String val = (String) this.getJdbcTemplate().queryForObject(sql.toString(), params.toArray(), String.class);
		// SUM over no matching rows yields SQL NULL, which is returned as 0.0; otherwise the text
		// is parsed as a double.
		if(val==null){
			return 0.0d;
		}else{
			return Double.parseDouble(val);
		}
	}

}
