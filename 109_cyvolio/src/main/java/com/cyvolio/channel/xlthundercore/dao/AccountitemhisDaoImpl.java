/*
 * Reads and writes accountitemhis rows through the BaseDao helpers and runs reporting aggregates
 * over that table. The paged query counts before it selects: it builds the WHERE clause once, the
 * count decides whether the row query runs, and the same clause feeds both queries. The three
 * report methods build grouped SQL by hand. queryAccountValueGroupByBizNo and
 * queryAccountTransvalue map their rows onto value classes through BaseDao.query, while
 * statBizchannelReport fills Bizinfo objects itself and adds a totals row. Delete-by-object goes
 * through delete-by-id.
 */
package com.cyvolio.channel.xlthundercore.dao;

import com.cyvolio.channel.xlthundercore.vo.Accountitem;
import com.cyvolio.channel.xlthundercore.vo.Accountitemhis;
import com.cyvolio.channel.xlthundercore.vo.Bizinfo;
import com.cyvolio.channel.xlthundercore.vo.UserBonusInfo;
import com.cyvolio.channel.xlthundercore.vo.UserTransValueInfo;
import com.cyvolio.common.util.PagedFliper;
import com.cyvolio.common.util.Sheet;
import com.cyvolio.common.util.StringTools;

import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;

import org.springframework.jdbc.core.RowCallbackHandler;

public class AccountitemhisDaoImpl extends BaseDao implements IAccountitemhisDao {

	/**
	 * A positive seqid is looked up directly. Otherwise a row is returned only when the count over
	 * the clause is exactly 1, and null is returned in every other case, including a null data.
	 */
	@Override
	public Accountitemhis findAccountitemhis(Accountitemhis data) {
		String sql = "select * from accountitemhis";
		String countsql = "select count(1) from accountitemhis";
		StringBuilder where = new StringBuilder(" where 1=1");
		if (null != data) {
			if (data.getSeqid() > 0) {
				return this.getAccountitemhisById(data.getSeqid());
			}

			countsql += where.toString();
			sql += where.toString();

			if (getSingleInt(countsql) == 1) {
				return queryOne(Accountitemhis.class, sql);
			}
		}
		return null;
	}

	/**
	 * Paged search over accountitemhis with one filter for each non-empty field of data.
	 * itemnolike is a prefix match, and fromdate and todate bound BalanceDate inclusively. Unlike
	 * the accountitem search, maxseqid is numeric and there is no accounttype filter.
	 */
	@Override
	public Sheet<Accountitemhis> queryAccountitemhis(Accountitemhis data, PagedFliper fliper) {
		String sql = "select * from accountitemhis";
		String countsql = "select count(1) from accountitemhis";
		StringBuilder where = new StringBuilder(" where 1=1 ");

		if (null != data) {
			// 账单日期
			if (isNotEmpty(data.getBalancedate())) {
				where.append(" and BalanceDate = '").append(StringTools.escapeSql(data.getBalancedate())).append("' ");
			}
			if (isNotEmpty(data.getTranskind())) {
				where.append(" and TransKind = '").append(StringTools.escapeSql(data.getTranskind())).append("' ");
			}
			if (isNotEmpty(data.getTransdirection())) {
				where.append(" and TransDirection = '").append(StringTools.escapeSql(data.getTransdirection())).append("' ");
			}
			// 流水号
			if (isNotEmpty(data.getItem())) {
				where.append(" and Item = '").append(StringTools.escapeSql(data.getItem())).append("' ");
			}
			// 模糊查询
			if (isNotEmpty(data.getItemnolike())) {
				where.append(" and Item like '").append(StringTools.escapeSql(data.getItemnolike())).append("%' ");
			}
			// 账号
			if (isNotEmpty(data.getAccountno())) {
				where.append(" and AccountNo = '").append(StringTools.escapeSql(data.getAccountno())).append("' ");
			}
			if (isNotEmpty(data.getUsershow())) {
				where.append(" and usershow = '").append(StringTools.escapeSql(data.getUsershow())).append("' ");
			}
			if (isNotEmpty(data.getBizno())) {
				where.append(" and BizNo = '").append(StringTools.escapeSql(data.getBizno())).append("' ");
			}
			if (isNotEmpty(data.getApplyid())) {
				where.append(" and ApplyId = '").append(StringTools.escapeSql(data.getApplyid())).append("' ");
			}
			if (isNotEmpty(data.getFrozeid())) {
				where.append(" and FrozeId = '").append(StringTools.escapeSql(data.getFrozeid())).append("' ");
			}
			// 查询区间日期
			if (isNotEmpty(data.getFromdate())) {
				where.append(" and BalanceDate >= '").append(StringTools.escapeSql(data.getFromdate())).append("' ");
			}
			// 查询区间日期
			if (isNotEmpty(data.getTodate())) {
				where.append(" and BalanceDate <= '").append(StringTools.escapeSql(data.getTodate())).append("' ");
			}
			// Only a positive maxseqid adds the lower bound on seqid; zero leaves it out.
			if (data.getMaxseqid()>0l) {
				where.append(" and seqid >= ").append(data.getMaxseqid());
			}
		}

		countsql += where.toString();
		int rowcount = getSingleInt(countsql);

		// With zero matches Sheet.EMPTY is returned without running the row query.
		if (rowcount <= 0) {
			return Sheet.EMPTY;
		}

		sql += where.toString();

		if (null != fliper) {
			// A sort column that fails PagedFliper.isSafeSortColumn is dropped silently, while
			// paging still applies.
			if (isNotEmpty(fliper.getSortColumn()) && PagedFliper.isSafeSortColumn(fliper.getSortColumn())) {
				sql += " order by " + fliper.getSortColumn();
			}
			sql += fliper.limitsql(rowcount);
		}

		return new Sheet<Accountitemhis>(rowcount, query(Accountitemhis.class, sql));
	}

