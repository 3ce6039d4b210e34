/*
 * Stores and reports hourly run counts from the xlstatdata table. Lookups and writes go through
 * BaseDao, while the reporting methods run parameterized JdbcTemplate queries and collect the rows
 * into local lists through RowCallbackHandler callbacks. getDailyFlashChar ties these together: it
 * lists the stat types for one balancedate, fetches the hourly sums for each type, lays them into
 * a type-by-hour grid and passes the grid to FlashAnalyse.createChar to build the chart string.
 */
package com.cyvolio.channel.xlcard.dao;

import com.cyvolio.channel.xlcard.vo.Xlstatdata;
import com.cyvolio.channel.xlpayproxyutil.common.flash.FlashAnalyse;
import com.cyvolio.common.util.DatetimeUtil;
import com.cyvolio.common.util.PagedFliper;
import com.cyvolio.common.util.Sheet;
import com.cyvolio.common.util.StringTools;

import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;

import org.springframework.jdbc.core.RowCallbackHandler;

/**
 * 统计记录Dao实现
 * 
 */
public class XlstatdataDaoImpl extends BaseDao implements IXlstatdataDao {

	/**
	 * A positive seqid loads that row by id. Otherwise the count and the select carry no filter,
	 * so a row comes back only when the whole table holds exactly one, and null is returned for
	 * null data or any other count.
	 */
	public Xlstatdata findXlstatdata(Xlstatdata data) {
		String sql = "select * from xlstatdata";
		String countsql = "select count(1) from xlstatdata";
		StringBuilder where = new StringBuilder(" where 1=1");

		if (null != data) {
			if(data.getSeqid()>0){
				return getXlstatdataById(data.getSeqid());
			} 
			countsql += where.toString();
			sql += where.toString();
			if (getSingleInt(countsql) == 1){
				return queryOne(Xlstatdata.class, sql);
			}
		}
		return null;
	}

	/**
	 * Each non-empty field adds an exact match. A count of zero or less returns Sheet.EMPTY
	 * without the row query, and the count is passed to limitsql for paging.
	 */
	public Sheet<Xlstatdata> queryXlstatdata(Xlstatdata data,PagedFliper fliper) {
		String sql = "select * from xlstatdata";
		String countsql = "select count(1) from xlstatdata";
		StringBuilder where = new StringBuilder(" where 1=1 ");
		if (null != data) {
			if (isNotEmpty(data.getBalancedate())) {
				where.append(" and balancedate = '").append(StringTools.escapeSql(data.getBalancedate())).append("'");
			}
			if (isNotEmpty(data.getBizno())) {
				where.append(" and bizno = '").append(StringTools.escapeSql(data.getBizno())).append("'");
			}
			if (isNotEmpty(data.getStattype())) {
				where.append(" and stattype = '").append(StringTools.escapeSql(data.getStattype())).append("'");
			}
			if (isNotEmpty(data.getRtncode())) {
				where.append(" and rtncode = '").append(StringTools.escapeSql(data.getRtncode())).append("'");
			}
			if (isNotEmpty(data.getStattime())) {
				where.append(" and stattime = '").append(StringTools.escapeSql(data.getStattime())).append("'");
			}
		}
		countsql += where.toString();
		int rowcount = getSingleInt(countsql);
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
		return new Sheet<Xlstatdata>(rowcount, query(Xlstatdata.class, sql));
	}
	
	/**
	 * Returns each distinct stattype, bizno and rtncode combination recorded for the date, ordered
	 * by stattype, with only those three fields set on each object.
	 */
	public List<Xlstatdata> queryStatKeys(String balancedate){
		String sql = "select distinct stattype,bizno,rtncode from xlstatdata where balancedate = ? order by stattype";
		final List<Xlstatdata> datas = new ArrayList<Xlstatdata>();
		// JdbcTemplate calls processRow once per row, and the handler adds to the final list
		// declared above.
		this.getJdbcTemplate().query(sql, new Object[]{balancedate}, new RowCallbackHandler(){
			public void processRow(ResultSet rs) throws SQLException {
				Xlstatdata data = new Xlstatdata();
				data.setBizno(rs.getString("bizno"));
				data.setStattype(rs.getString("stattype"));
				data.setRtncode(rs.getString("rtncode"));		
				datas.add(data);				
			}
		});
		return datas;
	}
	
