/*
 * Reads and writes copartner records and related user and channel rows through Spring's
 * JdbcTemplate, which BaseDao supplies along with generic object helpers. Lookup methods bind
 * filter values as statement parameters and fill Copartners or Users objects row by row, through
 * callbacks that add into a final local list or map. The find, search and update methods instead
 * build SQL text from escaped field values, and the paged search runs a count query before the row
 * query. Updates check the verid column as a version, so callers must pass the version they last
 * read. New copartner ids are taken from the gaps in the existing numeric ids.
 */
package com.cyvolio.channel.xlcard.dao;

import com.cyvolio.channel.xlcard.util.XLCardDataChgException;
import com.cyvolio.channel.xlcard.vo.Copartners;
import com.cyvolio.channel.xlcard.vo.Copbizchannel;
import com.cyvolio.common.util.PagedFliper;
import com.cyvolio.common.util.Sheet;
import com.cyvolio.common.util.StringTools;
import com.cyvolio.common.vo.Roles;
import com.cyvolio.common.vo.Users;

import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TreeSet;

import org.springframework.jdbc.core.BeanPropertyRowMapper;
import org.springframework.jdbc.core.RowCallbackHandler;

public class CopartnersDaoImpl extends BaseDao implements ICopartnersDao {

	/** * {@inheritDoc} */
	public List<Users> queryCopUsers(String copartnerno) {
		String sql = "";
		// Users are matched on their CopartnerNo column, not copartnerId, and are ordered by login
		// number; BeanPropertyRowMapper fills each Users property from the column of the matching
		// name.
		sql = "select * from users where 1=1 and CopartnerNo = ? order by UserLogNo";		
		return getJdbcTemplate().query(sql, new BeanPropertyRowMapper<Users>(Users.class), copartnerno);
	}
	
	/** * {@inheritDoc} */
	public Map<String, String> getNomalCopartnerIdAndName(){
		// Keyed by copartnerId, so if two rows shared an id, the later row's name would overwrite
		// the earlier one.
		final Map<String, String> datas = new HashMap<String, String>();
		// Only copartners with CopStatus N and ApplyStatus 4 are included.
		String sql = "select copartnerId, CopartnerName from copartners where CopStatus ='N' and ApplyStatus='4' order by copartnername ";
		getJdbcTemplate().query(sql, new RowCallbackHandler(){
			public void processRow(ResultSet rs) throws SQLException {
				datas.put(rs.getString("copartnerId"), rs.getString("CopartnerName"));
			}
		});
		return datas;
	}
	
	/** * {@inheritDoc} */
	public Map<String, String> getNomalIgnoreCopStatusCopartners(){
		final Map<String, String> datas = new HashMap<String, String>();
		// Same query as getNomalCopartnerIdAndName but without the CopStatus condition, so a
		// copartner of any status is included once its ApplyStatus is 4.
		String sql = "select copartnerId, CopartnerName from copartners where  ApplyStatus='4' order by copartnername ";		
		getJdbcTemplate().query(sql, new RowCallbackHandler(){
			public void processRow(ResultSet rs) throws SQLException {
				datas.put(rs.getString("copartnerId"), rs.getString("CopartnerName"));
			}
		});
		return datas;
	}
	
	/** * {@inheritDoc} */
	
	public List<Copartners> getNomalCopartnerFlagAndName(String copstatus){
		final List<Copartners> datas = new ArrayList<Copartners>();
		String sql = "";
		Object[] args;
		// When isEmpty judges copstatus empty, the status filter is dropped and no parameters are
		// bound; otherwise the status is bound to the single placeholder.
		if(isEmpty(copstatus)){
			sql = "select seqid, copartnerId, chooseflag, CopartnerName from copartners where ApplyStatus='4' order by chooseflag, copartnername";
			args = new Object[0];
		} else {
			sql = "select seqid, copartnerId, chooseflag, CopartnerName from copartners where CopStatus = ? and ApplyStatus='4' order by chooseflag, copartnername";
			args = new Object[] { copstatus };
		}		
		// Only four columns are read, so the other Copartners fields keep their defaults; rows
		// arrive sorted by chooseflag, then by name.
		getJdbcTemplate().query(sql, args, new RowCallbackHandler(){
			public void processRow(ResultSet rs) throws SQLException {				
				Copartners data = new Copartners();
				data.setSeqid(rs.getLong("seqid"));
			    data.setCopartnerid(rs.getString("copartnerId"));
			    data.setChooseflag(rs.getString("chooseflag"));
			    data.setCopartnername(rs.getString("copartnername"));
			    datas.add(data);
			}
		});
		return datas;
	}
	
