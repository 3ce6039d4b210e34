/*
 * Reads, aggregates and charts rows of the copthunderstat table, and also computes grouped totals
 * from the accountitem table. Query methods build SQL text by adding escaped literal filters to a
 * " where 1=1" clause, then run it through BaseDao helpers or Spring's JdbcTemplate and map rows
 * to Copthunderstat. Paged lookups count matching rows first and only fetch when the count is
 * positive, adding a validated sort clause and the fliper's limit clause. Chart methods turn query
 * results into label and value arrays for FlashAnalyse.createChar and store its result on a new
 * Copthunderstat. The per-partner list calls getCopthunderstatsum once for each fixed partner and
 * channel pair.
 */
package com.cyvolio.channel.xlcard.dao;

import com.cyvolio.channel.xlcard.util.ApplicationConfigUtil;
import com.cyvolio.channel.thundercore.client.util.Arith;
import com.cyvolio.channel.xlcard.vo.Copthunderstat;
import com.cyvolio.channel.xlpayproxyutil.common.flash.FlashAnalyse;
import com.cyvolio.common.util.PagedFliper;
import com.cyvolio.common.util.Sheet;
import com.cyvolio.common.util.StringTools;

import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;
import java.util.regex.Pattern;

import org.apache.log4j.Logger;
import org.springframework.jdbc.core.RowCallbackHandler;

public class CopthunderstatDaoImpl extends BaseDao implements ICopthunderstatDao {
	final static Logger logger = Logger.getLogger(CopthunderstatDaoImpl.class);
	/**
	 * Accepts a comma-separated list of identifiers made of letters, digits, underscores and dots,
	 * none starting with a digit, each optionally followed by asc or desc in any case, with
	 * whitespace around the parts. For example "balancedate desc, copartnerid" matches, while
	 * "balancedate;x" or "1col" does not.
	 */
	private static final Pattern SORT_COLUMN = Pattern.compile(
			"\\s*[A-Za-z_][A-Za-z0-9_.]*(\\s+(?i:asc|desc))?\\s*(,\\s*[A-Za-z_][A-Za-z0-9_.]*(\\s+(?i:asc|desc))?\\s*)*");

	/**
	 * A null value gives false, and matches() must cover the whole string. The sort text is
	 * appended to the SQL verbatim, so this check is the only limit on what can follow "order by".
	 */
	private static boolean isSortColumn(String sortColumn) {
		return sortColumn != null && SORT_COLUMN.matcher(sortColumn).matches();
	}
	/**
	 * A positive seqid skips every other filter and loads by id. Otherwise a row is returned only
	 * when the filters match exactly one row, so zero or several matches give null, and so does a
	 * null argument. When no filter field is set, the count covers the whole table, so a table
	 * holding exactly one row returns that row.
	 */
	@Override
	public Copthunderstat findCopthunderstat(Copthunderstat data) {
	    String sql = "select * from copthunderstat";
		String countsql = "select count(1) from copthunderstat";		
		// Starting with an always-true condition lets each optional filter begin with " and"
		// whatever the set of filters.
		StringBuilder where = new StringBuilder(" where 1=1");
		if(null != data){
			if(data.getSeqid()>0){
				return this.getCopthunderstatById(data.getSeqid());
			}

			if(isNotEmpty(data.getCopartnerid())){
				where.append(" and copartnerid = '").append(StringTools.escapeSql(data.getCopartnerid())).append("' ");
			}
			if(isNotEmpty(data.getBizchanneltype())){
				where.append(" and bizchanneltype = '").append(StringTools.escapeSql(data.getBizchanneltype())).append("' ");
			}
			if(isNotEmpty(data.getBalancedate())){
				where.append(" and balancedate ='").append(StringTools.escapeSql(data.getBalancedate())).append("' ");
			}
			// The count and the select share the same where text, so the count check describes
			// exactly the rows queryOne will see.
			countsql = countsql + where.toString();
			sql = sql + where.toString();
			if(getSingleInt(countsql)==1)
				return queryOne(Copthunderstat.class,sql);
		}
		return null;
	}

