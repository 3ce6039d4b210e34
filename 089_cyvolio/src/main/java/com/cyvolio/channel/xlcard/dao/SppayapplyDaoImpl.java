/*
 * Builds SQL for the sppayapply table by hand. Each query method turns the non-empty fields of a
 * Sppayapply probe into " and ..." clauses appended to a " where 1=1" seed, so every clause can
 * start with "and". Text values pass through StringTools.escapeSql and amount bounds through
 * BigDecimal before they are concatenated. Paged queries first run a count with the same where
 * clause, then the select with ordering and paging. Updates use a version column to reject stale
 * writes, and lookups by id, inserts and deletes go to BaseDao helpers.
 */
package com.cyvolio.channel.xlcard.dao;

import java.math.BigDecimal;

import com.cyvolio.channel.xlcard.util.XLCardDataChgException;
import com.cyvolio.channel.xlcard.vo.Sppayapply;
import com.cyvolio.common.util.PagedFliper;
import com.cyvolio.common.util.Sheet;
import com.cyvolio.common.util.StringTools;

public class SppayapplyDaoImpl extends BaseDao implements ISppayapplyDao{

	@Override
	public Sppayapply findSppayapply(Sppayapply data) {
		System.out.println("调用findSppayapply方法");		
		
		String sql = "select * from sppayapply";
		String countsql = "select count(1) from sppayapply";		
		StringBuilder where = new StringBuilder(" where 1=1");
		if (null != data) {		
				// A positive seqid wins over every other field: the lookup goes straight to
				// getSppayapplyById and the text filters are ignored.
				if (data.getSeqid() > 0) {
				return getSppayapplyById(data.getSeqid());
			}
			if (isNotEmpty(data.getApplynotecd())) {
				where.append(" and applynotecd = '").append(StringTools.escapeSql(data.getApplynotecd())).append("' ");
			}
			if (isNotEmpty(data.getBillarea())) {
				where.append(" and billarea = '").append(StringTools.escapeSql(data.getBillarea())).append("' ");
			}
			if (isNotEmpty(data.getSppartnerid())) {
				where.append(" and sppartnerid = '").append(StringTools.escapeSql(data.getSppartnerid())).append("' ");
			}
		
					
			countsql += where.toString();
			sql += where.toString();
			System.out.println("获取Sppayapply对象的sql为："+sql);
			System.out.println("this.getSingleInt(countsql)的值为："+getSingleInt(countsql));
			// A record is returned only when the count is exactly one; zero or several matches end
			// in null, as does a null probe.
			if(getSingleInt(countsql)==1){
				return queryOne(Sppayapply.class, sql);
				}
		}
		
		return null;
	}

	@Override
	public Sheet<Sppayapply> querySppayapply(Sppayapply data, PagedFliper fliper) {
		String sql = "select sp.* from sppayapply sp  ";
		String countsql = "select count(1) from sppayapply sp  ";		
		StringBuilder where = new StringBuilder(" where 1=1 ");
		
		if (null != data) {				
			if (isNotEmpty(data.getApplynotecd())) {
				where.append(" and sp.applynotecd = '").append(StringTools.escapeSql(data.getApplynotecd())).append("' ");
			}
			if (isNotEmpty(data.getBalancemonth())) {
				where.append(" and sp.balancemonth = '").append(StringTools.escapeSql(data.getBalancemonth())).append("' ");
			}	
			if (isNotEmpty(data.getBillarea())) {
				where.append(" and sp.billarea = '").append(StringTools.escapeSql(data.getBillarea())).append("' ");
			}	
			// Dates are widened to whole days: a fromdate D becomes applytime >= 'D 00:00:00' and
			// a todate D becomes applytime <= 'D 23:59:59', so both ends are inclusive.
			if (isNotEmpty(data.getFromdate())) {
				where.append(" and sp.applytime >= '").append(StringTools.escapeSql(data.getFromdate())).append(" 00:00:00' ");
			}
			if (isNotEmpty(data.getTodate())) {
				where.append(" and sp.applytime <= '").append(StringTools.escapeSql(data.getTodate())).append(" 23:59:59' ");
			}	
			// Amount bounds are parsed as BigDecimal, so non-numeric text throws
			// NumberFormatException before any SQL runs. toPlainString keeps exponent forms out of
			// the SQL, so "1E+3" is written as 1000.
			if (isNotEmpty(data.getFrompayamt())) {
				where.append(" and sp.payamt >= ").append(new BigDecimal(data.getFrompayamt().trim()).toPlainString()).append(" ");
			}
			if (isNotEmpty(data.getTopayamt())) {
				where.append(" and sp.payamt <= ").append(new BigDecimal(data.getTopayamt().trim()).toPlainString()).append(" ");
			}	
			if (isNotEmpty(data.getApplyby())) {
				where.append(" and sp.applyby = '").append(StringTools.escapeSql(data.getApplyby())).append("' ");
			}
			if (isNotEmpty(data.getApplystatus())) {
				where.append(" and sp.applystatus = '").append(StringTools.escapeSql(data.getApplystatus())).append("' ");
			}
			if (isNotEmpty(data.getSppartnerid())) {
				where.append(" and sppartnerid = '").append(StringTools.escapeSql(data.getSppartnerid())).append("' ");
			}
			// someapplystatus adds an IN list built by BaseDao's toString; a null or empty array
			// adds no clause, so no empty "in ()" is produced.
			if (data.getSomeapplystatus() != null && data.getSomeapplystatus().length!=0) {
				where.append(" and sp.applystatus in (").append(toString(data.getSomeapplystatus())).append(" ) ");
			}
		}
		
		// The count runs first with the same where clause; when it is zero the shared Sheet.EMPTY
		// is returned and the select is never issued.
		countsql += where.toString();
		int rowcount = this.getSingleInt(countsql);
		if (rowcount <= 0) {
			return Sheet.EMPTY;
		}
		sql += where.toString();
		// Without a fliper every matching row is fetched; with one, the order by is placed before
		// the paging clause that limitsql builds from the total row count.
		if (null != fliper) {
			if (isNotEmpty(fliper.getSortColumn())) {
				sql += " order by " + fliper.getSortColumn();
			}
			sql += fliper.limitsql(rowcount);
		}
		return new Sheet<Sppayapply>(rowcount, this.query(Sppayapply.class, sql));
	}