	/** * {@inheritDoc} */
	public List<Copartners> getCopartnerIdAndName(String copstatus){
		final List<Copartners> datas = new ArrayList<Copartners>();
		String sql = "";
		Object[] args;
		// Unlike the previous method, there is no ApplyStatus condition here, so an empty
		// copstatus returns every copartner.
		if(isEmpty(copstatus)){
			sql = "select seqid,copartnerId,copartnername from copartners order by copartnername";
			args = new Object[0];
		} else {
			sql = "select seqid,copartnerId,copartnername from copartners where copstatus= ? order by copartnername";
			args = new Object[] { copstatus };
		}		
		getJdbcTemplate().query(sql, args, new RowCallbackHandler(){
			public void processRow(ResultSet rs) throws SQLException {				
				Copartners data = new Copartners();
				data.setSeqid(rs.getLong("seqid"));
				data.setCopartnerid(rs.getString("copartnerId"));
				data.setCopartnername(rs.getString("copartnername"));
			    datas.add(data);
			}
		});
		return datas;
	}

	/**
	 * {@inheritDoc} 
	 */
	public Copartners findCopartners(Copartners data) {
		String sql = "select * from copartners";
		String countsql = "select count(1) from copartners";
		StringBuilder where = new StringBuilder(" where 1=1");
		// A null argument skips all filtering and returns null.
		if (null != data) {
			// A positive seqid takes precedence: the primary-key lookup is used and copartnerid
			// and copartnerno are ignored.
			if (data.getSeqid() > 0) {
				return this.getCopartnersById(data.getSeqid());
			}
			if (isNotEmpty(data.getCopartnerid()))
				where.append(" and copartnerid = '").append(StringTools.escapeSql(data.getCopartnerid())).append("' ");
			if (isNotEmpty(data.getCopartnerno()))
				where.append(" and copartnerno = '").append(StringTools.escapeSql(data.getCopartnerno())).append("'");

			// The same where clause feeds both the count query and the row query, which keeps the
			// two in step.
			countsql += where.toString();
			sql += where.toString(); 
			// The record is returned only when exactly one row matches; zero or several matches
			// give null. With neither id nor number set, the clause is just 1=1, so this succeeds
			// only when the table holds a single row.
			if (getSingleInt(countsql) == 1)
				return queryOne(Copartners.class, sql);
		}
		return null;
	}
	
	public String newCopartnerId() throws Exception{
		String sql = "select CopartnerId from copartners ";
		// TreeSet keeps the parsed ids in ascending order and drops duplicates, which the gap scan
		// below depends on; a non-numeric CopartnerId makes parseInt throw NumberFormatException.
		final Set<Integer> set = new TreeSet<Integer>();        
		getJdbcTemplate().query(sql, new RowCallbackHandler(){			
			public void processRow(ResultSet rs) throws SQLException {				
				set.add(Integer.parseInt(rs.getString("CopartnerId")));
			}
		});
		// first gap in the sorted ids, otherwise the next one after the highest
		int id = 0;
		// Worked example: ids 000001, 000002 and 000004 parse to {1, 2, 4}. The counter matches 1
		// and 2, then becomes 3 against 4, so "000003" is returned.
		Iterator<Integer> it = set.iterator();
		while( it.hasNext()){
			int index = it.next();
			if(++id != index){
				// Prefixing five zeros and keeping the last six characters pads the number to six
				// digits, so 3 becomes "000003".
				String idstr = "00000" + id;
				return idstr.substring(idstr.length()-6);
			}
		}
		// Reached when the ids run from 1 to n without a gap, giving n+1; with no copartners at
		// all, the result is "000001".
		String idstr = "00000" + ++id;
		return idstr.substring(idstr.length()-6);
	}

	/**
	 * {@inheritDoc}
	 */
	public Copartners getCopartnersById(long seqid) {
        // Primary-key lookup, which findCopartners also uses whenever a positive seqid is given.
        return findObject(Copartners.class, seqid);
    }

	/**
	 * {@inheritDoc}
	 */
    public void insertCopartners(Copartners data) {
        insertObject(data);
    }