	/**
	 * Returns a Sheet holding the total match count and the fetched rows. Set filters combine with
	 * AND; fromdate and todate are inclusive bounds compared as strings against balancedate, and
	 * they can be set together with an exact balancedate.
	 */
	@Override
	public Sheet<Copthunderstat> queryCopthunderstat(Copthunderstat data,PagedFliper fliper) {
		String sql = "select * from copthunderstat";
		String countsql = "select count(1) from copthunderstat";
		StringBuilder where = new StringBuilder(" where 1=1 ");
		if(null != data){
			if(isNotEmpty(data.getBalancedate())){
				where.append(" and balancedate ='").append(StringTools.escapeSql(data.getBalancedate())).append("' ");
			}
			if(isNotEmpty(data.getFromdate())){
				where.append(" and balancedate>= '").append(StringTools.escapeSql(data.getFromdate())).append("' ");
			}
			if(isNotEmpty(data.getTodate())){
				where.append(" and balancedate<= '").append(StringTools.escapeSql(data.getTodate())).append("' ");
			}
			if(isNotEmpty(data.getCopartnerid())){
				where.append(" and copartnerid ='").append(StringTools.escapeSql(data.getCopartnerid())).append("' ");
			}
			if(isNotEmpty(data.getBizchanneltype())){
				where.append(" and bizchanneltype = '").append(StringTools.escapeSql(data.getBizchanneltype())).append("' ");
			}	
			if(isNotEmpty(data.getTransfromtype())){
				where.append(" and transfromtype = '").append(StringTools.escapeSql(data.getTransfromtype())).append("' ");
			}	
		}
		countsql = countsql + where.toString();
		int rowcount = getSingleInt(countsql); 
		// With no matches the select is skipped entirely and the shared empty Sheet is returned.
		if(rowcount<=0){
			return Sheet.EMPTY;
		}
		sql = sql + where.toString();
		if(null != fliper){
			 // A sort column that fails the pattern is dropped without error, so the rows come
			 // back in database order.
			 if(isNotEmpty(fliper.getSortColumn()) && isSortColumn(fliper.getSortColumn())){
				sql = sql + " order by "+fliper.getSortColumn();
			 }
		     // The limit clause is built from the total row count. With a null fliper every
		     // matching row is returned with no ordering.
		     sql = sql+fliper.limitsql(rowcount);
		}
		return new Sheet<Copthunderstat>(rowcount,query(Copthunderstat.class,sql));
	}
	
	/**
	 * Same filters, count check and paging as queryCopthunderstat; it differs only when the fliper
	 * is null.
	 */
	private Sheet<Copthunderstat> queryCopthunderstatchart(Copthunderstat data,PagedFliper fliper) {
		String sql = "select * from copthunderstat";
		String countsql = "select count(1) from copthunderstat";
		StringBuilder where = new StringBuilder(" where 1=1 ");
		if(null != data){
			if(isNotEmpty(data.getBalancedate())){
				where.append(" and balancedate ='").append(StringTools.escapeSql(data.getBalancedate())).append("' ");
			}
			if(isNotEmpty(data.getFromdate())){
				where.append(" and balancedate>= '").append(StringTools.escapeSql(data.getFromdate())).append("' ");
			}
			if(isNotEmpty(data.getTodate())){
				where.append(" and balancedate<= '").append(StringTools.escapeSql(data.getTodate())).append("' ");
			}
			if(isNotEmpty(data.getCopartnerid())){
				where.append(" and copartnerid ='").append(StringTools.escapeSql(data.getCopartnerid())).append("' ");
			}
			if(isNotEmpty(data.getBizchanneltype())){
				where.append(" and bizchanneltype = '").append(StringTools.escapeSql(data.getBizchanneltype())).append("' ");
			}	
			if(isNotEmpty(data.getTransfromtype())){
				where.append(" and transfromtype = '").append(StringTools.escapeSql(data.getTransfromtype())).append("' ");
			}	
		}
		countsql = countsql + where.toString();
		int rowcount = getSingleInt(countsql); 
		if(rowcount<=0){
			return Sheet.EMPTY;
		}
		sql = sql + where.toString();
		if(null != fliper){
			 if(isNotEmpty(fliper.getSortColumn()) && isSortColumn(fliper.getSortColumn())){
				sql = sql + " order by "+fliper.getSortColumn();
			 }
		     sql = sql+fliper.limitsql(rowcount);
		}else{
			// Without a fliper, rows come newest date first; getCopthunderstatChart fills its
			// arrays from the end, which turns this into oldest first.
			sql = sql + " order by balancedate desc ";
		}
		return new Sheet<Copthunderstat>(rowcount,query(Copthunderstat.class,sql));
	}
	
