/*
 * Builds the paged monthly income data rows for one business code and an optional paytype node,
 * returned as JSON for the report table. The leaf menus from the tree walk decide the columns. For
 * each month from the end month back to the start month, the DAO results for every paytype under
 * each leaf are summed and refunds are added. Each result is written under a field prefix followed
 * by the leaf's field code. Every month is also summed into a footer row, whose percentages are
 * computed only after all months are done, and then every numeric total is formatted as money.
 */
package com.cyvolio.channel.channelreport.repo.bo;

import com.cyvolio.channel.channelreport.constant.ChannelReportStatisticsConstant;
import com.cyvolio.channel.channelreport.dao.IncomeManMonthReportDao;
import com.cyvolio.channel.channelreport.dao.IncomeMonthReportDao;
import com.cyvolio.channel.channelreport.repo.cache.IncomeBizMenuCache;
import com.cyvolio.channel.channelreport.repo.cache.IncomePaytypeMenuCache;
import com.cyvolio.channel.channelreport.statistics.cache.IncomePaytypeinfoCache;
import com.cyvolio.channel.channelreport.util.Arith;
import com.cyvolio.channel.channelreport.util.IncomeReportStatisticsUtil;
import com.cyvolio.channel.channelreport.vo.IncomePaytypeMenu;
import com.cyvolio.json.JSONUtil;

import java.text.DecimalFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

@Service
public class IncomeMonthRepoDataBo {
	private Logger log = LoggerFactory.getLogger(getClass());
	
	@Autowired
	private IncomeMonthReportDao incomeMonthReportDao;
	@Autowired
	IncomeManMonthReportDao incomeManMonthReportDao;
	@Autowired
	private IncomePaytypeMenuCache incomePaytypeMenuCache;
	
	@Autowired
	private IncomeBizMenuCache incomeBizMenuCache;

	
	@Autowired
	private IncomePaytypeinfoCache incomePaytypeinfoCache;
	
	/**
	 * Keys of the grand-total columns: a field prefix followed by "paytypestotal", the same suffix
	 * the day header builder appends for its total group.
	 */
	private String paytypesPayAmtKey = "payamtpaytypestotal";
	private String paytypesSettleAmtKey = "settleamtpaytypestotal";
	private String paytypesRealAmtKey = "realamtpaytypestotal";
	private String paytypesPercentKey = "realpercentpaytypestotal";
	
