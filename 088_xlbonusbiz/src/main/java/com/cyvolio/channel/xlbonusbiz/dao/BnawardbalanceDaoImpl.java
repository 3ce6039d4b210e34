/*
 * Reads and writes award settlement rows in bnawardbalance, filtering by the non-empty fields of a
 * Bnawardbalance. The paged query joins each row to its ware in bnwares, pages the result, and
 * then appends a totals row that getStatBnawardbalance computes over the same filters. Single
 * lookups use a count query to tell none, one and many matches apart.
 */
package com.cyvolio.channel.xlbonusbiz.dao;

import com.cyvolio.channel.xlbonusbiz.vo.Bnawardbalance;
import com.cyvolio.common.util.PagedFliper;
import com.cyvolio.common.util.Sheet;
import com.cyvolio.common.util.StringTools;

import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.List;

import org.springframework.jdbc.core.RowCallbackHandler;

/**
 * 奖品结算
 */
public class BnawardbalanceDaoImpl extends BaseDao implements IBnawardbalanceDao {

	/**
	 * 查询
	 */
	public Bnawardbalance findBnawardbalance(Bnawardbalance data) {
		String sql = "select * from bnawardbalance";
		String countsql = "select count(1) from bnawardbalance";
		StringBuilder where = new StringBuilder(" where 1=1");
		if (null != data) {
			// A positive seqid short-circuits to a key lookup and ignores wareno and awarddate.
			if (data.getSeqid() > 0)
				return getBnawardbalanceById(data.getSeqid());
			if (!isEmpty(data.getWareno()))
				where.append(" and wareno='").append(StringTools.escapeSql(data.getWareno())).append("' ");
			if (!isEmpty(data.getAwarddate()))
				where.append(" and awarddate='").append(StringTools.escapeSql(data.getAwarddate())).append("' ");
			countsql += where.toString();
			sql += where.toString();
			// One match returns that row; more than one returns a new, empty Bnawardbalance so
			// that callers can tell many from none, which gives null. When the first count is not
			// 1, the count query runs a second time.
			if (getSingleInt(countsql) == 1) {//如果查询只存在一条则返回只存在一行数据
				return queryOne(Bnawardbalance.class, sql);
			}else if(getSingleInt(countsql)>1){
			   return new Bnawardbalance();
			}
		}
		return null;
	}

	/*分页查询*/
	public Sheet<Bnawardbalance> queryBnawardbalance(Bnawardbalance data, PagedFliper fliper) {
		// Ware name, activity url, ext type, cdkey number and ware count are pulled from bnwares
		// and named again in the query call below.
		String sql = "select A.*,B.warename as warename,B.acturl as acturl,B.wareexttype as wareexttype,B.cdkeyno as cdkeyno,B.awardwarenum as awardwarenum from bnawardbalance A " +
				"inner join bnwares B on A.wareno=B.wareno";
		String countsql = "select count(1) from bnawardbalance A inner join bnwares B on A.wareno=B.wareno";
		StringBuilder where = new StringBuilder(" where 1=1 ");
		if (null != data) {
			if (isNotEmpty(data.getFromdate()))
				where.append(" and A.awarddate >= '").append(StringTools.escapeSql(data.getFromdate())).append(" ' ");
			if (isNotEmpty(data.getTodate()))
			    where.append(" and A.awarddate <= '").append(StringTools.escapeSql(data.getTodate())).append(" ' ");
			if (isNotEmpty(data.getWareno()))
				where.append(" and A.wareno = '").append(StringTools.escapeSql(data.getWareno())).append(" ' ");
			if (!isEmpty(data.getTakestatus()))
				where.append(" and A.takestatus='").append(StringTools.escapeSql(data.getTakestatus())).append("' ");
			if (!isEmpty(data.getAwarddate()))
				where.append(" and A.awarddate='").append(StringTools.escapeSql(data.getAwarddate())).append("' ");
		}
		// The total is counted before paging and does not include the totals row appended later.
		countsql += where.toString();
		//计算查询页面结果总行数totalcount
		int rowcount = getSingleInt(countsql);
		if (rowcount <= 0)
			return Sheet.EMPTY;
		sql += where.toString();
		if (null != fliper) {
			// A sort column is applied only when PagedFliper.isSafeSortColumn accepts it;
			// otherwise no order by is added.
			if (isNotEmpty(fliper.getSortColumn()) && PagedFliper.isSafeSortColumn(fliper.getSortColumn()))
				sql += " order by " + fliper.getSortColumn();
			sql += fliper.limitsql(rowcount);
		}
		List<Bnawardbalance> list = query(Bnawardbalance.class, sql,new String[]{"warename","acturl","awardwarenum","wareexttype","cdkeyno"});
		// The totals row uses the filter but not the paging, so it sums all matches, not just the
		// rows on this page.
		Bnawardbalance statbean = getStatBnawardbalance(data);
		// getStatBnawardbalance sets awarddate only after reading at least one group row, so an
		// unset awarddate means there was nothing to total; when the totals row is added, the list
		// holds one more row than the page.
		if(null!=statbean&&isNotEmpty(statbean.getAwarddate())){
			list.add(statbean);//添加合计行；
		}
		return new Sheet<Bnawardbalance>(rowcount, list);
	}
	
