/*
 * Reads and summarises rows of the copthunderstat table, which holds per-partner, per-channel,
 * per-balance-date quantities and amounts, and turns some of those results into chart files. Most
 * queries build a " where 1=1" clause, append an escaped literal condition for each non-empty
 * filter field, run a count first, and skip the data query when the count is zero.
 * getCopartnercostStatList calls getCopthunderstatsum once per fixed partner/channel pair and may
 * append a totals row. The two chart methods reshape query results into arrays for
 * FlashAnalyse.createChar. statCopThunder aggregates accountitem directly, and the single-row
 * operations delegate to BaseDao.
 */
package com.cyvolio.card.dao;

import com.cyvolio.card.util.ApplicationConfigUtil;
import com.cyvolio.card.util.Arith;
import com.cyvolio.card.util.FlashAnalyse;
import com.cyvolio.card.vo.Copthunderstat;
import com.cyvolio.common.util.PagedFliper;
import com.cyvolio.common.util.Sheet;
import com.cyvolio.common.util.StringTools;

import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;

import org.apache.log4j.Logger;
import org.springframework.jdbc.core.RowCallbackHandler;

public class CopthunderstatDaoImpl extends BaseDao implements
		ICopthunderstatDao {
	static Logger logger = Logger.getLogger(CopthunderstatDaoImpl.class);

	/**
	 * Accepts only a comma-separated list of identifiers, each optionally qualified with one dot
	 * and optionally followed by asc or desc in any case, with surrounding whitespace;
	 * "balancedate desc, t.copartnerid" matches, while anything with quotes, parentheses or
	 * semicolons does not, and callers then simply omit the order by clause.
	 */
	private static boolean isSafeSortColumn(String sortColumn) {
		return sortColumn.matches("\\s*\\w+(\\.\\w+)?(\\s+(?i:asc|desc))?(\\s*,\\s*\\w+(\\.\\w+)?(\\s+(?i:asc|desc))?)*\\s*");
	}

	/**
	 * Returns one record or null: a positive seqid goes straight to a primary-key lookup;
	 * otherwise the three optional filters are applied and the row is returned only when exactly
	 * one row matches.
	 */
	public Copthunderstat findCopthunderstat(Copthunderstat data) {
		String sql = "select * from copthunderstat";

		String countsql = "select count(1) from copthunderstat";

		// Starting with an always-true condition lets every optional filter be appended as " and
		// ..." whatever combination is present.
		StringBuilder where = new StringBuilder(" where 1=1");

		if (data != null) {
			// When seqid is positive, every other field of the filter is ignored.
			if (data.getSeqid() > 0) {
				return getCopthunderstatById(data.getSeqid());
			}
			if (isNotEmpty(data.getCopartnerid())) {
				where.append(" and copartnerid = '").append(StringTools.escapeSql(data.getCopartnerid())).append("' ");
			}
			if (isNotEmpty(data.getBizchanneltype())) {
				where.append(" and bizchanneltype = '").append(StringTools.escapeSql(data.getBizchanneltype())).append("' ");
			}
			if (isNotEmpty(data.getBalancedate())) {
				where.append(" and balancedate ='").append(StringTools.escapeSql(data.getBalancedate())).append("' ");
			}
			countsql += where.toString();
			sql += where.toString();
			// Zero matches and two or more matches both fall through to null, so an ambiguous
			// filter never picks an arbitrary row.
			if (getSingleInt(countsql) == 1) {
				return (Copthunderstat) queryOne(Copthunderstat.class, sql);

			}
		}
		return null;
	}

	/**
	 * 查询流水汇总数据
	 */
	public Sheet<Copthunderstat> queryCopthunderstat(Copthunderstat data,
			PagedFliper fliper) {

		// Paged list query: the count runs first on the same where clause, and its result becomes
		// both the Sheet total and the argument to the fliper's limit clause.
		String sql = "select * from copthunderstat";

		String countsql = "select count(1) from copthunderstat";

		StringBuilder where = new StringBuilder(" where 1=1 ");

		if (data != null) {

			if (isNotEmpty(data.getBalancedate())) {
				where.append(" and balancedate ='").append(StringTools.escapeSql(data.getBalancedate())).append("' ");
			}
			// fromdate and todate are inclusive bounds on balancedate and are combined with the
			// exact-date filter when both are given.
			if (isNotEmpty(data.getFromdate())) {
				where.append(" and balancedate>= '").append(StringTools.escapeSql(data.getFromdate())).append("' ");
			}
			if (isNotEmpty(data.getTodate())) {
				where.append(" and balancedate<= '").append(StringTools.escapeSql(data.getTodate())).append("' ");
			}
			if (isNotEmpty(data.getCopartnerid())) {
				where.append(" and copartnerid ='").append(StringTools.escapeSql(data.getCopartnerid())).append("' ");
			}
			if (isNotEmpty(data.getBizchanneltype())) {
				where.append(" and bizchanneltype = '").append(StringTools.escapeSql(data.getBizchanneltype())).append("' ");
			}
			if (isNotEmpty(data.getTransfromtype())) {
				where.append(" and transfromtype = '").append(StringTools.escapeSql(data.getTransfromtype())).append("' ");
			}
		}

		countsql += where.toString();

		int rowcount = getSingleInt(countsql);

		// With no matching rows, the shared Sheet.EMPTY is returned and the select is never
		// executed.
		if (rowcount <= 0) {
			return Sheet.EMPTY;
		}

		sql += where.toString();
		// With no fliper there is neither ordering nor limit, so all matching rows come back in
		// database order.
		if (fliper != null) {
			// A sort column that fails the pattern is dropped, but the limit below still applies,
			// so the page is then unsorted.
			if (isNotEmpty(fliper.getSortColumn()) && isSafeSortColumn(fliper.getSortColumn())) {
				sql += " order by " + fliper.getSortColumn();
			}
			sql += fliper.limitsql(rowcount);
		}
		return new Sheet<Copthunderstat>(rowcount, query(Copthunderstat.class,
				sql));
	}

	/**
	 * 查询流水汇总数据图表数据源
	 * 
	 * @param data
	 * @param fliper
	 * @return Sheet<Copthunderstat>
	 */
	private Sheet<Copthunderstat> queryCopthunderstatchart(
			Copthunderstat data, PagedFliper fliper) {

		// Uses the same filters and count gate as queryCopthunderstat; it differs only when fliper
		// is null, where it sorts newest date first so that the chart builder can reverse the rows
		// into chronological order.
		String sql = "select * from copthunderstat";

		String countsql = "select count(1) from copthunderstat";

		StringBuilder where = new StringBuilder(" where 1=1 ");

		if (data != null) {

			if (isNotEmpty(data.getBalancedate())) {
				where.append(" and balancedate ='").append(StringTools.escapeSql(data.getBalancedate())).append("' ");
			}
			if (isNotEmpty(data.getFromdate())) {
				where.append(" and balancedate>= '").append(StringTools.escapeSql(data.getFromdate())).append("' ");
			}
			if (isNotEmpty(data.getTodate())) {
				where.append(" and balancedate<= '").append(StringTools.escapeSql(data.getTodate())).append("' ");
			}
			if (isNotEmpty(data.getCopartnerid())) {
				where.append(" and copartnerid ='").append(StringTools.escapeSql(data.getCopartnerid())).append("' ");
			}
			if (isNotEmpty(data.getBizchanneltype())) {
				where.append(" and bizchanneltype = '").append(StringTools.escapeSql(data.getBizchanneltype())).append("' ");
			}
			if (isNotEmpty(data.getTransfromtype())) {
				where.append(" and transfromtype = '").append(StringTools.escapeSql(data.getTransfromtype())).append("' ");
			}
		}

		countsql += where.toString();

		int rowcount = getSingleInt(countsql);

		if (rowcount <= 0) {
			return Sheet.EMPTY;
		}

		sql += where.toString();
		if (fliper != null) {
			if (isNotEmpty(fliper.getSortColumn()) && isSafeSortColumn(fliper.getSortColumn())) {
				sql += " order by " + fliper.getSortColumn();
			}
			sql += fliper.limitsql(rowcount);
		}else{
			sql +=" order by balancedate desc ";
		}
		return new Sheet<Copthunderstat>(rowcount, query(Copthunderstat.class,
				sql));
	}
	/**
	 * Builds one chart with four series across balance dates. All rows returned by the chart query
	 * are placed into parallel arrays, and the chart file name is stored on a fresh Copthunderstat
	 * that carries no other data.
	 */
	public Copthunderstat getCopthunderstatChart(Copthunderstat data,
			PagedFliper fliper){
	
		Sheet<Copthunderstat> sheet =queryCopthunderstatchart(data, fliper);
		List<Copthunderstat> list = (List<Copthunderstat>) sheet.getDatas();
		
		Copthunderstat copthunderstat = new Copthunderstat();
		
		int size = list.size();
		
		logger.debug("size="+size);
		
		String title = "渠道综合表";
		if(size>0){
			
		String yName = "渠道成本";

		// The order here must match the row indexes of copAndQtyNum below: 0 facttransqty, 1
		// costamt, 2 factamt, 3 customeamt.
		String rowKeys[] = {"充值雷点",yName,"实收金额","消费雷点"};

		String columnKeys[] = new String[size];

		double[][] copAndQtyNum = new double[4][size];
	
		// The index counts down from the last slot, so the list order is reversed; rows dated 03,
		// 02, 01 (newest first, as the null-fliper query returns them) become columns 01, 02, 03.
		int i = size-1;
		
		for(Copthunderstat d : list){
			columnKeys[i] = d.getBalancedate();
			copAndQtyNum[0][i] = d.getFacttransqty();
			copAndQtyNum[1][i] = d.getCostamt();
			copAndQtyNum[2][i] = d.getFactamt();
			copAndQtyNum[3][i] = d.getCustomeamt();
			i--;
		}
	
		copthunderstat.setFacttransqtyChartFile(FlashAnalyse.createChar(
				columnKeys, copAndQtyNum,rowKeys, title, yName));
		return copthunderstat;
		}
		// With no rows, a chart is still produced, passing only the title and nulls for all data
		// arrays.
		copthunderstat.setFacttransqtyChartFile(FlashAnalyse.createChar(
				null, null,null, title, null));
		return copthunderstat;
	}
	
	/**
	 * Changes the caller's object: fromdate and todate are both set to balancedate, so the
	 * per-partner summary covers exactly that one day. data must be non-null. Because balancedate
	 * stays set, getCopartnercostStatList adds no totals row here.
	 */
	public Copthunderstat getAddthunderChart(Copthunderstat data,
			PagedFliper fliper){
		String balancedate = data.getBalancedate();
		data.setFromdate(balancedate);
		data.setTodate(balancedate);
		List<Copthunderstat> list = getCopartnercostStatList(data);
		
		Copthunderstat copthunderstat = new Copthunderstat();
		
		int size = list.size();
		
		logger.debug("size="+size);
		
		String title = "充值雷点";
		// One series name per summary entry, in list order, taken from the partner display names
		// assigned in getCopartnercostStatList.
		String rowKeys[] = new String[size];
		
		if(size>0){
		
			int index = 0;
			
			for(Copthunderstat item :list){
				rowKeys[index] = item.getCopartnername();
				index++;
			}
		
		String yName = "充值雷点";


		String columnKeys[] = new String[size];

		// Square matrix with one value per entry: entry k is stored at row k, column size-1-k, and
		// every other cell stays 0; with three entries the values sit at [0][2], [1][1] and
		// [2][0]. Every column key is the same date.
		double[][] copAndQtyNum = new double[size][size];
	
		int i = size-1;
		
		int count = 0;
		
		for(Copthunderstat d : list){
			columnKeys[i] = balancedate;
			copAndQtyNum[count][i] = d.getFacttransqty();
			count++;
			i--;
		}
	
		copthunderstat.setFacttransqtyChartFile(FlashAnalyse.createChar(
				columnKeys, copAndQtyNum,rowKeys, title, yName));
		return copthunderstat;
		}
		// An empty summary still yields a chart with only the title.
		copthunderstat.setFacttransqtyChartFile(FlashAnalyse.createChar(
				null, null,null, title, null));
		return copthunderstat;
	}
	/**
	 * 查询雷点分类汇总
	 * @param data
	 * @return List<Copthunderstat>
	 */
	public List<Copthunderstat> getCopartnercostStatList(
			Copthunderstat data) {
		// Queries a fixed sequence of partner id and channel-type pairs, each summed over
		// fromdate..todate by getCopthunderstatsum, and labels each result with a display name.
		// The list keeps that call order and contains only the pairs with a positive quantity.
		List<Copthunderstat> datas = new ArrayList<Copthunderstat>();
		Copthunderstat data1 = getCopthunderstatsum(data.getFromdate(), data.getTodate(),ApplicationConfigUtil.getCopartnerIdJcard(), "10");
		data1.setCopartnername("骏网 Esales");
		// The int cast truncates before comparing, so a summed quantity of 0.9 is dropped as if it
		// were zero.
		if((int)data1.getFacttransqty()>0){
			datas.add(data1);
		}
		Copthunderstat data2 = getCopthunderstatsum(data.getFromdate(), data.getTodate(),ApplicationConfigUtil.getCopartnerIdJcard(), "00");
		data2.setCopartnername("骏网 虚卡");
		if((int)data2.getFacttransqty()>0){
			datas.add(data2);
		}
		Copthunderstat data3 = getCopthunderstatsum(data.getFromdate(), data.getTodate(),ApplicationConfigUtil.getCopartnerIdXinshi(), "10");
		data3.setCopartnername("鑫石 Esales");
		if((int)data3.getFacttransqty()>0){
			datas.add(data3);
		}
		Copthunderstat data4 = getCopthunderstatsum(data.getFromdate(), data.getTodate(),ApplicationConfigUtil.getCopartnerIdXinshi(), "00");
		data4.setCopartnername("鑫石 虚卡");
		if((int)data4.getFacttransqty()>0){
			datas.add(data4);
		}
		Copthunderstat data5 = getCopthunderstatsum(data.getFromdate(), data.getTodate(),ApplicationConfigUtil.getCopartnerIdCobuy(), "10");
		data5.setCopartnername("联合购买网 Esales");
		if((int)data5.getFacttransqty()>0){
			datas.add(data5);
		}
		Copthunderstat data6 = getCopthunderstatsum(data.getFromdate(), data.getTodate(),ApplicationConfigUtil.getCopartnerIdCobuy(), "00");
		data6.setCopartnername("联合购买网 虚卡");
		if((int)data6.getFacttransqty()>0){
			datas.add(data6);
		}
		Copthunderstat data7 = getCopthunderstatsum(data.getFromdate(), data.getTodate(),ApplicationConfigUtil.getCopartnerId99bill(), "20");
		data7.setCopartnername("网银 快钱");
		if((int)data7.getFacttransqty()>0){
			datas.add(data7);
		}
		Copthunderstat data8 = getCopthunderstatsum(data.getFromdate(), data.getTodate(),ApplicationConfigUtil.getCopartnerIdAlipay(), "20");
		data8.setCopartnername("网银 支付宝");
		if((int)data8.getFacttransqty()>0){
			datas.add(data8);
		}
		Copthunderstat data9 = getCopthunderstatsum(data.getFromdate(), data.getTodate(),ApplicationConfigUtil.getCopartnerIdYeepay(), "20");
		data9.setCopartnername("网银 易宝");
		if((int)data9.getFacttransqty()>0){
			datas.add(data9);
			logger.debug("网银 易宝 factamt"+data9.getFactamt());
		}
		Copthunderstat data10 = getCopthunderstatsum(data.getFromdate(), data.getTodate(),ApplicationConfigUtil.getCopartnerIdICBC(), "20");
		data10.setCopartnername("网银 工商银行");
		if((int)data10.getFacttransqty()>0){
			datas.add(data10);
			logger.debug("网银 工商银行 factamt"+data10.getFactamt());
		}
		// The partner ids here are literals rather than ApplicationConfigUtil lookups, as are
		// those used for data16, data18 and data19 further down.
		Copthunderstat data20 = getCopthunderstatsum(data.getFromdate(), data.getTodate(),"000017", "20");
		data20.setCopartnername("网银 招商银行");
		if((int)data20.getFacttransqty()>0){
			datas.add(data20);
			logger.debug("网银 招商银行 factamt"+data20.getFactamt());
		}
		Copthunderstat data11 = getCopthunderstatsum(data.getFromdate(), data.getTodate(),ApplicationConfigUtil.getCopartnerId99bill(), "30");
		data11.setCopartnername("手机充值卡 移动快钱");
		if((int)data11.getFacttransqty()>0){
			datas.add(data11);
		}
		Copthunderstat data12 = getCopthunderstatsum(data.getFromdate(), data.getTodate(),ApplicationConfigUtil.getCopartnerId99bill(), "50");
		data12.setCopartnername("手机充值卡 联通快钱");
		if((int)data12.getFacttransqty()>0){
			datas.add(data12);
		}
		Copthunderstat data13 = getCopthunderstatsum(data.getFromdate(), data.getTodate(),ApplicationConfigUtil.getCopartnerIdYeepay(), "30");
		data13.setCopartnername("手机充值卡 移动易宝");
		if((int)data13.getFacttransqty()>0){
			datas.add(data13);
		}
		Copthunderstat data17 = getCopthunderstatsum(data.getFromdate(), data.getTodate(),ApplicationConfigUtil.getCopartnerId19pay(), "30");
		data17.setCopartnername("手机充值卡 移动高阳");
		if((int)data17.getFacttransqty()>0){
			datas.add(data17);
		}
		Copthunderstat data14 = getCopthunderstatsum(data.getFromdate(), data.getTodate(),ApplicationConfigUtil.getCopartnerIdQishun(), "40");
		data14.setCopartnername("齐顺 Esales");
		if((int)data14.getFacttransqty()>0){
			datas.add(data14);
		}
		Copthunderstat data15 = getCopthunderstatsum(data.getFromdate(), data.getTodate(),ApplicationConfigUtil.getCopartnerIdQishun(), "00");
		data15.setCopartnername("齐顺 虚卡");
		if((int)data15.getFacttransqty()>0){
			datas.add(data15);
		}
		Copthunderstat data16 = getCopthunderstatsum(data.getFromdate(), data.getTodate(),"000001", "00");
		data16.setCopartnername("迅雷网络 虚卡");
		if((int)data16.getFacttransqty()>0){
			datas.add(data16);
		}
		Copthunderstat data18 = getCopthunderstatsum(data.getFromdate(), data.getTodate(),"000001", "10");
		data18.setCopartnername("迅雷网络 Esales");
		if((int)data18.getFacttransqty()>0){
			datas.add(data18);
		}
		
		Copthunderstat data19 = getCopthunderstatsum(data.getFromdate(), data.getTodate(),"999999", "10");
		data19.setCopartnername("积分兑换");
		if((int)data19.getFacttransqty()>0){
			datas.add(data19);
		}
		
		// The totals add up only the entries that passed the quantity check above.
		double totalfacttransqty = 0;//合计雷点
		double totalfactamt = 0;//合计实收金额
		double totalcostamt = 0;//合计成本
		for(Copthunderstat tempdata : datas){
			totalfacttransqty += tempdata.getFacttransqty();
			totalfactamt += tempdata.getFactamt();
			totalcostamt += tempdata.getCostamt();
		}
		// A totals row is appended only when at least one entry was kept and no single balancedate
		// was given. Its rate is factamt divided by quantity, rounded to 4 places (for example 150
		// / 300 gives 0.5). The amounts are rounded to 2 places, while the quantity is left
		// unrounded.
		if((datas.size()>0) && (isEmpty(data.getBalancedate()))){
			Copthunderstat totaldata = new Copthunderstat();
			totaldata.setCopartnername("合计");
			totaldata.setRate(Arith.div(totalfactamt, totalfacttransqty, 4));
			totaldata.setFacttransqty(totalfacttransqty);
			totaldata.setFactamt(Arith.round(totalfactamt, 2));
			totaldata.setCostamt(Arith.round(totalcostamt, 2));
			datas.add(totaldata);
		}
		
		return datas;
	}

	/**
	 * 汇总合作方在指定渠道、日期范围内的雷点和金额
	 * 
	 * @param fromdate
	 * @param todate
	 * @param copartnerid
	 * @param bizchanneltype
	 * @return Copthunderstat
	 */
	public Copthunderstat getCopthunderstatsum(String fromdate, String todate,
			String copartnerid, String bizchanneltype) {
		// The query has no group by, so it always yields exactly one row. When nothing matches,
		// every SUM is SQL NULL, getDouble reads those as 0, and the result has zero quantities
		// with rate left unset. The object is final so the callback can fill it in.
		final Copthunderstat data = new Copthunderstat();
		String sql = "select  sum(FactTransqty) as facttransqty,sum(Factamt) as factamt,sum(Costamt) as costamt,sum(Customeamt) as customeamt from copthunderstat  ";
		StringBuilder where = new StringBuilder(" where 1=1 ");
		// 过滤条件
		if (isNotEmpty(fromdate))
			where.append(" and balancedate>= '").append(StringTools
					.escapeSql(fromdate)).append("' ");
		if (isNotEmpty(todate))
			where.append(" and balancedate<= '").append(StringTools
					.escapeSql(todate)).append("' ");
		if (isNotEmpty(copartnerid))
			where.append(" and copartnerid ='").append(StringTools
					.escapeSql(copartnerid)).append("' ");
		if (isNotEmpty(bizchanneltype))
			where.append(" and bizchanneltype = '").append(StringTools
					.escapeSql(bizchanneltype)).append("' ");
		getJdbcTemplate().query(sql+where.toString(), new RowCallbackHandler() {
			public void processRow(ResultSet rs) throws SQLException {
				data.setFacttransqty(rs.getDouble("facttransqty"));
				data.setFactamt(rs.getDouble("factamt"));
				data.setCostamt(rs.getDouble("costamt"));
				data.setCustomeamt(rs.getDouble("customeamt"));
				// The rate is set only for a positive quantity, which avoids dividing by zero.
				if(data.getFacttransqty()>0){
					data.setRate(Arith.div(data.getFactamt(), data.getFacttransqty(),4));
				}
			}
		});
		return data;
	}

	/**
	 * Runs two aggregates for one date on the same buffer. The first sums transqty over all
	 * partners. The second adds a copartnerid > '000000' string comparison and takes the other
	 * sums only from those rows.
	 */
	public Copthunderstat gatherCopthunderstat(String theDate) {
		final Copthunderstat data = new Copthunderstat();
		data.setBalancedate(theDate);
		StringBuffer sqlBuffer = new StringBuffer();
		sqlBuffer
				.append(
						"select sum(Transqty) as transqty,sum(FactTransqty)as facttransqty,sum(Factamt) as factamt,sum(Costamt) as costamt from copthunderstat ")
				.append(" where balancedate = '").append(StringTools.escapeSql(theDate)).append("' ");
		logger.debug(sqlBuffer.toString());
		getJdbcTemplate().query(sqlBuffer.toString(),
				new RowCallbackHandler() {
					public void processRow(ResultSet rs) throws SQLException {
						data.setTransqty(rs.getDouble("transqty"));
					}
				});

		// Appending to the same buffer reuses the first query's date condition, so the first query
		// must run before this append.
		sqlBuffer.append(" and copartnerid > '000000'");
		logger.debug(sqlBuffer.toString());
		getJdbcTemplate().query(sqlBuffer.toString(),
				new RowCallbackHandler() {
					public void processRow(ResultSet rs) throws SQLException {
						data.setFacttransqty(rs.getDouble("facttransqty"));
						data.setFactamt(rs.getDouble("factamt"));
						data.setCostamt(rs.getDouble("costamt"));
						// The result is stamped with partner id "000000". The rate here is a plain
						// unrounded division, unlike the Arith.div results elsewhere.
						data.setCopartnerid("000000");
						if(rs.getDouble("facttransqty")>0){
							data.setRate(rs.getDouble("factamt") / rs.getDouble("facttransqty"));
						}
					}
				});

		return data;
	}
	

	/**
	 * 按日期统计各类型交易雷点
	 * 
	 * @param balancedate 字符串日期
	 * @param userid 非空时排除 xlchannel 支付的记录
	 * @return Sheet<Copthunderstat>
	 * */
	public Sheet<Copthunderstat> statCopThunder(String balancedate, String userid) {
		// Aggregates accountitem rows for one date and returns them unpaged; an empty date returns
		// Sheet.EMPTY without touching the database.
		if (isEmpty(balancedate))
			return Sheet.EMPTY;
		
		StringBuffer sqlBuffer = new StringBuffer();
		
		// The userid value is used only to choose whether to add payedby<>'xlchannel' to both
		// halves of the union; it is not otherwise read.
		if(isNotEmpty(userid)){
			
			// First half: debit entries in channels 00, 10 and 40, grouped per partner, date,
			// channel and transfromtype, with absolute sums.
			sqlBuffer.append("select b.copartnerid,b.balancedate,b.bizchanneltype, b.transfromtype,abs(sum(b.transqty)) as transqty,abs(sum(b.factamt)) as factamt from accountitem b where ")
			.append(" b.accounttype = 'C' and b.payedby<>'xlchannel' and b.BizChannelType in('00','10','40') and b.transfromtype in('01','13','61') and b.transdirection='D' and b.transtype = 'L' and b.balancedate = '")
			.append(StringTools.escapeSql(balancedate))
			.append("' group by  b.copartnerid,b.balancedate,b.bizchanneltype,b.transfromtype");
			
			// UNION (not UNION ALL) merges rows that are identical across or within the halves.
			sqlBuffer.append(" union ");
			
			// Second half: credit entries in channels 20, 30 and 50, whose absolute sums are
			// halved; a summed transqty of 200 is reported as 100.
			sqlBuffer.append("select a.copartnerid,a.BalanceDate,a.bizchanneltype,a.transfromtype, abs(sum(a.transqty))/2 as transqty,abs(sum(a.factamt))/2 as factamt  from accountitem a where ")
			.append("  a.accounttype = 'C' and a.payedby<>'xlchannel' and a.BizChannelType in('20','30','50') and a.transfromtype in('61','62','63','64','65') and transdirection='C' and a.transtype = 'L' and a.balancedate = '")
			.append(StringTools.escapeSql(balancedate))
			.append("' group by a.bizchanneltype,a.transfromtype,a.copartnerid ,a.BalanceDate ");
			
		}else{
			sqlBuffer.append("select b.copartnerid,b.balancedate,b.bizchanneltype, b.transfromtype,abs(sum(b.transqty)) as transqty,abs(sum(b.factamt)) as factamt from accountitem b where ")
			.append(" b.accounttype = 'C' and b.BizChannelType in('00','10','40') and b.transfromtype in('01','13','61') and b.transdirection='D' and b.transtype = 'L' and b.balancedate = '")
			.append(StringTools.escapeSql(balancedate))
			.append("' group by  b.copartnerid,b.balancedate,b.bizchanneltype,b.transfromtype");
			
			sqlBuffer.append(" union ");
			
			sqlBuffer.append("select a.copartnerid,a.BalanceDate,a.bizchanneltype,a.transfromtype, abs(sum(a.transqty))/2 as transqty,abs(sum(a.factamt))/2 as factamt from accountitem a where ")
			.append("  a.accounttype = 'C' and a.BizChannelType in('20','30','50') and a.transfromtype in('61','62','63','64','65') and transdirection='C' and a.transtype = 'L' and a.balancedate = '")
			.append(StringTools.escapeSql(balancedate))
			.append("' group by a.bizchanneltype,a.transfromtype,a.copartnerid ,a.BalanceDate ");
		}
		
		String sql = sqlBuffer.toString();
		
		// The full union query is executed once here just to count its rows, then executed again
		// below to map them.
		int rowcount=queryToList(sql).size();
		
		final List<Copthunderstat> datas = new ArrayList<Copthunderstat>();
		
		if(isNotEmpty(userid)){
			
			logger.info("sql="+sql);
			getJdbcTemplate().query(sql,new RowCallbackHandler() {
			public void processRow(ResultSet rs) throws SQLException {
				Copthunderstat data = new Copthunderstat();
				// Logs by column position, which follows the select list order: copartnerid,
				// balancedate, bizchanneltype, transfromtype, transqty, factamt.
				logger.info(rs.getString(1)
						+ "," + rs.getString(2) + "," + rs.getString(3) + ","
						+ rs.getString(4) + "," + rs.getDouble(5) + ","
						+ rs.getDouble(6));
				
				data.setBalancedate(rs.getString("balancedate"));
				data.setCopartnerid(rs.getString("copartnerid"));
				data.setBizchanneltype(rs.getString("bizchanneltype"));
				data.setTransfromtype(rs.getString("transfromtype"));
				// In this branch the summed transqty goes only into facttransqty; transqty stays
				// unset, whereas the other branch sets both.
				data.setFacttransqty(rs.getDouble("transqty"));
				data.setFactamt(rs.getDouble("factamt"));
				datas.add(data);

				logger.info("Bizchanneltype=" + data.getBizchanneltype()
						+ ",Facttransqty=" + data.getFacttransqty()
						+ ",Transfromtype=" + data.getTransfromtype());
				}
			});
			
		}else{
		
			logger.info("sql="+sql);
				getJdbcTemplate().query(sql,new RowCallbackHandler() {
			public void processRow(ResultSet rs) throws SQLException {
				logger.info(rs.getString(1)
						+ "," + rs.getString(2) + "," + rs.getString(3) + ","
						+ rs.getString(4) + "," + rs.getDouble(5) + ","
						+ rs.getDouble(6));
				Copthunderstat data = new Copthunderstat();
				data.setBalancedate(rs.getString("balancedate"));
				data.setCopartnerid(rs.getString("copartnerid"));
				data.setBizchanneltype(rs.getString("bizchanneltype"));
				data.setTransfromtype(rs.getString("transfromtype"));
				data.setTransqty(rs.getDouble("transqty"));
				data.setFacttransqty(rs.getDouble("transqty"));
				data.setFactamt(rs.getDouble("factamt"));
				datas.add(data);
				logger.info("Bizchanneltype=" + data.getBizchanneltype()
						+ ",Facttransqty=" + data.getFacttransqty()
						+ ",Transfromtype=" + data.getTransfromtype());
				}
			});
		}
		// The total equals the number of mapped rows, because no limit is applied.
		return new Sheet<Copthunderstat>(rowcount, datas);
	}

	/**
	 * Deletes only when the record has a positive seqid; otherwise the call does nothing.
	 */
	public void deleteCopthunderstat(Copthunderstat data) {
		if (data != null && data.getSeqid() > 0) {
			this.deleteCopthunderstatById(data.getSeqid());
		}
	}

	public Copthunderstat getCopthunderstatById(long seqid) {
		return (Copthunderstat) findObject(Copthunderstat.class, seqid);
	}

	public void insertCopthunderstat(Copthunderstat data) {
		this.insertObject(data);
	}

	public void updateCopthunderstat(Copthunderstat data) {
		this.updateObject(data);
	}

	/**
	 * All given ids are passed, together with the table name, to the base deleteObject in a single
	 * call.
	 */
	public void deleteCopthunderstatById(long... seqids) {
		this.deleteObject("copthunderstat", seqids);
	}
}