	/**
	 * Builds one chart with four series, one per rowKeys label, over the balance dates of the
	 * matching rows. Values are stored as copAndQtyNum[series][dateIndex].
	 */
	@Override
	public Copthunderstat getCopthunderstatChart(Copthunderstat data, PagedFliper fliper) {
		Sheet<Copthunderstat> sheet = queryCopthunderstatchart(data, fliper);
		List<Copthunderstat> list = sheet.getDatas();
		Copthunderstat copthunderstat = new Copthunderstat();
		int size = list.size();
		logger.debug("size="+size);
		String title= "渠道综合表";
		if (size > 0) {
			String yName="渠道成本";
			String[] rowKeys = { "充值雷点", "渠道成本", "实收金额", "消费雷点" };
			String[] columnKeys = new String[size];
			double[][] copAndQtyNum = new double[4][size];
			// Filling from the last index reverses the list. For three rows dated D3, D2, D1
			// (descending), i goes 2, 1, 0, so columnKeys becomes D1, D2, D3. The result is
			// ascending only when the rows arrive descending, which holds for a null fliper.
			int i = size - 1;
			for (Copthunderstat d : list) {
				columnKeys[i] = d.getBalancedate();
				copAndQtyNum[0][i] = d.getFacttransqty();
				copAndQtyNum[1][i] = d.getCostamt();
				copAndQtyNum[2][i] = d.getFactamt();
				copAndQtyNum[3][i] = d.getCustomeamt();
				i--;
			}
			copthunderstat.setFacttransqtyChartFile(FlashAnalyse.createChar(columnKeys, copAndQtyNum, rowKeys,new String[]{title,yName}));
		} else {
			// With no rows, createChar still receives the title and nulls, so the returned object
			// always carries a chart value.
			copthunderstat.setFacttransqtyChartFile(FlashAnalyse.createChar(null, (double[][]) null,null,new String[]{title,null}));
		}
		return copthunderstat;
	}
	

	/**
	 * Narrows the per-partner list to a single day by copying balancedate into fromdate and
	 * todate. This changes the caller's object. Because balancedate is then non-empty,
	 * getCopartnercostStatList adds no total row. If balancedate is empty, no date filter applies
	 * and a total row joins the list as one more series.
	 */
	@Override
	public Copthunderstat getAddthunderChart(Copthunderstat data, PagedFliper fliper) {
		String balancedate = data.getBalancedate();
		data.setFromdate(balancedate);
		data.setTodate(balancedate);
		List<Copthunderstat> list = this.getCopartnercostStatList(data);
		Copthunderstat copthunderstat = new Copthunderstat();
		int size = list.size();
		logger.debug("size="+size);
		String title= "充值雷点";
		String rowKeys[] = new String[size];
		if(size>0){
			int i=0;
			for(Copthunderstat tempdata:list){
				rowKeys[i] = tempdata.getCopartnername();
				i++;
			}
			String yName = "充值雷点";
			String[] columnKeys = new String [size];
			// Each partner n gets its value only at column m = size-1-n; all other cells keep 0.0
			// and every column carries the same date label. With two partners, the first lands at
			// [0][1] and the second at [1][0].
			double[][] copAndQtyNum = new double [size][size];
			int m=size-1;
			int n= 0;
			for (Copthunderstat d : list) {
				columnKeys[m] = balancedate;
				copAndQtyNum[n][m] = d.getFacttransqty();
				n++;
				m--;
			}
			copthunderstat.setFacttransqtyChartFile(FlashAnalyse.createChar(columnKeys, copAndQtyNum, rowKeys,new String[]{title,yName}));
		}else{
			copthunderstat.setFacttransqtyChartFile(FlashAnalyse.createChar(null, (double[][]) null,null,new String[]{title,null}));
		}
		
		return copthunderstat;
	}
	