	/**
	 * 获取业务月数据
	 * @throws ParseException 
	 */
	public String getBizMonthRepoData(int bottomLevel, String balanceFromMonth, String balanceToMonth, String bizCode, String paytypeCode, int pageNo, int pageSize) throws ParseException{
		// The percent formatter shows 0.1234 as "12.34%"; the money formatter groups thousands, so
		// 1234567.5 becomes "1,234,567.50".
		DecimalFormat format = new DecimalFormat("0.00%");
		DecimalFormat moneyFormatter = new DecimalFormat("##,##0.00");
		
		List<Map<String,Object>> dataList = new ArrayList<Map<String,Object>>();
		//查询所有业务线
		Set<String> biznos = incomeBizMenuCache.getFieldBizInfo().get(bizCode);
		// Leaves set the columns, and their paytypes restrict the DAO query, whose results are
		// keyed by the month string followed by a paytype.
		List<IncomePaytypeMenu> leafList = getBizCodeLeafPaytypeMenus(bizCode,paytypeCode);
		log.debug("leaf size:{}",leafList.size());
		Set<String> paytypeSet = new HashSet<String>();
		
		for(IncomePaytypeMenu leaf : leafList){
			paytypeSet.add(leaf.getPaytype());
		}
		log.debug("leaf paytype size:{}",paytypeSet.size());
		
		//查询月数据汇总报表
		Map<String ,Map<String,Double>> monthReportDataMap =  incomeMonthReportDao.queryMonthReportData(balanceFromMonth, balanceToMonth, biznos, paytypeSet);
		
		//确定那些月可能做了人工平账
		Set<String> manMonthPaytypeSet = incomeManMonthReportDao.getManMonthPaytypeSet(balanceFromMonth,balanceToMonth);
		
		
		// Both bounds must be yyyy-MM, or a ParseException escapes. The loop walks from the end
		// month back to the start month inclusive, so rows come newest first, and an end month
		// before the start month yields no rows.
		Calendar fromDateCalendar = Calendar.getInstance();
		fromDateCalendar.setTime(new SimpleDateFormat("yyyy-MM").parse(balanceFromMonth));
		Calendar toDateCalendar = Calendar.getInstance();
		toDateCalendar.setTime(new SimpleDateFormat("yyyy-MM").parse(balanceToMonth));
		
		//合计的数据
		Map<String,Object> totalMap = new HashMap<String,Object>();
		totalMap.put("balancemonth", "合计");
		Map<String,Set<String>> fieldPaytypeInfo = incomePaytypeMenuCache.getFieldPaytypeInfo();
		
		
		while(!toDateCalendar.before(fromDateCalendar)){
			Map<String,Object> dataMap = new HashMap<String,Object>();
			// Set once any paytype of any leaf has data this month; months without data get no row
			// but still add zeros to the footer.
			boolean validBalancedate = false;
			String nowDate = new SimpleDateFormat("yyyy-MM").format(toDateCalendar.getTime());
			dataMap.put("balancemonth", nowDate);
			
			double monthTotalPayAmt = 0;
			double monthTotalSettleAmt = 0;
			double monthTotalRealAmt = 0;
			double monthTotalRefundAmt = 0;
			
			for (IncomePaytypeMenu leaf : leafList) {
				String fieldCode = leaf.getFieldcode();

				double totalPayAmt = 0;
				double totalSettleAmt = 0;
				double totalRealAmt = 0;
				double totalRefundAmt = 0;
				
				// Maps a leaf's field code to its paytypes; it is iterated with no null check, so
				// every leaf needs an entry.
				Set<String> cellPaytypes = fieldPaytypeInfo.get(fieldCode);
				boolean isManed = false;
				for (String paytype : cellPaytypes) {
					String key = nowDate + paytype;
					Map<String, Double> map = monthReportDataMap.get(key);
					if (map != null) {
						if(manMonthPaytypeSet.contains(key)){
							isManed = true;
						}
						validBalancedate = true;
						totalPayAmt = Arith.add(totalPayAmt,
								map.get("payamt").doubleValue());
						totalSettleAmt = Arith.add(totalSettleAmt,
								map.get("settleamt").doubleValue());
						totalRealAmt = Arith.add(totalRealAmt,
								map.get("realamt").doubleValue());
						totalRefundAmt = Arith.add(totalRefundAmt,
								map.get("refundamt").doubleValue());

						// Only paytypes whose pay-order info has "inrealrate" equal to "1" count
						// toward the month's grand total, so it can be smaller than the sum of the
						// leaf columns.
						if ("1".equals(incomePaytypeinfoCache
								.getPaytypeinfo(
										IncomeReportStatisticsUtil
												.joinPaytypeAndType(paytype,
														ChannelReportStatisticsConstant.ORDERTYPE_PAY)).get(
										"inrealrate"))) {

							monthTotalPayAmt = Arith.add(monthTotalPayAmt,
									map.get("payamt").doubleValue());
							monthTotalSettleAmt = Arith.add(
									monthTotalSettleAmt,
									map.get("settleamt").doubleValue());
							monthTotalRealAmt = Arith.add(monthTotalRealAmt,
									map.get("realamt").doubleValue());
							monthTotalRefundAmt = Arith.add(
									monthTotalRefundAmt,
									map.get("refundamt").doubleValue());
						}
					}
				}

				
				
				
				String payAmtKey = "payamt" + fieldCode;
				String settleAmtKey = "settleamt" + fieldCode;
				String realAmtKey = "realamt" + fieldCode;
				String percentKey = "realpercent" + fieldCode;

				// The refund sum is added to each amount: pay 100, settle 90 and real 80 with
				// refunds of -10 give 90, 80 and 70, and a percent of 70/90 = 77.78%.
				double realPayAmt = Arith.add(totalPayAmt, totalRefundAmt);
				double realSettleAmt = Arith.add(totalSettleAmt, totalRefundAmt); 
				double realRealAmt = Arith.add(totalRealAmt, totalRefundAmt);
				
				dataMap.put(payAmtKey, moneyFormatter.format(realPayAmt));
				dataMap.put(settleAmtKey, isManed ? "w"+moneyFormatter.format(realSettleAmt) : moneyFormatter.format(realSettleAmt));
				dataMap.put(realAmtKey, moneyFormatter.format(realRealAmt));
				// A zero pay amount gives "0.00%" without calling Arith.div.
				dataMap.put(percentKey, realPayAmt == 0 ? "0.00%": Arith.div(realRealAmt, realPayAmt, 5, format));

				// The footer holds raw Doubles per key so months can be summed; they become
				// strings only at the end.
				if (totalMap.get(payAmtKey) == null) {
					totalMap.put(payAmtKey, realPayAmt);
				} else {
					totalMap.put(payAmtKey, Arith.add((Double) totalMap.get(payAmtKey), realPayAmt));
				}
				if (totalMap.get(settleAmtKey) == null) {
					totalMap.put(settleAmtKey, realSettleAmt);
				} else {
					totalMap.put(settleAmtKey, Arith.add((Double) totalMap.get(settleAmtKey), realSettleAmt));
				}
				if (totalMap.get(realAmtKey) == null) {
					totalMap.put(realAmtKey, realRealAmt);
				} else {
					totalMap.put(realAmtKey,Arith.add((Double) totalMap.get(realAmtKey),realRealAmt));
				}
			}

			//收入报表统计退款信息
			double monthRealTotalPayAmt = Arith.add(monthTotalPayAmt, monthTotalRefundAmt);
			double monthRealTotalSettleAmt = Arith.add(monthTotalSettleAmt, monthTotalRefundAmt);
			double monthRealTotalRealAmt = Arith.add(monthTotalRealAmt, monthTotalRefundAmt);
			
			dataMap.put(paytypesPayAmtKey, moneyFormatter.format(monthRealTotalPayAmt));
			dataMap.put(paytypesSettleAmtKey, moneyFormatter.format(monthRealTotalSettleAmt));
			dataMap.put(paytypesRealAmtKey, moneyFormatter.format(monthRealTotalRealAmt));
			dataMap.put(paytypesPercentKey, monthRealTotalPayAmt == 0 ? "0.00%": Arith.div(monthRealTotalRealAmt, monthRealTotalPayAmt, 5, format));
			
			if (totalMap.get(paytypesPayAmtKey) == null) {
				totalMap.put(paytypesPayAmtKey, monthRealTotalPayAmt);
			} else {
				totalMap.put(paytypesPayAmtKey, Arith.add((Double) totalMap.get(paytypesPayAmtKey), monthRealTotalPayAmt));
			}
			if (totalMap.get(paytypesSettleAmtKey) == null) {
				totalMap.put(paytypesSettleAmtKey, monthRealTotalSettleAmt);
			} else {
				totalMap.put(paytypesSettleAmtKey, Arith.add((Double) totalMap.get(paytypesSettleAmtKey), monthRealTotalSettleAmt));
			}
			if (totalMap.get(paytypesRealAmtKey) == null) {
				totalMap.put(paytypesRealAmtKey, monthRealTotalRealAmt);
			} else {
				totalMap.put(paytypesRealAmtKey,Arith.add((Double) totalMap.get(paytypesRealAmtKey),monthRealTotalRealAmt));
			}
			// The footer totals above were added before this check, so they include months that
			// produced no row.
			if (validBalancedate) {
				dataList.add(dataMap);
			}
			toDateCalendar.add(Calendar.MONTH, -1);
		}
		
		//截取需要返回的数据
		int fromIndex = (pageNo-1) * pageSize;
		int toIndex = pageNo * pageSize;
		int dataListSize = dataList.size();
		if(fromIndex > dataListSize){
			dataList = new ArrayList<Map<String,Object>>();
			fromIndex = 0;
			toIndex = 0;
		}else if(toIndex > dataListSize){
			toIndex = dataListSize;
		}
		
		Map<String,Object> dataMap = new HashMap<String,Object>();
		List<Map<String, Object>> footerList = new ArrayList<Map<String,Object>>();
		footerList.add(totalMap);

		for(IncomePaytypeMenu leaf : leafList){
			String fieldCode = leaf.getFieldcode();
			String payAmtKey = "payamt"+fieldCode;
			String realAmtKey = "realamt"+fieldCode;
			Object payAmt = totalMap.get(payAmtKey);
			Object realAmt = totalMap.get(realAmtKey);
			
			String percentKey = "realpercent"+fieldCode;
			if(payAmt != null && realAmt != null){
				// Footer percentages come from the summed pay and real amounts, not from averaging
				// monthly percentages; missing totals, as when no month was walked, give "0.00%".
				totalMap.put(percentKey, ((Double)payAmt) == 0 ? "0.00%": Arith.div((Double)realAmt, (Double)payAmt,5,format));
			}else{
				totalMap.put(percentKey, "0.00%");
			}
		}
		
		Object paytypesPayAmt = totalMap.get(paytypesPayAmtKey);
		Object paytypesRealAmt = totalMap.get(paytypesRealAmtKey);
		
		if(paytypesPayAmt != null && paytypesRealAmt != null){
			totalMap.put(paytypesPercentKey, ((Double)paytypesPayAmt) == 0 ? "0.00%":Arith.div((Double)paytypesRealAmt,(Double)paytypesPayAmt,5,format));
		}else{
			totalMap.put(paytypesPercentKey, "0.00%");
		}
		
		// Every Double left in the footer becomes a money string. Putting a value on an existing
		// key does not change a HashMap's structure, so iterating keySet here keeps working.
		for(String key : totalMap.keySet()){
			if(totalMap.get(key) instanceof Double){
				totalMap.put(key,moneyFormatter.format(totalMap.get(key)));
			}
		}
		//total为dataList的size
		dataMap.put("total", dataListSize);
		//需要根据pageno，pagesize来截取需要的真实返回的数据
		dataMap.put("rows",dataList.subList(fromIndex, toIndex));
		dataMap.put("footer",footerList);
		
		return JSONUtil.fromObject(dataMap);
	}
	