	@Override
	public void deleteSppayapply(Sppayapply data) {
			// Only a positive seqid leads to a delete; a null probe or one without an id does
			// nothing.
			if (null == data) {
				return;
			}
			if (data.getSeqid() > 0) {
				deleteSppayapplyById(data.getSeqid());
			}
		
	}


	@Override
	public Sppayapply getSppayapplyById(long seqid) {
		return findObject(Sppayapply.class, seqid);
	}

	@Override
	public void insertSppayapply(Sppayapply data) {
		insertObject(data);
		
	}

	@Override
	public void updateSppayapply(Sppayapply data) {
		// The row is written only if its verid still equals the value the caller read, and the
		// update raises verid by one, so a later writer still holding the old value matches no
		// row.
		StringBuilder sb = new StringBuilder();
		sb.append("update sppayapply set ");
		sb.append("sppartnerid = ?, ");
		sb.append("paydate = ?, ");
		sb.append("cashdate = ?, ");
		sb.append("payamt = ?, ");
		sb.append("balancemonth = ?, ");
		sb.append("billarea = ?, ");
		sb.append("applynotecd = ?, ");
		sb.append("applystatus = ?, ");
		sb.append("applyby = ?, ");
		sb.append("applytime = ?, ");
		sb.append("applyip = ?, ");
		sb.append("applyremark = ?, ");
		sb.append("check1by = ?, ");
		sb.append("check1time = ?, ");
		sb.append("check1ip = ?, ");
		sb.append("check1remark = ?, ");
		sb.append("check1result = ?, ");
		sb.append("ForecastAmt = ?, ");
		sb.append("verid = verid +1 ");
		sb.append("where seqid = ? and verid = ?");
		
		logger.debug(sb.toString());
		// Parameters follow the placeholder order exactly: eighteen column values, then seqid and
		// the caller's verid for the where clause. A new column needs its value at the same
		// position.
		int i = this.getJdbcTemplate().update(sb.toString(), new Object[] {
				data.getSppartnerid(), data.getPaydate(), data.getCashdate(), data.getPayamt(),
				data.getBalancemonth(), data.getBillarea(), data.getApplynotecd(), data.getApplystatus(),
				data.getApplyby(), data.getApplytime(), data.getApplyip(), data.getApplyremark(),
				data.getCheck1by(), data.getCheck1time(), data.getCheck1ip(), data.getCheck1remark(),
				data.getCheck1result(), data.getForecastamt(), data.getSeqid(), data.getVerid() });
		// Zero affected rows means either the version has moved on or the seqid does not exist;
		// both cases surface as XLCardDataChgException.
		if (i == 0) {
			throw new XLCardDataChgException("数据非最新，请重新操作");
		}
		
	}

	@Override
	public void deleteSppayapplyById(long... seqids) {
		deleteObject("sppayapply", seqids);
		
	}