	/**
	 * Calls getCopthunderstatsum over fromdate..todate once for each fixed pair of copartner id
	 * and bizchanneltype, with ids taken from ApplicationConfigUtil or given as literals. The list
	 * keeps the call order. A pair is kept only when its fact quantity, truncated to int, is above
	 * zero, so a sum of 0.7 is dropped. The balancedate field on the argument only decides whether
	 * a total row is added.
	 */
	@Override
	public List<Copthunderstat> getCopartnercostStatList(Copthunderstat data){
		List<Copthunderstat> datas = new ArrayList<Copthunderstat>();
		 //骏网 esales慧卡
        Copthunderstat data1 = getCopthunderstatsum(data.getFromdate(),data.getTodate(),ApplicationConfigUtil.getCopartnerIdJcard(),"10");
        data1.setCopartnername("骏网 Esales");
        if((int)data1.getFacttransqty()>0)
        datas.add(data1);
        //骏网 虚卡
        Copthunderstat data2 = getCopthunderstatsum(data.getFromdate(),data.getTodate(),ApplicationConfigUtil.getCopartnerIdJcard(),"00");
        data2.setCopartnername("骏网 虚卡");
        if((int)data2.getFacttransqty()>0)
        datas.add(data2);
        //鑫石 esales慧卡
        Copthunderstat data3 = getCopthunderstatsum(data.getFromdate(),data.getTodate(),ApplicationConfigUtil.getCopartnerIdXinshi(),"10");
        data3.setCopartnername("鑫石 Esales");
        if((int)data3.getFacttransqty()>0)
        datas.add(data3);
        //鑫石 虚卡
        Copthunderstat data4 = getCopthunderstatsum(data.getFromdate(),data.getTodate(),ApplicationConfigUtil.getCopartnerIdXinshi(),"00");
        data4.setCopartnername("鑫石 虚卡");
        if((int)data4.getFacttransqty()>0)
        datas.add(data4);
        //联合购买网 esales慧卡
        Copthunderstat data5 = getCopthunderstatsum(data.getFromdate(),data.getTodate(),ApplicationConfigUtil.getCopartnerIdCobuy(),"10");
        data5.setCopartnername("联合购买网 Esales");
        if((int)data5.getFacttransqty()>0)
        datas.add(data5);
        //联合购买网 虚卡
        Copthunderstat data6 = getCopthunderstatsum(data.getFromdate(),data.getTodate(),ApplicationConfigUtil.getCopartnerIdCobuy(),"00");
        data6.setCopartnername("联合购买网 虚卡");
        if((int)data6.getFacttransqty()>0)
        datas.add(data6);
        //网银 快钱
        Copthunderstat data7 = getCopthunderstatsum(data.getFromdate(),data.getTodate(),ApplicationConfigUtil.getCopartnerId99bill(),"20");
        data7.setCopartnername("网银 快钱");
        if((int)data7.getFacttransqty()>0)
        datas.add(data7);
        //网银 支付宝
        Copthunderstat data8 = getCopthunderstatsum(data.getFromdate(),data.getTodate(),ApplicationConfigUtil.getCopartnerIdAlipay(),"20");
        data8.setCopartnername("网银 支付宝");
        if((int)data8.getFacttransqty()>0)
        datas.add(data8);
        //网银 易宝
        Copthunderstat data9 = getCopthunderstatsum(data.getFromdate(),data.getTodate(),ApplicationConfigUtil.getCopartnerIdYeepay(),"20");
        data9.setCopartnername("网银 易宝");
        if((int)data9.getFacttransqty()>0)
        {
        	datas.add(data9);
        	logger.debug("网银 易宝 factamt"+data9.getFactamt());
        }
        //网银 工商银行
        Copthunderstat data10 = getCopthunderstatsum(data.getFromdate(),data.getTodate(),ApplicationConfigUtil.getCopartnerIdICBC(),"20");
        data10.setCopartnername("网银 工商银行");
        if((int)data10.getFacttransqty()>0)
        {datas.add(data10);
        logger.debug("网银 工商银行 factamt"+data10.getFactamt());}
        //网银 招商银行
        Copthunderstat data20 = getCopthunderstatsum(data.getFromdate(),data.getTodate(),"000017","20");
        data20.setCopartnername("网银 招商银行");
        if((int)data20.getFacttransqty()>0)
        {datas.add(data20);
        logger.debug("网银 招商银行 factamt"+data20.getFactamt());}
        //手机充值卡 移动快钱
        Copthunderstat data11 = getCopthunderstatsum(data.getFromdate(),data.getTodate(),ApplicationConfigUtil.getCopartnerId99bill(),"30");
        data11.setCopartnername("手机充值卡 移动快钱");
        if((int)data11.getFacttransqty()>0)
        datas.add(data11);
        //手机充值卡 联通快钱
        Copthunderstat data12 = getCopthunderstatsum(data.getFromdate(),data.getTodate(),ApplicationConfigUtil.getCopartnerId99bill(),"50");
        data12.setCopartnername("手机充值卡 联通快钱");
        if((int)data12.getFacttransqty()>0)
        datas.add(data12);
        //手机充值卡 移动易宝
        Copthunderstat data13 = getCopthunderstatsum(data.getFromdate(),data.getTodate(),ApplicationConfigUtil.getCopartnerIdYeepay(),"30");
        data13.setCopartnername("手机充值卡 移动易宝");
        if((int)data13.getFacttransqty()>0)
        datas.add(data13);  
        //手机充值卡 移动高阳
        Copthunderstat data17 = getCopthunderstatsum(data.getFromdate(),data.getTodate(),ApplicationConfigUtil.getCopartnerId19pay(),"30");
        data17.setCopartnername("手机充值卡 移动高阳");
        if((int)data17.getFacttransqty()>0)
        datas.add(data17);
        //齐顺 esales慧卡
        Copthunderstat data14 = getCopthunderstatsum(data.getFromdate(),data.getTodate(),ApplicationConfigUtil.getCopartnerIdQishun(),"40");
        data14.setCopartnername("齐顺 Esales");
        if((int)data14.getFacttransqty()>0)
        datas.add(data14);
        //齐顺 虚卡
        Copthunderstat data15 = getCopthunderstatsum(data.getFromdate(),data.getTodate(),ApplicationConfigUtil.getCopartnerIdQishun(),"00");
        data15.setCopartnername("齐顺 虚卡");
        if((int)data15.getFacttransqty()>0)
        datas.add(data15);
        //迅雷网络 虚卡
        Copthunderstat data16 = getCopthunderstatsum(data.getFromdate(),data.getTodate(),"000001","00");
        data16.setCopartnername("迅雷网络 虚卡");
        if((int)data16.getFacttransqty()>0)
        datas.add(data16);
        //迅雷网络 esales
        Copthunderstat data18 = getCopthunderstatsum(data.getFromdate(),data.getTodate(),"000001","10");
        data18.setCopartnername("迅雷网络 Esales");
        if((int)data18.getFacttransqty()>0)
        datas.add(data18);
        //积分兑换 
        Copthunderstat data19 = getCopthunderstatsum(data.getFromdate(),data.getTodate(),"999999","10");
        data19.setCopartnername("积分兑换");
        if((int)data19.getFacttransqty()>0)
        datas.add(data19);
        // The totals cover only the rows that passed the quantity check, not every pair queried.
        double totalfacttransqty =0d;
        double totalfactamt = 0d;
        double totalcostamt=0d;
        for(Copthunderstat tempdata:datas){
        	totalfacttransqty = totalfacttransqty + tempdata.getFacttransqty();
        	totalfactamt = totalfactamt + tempdata.getFactamt();
        	totalcostamt = totalcostamt + tempdata.getCostamt();
        }
        // A total row is added only when some row was kept and balancedate is empty. Its rate is
        // total factamt over total quantity, passed to Arith.div with scale 4. The amounts are
        // rounded to 2 places and the quantity is left unrounded. Example: quantities 200 and 300
        // with factamt 20 and 45 give a rate of 65/500 = 0.13.
        if(datas.size()>0&&isEmpty(data.getBalancedate())){
	        Copthunderstat totaldata = new Copthunderstat();
	        totaldata.setCopartnername("合计");
	        totaldata.setRate(Arith.div(totalfactamt,totalfacttransqty,4));
	        totaldata.setFacttransqty(totalfacttransqty);
	        totaldata.setFactamt(Arith.round(totalfactamt, 2));
	        totaldata.setCostamt(Arith.round(totalcostamt, 2));
	        datas.add(totaldata);
        }
        
		return datas;
	}
	/**
	 * 渠道总成本数据
	 * @param fromdate 起始
	 * @param todate 结束
	 * @param copartnerid 渠道编码
	 * @param bizchanneltype 业务渠道
	 * @return
	 */
	@Override
	public Copthunderstat getCopthunderstatsum(String fromdate,String todate,String copartnerid,String bizchanneltype){
		// The result object is final so the anonymous handler can fill it. With every filter
		// empty, the sums cover the whole table.
		final Copthunderstat data = new Copthunderstat();
		StringBuilder sql = new StringBuilder("select  sum(FactTransqty) as facttransqty,sum(Factamt) as factamt,sum(Costamt) as costamt,sum(Customeamt) as customeamt from copthunderstat  ");
		 
		StringBuilder where = new StringBuilder(" where 1=1 ");
		if(isNotEmpty(fromdate)){
			where.append(" and balancedate>= '").append(StringTools.escapeSql(fromdate)).append("' ");
		}
		if(isNotEmpty(todate)){
			where.append(" and balancedate<= '").append(StringTools.escapeSql(todate)).append("' ");
		}
		if(isNotEmpty(copartnerid)){
			where.append(" and copartnerid ='").append(StringTools.escapeSql(copartnerid)).append("' ");
		}
		if(isNotEmpty(bizchanneltype)){
			where.append(" and bizchanneltype = '").append(StringTools.escapeSql(bizchanneltype)).append("' ");
		}		
		
		// An aggregate query with no group by yields one row. When nothing matches, each SUM is
		// SQL NULL and JDBC getDouble reads it as 0, so the quantity is 0.
		getJdbcTemplate().query((sql.toString()+where.toString()), new RowCallbackHandler() {

			
			@Override
			public void processRow(ResultSet rs) throws SQLException {
				data.setFacttransqty(rs.getDouble("facttransqty"));
				data.setFactamt(rs.getDouble("factamt"));
				data.setCostamt(rs.getDouble("costamt"));
				data.setCustomeamt(rs.getDouble("customeamt"));
				// The rate is set only for a positive quantity, which avoids dividing by zero;
				// otherwise the rate keeps the Copthunderstat default.
				if(data.getFacttransqty()>0){
					data.setRate(Arith.div(data.getFactamt(), data.getFacttransqty(), 4));
				}
			}
		});
		return data;
	}
	/**
	 * 汇总渠道总雷点成本数据
	 * @param theDate
	 * @return
	 */
	@Override
	public Copthunderstat gatherCopthunderstat(String theDate){
		// Runs two aggregate queries for one balance date on the same result object. The first
		// sums transqty over all copartners. The second sums the fact quantity, amount and cost
		// over copartners whose id sorts above '000000', then tags the result with copartnerid
		// '000000'.
		final Copthunderstat data = new Copthunderstat();
		data.setBalancedate(theDate);
		StringBuffer sqlBuffer=new StringBuffer();
		sqlBuffer.append("select sum(Transqty) as transqty,sum(FactTransqty)as facttransqty,sum(Factamt) as factamt,sum(Costamt) as costamt from copthunderstat ")
				.append(" where balancedate = '").append(theDate == null ? null : StringTools.escapeSql(theDate)).append("' "); 
		logger.debug(sqlBuffer.toString());
		getJdbcTemplate().query(sqlBuffer.toString(),new RowCallbackHandler() {

			public void processRow(ResultSet rs) throws SQLException {
				data.setTransqty(rs.getDouble("transqty"));
			}
		});
		// This extends the buffer already used by the first query, so it must run after that query
		// has executed. The condition is a string comparison, so it excludes '000000' and any id
		// that sorts before it.
		sqlBuffer.append(" and copartnerid > '000000'");
		logger.debug(sqlBuffer.toString());
		getJdbcTemplate().query(sqlBuffer.toString(),new RowCallbackHandler() {

			public void processRow(ResultSet rs) throws SQLException {
				data.setFacttransqty(rs.getDouble("facttransqty"));
				data.setFactamt(rs.getDouble("factamt"));
				data.setCostamt(rs.getDouble("costamt"));
				data.setCopartnerid("000000");
				if(rs.getDouble("facttransqty")>0){
					// Unlike getCopthunderstatsum, the rate here is a plain division with no
					// rounding.
					data.setRate(rs.getDouble("factamt")/rs.getDouble("facttransqty"));
				}
			}
		});
		return data;
	}
	
