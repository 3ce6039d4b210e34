/*
 * Reads and writes userstatuslog rows through the BaseDao helpers, building the SQL for
 * conditional lookups by hand. findUserstatuslog and queryUserstatuslog share appendWhere, which
 * turns each non-empty field of a Userstatuslog probe into an AND clause after a fixed "where
 * 1=1", so every added clause can start with "and". Both methods run a count query before the
 * select.
 */
package com.cyvolio.channel.xlthundercore.dao;

import com.cyvolio.channel.xlthundercore.vo.Userstatuslog;
import com.cyvolio.common.util.PagedFliper;
import com.cyvolio.common.util.Sheet;

/**
 * 用户状态变更日志
 */
public class UserstatuslogDaoImpl extends BaseDao implements IUserstatuslogDao {

	/**
	 * 根据条件查询一条用户状态变更日志记录
	 */
	public Userstatuslog findUserstatuslog(Userstatuslog data){
		String sql = "select * from userstatuslog";
		String countsql = "select count(1) from userstatuslog";
		StringBuilder where = new StringBuilder(" where 1=1");
		if (null != data){
			// A positive seqid wins outright: the key lookup runs and every other field of the
			// probe is ignored.
			if (data.getSeqid() > 0){
				return getUserstatuslogById(data.getSeqid());
			}
			appendWhere(where, data);

			//拼装查询sql
			countsql = countsql + where.toString();
			sql = sql + where.toString();

			// Only an exact single match returns a row; zero matches or several, such as two log
			// entries for the same userid, fall through to null.
			if (getSingleInt(countsql) == 1){
				return queryOne(Userstatuslog.class, sql);
			}

		}
		return null;
	}

	/**
	 * 按照条件查询用户状态变更日志记录列表
	 */
	public Sheet<Userstatuslog> queryUserstatuslog(Userstatuslog data, PagedFliper fliper){
		String sql = "select * from userstatuslog";
		String countsql = "select count(1) from userstatuslog";
		StringBuilder where = new StringBuilder(" where 1=1 ");
		if (null != data) {
			// Here seqid is an exclusive lower bound, not an equality test: seqid 100 lists rows
			// from 101 up.
			if (data.getSeqid() > 0 ){
				where.append(" and seqid > ").append(data.getSeqid()).append(" ");
			}
			appendWhere(where, data);
		}

		//拼装查询sql
		countsql = countsql + where.toString();
		int rowcount = getSingleInt(countsql);
		// With no matches the select is skipped and the shared empty sheet is returned.
		if (rowcount <= 0) {
			return Sheet.EMPTY;
		}
		sql = sql + where.toString();
		if (null != fliper) {
			// The order by must come before the limit text that limitsql appends; without a fliper
			// every matching row is returned unsorted.
			if (isNotEmpty(fliper.getSortColumn())) {
				sql = sql + " order by " + fliper.getSortColumn();
			}
			sql = sql + fliper.limitsql(rowcount);
		}
		return new Sheet<Userstatuslog>(rowcount, query(Userstatuslog.class, sql));
	}

	/**
	 * 根据主键条件删除用户状态变更日志记录
	 */
	public void deleteUserstatuslog(Userstatuslog data){
		if (null != data) {
			// A probe without a positive seqid deletes nothing.
			if (data.getSeqid() > 0){
				deleteUserstatuslogById(data.getSeqid());
			}
		}
	}

	/**
	 * 根据主键获取单条用户状态变更日志记录数据
	 */
	public Userstatuslog getUserstatuslogById(long seqid){
		return findObject(Userstatuslog.class, seqid);
	}

	/**
     * 插入用户状态变更日志记录
	 */
	public void insertUserstatuslog(Userstatuslog data){
	    insertObject(data);
	}

	/**
	 * 根据主键更新用户状态变更日志记录
	 */
	public void updateUserstatuslog(Userstatuslog data){
		updateObject(data);
	}

	@Override
	public void updateUserstatuslogRemark(Userstatuslog data) {
		System.out.println("updateUserstatuslogRemark----------->applyid="+data.getApplyid()+",bizno="+data.getBizno()+",userid="+data.getUserid()+",usershow="+data.getUsershow());
		// Sets the remark on every row whose applyid, bizno, userid and usershow all equal the
		// given values.
		String sqlString = "update userstatuslog set remark='"+escapeSql(data.getRemark())+"' where applyid='"+escapeSql(data.getApplyid())+"' and bizno='"+escapeSql(data.getBizno())+"' and userid='"+escapeSql(data.getUserid())+"' and usershow='"+escapeSql(data.getUsershow())+"'";
		logger.info("updateUserstatuslogRemark----------->"+sqlString);
		System.out.println("updateUserstatuslogRemark----------->"+sqlString);
		executeUpdate(sqlString);
	}

	/**
	 * 根据主键删除用户状态变更日志记录
	 */
	public void deleteUserstatuslogById(long... seqid) {
		deleteObject("userstatuslog", seqid);
	}

	// 转义拼入sql字符串常量中的值，防止sql注入
	private static String escapeSql(String value) {
		if (value == null) {
			return null;
		}
		// Backslashes are doubled first, then each single quote becomes two, so O'Neil becomes
		// O''Neil; null is returned unchanged.
		return value.replace("\\", "\\\\").replace("'", "''");
	}
	
	/**
	 * Example: userid u1 and bizno b2 with all else empty extend the clause to " where 1=1 and
	 * UserId = 'u1' and BizNo = 'b2' ". fromdate and todate add an inclusive range on balancedate,
	 * which can combine with an exact balancedate.
	 */
	private void appendWhere(StringBuilder where, Userstatuslog data) {
		if (isNotEmpty(data.getBalancedate())){
			where.append(" and balancedate = '").append(escapeSql(data.getBalancedate())).append("' ");
		}
		if (isNotEmpty(data.getUserid())){
			where.append(" and UserId = '").append(escapeSql(data.getUserid())).append("' ");
		}
		if (isNotEmpty(data.getUsershow())){
			where.append(" and usershow = '").append(escapeSql(data.getUsershow())).append("' ");
		}
		if (isNotEmpty(data.getBizno())){
			where.append(" and BizNo = '").append(escapeSql(data.getBizno())).append("' ");
		}
		if (isNotEmpty(data.getApplyid())){
			where.append(" and ApplyId = '").append(escapeSql(data.getApplyid())).append("' ");
		}
		if (isNotEmpty(data.getFromdate())) {
			where.append(" and balancedate >= '").append(escapeSql(data.getFromdate())).append("' ");
		}
		if (isNotEmpty(data.getTodate())) {
			where.append(" and balancedate <= '").append(escapeSql(data.getTodate())).append("' ");
		}
	}

}