	@Override
	public void deleteAccountitemhis(Accountitemhis data) {
		// Acts only when data has a positive seqid.
		if (null != data && data.getSeqid() > 0) {
			deleteAccountitemhisById(data.getSeqid());
		}
	}

	@Override
	public Accountitemhis getAccountitemhisById(long seqid) {
		return findObject(Accountitemhis.class, seqid);
	}

	@Override
	public void insertAccountitemhis(Accountitemhis data) {
		insertObject(data);
	}

	@Override
	public void updateAccountitemhis(Accountitemhis data) {
		updateObject(data);
	}

	@Override
	public void deleteAccountitemhisById(long... seqids) {
		deleteObject("accountitemhis", seqids);
	}
	/**
	 * 按客户或业务账户统计交易金额
	 * @param data
	 * @return
	 */
	@Override
	public List<UserBonusInfo> queryAccountValueGroupByBizNo(UserBonusInfo data) {
		// With onlyaccount set, accountno is aliased as bizno so that the result still fills a
		// bizno column, and rows are grouped by usershow alone. Otherwise rows are grouped by
		// bizno and usershow. data must be non-null, since isOnlyaccount is read before any other
		// check.
		StringBuilder sql = new StringBuilder("select accountno,usershow,sum(transvalue) as transvalue");
		if(!data.isOnlyaccount()){
			sql.append(",bizno ");
		}else{
			sql.append(",accountno as bizno ");
		}
		sql.append("from accountitemhis  where 1=1 ");
		if (data != null) {
			if (!this.isEmpty(data.getBizno())) {
				// bizno is spliced into an in(...) list without escaping, so it must be a
				// comma-separated list of word tokens, each optionally in single quotes. "'001',
				// 002" passes, while "001;002" throws IllegalArgumentException.
				if (!data.getBizno().matches("\\s*'?\\w+'?(\\s*,\\s*'?\\w+'?)*\\s*")) {
					throw new IllegalArgumentException("invalid bizno list");
				}
				sql.append(" and bizno in(").append(data.getBizno()).append(") ");
			}
			if (!this.isEmpty(data.getAccouttype())) {
				sql.append(" and accounttype='").append(StringTools.escapeSql(data.getAccouttype())).append("' ");
			}
			if (!this.isEmpty(data.getTranskind())) {
				sql.append(" and transkind='").append(StringTools.escapeSql(data.getTranskind())).append("' ");
			}
			if (!this.isEmpty(data.getFromdate())) {
				// Date-only bounds are widened to whole days: fromdate "D" becomes transtime>='D
				// 00:00:00' and todate "D" becomes transtime<='D 23:59:59'.
				sql.append(" and transtime>='").append(StringTools.escapeSql(data.getFromdate())).append(" 00:00:00' ");
			}
			if (!this.isEmpty(data.getTodate())) {
				sql.append(" and transtime<='").append(StringTools.escapeSql(data.getTodate())).append(" 23:59:59' ");
			}
		}
		// The group by follows the select: bizno is included only when it was selected as its own
		// column.
		sql.append(" group by ");
		if(!data.isOnlyaccount()){
			sql.append("bizno,");
		}
		sql.append("usershow");
		return this.query(UserBonusInfo.class, sql.toString());
	}
	
