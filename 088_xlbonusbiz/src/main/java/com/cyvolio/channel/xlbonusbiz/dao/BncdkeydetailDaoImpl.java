/*
 * Reads and writes bncdkeydetail rows, each holding a cdkeyno, a cdkeysn, a cdkeysnstatus of 'N'
 * or 'Y', and the user and date it was taken, through SQL strings assembled from escaped literals
 * on top of BaseDao. Filtered lookups and paged queries append equality conditions to a ' where
 * 1=1' clause, run a count first, and read rows only when the count allows it.
 * fatchBatchCdkeyAndSetUsed hands out keys: it checks that a batch has enough 'N' rows, reads the
 * lowest-seqid ones and flips them to 'Y' with the caller's user and today's date. Insert, update,
 * id lookup and delete pass straight to BaseDao's generic object methods.
 */
package com.cyvolio.channel.xlbonusbiz.dao;

import com.cyvolio.channel.xlbonusbiz.vo.Bncdkeydetail;
import com.cyvolio.common.util.DatetimeUtil;
import com.cyvolio.common.util.PagedFliper;
import com.cyvolio.common.util.Sheet;
import com.cyvolio.common.util.StringTools;

import java.util.List;

public class BncdkeydetailDaoImpl extends BaseDao implements IBncdkeydetailDao{

	/**
	 * 按条件查找单条记录：无记录返回 null，多条记录返回空对象
	 */
	@Override
	public Bncdkeydetail findBncdkeydetail(Bncdkeydetail data) {
		String sql = "select * from bncdkeydetail ";
		String countsql = "select count(1) from bncdkeydetail";
		StringBuilder where = new StringBuilder(" where 1=1");
		if(null != data) {
			// A positive seqid wins over every other field: the row is fetched by id, and cdkeyno,
			// status and serial are ignored.
			if(data.getSeqid() > 0){
				return getBncdkeydetailById(data.getSeqid());
			}
			
			if(isNotEmpty(data.getCdkeyno())) {
				where.append(" and cdkeyno = '").append(StringTools.escapeSql(data.getCdkeyno())).append("' ");
			}
			
			if(isNotEmpty(data.getCdkeysnstatus())){
				where.append(" and cdkeysnstatus = '").append(StringTools.escapeSql(data.getCdkeysnstatus())).append("' ");
			}
			if(isNotEmpty(data.getCdkeysn())){
				where.append(" and cdkeysn='").append(StringTools.escapeSql(data.getCdkeysn())).append("' ");
			}
			
			countsql = countsql + where.toString();
			sql = sql + where.toString();
			// Zero matches give null, exactly one gives the row, and two or more give a new blank
			// Bncdkeydetail, so callers can tell not found from ambiguous; the count query runs a
			// second time for the equality test.
			if(getSingleInt(countsql) >=1){
				if(getSingleInt(countsql) == 1){
					return queryOne(Bncdkeydetail.class, sql);
				}else{
					return new Bncdkeydetail();
				}
			}else{
				return null;
			}
		}
		
		// A null filter also yields null rather than scanning the table.
		return null;
	}

	@Override
	public int exchangecdkeycount(String cdkeyno, String username){
		
		// Compares the username argument against the userid column, so the result is how many rows
		// of this batch carry that user; zero when none.
		String sql = "select count(1) from bncdkeydetail where cdkeyno='"+StringTools.escapeSql(cdkeyno)+"' and userid='"+StringTools.escapeSql(username)+"'";
		
		return getSingleInt(sql);
		
	}
	
	@Override
	public Sheet<Bncdkeydetail> queryBncdkeydetail(Bncdkeydetail data, PagedFliper fliper) {
		String sql = "select A.*,B.warename as warename,C.cdkeyname as cdkeyname from bncdkeydetail A left join bnwares B on A.cdkeyno=B.cdkeyno " +
				"left join bncdkeyinfo C on A.cdkeyno=C.cdkeyno ";
		// The count reads bncdkeydetail alone; the left joins only add warename and cdkeyname,
		// which stay null for detail rows with no matching ware or info row.
		String countsql = "select count(1) from bncdkeydetail A";
		StringBuilder where = new StringBuilder(" where 1=1 ");
		if(null != data) {
			if(isNotEmpty(data.getFromdate())) {
				where.append(" and balancedate >= '").append(StringTools.escapeSql(data.getFromdate())).append("' ");
			}
			if(isNotEmpty(data.getTodate())) {
				where.append(" and balancedate <= '").append(StringTools.escapeSql(data.getTodate())).append("' ");
			}
			if(isNotEmpty(data.getCdkeyno())) {
				where.append(" and A.cdkeyno = '").append(StringTools.escapeSql(data.getCdkeyno())).append("' ");
			}
			if(isNotEmpty(data.getCdkeysnstatus())){
				where.append(" and cdkeysnstatus = '").append(StringTools.escapeSql(data.getCdkeysnstatus())).append("' ");
			}
			if(isNotEmpty(data.getUserid())){
				where.append(" and userid = '").append(StringTools.escapeSql(data.getUserid())).append("' ");
			}
			if(isNotEmpty(data.getUsershow())){
				where.append(" and usershow='").append(StringTools.escapeSql(data.getUsershow())).append("' ");
			}
			
			// Both cdkeyno and cdkeynofromwares filter A.cdkeyno, so when both are set a row must
			// equal both values.
			if(isNotEmpty(data.getCdkeynofromwares())) {
				where.append(" and A.cdkeyno = '").append(StringTools.escapeSql(data.getCdkeynofromwares())).append("' ");
			}
		}
		countsql = countsql + where.toString();
		int rowcount = getSingleInt(countsql);
		// An empty count skips the row query and returns the shared empty sheet.
		if(rowcount <= 0) {
			return Sheet.EMPTY;
		}
		sql = sql + where.toString();
		if(null != fliper) {
			// The sort column is spliced in only when PagedFliper.isSafeSortColumn accepts it;
			// limitsql receives the total count and its result is appended as the page clause.
			if(isNotEmpty(fliper.getSortColumn()) && PagedFliper.isSafeSortColumn(fliper.getSortColumn())) {
				sql = sql + " order by " + fliper.getSortColumn();
			}
			sql = sql + fliper.limitsql(rowcount);
		}
		// The two joined aliases are named alongside the row type for mapping into each
		// Bncdkeydetail.
		return new Sheet<Bncdkeydetail>(rowcount, query(Bncdkeydetail.class, sql,
				new String[] { "warename", "cdkeyname" }));
	}

