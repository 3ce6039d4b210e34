/*
 * Reads and writes directbuyok rows and totals them per day. queryDirectbuyok calls getSql twice,
 * once for a count and once for the page. getSql chooses between the directbuyok and
 * directbuyokhis tables by where the requested date range falls against a cut-off date. Both
 * tables are joined to ourgoodsexchange, ourproducts and ourgoods under one shared where clause.
 * dayendDirectbuyok sums goodstimes and totalvalue per product, goods and exchange for one balance
 * date.
 */
package com.cyvolio.channel.xlpay.dao;

import com.cyvolio.channel.xlpay.util.Utility;
import com.cyvolio.channel.xlpay.vo.Directbuyok;
import com.cyvolio.common.util.PagedFliper;
import com.cyvolio.common.util.Sheet;
import com.cyvolio.common.util.StringTools;

import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;

import org.apache.log4j.Logger;
import org.springframework.jdbc.core.RowCallbackHandler;

public class DirectbuyokDaoImpl extends BaseDao implements IDirectbuyokDao {
	/**
	 * Log4j logger bound to this class. It hides the logger field inherited from BaseDao, which
	 * DirectbuyDaoImpl uses.
	 */
	private static Logger logger = Logger.getLogger(DirectbuyokDaoImpl.class);

	// 根据条件查询数据
	public Directbuyok findDirectbuyok(Directbuyok data) {
		// A positive seqid loads the row by id. No other field filters, so otherwise a row is
		// returned only when the table counts exactly one.
		String sql = "select * from directbuyok",
				countsql = "select count(1) from directbuyok";
		StringBuilder where = new StringBuilder(" where 1=1");

		if(null == data){
			return null;
		}
		if(data.getSeqid() > 0) {
			return getDirectbuyokById(data.getSeqid());
		}
		
		countsql += where.toString();
		sql += where.toString();
		if ( getSingleInt(countsql)  == 1 ) {
			return queryOne(Directbuyok.class, sql);
		}
		return null;
	}

	@Override
	public Sheet<Directbuyok> queryDirectbuyok(Directbuyok data, PagedFliper page) {
		// The 0 passed here only reaches the limit clause of the row statements, which the count
		// variant never carries. The real count then goes to the second call for limitsql.
		String countsql = getSql(data, page, 0, "count");
		int rowcount = getSingleInt(countsql);
		if ( rowcount <= 0 ){ return Sheet.EMPTY; }

		String sql = getSql(data, page, rowcount, "sql");
		
		List<Directbuyok> list = query(Directbuyok.class,sql,new String[]{"ourproductname","xgoodsnum","xgoodslargess","goodsunit","goodsname"});
		return new Sheet<Directbuyok>(rowcount,list);
	}
	
