/*
 * Reads and writes user fee-account rows that are spread over sharded tables. Each call builds a
 * schema-qualified table name of the form xlthunderfeeusers3_<db>.feeusers_<tb> from shard values
 * on the Feeusers object. The shard parts are joined into the SQL because table names cannot be
 * bound, while every filter value goes in as a ? parameter. Reads and updates work as a pair:
 * getFeeusersByUserId loads verid along with the row, and updateFeeusers succeeds only while that
 * verid still matches the stored one.
 */
package com.cyvolio.channel.xlthundercore.dao;

import com.cyvolio.channel.xlthundercore.util.Utility;
import com.cyvolio.channel.xlthundercore.util.XLTransException;
import com.cyvolio.channel.xlthundercore.util.ThundercoreConstant;
import com.cyvolio.channel.xlthundercore.vo.Feeusers;
import com.cyvolio.common.util.PagedFliper;
import com.cyvolio.common.util.Sheet;

import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;

import org.springframework.jdbc.core.BeanPropertyRowMapper;
import org.springframework.jdbc.core.RowCallbackHandler;

public class FeeusersDaoImpl extends BaseDao implements IFeeusersDao {
	
	public Feeusers getFeeusersById(long seqid) {
			return null;
	}

	
	@Override
	public Sheet<Feeusers> queryFeeusers(Feeusers data, PagedFliper fliper) throws Exception {
		// The shard comes from getHashDB and getHashTB on data, so the state they depend on must
		// be set before the call.
		String tbname="xlthunderfeeusers3_" + data.getHashDB() + ".feeusers_" + data.getHashTB();
		String sql = "select * from " + tbname;
		String countsql = "select count(*) from " + tbname;
		
		StringBuilder where = new StringBuilder(" where 1=1 ");
		List<Object> args = new ArrayList<Object>();
		
		if(null != data){
			if(isNotEmpty(data.getUserid())){
				where.append(" and userid = ? ");
				args.add(data.getUserid());
			}
			if(isNotEmpty(data.getUsershow())){
				where.append(" and usershow = ? ");
				args.add(data.getUsershow());
			}
			if(isNotEmpty(data.getUsertype())){
				where.append(" and usertype = ? ");
				args.add(data.getUsertype());
			}
			if(isNotEmpty(data.getUserstatus())){
				where.append(" and userstatus = ? ");
				args.add(data.getUserstatus());
			}
			// One openDate becomes an inclusive whole-day range: for a day D the bounds are D
			// 00:00:00 and D 23:59:59, giving two placeholders and two args.
			if(isNotEmpty(data.getOpenDate())){
				where.append(" and opentime >= ? ");
				args.add(data.getOpenDate() + " 00:00:00");
				where.append(" and opentime <= ? ");
				args.add(data.getOpenDate() + " 23:59:59");
			}
		}
		
		 countsql += where.toString();
		 int rowcount = getJdbcTemplate().queryForObject(countsql, Integer.class, args.toArray());
		 
		 // When no rows match, the method returns Sheet.EMPTY and skips the page query.
		 if (rowcount <= 0) { return Sheet.EMPTY; }
		 
		 sql += where.toString();
		 if (null != fliper) {
			 if (isNotEmpty(fliper.getSortColumn())) { sql += " order by " + fliper.getSortColumn(); }
			 sql += fliper.limitsql(rowcount);
		 }
		
		List<Feeusers> list = getJdbcTemplate().query(sql, args.toArray(), new BeanPropertyRowMapper(Feeusers.class));
		return new Sheet<Feeusers>(rowcount, list);
	}

	@Override
	public void deleteFeeusers(Feeusers data) {
		
	}
	
	
	public void insertFeeusers(Feeusers data) throws Exception{
		String tbname="xlthunderfeeusers3_" + data.getHashDB() + ".feeusers_" + data.getHashTB();
		StringBuffer sql=new StringBuffer();
		// seqid and verid are not in the column list, so the table supplies their values; the
		// twelve values are bound in the listed column order.
		sql.append("insert into ").append(tbname).append(" (userid, usershow, usertype, userstatus, balance, froze, rechargesum, consumesum, opentime, lastrechargetime, lastconsumetime, remark) ");
		sql.append("values(?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?)");
		getJdbcTemplate().update(sql.toString(), new Object[] {
				data.getUserid(), data.getUsershow(), data.getUsertype(), data.getUserstatus(),
				data.getBalance(), data.getFroze(), data.getRechargesum(), data.getConsumesum(),
				data.getOpentime(), data.getLastrechargetime(), data.getLastconsumetime(), data.getRemark() });

	}
	
	public void updateFeeusers(Feeusers data) throws Exception{	
		String tbname="xlthunderfeeusers3_" + data.getHashDB() + ".feeusers_" + data.getHashTB();
		StringBuffer sql=new StringBuffer();
		sql.append("update ").append(tbname).append(" set ");
		sql.append("usertype=?, ");
		sql.append("usershow=?, ");
		sql.append("userstatus=?, ");
		sql.append("balance=?, ");
		sql.append("froze=?, ");
		sql.append("rechargesum=?, ");
		sql.append("consumesum=?, ");
		sql.append("opentime=?, ");
		sql.append("lastrechargetime=?, ");
		sql.append("lastconsumetime=?, ");
		// verid is raised in the same statement, and the where clause must match both seqid and
		// the verid the caller read, which makes the update an optimistic lock.
		sql.append("verid=verid+1, ");
		sql.append("remark=? ");
		sql.append("where seqid = ? and verid = ?");
		// Arguments follow the SET list in order, then seqid and verid for the where clause.
		int i = getJdbcTemplate().update(sql.toString(), new Object[] {
				data.getUsertype(), data.getUsershow(), data.getUserstatus(),
				data.getBalance(), data.getFroze(), data.getRechargesum(), data.getConsumesum(),
				data.getOpentime(), data.getLastrechargetime(), data.getLastconsumetime(),
				data.getRemark(), data.getSeqid(), data.getVerid() });
		// Zero updated rows means the row is gone or another writer already raised verid. The
		// object's own verid is not changed here, so it must be reloaded before any retry.
		if(i==0){
			throw new XLTransException("data is changed.",ThundercoreConstant.RTN_CODE_DATA_IS_CHANGED);
		}
	}
	
