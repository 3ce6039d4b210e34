/*
 * Reads and writes award rows in the bnaward table by building SQL text from the non-empty fields
 * of a Bnaward that serves as a filter. Each filter method starts from a "where 1=1" clause so
 * that every condition can be appended as " and ...", and then passes the finished string to query
 * helpers inherited from the common base class. Paged and single-row lookups run a count query
 * first and use that number to decide what to return. moveTohistory copies matching rows into
 * bnawardhis and then deletes them from bnaward using the same clause.
 */
package com.cyvolio.channel.xlbonusbiz.dao;

import com.cyvolio.channel.xlbonusbiz.vo.Bnaward;
import com.cyvolio.common.util.PagedFliper;
import com.cyvolio.common.util.Sheet;
import com.cyvolio.common.util.StringTools;

import java.util.List;

/**
 * 奖励
 */
public class BnawardDaoImpl extends BaseDao implements IBnawardDao {

	/**
	 * 查询
	 */
	public Bnaward findBnaward(Bnaward data) {
		String sql = "select * from bnaward";
		String countsql = "select count(1) from bnaward";
		StringBuilder where = new StringBuilder(" where 1=1");
		if (null != data) {
			// A positive seqid wins: the row is fetched by key, and every other filter field is
			// ignored.
			if (data.getSeqid() > 0)
				return getBnawardById(data.getSeqid());
			if (isNotEmpty(data.getWareno()))
				where.append(" and wareno = '").append(StringTools.escapeSql(data.getWareno())).append("' ");
			if (isNotEmpty(data.getUserid()))
				where.append(" and userid = '").append(StringTools.escapeSql(data.getUserid())).append("' ");
			if (!isEmpty(data.getAwarddate()))
				where.append(" and awarddate = '").append(StringTools.escapeSql(data.getAwarddate())).append("' ");
			if (isNotEmpty(data.getAwardstatus()))
				where.append(" and awardstatus = '").append(StringTools.escapeSql(data.getAwardstatus())).append("' ");
			if (isNotEmpty(data.getAwardtakestatus()))
				where.append(" and awardtakestatus = '").append(StringTools.escapeSql(data.getAwardtakestatus())).append("' ");
			if (!isEmpty(data.getJoinawardtype()))
				where.append(" and joinawardtype = '").append(StringTools.escapeSql(data.getJoinawardtype())).append("' ");
			countsql += where.toString();
			sql += where.toString();
			// The row is returned only when exactly one matches; with zero or, say, three matches
			// the method falls through to null, as it also does for a null filter.
			if (getSingleInt(countsql) == 1) {//如果查询只存在一条则返回只存在一行数据
				return queryOne(Bnaward.class, sql);
			}
		}
		return null;
	}