	/**
	 * Builds both the current and the history statements, each in count and row form, with the
	 * same where clause, order and limit, then returns one of them. A type of "count" gives a
	 * count statement and any other value gives the row statement, so type must not be null.
	 */
	public String getSql ( Directbuyok data, PagedFliper page, int rowcount, String type){
		// from and to stay null when data is null, and that forces the current table.
		String from = null == data ? null : data.getFromdate();
		String to = null == data ? null : data.getTodate();
		// hisdate is the cut-off, produced by Utility.addDate over Utility.dateofnow() with unit
		// "D" and offset -11. It is compared with fromdate and todate as strings, so they must
		// share its format for the comparison to follow date order.
		String hisdate = Utility.addDate(Utility.dateofnow(), "D", -11);
		String nowsql = "select d.*,p.ourproductname as ourproductname,x.goodsnum as xgoodsnum,x.goodslargess as xgoodslargess,g.goodsunit as goodsunit,g.ourgoodsname as goodsname from directbuyok d,ourgoodsexchange x,ourproducts p,ourgoods g ",
				nowcountsql = "select count(*) from directbuyok d,ourgoodsexchange x,ourproducts p,ourgoods g ",
				hissql = "select d.*,p.ourproductname as ourproductname,x.goodsnum as xgoodsnum,x.goodslargess as xgoodslargess,g.goodsunit as goodsunit,g.ourgoodsname as goodsname from directbuyokhis d,ourgoodsexchange x,ourproducts p,ourgoods g ",
				hiscountsql = "select count(*) from directbuyokhis d,ourgoodsexchange x,ourproducts p,ourgoods g ";
		StringBuilder where = new StringBuilder(" where 1=1 and d.goodsexchangeno = x.goodsexchangeno and d.ourproductno = p.ourproductno and g.ourgoodsno=d.ourgoodsno  and g.ourgoodsno = x.ourgoodsno and g.ourproductno = x.ourproductno ");

		if( null != data ){
			// Any non-zero seqid filters here, negative values included.
			if(data.getSeqid() != 0){
				where.append(" and d.seqid = ").append(data.getSeqid());
			}
			if(isNotEmpty(data.getFromdate())){
				where.append(" and ordertime>='").append(StringTools.escapeSql(data.getFromdate())).append(" 00:00:00' ");
			}
			if(isNotEmpty(data.getTodate())){
				where.append(" and ordertime<='").append(StringTools.escapeSql(data.getTodate())).append(" 23:59:59' ");
			}
			if( isNotEmpty(data.getTotime()) ){
				where.append(" and d.ordertime <= '").append(StringTools.escapeSql(data.getTotime())).append("' ");
			}
			if( isNotEmpty(data.getDirectbuyid()) ){
				where.append(" and directbuyid='").append(StringTools.escapeSql(data.getDirectbuyid())).append("'");
			}
			if( isNotEmpty(data.getPayuserid()) ){
				where.append(" and payuserid='").append(StringTools.escapeSql(data.getPayuserid())).append("'");
			}
			if( isNotEmpty(data.getGetuserid()) ){
				where.append(" and getuserid='").append(StringTools.escapeSql(data.getGetuserid())).append("'");
			}
			if( isNotEmpty(data.getUsershowpay()) ){
				where.append(" and usershowpay = '").append(StringTools.escapeSql(data.getUsershowpay())).append("'");
			}
			if( isNotEmpty(data.getUsershowget()) ){
				where.append(" and usershowget = '").append(StringTools.escapeSql(data.getUsershowget())).append("'");
			}
			if( isNotEmpty(data.getOurproductno())){
				where.append(" and d.ourproductno='").append(StringTools.escapeSql(data.getOurproductno())).append("' ");
			}
			if( isNotEmpty(data.getOurgoodsno())){
				where.append(" and d.ourgoodsno = '").append(StringTools.escapeSql(data.getOurgoodsno())).append("' ");
			}
			if( isNotEmpty(data.getGoodsexchangeno())){
				where.append(" and d.goodsexchangeno='").append(StringTools.escapeSql(data.getGoodsexchangeno())).append("' ");
			}
			
			if( isNotEmpty(data.getGoodsinfo1())){
				where.append(" and d.goodsinfo1 = '").append(StringTools.escapeSql(data.getGoodsinfo1())).append("' ");
			}
			// Besides the filters shared with DirectbuyDaoImpl, this table can also be narrowed by
			// thunderpaystatus.
			if( isNotEmpty(data.getThunderpaystatus())){
				where.append(" and d.thunderpaystatus = '").append(StringTools.escapeSql(data.getThunderpaystatus())).append("' ");
			}
			
			
		}

		nowcountsql += where.toString();
		hiscountsql += where.toString();
		nowsql += where.toString();
		hissql += where.toString();
		// Order and limit are added only to the row statements, never to the count statements.
		if(null != page){
			if(isNotEmpty(page.getSortColumn())){
				nowsql += " order by "+page.getSortColumn();
				hissql += " order by "+page.getSortColumn();
			}
			nowsql += page.limitsql(rowcount);
			hissql += page.limitsql(rowcount);
		}

		// a range lying entirely before the cut-off date is served from the history table
		if(from != null && to != null && from.compareTo(hisdate) <=0 &&  to.compareTo(hisdate) <=0 ){
			if(type.equals("count") ){
				return hiscountsql;
			}
			return hissql;
		}

		// Every other case reads directbuyok: a missing from or to, or a to after hisdate. For
		// example, a range whose from is before the cut-off and whose to is after it reads only
		// the current table.
		if(type.equals("count")){
			return nowcountsql;
		}
		return nowsql;
	}
	
	// 删除
	public void deleteDirectbuyok(Directbuyok data){
		if(null == data){
			return;
		}
		long seqid = data.getSeqid();
		if(seqid > 0){
			deleteDirectbuyokById(seqid);
		}
	} 

	// 根据ID查询Directbuyok数据
	public Directbuyok getDirectbuyokById(long seqid) {
		return findObject(Directbuyok.class, seqid);
	}

	// 插入数据
	public void insertDirectbuyok(Directbuyok data) {
		insertObject(data);	
	}
	
	public void updateDirectbuyok(Directbuyok data) {
		updateObject(data);		
	}
	
	/**
	 * Unlike deleteDirectbuyok, any ids passed here go straight to BaseDao without a positive
	 * check.
	 */
	public void deleteDirectbuyokById(long... seqid) {
		deleteObject("directbuyok", seqid);		
	}
	

	/**
	 * Groups the rows of one balance date by product, goods and exchange, summing goodstimes and
	 * totalvalue with both sums read through getInt. Each group becomes a new Directbuyok with
	 * only those five fields set, and a date with no rows gives an empty list. data must not be
	 * null.
	 */
	public  List<Directbuyok>  dayendDirectbuyok( Directbuyok data) {
		// Declared final so the anonymous RowCallbackHandler can add to it. The handler runs once
		// per result row before query returns.
		final List<Directbuyok> datas = new ArrayList<Directbuyok>();	
		 String sql="select ourproductno, ourgoodsno, goodsexchangeno, sum(goodstimes) as goodstimes, sum(totalvalue) as totalvalue from directbuyok ";
		 sql += "where balancedate = ? group by ourproductno, ourgoodsno, goodsexchangeno";			
		 this.getJdbcTemplate().query(sql.toString(), new Object[]{data.getBalancedate()}, new RowCallbackHandler(){
			public void processRow(ResultSet rs) throws SQLException {
				Directbuyok data = new Directbuyok();
				data.setOurproductno(rs.getString("ourproductno"));
				data.setOurgoodsno(rs.getString("ourgoodsno"));
				data.setGoodsexchangeno(rs.getString("goodsexchangeno"));
				data.setGoodstimes(rs.getInt("goodstimes"));
				data.setTotalvalue(rs.getInt("totalvalue"));
				datas.add(data);
			}	 
		 });
		 return datas;
		
	}

}
