/*
 * Builds one page of a daily income report as JSON for a business code and a paytype menu node. It
 * resolves the business numbers from the biz menu cache and the leaf menu nodes from the paytype
 * menu tree. It then loads day data keyed by date plus paytype and walks each date from the
 * to-date back to the from-date. For every leaf column it sums the paytypes mapped to that column,
 * and it also keeps a day total over paytypes flagged inrealrate "1". Every value is added into a
 * "合计" footer row, and the rows are paged in memory into total, rows and footer.
 */
package com.cyvolio.channel.channelreport.repo.bo;

import com.cyvolio.channel.channelreport.constant.ChannelReportStatisticsConstant;
import com.cyvolio.channel.channelreport.dao.IncomeDayReportDao;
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

/**
 * 收入统计日报
 * 
 */
@Service
public class IncomeDayRepoDataBo {

	private Logger log = LoggerFactory.getLogger(this.getClass());
	@Autowired
	private IncomeDayReportDao incomeDayReportDao;
	@Autowired
	private IncomePaytypeMenuCache incomePaytypeMenuCache;
	@Autowired
	private IncomeBizMenuCache incomeBizMenuCache;
	@Autowired
	private IncomePaytypeinfoCache incomePaytypeinfoCache;
	
	/**
	 * Key of the per-day sum over paytypes whose info has inrealrate "1"; the same key carries the
	 * footer's grand total.
	 */
	private String paytypesPayAmtKey = "payamtpaytypestotal";
	private String paytypesSettleAmtKey = "settleamtpaytypestotal";
	
	public String getBizDayRepoData(int bottomLevel, String balanceFromDate, String balanceToDate, String bizCode, String paytypeCode, int pageNo, int pageSize)
			throws ParseException {
		
		// Groups thousands and keeps two decimals, e.g. 1234567.5 becomes "1,234,567.50".
		DecimalFormat moneyFormatter = new DecimalFormat("##,##0.00");
		List<Map<String, Object>> dataList = new ArrayList<Map<String, Object>>();
		Set<String> biznos = incomeBizMenuCache.getFieldBizInfo().get(bizCode);
		// The leaf menus set the report's columns: each leaf fieldcode names a pair of payamt and
		// settleamt columns.
		List<IncomePaytypeMenu> leafList = getBizCodeLeafPaytypeMenus(bizCode, paytypeCode);
		
		log.debug("leaf size:{}", leafList.size());
		
		//获取所有下级支付方式的叶子节点
		Set<String> paytypeSet = new HashSet<String>();
		// The leaf paytypes narrow the day-report query.
		for (IncomePaytypeMenu leaf : leafList) {
			paytypeSet.add(leaf.getPaytype());
		}
		log.debug("leaf paytype size:{}", paytypeSet.size());
		// Keyed by date and paytype joined, e.g. "2023-05-01" plus "ALI", matching the key built
		// in the loop below.
		Map<String, HashMap<String, Double>> dayReportDataMap = incomeDayReportDao.queryDayReportData(balanceFromDate, balanceToDate, biznos, paytypeSet);
		
		Calendar fromDateCalendar = Calendar.getInstance();
		fromDateCalendar.setTime(new SimpleDateFormat("yyyy-MM-dd").parse(balanceFromDate));
		Calendar toDateCalendar = Calendar.getInstance();
		toDateCalendar.setTime(new SimpleDateFormat("yyyy-MM-dd").parse(balanceToDate));
		Map<String, Object> totalMap = new HashMap<String, Object>();
		totalMap.put("balancedate", "合计");
		
		Map<String, Set<String>> fieldPaytypeInfo = incomePaytypeMenuCache.getFieldPaytypeInfo();
		
		// Walks from the to-date back to the from-date inclusive, so rows come newest first; a
		// from-date after the to-date yields no rows.
		while(!toDateCalendar.before(fromDateCalendar)) {
			Map<String, Object> dataMap = new HashMap<String, Object>();
			boolean validBalancedate = false;
			String nowDate = new SimpleDateFormat("yyyy-MM-dd").format(toDateCalendar.getTime());
			dataMap.put("balancedate", nowDate);
			double dayTotalPayAmt = 0.00;
			double dayTotalSettleAmt = 0.00;
			for (IncomePaytypeMenu leaf : leafList) {
				String fieldCode = leaf.getFieldcode();
				double totalPayAmt = 0.00;
				double totalSettleAmt = 0.00;
				// Each leaf fieldcode must be in fieldPaytypeInfo, otherwise iterating null throws
				// NullPointerException. A column sums all paytypes mapped to its fieldcode, not
				// only the leaf's own paytype.
				Set<String> cellPaytypes = fieldPaytypeInfo.get(fieldCode);
				for (String paytype : cellPaytypes) {
					String key = nowDate + paytype;
					Map<String, Double> map = dayReportDataMap.get(key);
					if (map != null) {
						validBalancedate = true;
						totalPayAmt = Arith.add(totalPayAmt, map.get("payamt").doubleValue());
						totalSettleAmt = Arith.add(totalSettleAmt, map.get("settleamt").doubleValue());
						// Only paytypes whose pay-order info has inrealrate "1" enter the day
						// totals; the others still fill their own columns.
						if ("1".equals(incomePaytypeinfoCache.getPaytypeinfo(IncomeReportStatisticsUtil.joinPaytypeAndType(paytype, ChannelReportStatisticsConstant.ORDERTYPE_PAY)).get("inrealrate"))) {
							dayTotalPayAmt = Arith.add(dayTotalPayAmt, map.get("payamt").doubleValue());
							dayTotalSettleAmt = Arith.add(dayTotalSettleAmt, map.get("settleamt").doubleValue());
						}
					}
				}
				String payAmtKey = "payamt" + fieldCode;
				String settleAmtKey = "settleamt" + fieldCode;
				dataMap.put(payAmtKey, moneyFormatter.format(totalPayAmt));
				dataMap.put(settleAmtKey, moneyFormatter.format(totalSettleAmt));
				// Footer sums stay as Double, added unrounded until the final formatting pass; the
				// first day seeds each key.
				if (totalMap.get(payAmtKey) == null) {
					totalMap.put(payAmtKey, totalPayAmt);
				} else {
					totalMap.put(payAmtKey, Arith.add((Double)totalMap.get(payAmtKey), totalPayAmt));
				}
				if (totalMap.get(settleAmtKey) == null) {
					totalMap.put(settleAmtKey, totalSettleAmt);
				} else {
					totalMap.put(settleAmtKey, Arith.add((Double)totalMap.get(settleAmtKey), totalSettleAmt));
				}
			}
			dataMap.put(paytypesPayAmtKey, moneyFormatter.format(dayTotalPayAmt));
			dataMap.put(paytypesSettleAmtKey, moneyFormatter.format(dayTotalSettleAmt));
			if (totalMap.get(paytypesPayAmtKey) == null) {
				totalMap.put(paytypesPayAmtKey, dayTotalPayAmt);
			} else {
				totalMap.put(paytypesPayAmtKey, Arith.add((Double)totalMap.get(paytypesPayAmtKey), dayTotalPayAmt));
			}
			if (totalMap.get(paytypesSettleAmtKey) == null) {
				totalMap.put(paytypesSettleAmtKey, dayTotalSettleAmt);
			} else {
				totalMap.put(paytypesSettleAmtKey, Arith.add((Double)totalMap.get(paytypesSettleAmtKey), dayTotalSettleAmt));
			}
			
			// A day with no matching data is dropped, but all its amounts are zero, so the footer
			// totals are unaffected.
			if (validBalancedate) {//对账日期在数据库有存在才显示
				dataList.add(dataMap);
			}
			toDateCalendar.add(Calendar.DATE, -1);
		}
		
		/*在java进行分页*/
		int fromIndex = (pageNo-1)*pageSize;//页码从1开始
		// Paging starts at pageNo 1: with 25 rows and pageSize 10, pageNo 3 gives 20 to 30,
		// clamped to 25, and pageNo 4 gives fromIndex 30, past the end, so an empty page. pageNo
		// below 1 gives a negative index, and subList throws.
		int toIndex = pageNo*pageSize;
		int dataListSize = dataList.size();
		if (fromIndex > dataListSize) {
			dataList = new ArrayList<Map<String, Object>>();
			fromIndex = 0;
			toIndex = 0;
		} else if (toIndex > dataListSize) {
			toIndex = dataListSize;
		}
		
		// Replacing values of existing keys is not a structural change to the HashMap, so it is
		// allowed while iterating keySet.
		for (String key : totalMap.keySet()) {//因为有一个key是balancedate，不需要格式化
			if (!"balancedate".equals(key)) {
				totalMap.put(key, moneyFormatter.format(totalMap.get(key)));
			}
		}
		Map<String, Object> dataMap = new HashMap<String, Object>();
		List<Map<String, Object>> footerList = new ArrayList<Map<String, Object>>();
		footerList.add(totalMap);
		// total is the day-row count before paging, for the pager; footer holds the single 合计 row.
		dataMap.put("total", dataListSize);
		dataMap.put("rows", dataList.subList(fromIndex, toIndex));
		dataMap.put("footer", footerList);
		return JSONUtil.fromObject(dataMap);
	}
	