	/**
	 * 获取在树上显示的层级的叶子节点菜单
	 */
	private List<IncomePaytypeMenu> getBizCodeLeafPaytypeMenus(String bizCode, String paytypeCode){
		// Stays empty when the code has no children for this business and is not a known menu,
		// leaving the report with no columns.
		List<IncomePaytypeMenu> leafList = new ArrayList<IncomePaytypeMenu>();
		
		// Read below with no null check, so bizCode must be present in the cache.
		Map<String, List<IncomePaytypeMenu>> childrenMap = incomePaytypeMenuCache.getBizPaytypeMenuMap().get(bizCode);
		
		if(childrenMap.containsKey(paytypeCode)){
			List<IncomePaytypeMenu> childList = childrenMap.get(paytypeCode);
			// Goes down level by level and returns the last non-empty level, so a child with no
			// children above that level is left out. A paytypeCode with no children is its own
			// leaf, as the header shows it.
			while(childList.size() > 0){
				List<IncomePaytypeMenu> nextChildList = new LinkedList<IncomePaytypeMenu>();
				for(IncomePaytypeMenu child : childList){
					if(childrenMap.containsKey(child.getFieldcode())){
						nextChildList.addAll(childrenMap.get(child.getFieldcode()));
					}
				}
				leafList = childList;
				childList = nextChildList;
			}
		}else if(incomePaytypeMenuCache.getPaytypeMenuInfo().containsKey(paytypeCode)){
			leafList.add(incomePaytypeMenuCache.getPaytypeMenuInfo().get(paytypeCode));
		}
		return leafList;
	}
}