	/**
	 * 按渠道，业务渠道，业务等方式分组统计雷点成本数据
	 * @param balancedate
	 * @param userid
	 * @return
	 */
	@Override
	public Sheet<Copthunderstat> statCopThunder(String balancedate,String userid) {
		// An empty or null date returns the shared empty Sheet without touching the database.
		if(isEmpty(balancedate)){
			return Sheet.EMPTY;
		}
		// Escaped once and reused in both halves of the union.
		String safeBalancedate = StringTools.escapeSql(balancedate);
		StringBuffer sqlBuffer = new StringBuffer();
		 // The userid value never enters the SQL. Its presence only adds the payedby<>'xlchannel'
		 // condition and changes which fields the row handler fills. The first select sums debit
		 // rows for channel types '00','10','40' as absolute values. The second sums credit rows
		 // for '20','30','50' and halves the absolute sums.
		 if(isNotEmpty(userid)){
			 sqlBuffer.append("select b.copartnerid,b.balancedate,b.bizchanneltype, b.transfromtype,abs(sum(b.transqty)) as transqty,abs(sum(b.factamt)) as factamt from accountitem b where ")
			  .append(" b.accounttype = 'C' and b.payedby<>'xlchannel' and b.BizChannelType in('00','10','40') and b.transfromtype in('01','13','61') and b.transdirection='D' and b.transtype = 'L' and b.balancedate = '")
			  .append(safeBalancedate).append("' group by  b.copartnerid,b.balancedate,b.bizchanneltype,b.transfromtype");
			 // A plain union removes rows that are identical across the two halves. Both selects
			 // list their columns in the same order even though their group by clauses differ, so
			 // the columns line up.
			 sqlBuffer.append(" union ");
			 sqlBuffer.append("select a.copartnerid,a.BalanceDate,a.bizchanneltype,a.transfromtype, abs(sum(a.transqty))/2 as transqty,abs(sum(a.factamt))/2 as factamt  from accountitem a where ")
			  .append("  a.accounttype = 'C' and a.payedby<>'xlchannel' and a.BizChannelType in('20','30','50') and a.transfromtype in('61','62','63','64','65') and transdirection='C' and a.transtype = 'L' and a.balancedate = '")
			  .append(safeBalancedate).append("' group by a.bizchanneltype,a.transfromtype,a.copartnerid ,a.BalanceDate ");
		 }else{
			 sqlBuffer.append("select b.copartnerid,b.balancedate,b.bizchanneltype, b.transfromtype,abs(sum(b.transqty)) as transqty,abs(sum(b.factamt)) as factamt from accountitem b where ").
			 append(" b.accounttype = 'C' and b.BizChannelType in('00','10','40') and b.transfromtype in('01','13','61') and b.transdirection='D' and b.transtype = 'L' and b.balancedate = '")
			 .append(safeBalancedate).append("' group by  b.copartnerid,b.balancedate,b.bizchanneltype,b.transfromtype");
			 sqlBuffer.append(" union ");
			 sqlBuffer.append("select a.copartnerid,a.BalanceDate,a.bizchanneltype,a.transfromtype, abs(sum(a.transqty))/2 as transqty,abs(sum(a.factamt))/2 as factamt from accountitem a where ")
			 .append("  a.accounttype = 'C' and a.BizChannelType in('20','30','50') and a.transfromtype in('61','62','63','64','65') and transdirection='C' and a.transtype = 'L' and a.balancedate = '")
			 .append(safeBalancedate).append("' group by a.bizchanneltype,a.transfromtype,a.copartnerid ,a.BalanceDate ");
	    }
		String sql = sqlBuffer.toString();
		// The count comes from running the full union once through queryToList and taking its
		// size. The same SQL then runs again to fill datas, so both numbers come from separate
		// executions.
		int rowcount = queryToList(sql).size();
		final List<Copthunderstat> datas = new ArrayList<Copthunderstat>();
		// The two handlers differ only in the quantity fields. This branch fills only
		// facttransqty, while the other copies the same transqty column into both transqty and
		// facttransqty.
		if(isNotEmpty(userid)){
		logger.info("sql="+sql);
		getJdbcTemplate().query(sql, new RowCallbackHandler(){
	
			public void processRow(ResultSet rs) throws SQLException {
				Copthunderstat data = new Copthunderstat();
				// The positional reads 1 to 6 follow the select order: copartnerid, balancedate,
				// bizchanneltype, transfromtype, transqty, factamt.
				logger.info(rs.getString(1)+","+rs.getString(2)+","+rs.getString(3)+","+rs.getString(4)+","+rs.getDouble(5)+","+rs.getDouble(6));
				data.setBalancedate(rs.getString("balancedate"));
				data.setCopartnerid(rs.getString("copartnerid"));
				data.setBizchanneltype(rs.getString("bizchanneltype"));
				data.setTransfromtype(rs.getString("transfromtype"));
				data.setFacttransqty(rs.getDouble("transqty"));
				data.setFactamt(rs.getDouble("factamt"));
				datas.add(data);
				logger.info("Bizchanneltype="+data.getBizchanneltype()+",Facttransqty="+data.getFacttransqty()+",Transfromtype="+data.getTransfromtype());
			}        		 
		});
		} else {
			logger.info("sql="+sql);
			getJdbcTemplate().query(sql, new RowCallbackHandler(){
		
				public void processRow(ResultSet rs) throws SQLException {
					logger.info(rs.getString(1)+","+rs.getString(2)+","+rs.getString(3)+","+rs.getString(4)+","+rs.getDouble(5)+","+rs.getDouble(6));
					Copthunderstat data = new Copthunderstat();
					data.setBalancedate(rs.getString("balancedate"));
					data.setCopartnerid(rs.getString("copartnerid"));
					data.setBizchanneltype(rs.getString("bizchanneltype"));
					data.setTransfromtype(rs.getString("transfromtype"));
					data.setTransqty(rs.getDouble("transqty"));
					data.setFacttransqty(rs.getDouble("transqty"));
					data.setFactamt(rs.getDouble("factamt"));
					datas.add(data);
					logger.info("Bizchanneltype="+data.getBizchanneltype()+",Facttransqty="+data.getFacttransqty()+",Transfromtype="+data.getTransfromtype());
				}        		 
			});
		}
		return new Sheet<Copthunderstat>(rowcount,datas);
	}
	
	
	
	@Override
	public void deleteCopthunderstat(Copthunderstat data) {
		// A null argument or a non-positive seqid does nothing, so this call never deletes by
		// filter.
		if(null != data && data.getSeqid()>0)
			this.deleteCopthunderstatById(data.getSeqid()) ;
	}

	@Override
	public Copthunderstat getCopthunderstatById(long seqid) {
		// Loads by primary key through the BaseDao helper.
		return this.findObject(Copthunderstat.class, seqid);
	}

	@Override
	public void insertCopthunderstat(Copthunderstat data) {
		// Persists the whole object through BaseDao.
		this.insertObject(data);		
	}

	@Override
	public void updateCopthunderstat(Copthunderstat data) {
		// Updates through BaseDao using the object's own key.
		this.updateObject(data);
	}

	@Override
	public void deleteCopthunderstatById(long... seqids) {
		// Varargs, so one call can delete several ids; the table name is passed explicitly to the
		// generic delete.
		this.deleteObject("copthunderstat", seqids);
	}

}