	/**
	 * {@inheritDoc}
	 */
    public void updateCopartners(Copartners data) {
    	// Every listed column is overwritten from the given object, so fields left unset on it are
    	// written exactly as they stand.
    	final StringBuilder sb = new StringBuilder();
    	sb.append("update copartners set ");
		sb.append("copartnerno = '").append(StringTools.escapeSql(data.getCopartnerno())).append("', "); 
		sb.append("copartnername = '").append(StringTools.escapeSql(data.getCopartnername())).append("', "); 
		sb.append("shortname = '").append(StringTools.escapeSql(data.getShortname())).append("', "); 
		sb.append("copartnerid = '").append(StringTools.escapeSql(data.getCopartnerid())).append("', ");
		sb.append("chooseflag = '").append(StringTools.escapeSql(data.getChooseflag())).append("', ");
		sb.append("copstatus = '").append(StringTools.escapeSql(data.getCopstatus())).append("', ");
		// copcashamt, inuse and inshow are numeric and are appended without quotes; every other
		// value is passed through StringTools.escapeSql and wrapped in quotes.
		sb.append("copcashamt = ").append(data.getCopcashamt()).append(", ");
		sb.append("province = '").append(StringTools.escapeSql(data.getProvince())).append("', "); 
		sb.append("city = '").append(StringTools.escapeSql(data.getCity())).append("', "); 
		sb.append("linkman = '").append(StringTools.escapeSql(data.getLinkman())).append("', "); 
		sb.append("linkaddress = '").append(StringTools.escapeSql(data.getLinkaddress())).append("', "); 
		sb.append("postcode = '").append(StringTools.escapeSql(data.getPostcode())).append("', "); 
		sb.append("tel = '").append(StringTools.escapeSql(data.getTel())).append("', "); 
		sb.append("fax = '").append(StringTools.escapeSql(data.getFax())).append("', "); 
		sb.append("mobile = '").append(StringTools.escapeSql(data.getMobile())).append("', "); 
		sb.append("email = '").append(StringTools.escapeSql(data.getEmail())).append("', "); 
		sb.append("qq = '").append(StringTools.escapeSql(data.getQq())).append("', "); 
		sb.append("msn = '").append(StringTools.escapeSql(data.getMsn())).append("', "); 
		sb.append("agenttype = '").append(StringTools.escapeSql(data.getAgenttype())).append("', ");
		sb.append("idcard = '").append(StringTools.escapeSql(data.getIdcard())).append("', "); 
		sb.append("truename = '").append(StringTools.escapeSql(data.getTruename())).append("', "); 
		sb.append("idcardpic = '").append(StringTools.escapeSql(data.getIdcardpic())).append("', ");
		sb.append("companyname = '").append(StringTools.escapeSql(data.getCompanyname())).append("', "); 
		sb.append("companyregistsn = '").append(StringTools.escapeSql(data.getCompanyregistsn())).append("', "); 
		sb.append("companyaddress = '").append(StringTools.escapeSql(data.getCompanyaddress())).append("', "); 
		sb.append("companypostcode = '").append(StringTools.escapeSql(data.getCompanypostcode())).append("', "); 
		sb.append("companyceo = '").append(StringTools.escapeSql(data.getCompanyceo())).append("', ");
		sb.append("shopcardpic = '").append(StringTools.escapeSql(data.getShopcardpic())).append("', ");
		sb.append("accountowner = '").append(StringTools.escapeSql(data.getAccountowner())).append("', "); 
		sb.append("bankname = '").append(StringTools.escapeSql(data.getBankname())).append("', "); 
		sb.append("subbank = '").append(StringTools.escapeSql(data.getSubbank())).append("', "); 
		sb.append("bankaccount = '").append(StringTools.escapeSql(data.getBankaccount())).append("', ");
		sb.append("remark = '").append(StringTools.escapeSql(data.getRemark())).append("', ");
		sb.append("inuse = ").append(data.getInuse()).append(", ");
		sb.append("inputby = '").append(StringTools.escapeSql(data.getInputby())).append("', ");
		sb.append("inputtime = '").append(StringTools.escapeSql(data.getInputtime())).append("', ");
		sb.append("inputip = '").append(StringTools.escapeSql(data.getInputip())).append("', ");
		sb.append("editby = '").append(StringTools.escapeSql(data.getEditby())).append("', ");
		sb.append("edittime = '").append(StringTools.escapeSql(data.getEdittime())).append("', ");
		sb.append("inshow = ").append(data.getInshow()).append(", ");
		sb.append("applynotecd = '").append(StringTools.escapeSql(data.getApplynotecd())).append("', ");
		sb.append("applystatus = '").append(StringTools.escapeSql(data.getApplystatus())).append("', ");
		sb.append("applyby = '").append(StringTools.escapeSql(data.getApplyby())).append("', ");
		sb.append("applytime = '").append(StringTools.escapeSql(data.getApplytime())).append("', ");
		sb.append("applyip = '").append(StringTools.escapeSql(data.getApplyip())).append("', ");
		sb.append("applyremark = '").append(StringTools.escapeSql(data.getApplyremark())).append("', ");
		sb.append("check1by = '").append(StringTools.escapeSql(data.getCheck1by())).append("', ");
		sb.append("check1time = '").append(StringTools.escapeSql(data.getCheck1time())).append("', ");
		sb.append("check1ip = '").append(StringTools.escapeSql(data.getCheck1ip())).append("', ");
		sb.append("check1remark = '").append(StringTools.escapeSql(data.getCheck1remark())).append("', ");
		sb.append("check1result = '").append(StringTools.escapeSql(data.getCheck1result())).append("', ");
		sb.append("check2by = '").append(StringTools.escapeSql(data.getCheck2by())).append("', ");
		sb.append("check2time = '").append(StringTools.escapeSql(data.getCheck2time())).append("', ");
		sb.append("check2ip = '").append(StringTools.escapeSql(data.getCheck2ip())).append("', ");
		sb.append("check2remark = '").append(StringTools.escapeSql(data.getCheck2remark())).append("', ");
		sb.append("check2result = '").append(StringTools.escapeSql(data.getCheck2result())).append("', ");
		sb.append("userlogno = '").append(StringTools.escapeSql(data.getUserlogno())).append("', ");
		// The version is raised in the same statement, so any copy still holding the old verid
		// fails its next update.
		sb.append("verid = verid +1 ");		
		// optimistic lock: only the row with the expected version is updated
		sb.append("where seqid = ").append(data.getSeqid()).append(" and verid = ").append(data.getVerid());
		logger.debug(sb.toString());
		// A count of zero means no row had both this seqid and this verid, because the row was
		// changed since it was read or was removed; that case is raised as XLCardDataChgException.
		int i = getJdbcTemplate().update(sb.toString());
		if (i == 0){
			throw new XLCardDataChgException("数据非最新，请重新操作");
		}
    }