	/**
	 * Walks the menu tree one level at a time and returns the deepest non-empty level. Example:
	 * A→{B,C} and B→{D} returns [D], dropping C. A chosen node without children is its own leaf, as
	 * the header shows it. An unknown paytypeCode gives an empty list. An unknown bizCode makes
	 * childrenMap null.
	 */
	private List<IncomePaytypeMenu> getBizCodeLeafPaytypeMenus(String bizCode, String paytypeCode) {
		List<IncomePaytypeMenu> leafList = new ArrayList<IncomePaytypeMenu>();
		Map<String, List<IncomePaytypeMenu>> childrenMap = incomePaytypeMenuCache.getBizPaytypeMenuMap().get(bizCode);
		// A code with no entry here has no children, so it is used as its own single leaf if the
		// menu info knows it.
		if (childrenMap.containsKey(paytypeCode)) {
			List<IncomePaytypeMenu> childList = childrenMap.get(paytypeCode);
			while(childList.size() > 0) {
				//非空继续遍历下一层
				List<IncomePaytypeMenu> nextChildList = new LinkedList<IncomePaytypeMenu>();
				for (IncomePaytypeMenu child : childList) {
					if (childrenMap.containsKey(child.getFieldcode())) {
						nextChildList.addAll(childrenMap.get(child.getFieldcode()));
					}
				}
				// Keeps the last non-empty level; when the next level comes out empty the loop
				// stops and this level is the result.
				leafList = childList;
				childList = nextChildList;
			}
		} else if (incomePaytypeMenuCache.getPaytypeMenuInfo().containsKey(paytypeCode)) {
			leafList.add(incomePaytypeMenuCache.getPaytypeMenuInfo().get(paytypeCode));
		}
		return leafList;
	}
}