	/**
	 * Sums runcount over all rows of one stattype for each stattime on the date, in ascending
	 * stattime order; for example, rows of 5 and 7 at stattime 9 give one object with runcount 12.
	 */
	public List<Xlstatdata> getStatDataByType(String balancedate, String stat_type){
		String sql = "SELECT sum(runcount)as runcount,stattime from xlstatdata where balancedate = ? and stattype = ?"
			+" group by stattime order by stattime";
		final List<Xlstatdata> datas = new ArrayList<Xlstatdata>();
		this.getJdbcTemplate().query(sql, new Object[]{balancedate, stat_type}, new RowCallbackHandler(){
			public void processRow(ResultSet rs) throws SQLException {
				Xlstatdata data = new Xlstatdata();
				data.setRuncount(rs.getInt("runcount"));
				data.setStattime(rs.getString("stattime"));	
				datas.add(data);				
			}
		});
		return datas;
	}
	
	/**
	 * Falls back to DatetimeUtil.today() when balancedate is empty. data must not be null, and
	 * fliper is never read.
	 */
	public String getDailyFlashChar(Xlstatdata data,PagedFliper fliper){
		String flashstr = "";
		String balancedate = data.getBalancedate();
		if(isEmpty(balancedate)){ //当天日期
			balancedate = DatetimeUtil.today();
		}
		// Each stat type becomes one chart line, and rowKeys keeps the same order as the grid rows
		// filled below.
		List<String> linelist = getStatType(balancedate);  //线条
		int linesize = linelist.size();
		String rowKeys[] = new String[linesize];
		StringBuffer typestr = new StringBuffer();
		for(int i=0;i<linesize;i++){
			rowKeys[i] = linelist.get(i);
			if(i!=linesize -1){
				typestr.append("'").append(linelist.get(i)).append("',");
			}else{
				typestr.append("'").append(linelist.get(i)).append("'");
			}
		}
		
		String title = balancedate + " 统计情况表";
		if(linesize > 0){
			String yName = "访问量";
			// The columns are the 24 hours, labelled 0:00 to 23:00, and an hour with no rows keeps
			// the 0 the array starts with.
			final int columnsize = 24;
			String[] columnKeys = new String[columnsize];
			double[][] copAndQtyNum = new double[linesize][columnsize];
			for(int k=0;k<linesize;k++){	
				String stattype = linelist.get(k);
				Xlstatdata querybean  = new Xlstatdata();
				querybean.setBalancedate(balancedate);
				querybean.setStattype(stattype);
				List<Xlstatdata> list = getStatDataByType(balancedate, stattype);
				for(int col=0;col<24;col++){
					columnKeys[col] = col + ":00";
				}
				for(Xlstatdata hour : list){
					// stattime serves as the hour index: a trimmed value of 7 with a sum of 15
					// sets that type's 7:00 cell to 15. A value that is not a number, or that
					// falls outside 0 to 23, throws.
					copAndQtyNum[k][Integer.parseInt(hour.getStattime().trim())] = hour.getRuncount();
				}
				
			}
			flashstr = FlashAnalyse.createChar(columnKeys, copAndQtyNum, rowKeys, new String[]{title,yName});
		}else{
			// With no stat types for the date, the chart is still built from the title alone, with
			// null keys and null data.
			flashstr = FlashAnalyse.createChar(null, (double[][])null, null, new String[]{title,null});
			
		}
		return flashstr;
		
	}
	
	/**
	 * Returns the sorted distinct stat types for the date, which serve as the chart's list of
	 * lines.
	 */
	public ArrayList<String> getStatType(String balancedate) {
		final ArrayList<String> rtn = new ArrayList<String>();
		String sql = "SELECT distinct stattype from xlstatdata where balancedate = ?" +
		" order by stattype";
		this.getJdbcTemplate().query(sql, new Object[]{balancedate}, new RowCallbackHandler() {
			public void processRow(ResultSet rs) throws SQLException {
				String stattype = rs.getString("stattype");
				rtn.add(stattype);
			}
		});
		return rtn;		
	}
	
	public void deleteXlstatdata(Xlstatdata data) {
		if (null != data && data.getSeqid() > 0) {
			deleteXlstatdataById(data.getSeqid());
		}
	}

	
	public Xlstatdata getXlstatdataById(long seqid) {
		return findObject(Xlstatdata.class, seqid);
	}

	
	public void insertXlstatdata(Xlstatdata data) {
		insertObject(data);
	}

	
	public void updateXlstatdata(Xlstatdata data) {
		updateObject(data);
	}

	
	public void deleteXlstatdataById(long... seqids) {
		deleteObject("xlstatdata", seqids);
	}

}