	/* (non-Javadoc)
	 * @see com.cyvolio.channel.xlbonusbiz.dao.IBncdkeydetailDao#deleteBncdkeydetail(com.cyvolio.channel.xlbonusbiz.vo.Bncdkeydetail)
	 */
	@Override
	public void deleteBncdkeydetail(Bncdkeydetail data) {
		// Only a positive seqid deletes anything; the other fields of the filter are not used.
		if(null != data) {
			if(data.getSeqid() > 0){
				deleteBncdkeydetailById(data.getSeqid());
			}
			
		}
	}

	/* (non-Javadoc)
	 * @see com.cyvolio.channel.xlbonusbiz.dao.IBncdkeydetailDao#getBncdkeydetailById(long)
	 */
	@Override
	public Bncdkeydetail getBncdkeydetailById(long seqid) {
		return findObject(Bncdkeydetail.class, seqid);
	}

	/* (non-Javadoc)
	 * @see com.cyvolio.channel.xlbonusbiz.dao.IBncdkeydetailDao#insertBncdkeydetail(com.cyvolio.channel.xlbonusbiz.vo.Bncdkeydetail)
	 */
	@Override
	public void insertBncdkeydetail(Bncdkeydetail data) {
		insertObject(data);
	}

	/* (non-Javadoc)
	 * @see com.cyvolio.channel.xlbonusbiz.dao.IBncdkeydetailDao#updateBncdkeydetail(com.cyvolio.channel.xlbonusbiz.vo.Bncdkeydetail)
	 */
	@Override
	public void updateBncdkeydetail(Bncdkeydetail data) {
		updateObject(data);
	}

	/* (non-Javadoc)
	 * @see com.cyvolio.channel.xlbonusbiz.dao.IBncdkeydetailDao#deleteBncdkeydetailById(long...)
	 */
	@Override
	public void deleteBncdkeydetailById(long... seqids) {
		deleteObject("bncdkeydetail", seqids);
	}

	@Override
	public void deleteBncdkeysBycdkeyno(String cdkeyno) {
		// Removes every detail row of one batch in a single statement.
		String sql = "delete from bncdkeydetail where cdkeyno='"+StringTools.escapeSql(cdkeyno)+"'";
		this.executeUpdate(sql);
	}

	@Override
	public List<Bncdkeydetail> fatchBatchCdkeyAndSetUsed(String cdkeyno, int total) {
		// The short form passes empty strings for username and userid.
		return fatchBatchCdkeyAndSetUsed(cdkeyno, total, "", "");
	}

	/**
	 * 获取 cdkeysnstatus='N' 的 起始total条 cdkey,并update 相应cdkey为  Y 状态
	 * @param cdkeyno
	 * @param total
	 * @return 可用数量不足时返回 null
	 */
	@Override
	public List<Bncdkeydetail> fatchBatchCdkeyAndSetUsed(String cdkeyno, int total, String username, String userid) {
		// An empty batch number returns null without touching the table.
		if(isEmpty(cdkeyno)){
			return null;
		}
		
		String sql = "select * from bncdkeydetail ";
		String sqlcount = "select count(1) from bncdkeydetail ";
		String updatesql = "update bncdkeydetail set cdkeysnstatus='Y' ,userid='"+StringTools.escapeSql(userid)+"',balancedate='"+DatetimeUtil.today()
				+"',usershow='"+StringTools.escapeSql(username)+"' ";
		String where = " where 1=1 and cdkeysnstatus='N' and cdkeyno='"+StringTools.escapeSql(cdkeyno)+"' ";
		String tail = " order by seqid limit 0,"+total;
		
		// The limit does not cut the count: count(1) yields one row holding the number of all 'N'
		// rows in the batch, so total is compared with every free key; for example 5 free keys and
		// total 8 give null and nothing is updated.
		sqlcount = sqlcount + where + tail;
		int totalRecord = getSingleInt(sqlcount);
		if(totalRecord<total){
			return null;
		}
		
		// The update reuses the same where clause, so it only touches 'N' rows of this batch.
		updatesql = updatesql + where;
		sql = sql + where + tail;
		
		// Rows are read in seqid order, so the last element carries the highest seqid taken.
		List<Bncdkeydetail> list = query(Bncdkeydetail.class, sql);
		
		//update 语句加where条件
		updatesql = updatesql + " and seqid<="+list.get(list.size()-1).getSeqid();
		// Bounding the update by that seqid marks exactly the rows just read: free seqids 3, 4, 7
		// and 9 with total 3 read 3, 4 and 7, update those three, and leave 9 at 'N'.
		this.executeUpdate(updatesql);

		// The returned objects hold the values read before the update, so their status is still
		// 'N'.
		return list;
	}

}