	/*分页查询*/
	public Sheet<Bnaward> queryBnaward(Bnaward data, PagedFliper fliper) {
		// The inner join keeps only awards whose wareno has a bnwares row, and the count query
		// uses the same join, so the total and the page agree.
		String sql = "select A.*,B.warename as warename,B.AwardWareNum as warenum from bnaward A " +
				"inner join bnwares B on A.wareno=B.wareno";
		String countsql = "select count(1) from bnaward A " +
				"inner join bnwares B on A.wareno=B.wareno";
		StringBuilder where = new StringBuilder(" where 1=1 ");
		if (null != data) {
			// fromdate and todate bound awarddate inclusively as text comparisons, and either can
			// be combined with an exact awarddate below.
			if (isNotEmpty(data.getFromdate()))
				where.append(" and A.awarddate >= '").append(StringTools.escapeSql(data.getFromdate())).append("' ");
			if (isNotEmpty(data.getTodate()))
				where.append(" and A.awarddate <= '").append(StringTools.escapeSql(data.getTodate())).append("' ");
			if (isNotEmpty(data.getWareno()))
				where.append(" and A.wareno = '").append(StringTools.escapeSql(data.getWareno())).append("' ");
			if (isNotEmpty(data.getUserid()))
				where.append(" and A.userid = '").append(StringTools.escapeSql(data.getUserid())).append("'");
			if (isNotEmpty(data.getUsershow()))
				where.append(" and usershow='").append(StringTools.escapeSql(data.getUsershow())).append("' ");
			if (isNotEmpty(data.getAwardstatus()))
				where.append(" and A.awardstatus = '").append(StringTools.escapeSql(data.getAwardstatus())).append("'");
			if (isNotEmpty(data.getAwardtakestatus()))
				where.append(" and A.awardtakestatus = '").append(StringTools.escapeSql(data.getAwardtakestatus())).append("'");
			if (!isEmpty(data.getAwarddate()))
				where.append(" and A.awarddate='").append(StringTools.escapeSql(data.getAwarddate())).append("' ");
			if (!isEmpty(data.getJoinawardtype()))
				where.append(" and A.joinawardtype='").append(StringTools.escapeSql(data.getJoinawardtype())).append("' ");

		}
		countsql += where.toString();
		//计算查询页面结果总行数totalcount
		int rowcount = getSingleInt(countsql);
		// When nothing matches, the shared empty sheet is returned without running the page query.
		if (rowcount <= 0)
			return Sheet.EMPTY;
		sql += where.toString();
		if (null != fliper) {
			// The sort column is inserted unchanged, and it must come before the limit clause that
			// limitsql builds from the total count.
			if (isNotEmpty(fliper.getSortColumn()))
				sql += " order by " + fliper.getSortColumn();
			sql += fliper.limitsql(rowcount);
		}
		// warename and warenum come from the join and are named here alongside the Bnaward
		// mapping.
		return new Sheet<Bnaward>(rowcount, query(Bnaward.class, sql, new String[]{"warename", "warenum"}));
	}

	/**
	 * Sets awardstatus to 'N' on every award matching awarddate, wareno and awardstatus; with a
	 * null or empty filter only 1=1 remains, so every row in bnaward is updated.
	 */
	public void updateToNotAward(Bnaward bnaward) {
		String	sql="update bnaward set awardstatus='N' ";
		StringBuilder where = new StringBuilder(" where 1=1 ");
		if(bnaward!=null) {
		    if (!isEmpty(bnaward.getAwarddate()))
		        where.append(" and awarddate='").append(bnaward.getAwarddate()).append("' ");
				if (!isEmpty(bnaward.getWareno()))
					where.append(" and wareno='").append(bnaward.getWareno()).append("' ");
					if (!isEmpty(bnaward.getAwardstatus()))
						where.append(" and awardstatus='").append(bnaward.getAwardstatus()).append("' ");
		       
		}
		sql+=where.toString();
		executeUpdate(sql);
		
	}

	/**
	 * Picks up to one page of matching awards in random order; fliper must be non-null, because
	 * its page size sets the limit.
	 */
	public Sheet<Bnaward> getRandomaward(Bnaward bnaward, PagedFliper fliper) {
	
		String sql = "select * from bnaward ";
		String countsql = "select count(seqid) from bnaward ";
		StringBuilder where = new StringBuilder(" where 1=1 ");
		if (bnaward != null) {
			if (!isEmpty(bnaward.getWareno()))
				where.append(" and wareno='").append(bnaward.getWareno()).append("' ");
			if (!isEmpty(bnaward.getAwarddate()))
				where.append(" and awarddate='").append(bnaward.getAwarddate()).append("' ");
			if (!isEmpty(bnaward.getAwardstatus()))
				where.append(" and awardstatus='").append(bnaward.getAwardstatus()).append("' ");
		}
		
		// The total is counted before the order by and limit are appended, so it covers all
		// matches: with 40 matches and a page size of 10, the sheet's count is 40 but it holds
		// only 10 rows.
		int rowcount = getSingleInt(countsql + where.toString());
		where.append(" order by rand() ");
		where.append(" limit 0,").append(fliper.getPageSize());
		List<Bnaward> list = query(Bnaward.class,(sql + where.toString()));//query bnaward
		// An empty result returns the shared empty sheet instead of a sheet with zero rows.
		if(list==null || list.size()==0){
			return Sheet.EMPTY;
		}
		return new Sheet<Bnaward>(rowcount, list);
	}