	/**
	 * Sums transvalue per AccountNo over the rows that match the non-empty fields of data,
	 * smallest total first; data must be non-null. minbizno and maxbizno bound bizno as text
	 * values, and fromdate and todate bound balancedate inclusively.
	 */
	@Override
	public List<UserTransValueInfo> queryAccountTransvalue(Accountitemhis data){
		StringBuilder sql = new StringBuilder("SELECT AccountNo,sum(transvalue) as transvalue FROM accountitemhis where 1=1 ");
		if (!this.isEmpty(data.getAccounttype())) {
			sql.append(" and accounttype='").append(data.getAccounttype()).append("' ");
		}
		if (!this.isEmpty(data.getTranskind())) {
			sql.append(" and transkind='").append(data.getTranskind()).append("' ");
		}
		if (!this.isEmpty(data.getTransdirection())) {
			sql.append(" and transdirection='").append(data.getTransdirection()).append("' ");
		}
		if (!this.isEmpty(data.getBizno())) {
			sql.append(" and bizno='").append(data.getBizno()).append("' ");
		}
		if (!this.isEmpty(data.getMaxbizno())) {
			sql.append(" and bizno<='").append(data.getMaxbizno()).append("' ");
		}
		if (!this.isEmpty(data.getMinbizno())) {
			sql.append(" and bizno>='").append(data.getMinbizno()).append("' ");
		}
		if (!this.isEmpty(data.getFromdate())) {
			sql.append(" and balancedate>='").append(StringTools.escapeSql(data.getFromdate())).append("' ");
		}
		if (!this.isEmpty(data.getTodate())) {
			sql.append(" and balancedate<='").append(StringTools.escapeSql(data.getTodate())).append("' ");
		}
		sql.append(" GROUP BY AccountNo order by transvalue asc");
		return this.query(UserTransValueInfo.class, sql.toString());
	}
	
	
	/**
	 * Counts distinct accounts per bizno for the fixed set of biznos, joins bizinfo for the names,
	 * and then appends a totals row. Each per-bizno count is carried as a string in remark.
	 */
	@Override
	public List<Bizinfo> statBizchannelReport(Accountitem data){
		
		final List<Bizinfo> datas = new ArrayList<Bizinfo>();
		
		StringBuilder sql = new StringBuilder("select count(distinct a.accountno) as accountnum ,a.bizno,b.bizname ");
		// The join keeps only the biznos that also exist in bizinfo.
		sql.append("from accountitemhis a,bizinfo b where a.bizno = b.bizno and a.accounttype = 'X' and a.transkind = '20' ");
		sql.append(" and a.bizno in('000010','000020','001010','001020','001030')");
		if (isNotEmpty(data.getFromdate())) {
			sql.append(" and a.balancedate>='").append(StringTools.escapeSql(data.getFromdate())).append("' ");
		}
		if (!isEmpty(data.getTodate())) {
			sql.append(" and a.balancedate<='").append(StringTools.escapeSql(data.getTodate())).append("' ");
		}
		sql.append(" group by a.bizno,b.bizname ");
		
		this.getJdbcTemplate().query(sql.toString(), new RowCallbackHandler() {
			@Override
			public void processRow(ResultSet rs) throws SQLException {
				Bizinfo info = new Bizinfo();
				info.setBizname(rs.getString("bizname"));
				info.setBizno(rs.getString("bizno"));
				info.setRemark(rs.getString("accountnum"));
				datas.add(info);
			}
		});
		
		// The total adds up the per-bizno counts, so an account seen under two biznos is counted
		// twice; for example, counts of 3 and 5 give a total of 8.
		int total=0;
		if(datas.size()>0){
			for(Bizinfo bean : datas){
				String numstr = bean.getRemark();
				int num = Integer.parseInt(numstr);
				total += num;
			}
		}
		
		// The totals row is appended even when the query returned nothing, in which case its
		// remark is "0"; the bizno 999999 marks it.
		Bizinfo totalinfo = new Bizinfo();
		totalinfo.setBizno("999999");
		totalinfo.setBizname("总付费用户数");
		totalinfo.setRemark(total+"");
		datas.add(totalinfo);
		
		return datas;
	}
}