	public void deleteFeeusersById(long... seqids) {
	}

	public Feeusers getFeeusersByUserId(String userId) throws Exception {
		// A null or empty id returns null without touching the database.
		if(userId == null || userId.length() == 0){
			return null;
		}
		
		// A temporary Feeusers holding only the userid supplies the shard values for this id.
		Feeusers data = new Feeusers();
		data.setUserid(userId);
		String tbname="xlthunderfeeusers3_" + data.getHashDB() + ".feeusers_" + data.getHashTB();
		final List<Feeusers> datas = new ArrayList<Feeusers>();
		StringBuffer sql=new StringBuffer();
		sql.append("select * from ").append(tbname).append(" where ");
		sql.append("userid = ? ");
		
		// The logged statement shows the ? placeholder, not the userid value.
		logger.info("getFeeusersByUserId sql: " + sql.toString());
		
		// Each row is mapped by hand into a fresh Feeusers, including verid, which updateFeeusers
		// later needs for its version check.
		getJdbcTemplate().query(sql.toString(), new Object[] { data.getUserid() }, new RowCallbackHandler(){
			@Override
			public void processRow(ResultSet rs) throws SQLException {
				Feeusers pdata = new Feeusers();
				
				pdata.setSeqid(rs.getLong("seqid"));
				pdata.setUserid(rs.getString("userid"));
				pdata.setUsershow(rs.getString("usershow"));
				pdata.setUsertype(rs.getString("usertype"));
				pdata.setUserstatus(rs.getString("userstatus"));
				pdata.setBalance(rs.getDouble("balance"));
				pdata.setFroze(rs.getDouble("froze"));
				pdata.setRechargesum(rs.getDouble("rechargesum"));
				pdata.setConsumesum(rs.getDouble("consumesum"));
				pdata.setOpentime(rs.getString("opentime"));
				pdata.setLastrechargetime(rs.getString("lastrechargetime"));
				pdata.setLastconsumetime(rs.getString("lastconsumetime"));
				pdata.setVerid(rs.getInt("verid"));
				pdata.setRemark(rs.getString("remark"));
				
				datas.add(pdata);
			}
		});
		
		if(datas.size() > 0){
			// When several rows share the userid, only the first one is returned.
			Feeusers user = datas.get(0);
			// hashresult joins two Utility.getXunleiNumIdHash results for the id, with the second
			// argument set to 0 and then 1, separated by a comma.
			user.setHashresult(Utility.getXunleiNumIdHash(userId, 0, 0) + "," + Utility.getXunleiNumIdHash(userId, 1, 0));
			String userStatus = user.getUserstatus();
			// The three enable flags mark which status changes are offered. The flag for the
			// current status is false and the other two are true; for example, F leaves normal and
			// closed enabled. Any other status leaves the flags untouched.
			if(userStatus.equals("N")){
				user.setFrozedenable(true);
				user.setClosedenable(true);
				user.setNomalenable(false);
			}else if(userStatus.equals("F")){
				user.setNomalenable(true);
				user.setClosedenable(true);
				user.setFrozedenable(false);
			}else if(userStatus.equals("C")){
				user.setNomalenable(true);
				user.setFrozedenable(true);
				user.setClosedenable(false);
			}
			
			return user;
		}
		return null;
	}


	@Override
	public int getFeeusersCount(Feeusers data) throws Exception {
		// The table name here uses getUserDB and getUserTB. The filters mirror queryFeeusers,
		// including the whole-day opentime range, and data must not be null.
		String tbname="xlthunderfeeusers3_" + data.getUserDB() + ".feeusers_" + data.getUserTB();
		StringBuffer sql=new StringBuffer();
		sql.append("select count(*) from ").append(tbname).append(" where 1=1 ");
		List<Object> args = new ArrayList<Object>();
		
		if(isNotEmpty(data.getUserid())){
			sql.append(" and userid = ? ");
			args.add(data.getUserid());
		}
		if(isNotEmpty(data.getUsershow())){
			sql.append(" and usershow = ? ");
			args.add(data.getUsershow());
		}
		if(isNotEmpty(data.getUsertype())){
			sql.append(" and usertype = ? ");
			args.add(data.getUsertype());
		}
		if(isNotEmpty(data.getUserstatus())){
			sql.append(" and userstatus = ? ");
			args.add(data.getUserstatus());
		}
		if(isNotEmpty(data.getOpenDate())){
			sql.append(" and opentime >= ? ");
			args.add(data.getOpenDate() + " 00:00:00");
			sql.append(" and opentime <= ? ");
			args.add(data.getOpenDate() + " 23:59:59");
		}
		// count(*) always returns one row, so the Integer is unboxed into the result.
		return getJdbcTemplate().queryForObject(sql.toString(), Integer.class, args.toArray());
	}
	

}