	public void deleteBnaward(Bnaward data) {
		// Only a positive seqid deletes anything; any other input makes the call a no-op.
		if (null != data && data.getSeqid() > 0)
			deleteBnawardById(data.getSeqid());
	}
	
	/**
	 * Counts awards matching wareno, awarddate, awardstatus and joinawardtype; with a null filter
	 * it counts the whole table.
	 */
	public int getCountofjoin(Bnaward bnaward)
	{
	     String countsql = "select count(seqid) from bnaward ";
	     StringBuilder where = new StringBuilder(" where 1=1 ");
	     if (bnaward != null) {
	         if (!isEmpty(bnaward.getWareno()))
	             where.append(" and wareno='").append(bnaward.getWareno()).append("' ");
	         if (!isEmpty(bnaward.getAwarddate()))
	             where.append(" and awarddate='").append(bnaward.getAwarddate()).append("' ");
	         if (!isEmpty(bnaward.getAwardstatus()))
	             where.append(" and awardstatus='").append(bnaward.getAwardstatus()).append("' ");
	         if (!isEmpty(bnaward.getJoinawardtype()))
	             where.append(" and joinawardtype='").append(bnaward.getJoinawardtype()).append("' ");
	     }
	     
	     return getSingleInt(countsql + where.toString());
	     
	}

	public Bnaward getBnawardById(long seqid) {
		return findObject(Bnaward.class, seqid);
	}

	public void insertBnaward(Bnaward data) {
		insertObject(data);
	}

	public void updateBnaward(Bnaward data) {
		updateObject(data);
	}

	/**
	 * Accepts several keys at once, so a batch of rows can be deleted in one call.
	 */
	public void deleteBnawardById(long... seqids) {
		deleteObject("bnaward", seqids);
	}

	/**
	 * 移动到历史表
	 * @param data
	 */
	public void moveTohistory(Bnaward data){
		// The two column lists must stay in the same order, because insert ... select pairs
		// columns by position; seqid is left out of both.
		StringBuilder sql = new StringBuilder();
		StringBuilder where = new StringBuilder();
		sql.append("insert into bnawardhis(wareno,userid,bonusvalue,awarddate,awardstatus,awardtakestatus,awarddetail,balancedate,");
		sql.append("tradesn,remark,edittime,joinawardtype,usershow) ");
		sql.append(" select wareno,userid,bonusvalue,awarddate,awardstatus,awardtakestatus,awarddetail,balancedate,");
		sql.append("tradesn,remark,edittime,joinawardtype,usershow from bnaward  ");
		where.append(" where 1=1 ");
		if(data!=null){
			if(!isEmpty(data.getAwardstatus()))
				where.append(" and awardstatus='").append(StringTools.escapeSql(data.getAwardstatus())).append("' ");
			if(!isEmpty(data.getAwardtakestatus()))
				where.append(" and awardtakestatus='").append(StringTools.escapeSql(data.getAwardtakestatus())).append("' ");
			if(!isEmpty(data.getWareno()))
				where.append(" and wareno='").append(StringTools.escapeSql(data.getWareno())).append("' ");
			if(!isEmpty(data.getFromdate()))
			    where.append(" and awarddate>='").append(StringTools.escapeSql(data.getFromdate()))
				.append("' ");
			if(!isEmpty(data.getTodate()))
			    where.append(" and awarddate<='").append(StringTools.escapeSql(data.getTodate()))
				.append("' ");
			if(!isEmpty(data.getAwarddate()))
				where.append(" and awarddate='").append(StringTools.escapeSql(data.getAwarddate()))
				.append("' ");
		}
		logger.info("转移操作sql:" + sql.toString()+ where.toString());
		String delsql = "delete from bnaward ";
		// The insert runs first and the delete second, both with the identical where clause, so
		// rows are copied before they are removed; swapping the two would lose them. With a null
		// filter the clause is only 1=1, and the whole table is moved.
		execute(sql.toString() + where.toString());
		execute(delsql + where.toString());
	}
}