	/** * {@inheritDoc} */
    public void removeCopartners(Copartners data) {
        deleteObject(data);
    }

	/** * {@inheritDoc} */
    public void removeCopartners(long... seqid) {
        // Passes the table name and the given seqids to BaseDao's deleteObject.
        deleteObject("copartners", seqid);
    }

	/**
	 * {@inheritDoc}
	 */
	public Sheet<Copartners> queryCopartners(Copartners idata, PagedFliper fliper) {
		// Each non-empty field of idata adds one AND condition; a null idata leaves only 1=1 and
		// matches all copartners.
		StringBuffer where = new StringBuffer(" where 1=1 ");
		if (idata != null) {
			if (isNotEmpty(idata.getCopartnername()))
				where.append(" and CopartnerName like '%").append(StringTools.escapeSql(idata.getCopartnername())).append("%' ");
			if (isNotEmpty(idata.getProvince()))
				where.append(" and province = '").append(StringTools.escapeSql(idata.getProvince())).append("' ");
			if (isNotEmpty(idata.getCity()))
				where.append(" and city = '").append(StringTools.escapeSql(idata.getCity())).append("' ");
			if (isNotEmpty(idata.getCopstatus()))
				where.append(" and copstatus = '").append(StringTools.escapeSql(idata.getCopstatus())).append("' ");
			if (isNotEmpty(idata.getApplynotecd()))
				where.append(" and ApplyNoteCd = '").append(StringTools.escapeSql(idata.getApplynotecd())).append("' ");
			// The from day gets 00:00:00 and the to day gets 23:59:59, so both end days are
			// included in full.
			if (isNotEmpty(idata.getFromdate()))
				where.append(" and ApplyTime >= '").append(StringTools.escapeSql(idata.getFromdate())).append(" 00:00:00' ");
			if (isNotEmpty(idata.getTodate()))
				where.append(" and ApplyTime <= '").append(StringTools.escapeSql(idata.getTodate())).append(" 23:59:59' ");
			if (isNotEmpty(idata.getApplyby()))
				where.append(" and ApplyBy = '").append(StringTools.escapeSql(idata.getApplyby())).append("' ");
			if (isNotEmpty(idata.getApplystatus()))
				where.append(" and ApplyStatus = '").append(StringTools.escapeSql(idata.getApplystatus())).append("' ");
			// This IN list is joined with AND, so it narrows any single ApplyStatus set above
			// rather than replacing it.
			if(idata.getSomeapplystatus() != null && idata.getSomeapplystatus().length != 0 ){
				where.append(" and ApplyStatus in (").append(toString(idata.getSomeapplystatus())).append(" ) ");
			}
		}
		
		String countsql = "select count(*) from copartners " + where.toString();
		// Counting first lets an empty result return Sheet.EMPTY without running the row query,
		// and it gives limitsql the total it needs.
		int rowcount = super.getSingleInt(countsql);
		if (rowcount == 0)
			return Sheet.EMPTY;

		String sql = "select * from copartners " + where.toString();
		// Without a fliper, the rows are neither sorted nor limited, so every matching row is
		// returned.
		if (fliper != null) {
			// A sort column chosen by the caller is used as given; otherwise the highest
			// ApplyNoteCd comes first. The where clause always ends in a space, so the unspaced
			// "order by" does not run into it.
			if (fliper.isNotEmptySortColumn())
				sql +=" order by " + fliper.getSortColumn();
			else
				sql +="order by ApplyNoteCd desc ";
			sql +=fliper.limitsql(rowcount);			
		}
		// The Sheet pairs the total count with the rows fetched here, which are one page when a
		// fliper is given.
		return new Sheet<Copartners>(rowcount, query(Copartners.class, sql));
	}
	