	/**
	 * Sums settlement figures over all rows that match the filter and returns them in one bean
	 * whose awarddate is labelled 合计.
	 */
	public Bnawardbalance getStatBnawardbalance(Bnawardbalance data){
	    String sql="select sum(thundervalueall) as thundervalueall,sum(bonusvalueall) as  bonusvalueall,thundervalue ,bonusvalue,sum(userjoinnum)userjoinnum,sum(userawardnum)as userawardnum from bnawardbalance ";
	    StringBuilder where = new StringBuilder(" where 1=1 ");
        
        if (null != data) {
            if (isNotEmpty(data.getFromdate()))
            where.append(" and awarddate >= '").append(StringTools.escapeSql(data.getFromdate())).append(" ' ");
            if (isNotEmpty(data.getTodate()))
            where.append(" and awarddate <= '").append(StringTools.escapeSql(data.getTodate())).append(" ' ");
            if (isNotEmpty(data.getWareno()))
            where.append(" and wareno = '").append(StringTools.escapeSql(data.getWareno())).append(" ' ");
            if (!isEmpty(data.getTakestatus()))
            where.append(" and takestatus='").append(StringTools.escapeSql(data.getTakestatus())).append("' ");
            if (!isEmpty(data.getAwarddate()))
            where.append(" and awarddate='").append(StringTools.escapeSql(data.getAwarddate())).append("' ");
        }
        where.append(" group by thundervalue,bonusvalue");
        // Rows are grouped by thundervalue and bonusvalue, so the callback below receives one row
        // per pair and adds them together.
        sql+=where.toString();
        final Bnawardbalance bean = new Bnawardbalance();
        this.getJdbcTemplate().query(sql,
                new RowCallbackHandler() {
                    // The running totals live in the callback's own fields, because a local
                    // variable could not be changed from inside it.
                    private double thundervalueall;
                    private int bonusvalueall, userawardnum, userjoinnum;
                    public void processRow(ResultSet rs) throws SQLException {
                        thundervalueall += rs.getDouble("thundervalueall");
                        bonusvalueall += rs.getInt("bonusvalueall");
                        userawardnum += rs.getInt("userawardnum");
                        userjoinnum += rs.getInt("userjoinnum");
                        // Every row rewrites the whole bean, so after the last row it holds the
                        // grand totals, while thundervalue and bonusvalue come from whichever
                        // group arrived last; for example, groups with bonusvalueall 100 and 50
                        // give 150.
                        bean.setAwarddate("合计");
                        bean.setWarename("");
                        bean.setThundervalueall(thundervalueall);
                        bean.setBonusvalueall(bonusvalueall);
                        bean.setThundervalue(rs.getDouble("thundervalue"));
                        bean.setBonusvalue(rs.getInt("bonusvalue"));
                        bean.setUserawardnum(userawardnum);
                        bean.setUserjoinnum(userjoinnum);
                    }
                });
	    // With no matching rows the bean comes back with every field unset, not as null.
	    return bean;
	}

	public void deleteBnawardbalance(Bnawardbalance data) {
		// Only a positive seqid deletes anything.
		if (null != data && data.getSeqid() > 0)
			deleteBnawardbalanceById(data.getSeqid());
	}

	public Bnawardbalance getBnawardbalanceById(long seqid) {
		return findObject(Bnawardbalance.class, seqid);
	}

	public void insertBnawardbalance(Bnawardbalance data) {
		insertObject(data);
	}

	public void updateBnawardbalance(Bnawardbalance data) {
        updateObject(data);
	}

	public void deleteBnawardbalanceById(long... seqids) {
		deleteObject("bnawardbalance", seqids);
	}
}