	@Override
	public double getSumPayamtForquerySppayapply(Sppayapply data) {
		// Sums payamt over the filters of querySppayapply with no count check and no paging; when
		// nothing matches, the result is whatever getSingleDouble makes of an empty sum.
		String sql = "select sum(payamt) from sppayapply sp ";
		
		StringBuilder where = new StringBuilder(" where 1=1 ");	
		if (null != data) {	
			if (isNotEmpty(data.getApplynotecd())) {
				where.append(" and sp.applynotecd = '").append(StringTools.escapeSql(data.getApplynotecd())).append("' ");
			}
			if (isNotEmpty(data.getBalancemonth())) {
				where.append(" and sp.balancemonth = '").append(StringTools.escapeSql(data.getBalancemonth())).append("' ");
			}	
			if (isNotEmpty(data.getBillarea())) {
				where.append(" and sp.billarea = '").append(StringTools.escapeSql(data.getBillarea())).append("' ");
			}	
			if (isNotEmpty(data.getApplynotecd())) {
				where.append(" and sp.applynotecd = '").append(StringTools.escapeSql(data.getApplynotecd())).append("' ");
			}
			if (isNotEmpty(data.getFromdate())) {
				where.append(" and sp.applytime >= '").append(StringTools.escapeSql(data.getFromdate())).append(" 00:00:00' ");
			}
			if (isNotEmpty(data.getTodate())) {
				where.append(" and sp.applytime <= '").append(StringTools.escapeSql(data.getTodate())).append(" 23:59:59' ");
			}	
			if (isNotEmpty(data.getFrompayamt())) {
				where.append(" and sp.payamt >= ").append(new BigDecimal(data.getFrompayamt().trim()).toPlainString()).append(" ");
			}
			if (isNotEmpty(data.getTopayamt())) {
				where.append(" and sp.payamt <= ").append(new BigDecimal(data.getTopayamt().trim()).toPlainString()).append(" ");
			}	
			if (isNotEmpty(data.getApplyby())) {
				where.append(" and sp.applyby = '").append(StringTools.escapeSql(data.getApplyby())).append("' ");
			}
			if (isNotEmpty(data.getApplystatus())) {
				where.append(" and sp.applystatus = '").append(StringTools.escapeSql(data.getApplystatus())).append("' ");
			}
			if (isNotEmpty(data.getSppartnerid())) {
				where.append(" and sppartnerid = '").append(StringTools.escapeSql(data.getSppartnerid())).append("' ");
			}
			if (data.getSomeapplystatus() != null && data.getSomeapplystatus().length!=0) {
				where.append(" and sp.applystatus in (").append(toString(data.getSomeapplystatus())).append(" ) ");
			}
		}	
		sql += where.toString();
		
		return getSingleDouble(sql);
	}

	

	@Override
	public Sheet<Sppayapply> isExistSppayapply(Sppayapply data,PagedFliper fliper) {
		String sql = "select sp.* from sppayapply sp  ";	
		String countsql = "select count(1) from sppayapply sp  ";		
		StringBuilder where = new StringBuilder(" where 1=1 ");
		
		if (null != data) {		
			// Partner 100004 is filtered by per-area months instead of a single balancemonth:
			// balancemontha pairs with billarea A and balancemonthb with billarea B.
			if("100004".equals(data.getSppartnerid())){//100004为联动优势，需要特殊处理
				System.out.println("执行到了这里,联动优势");
				if (isNotEmpty(data.getSppartnerid())) {
					where.append(" and sppartnerid = '").append(StringTools.escapeSql(data.getSppartnerid())).append("' ");
				}
				
				// The group opens as "(1=0" so each branch can begin with "or". With only
				// balancemontha = M the text is " and (1=0 or ( sp.balancemonth = 'M' and
				// sp.billarea = 'A' ) )". With neither month set, the group is left out and only
				// the partner filter remains.
				if (isNotEmpty(data.getBalancemontha()) || isNotEmpty(data.getBalancemonthb())) {
					where.append(" and (1=0 ");
				}
				if (isNotEmpty(data.getBalancemontha())) {
					where.append(" or ( sp.balancemonth = '").append(StringTools.escapeSql(data.getBalancemontha())).append("' ");
					where.append(" and  sp.billarea = '").append("A").append("' )");
				}
				
				if (isNotEmpty(data.getBalancemonthb())) {
					where.append(" or (sp.balancemonth = '").append(StringTools.escapeSql(data.getBalancemonthb())).append("' ");
					where.append(" and  sp.billarea = '").append("B").append("' )");
				}				
				// This closing test repeats the opening test exactly, so the parentheses always
				// balance.
				if (isNotEmpty(data.getBalancemontha()) || isNotEmpty(data.getBalancemonthb())) {
					where.append(" ) ");
				}
					
			}
			else{
				// Other partners, and a probe with no partner id, are filtered only on
				// balancemonth and sppartnerid, each when set.
				System.out.println("执行到了这里");
			
				if (isNotEmpty(data.getBalancemonth())) {
					where.append(" and sp.balancemonth = '").append(StringTools.escapeSql(data.getBalancemonth())).append("' ");
				}	
					
				if (isNotEmpty(data.getSppartnerid())) {
					where.append(" and sppartnerid = '").append(StringTools.escapeSql(data.getSppartnerid())).append("' ");
				}	
				}
			}
		
		
		// Same count-then-page pattern as querySppayapply: when nothing matches, Sheet.EMPTY is
		// returned and no select runs.
		countsql += where.toString();
		int rowcount = this.getSingleInt(countsql);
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
		System.out.println("--isExistSppayapply-----"+sql);
		System.out.println("--isExistSppayapply-----count"+countsql);
		return new Sheet<Sppayapply>(rowcount, this.query(Sppayapply.class, sql));
	}

}