	/** * {@inheritDoc} */
	public List<Users> getAllUsersInRoles(Roles role){
		final List<Users> datas = new ArrayList<Users>();
		// The left join keeps users whose copartnerno matches no copartner, and their
		// copartnername is then null; the subquery selects users assigned to the role by both
		// RoleNo and RoleType.
		String sql = 
		new StringBuilder()
			.append("select u.*, c.copartnername as 'copartnername' from users u ")
			.append("  left join copartners c on u.copartnerno = c.copartnerno ")
			.append(" where u.USERLOGNO in (select UserLogNo from usertorole ")
			.append(" where RoleNo=? and RoleType=?) ")
			.append(" order by u.userlogno, u.copartnerno").toString();		
		
		// Only the listed columns are copied into each Users object; its other fields stay unset.
		getJdbcTemplate().query(sql, new Object[] { role.getRoleno(), role.getRoletype() }, new RowCallbackHandler(){
			public void processRow(ResultSet rs) throws SQLException {				
				Users data = new Users();
			    data.setSeqid(rs.getLong("seqid"));
			    data.setUserlogno(rs.getString("userlogno"));
			    data.setSuperman(rs.getShort("superman"));
			    data.setCopartnername(rs.getString("copartnername"));
			    data.setInuse(rs.getShort("inuse"));
			    data.setTruename(rs.getString("TrueName"));
			    data.setEmail(rs.getString("Email"));
			    datas.add(data);
			}
		});
		return datas;
	}
	
	/** * {@inheritDoc} */
	public List<Copartners> queryCopartnersByCopbizchannel(Copbizchannel data){
		final List<Copartners> datas = new ArrayList<Copartners>();
		final StringBuilder sql = new StringBuilder();
		final List<Object> args = new ArrayList<Object>();
		// The join repeats a copartner once for each matching copbizchannel row, so the list can
		// hold the same copartner several times.
		sql.append("select a.seqid, a.chooseflag, a.copartnerid, a.copartnername from copartners a, copbizchannel b where a.copartnerid = b.copartnerid ");
		// A null data, or one with both fields empty, leaves only the join condition and returns
		// every joined row.
		if(data != null){
			// Each placeholder is appended together with its argument, so the two lists stay in
			// the same order.
			if(isNotEmpty(data.getBizchanneltype())) {
				sql.append(" and b.bizchanneltype = ? ");
				args.add(data.getBizchanneltype());
			}
			if(isNotEmpty(data.getBizchannelstatus())) {
				sql.append(" and b.bizchannelstatus = ? ");
				args.add(data.getBizchannelstatus());
			}
		}
		logger.debug(sql.toString());
		getJdbcTemplate().query(sql.toString(), args.toArray(), new RowCallbackHandler(){
			public void processRow(ResultSet rs) throws SQLException {				
				Copartners data = new Copartners();
				data.setSeqid(rs.getLong("seqid"));
				data.setChooseflag(rs.getString("chooseflag"));
				data.setCopartnerid(rs.getString("copartnerid"));
				data.setCopartnername(rs.getString("copartnername"));
			    datas.add(data);
			}
		});		
		return datas;
	}
}
