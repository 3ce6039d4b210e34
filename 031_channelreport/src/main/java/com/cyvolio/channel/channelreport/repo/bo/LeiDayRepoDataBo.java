/*
 * Produces one page of daily report rows as JSON. Each row holds payment and settlement amounts
 * per leaf paytype column and a day total across columns, and a footer row totals the whole range.
 * The leaf columns come from the header row cached in LeiRepoTableCache for the requested bottom
 * level. Paytype sets per column come from LeiPaytypeMenuCache, and raw amounts come from
 * LeiDayReportDao keyed by date plus paytype. Days are emitted newest first and only when at least
 * one record exists, and paging is applied after every day is built.
 */
package com.cyvolio.channel.channelreport.repo.bo;

import com.google.common.base.Strings;
import com.cyvolio.channel.channelreport.dao.LeiDayReportDao;
import com.cyvolio.channel.channelreport.repo.cache.LeiPaytypeMenuCache;
import com.cyvolio.channel.channelreport.repo.cache.LeiRepoTableCache;
import com.cyvolio.channel.channelreport.util.Arith;
import com.cyvolio.channel.channelreport.vo.LeiPaytypeMenu;
import com.cyvolio.channel.channelreport.vo.RepoHeaderCell;
import com.cyvolio.channel.channelreport.vo.RepoHeaderRow;
import com.cyvolio.json.JSONUtil;

import java.text.DecimalFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

@Service
public class LeiDayRepoDataBo {

	@Autowired
	private LeiDayReportDao leiDayReportDao;

	@Autowired
	private LeiPaytypeMenuCache leiPaytypeMenuCache;

	@Autowired
	private LeiRepoTableCache leiRepoTableCache;

	/**
	 * Keys of the all-column day totals, used in each row and in the footer.
	 */
	private String paytypesPayAmtKey = "payamtpaytypestotal";
	private String paytypesSettleAmtKey = "settleamtpaytypestotal";

	/**
	 * 获取按日统计数据
	 * 
	 * @param bottomLevel
	 * @param balanceFromDate
	 * @param balanceToDate
	 * @param paytypeCode
	 * @param pageNo
	 * @param pageSize
	 * @return
	 */
	public String getDayRepoData(int bottomLevel, String balanceFromDate, String balanceToDate, String paytypeCode, int pageNo, int pageSize)
			throws ParseException {

		// Groups thousands and keeps two decimals, e.g. 1234.5 becomes 1,234.50.
		DecimalFormat moneyFormatter = new DecimalFormat("##,##0.00");

		ArrayList<HashMap<String, Object>> dataList = new ArrayList<HashMap<String, Object>>();
		RepoHeaderRow repoHeaderRow = leiRepoTableCache.getRepoRowCache().get(bottomLevel);
		// With no cached header row for this bottomLevel there are no columns, so null is returned
		// instead of JSON.
		if (repoHeaderRow == null) {
			return null;
		}

		List<RepoHeaderCell> cells = repoHeaderRow.getCells();

		Map<String, Set<String>> fieldPaytypeInfo = leiPaytypeMenuCache.getFieldPaytypeInfo();
		// The DAO is queried only for the paytypes that fieldPaytypeInfo lists under this code.
		Set<String> paytypes = fieldPaytypeInfo.get(paytypeCode);

		List<String> validFieldCodes = null;
		// With a chosen paytype, validFieldCodes collects it and all descendants down to
		// bottomLevel, so only those columns are filled. For example, chosen level 1 and
		// bottomLevel 3 run two passes, adding children and then grandchildren from getParentInfo.
		if (!Strings.isNullOrEmpty(paytypeCode)) {
			int choosenLevel = leiPaytypeMenuCache.getPaytypeMenuInfo().get(paytypeCode).getLevel();

			List<String> childrenFieldCodes = new ArrayList<String>();
			childrenFieldCodes.add(paytypeCode);
			// 下钻层所包含的项
			List<String> childrenFieldCodesTmp = new ArrayList<String>();
			childrenFieldCodesTmp.add(paytypeCode);
			for (int i = choosenLevel; i < bottomLevel; i++) {
				List<String> tmp = new ArrayList<String>();
				for (int j = 0; j < childrenFieldCodesTmp.size(); j++) {
					String code = childrenFieldCodesTmp.get(j);
					List<String> codes = leiPaytypeMenuCache.getParentInfo().get(code);
					tmp.addAll(codes);
					childrenFieldCodes.addAll(codes);
				}
				childrenFieldCodesTmp = tmp;
			}
			validFieldCodes = childrenFieldCodes;
		}

		Map<String, HashMap<String, Double>> dayReportDataMap = leiDayReportDao.queryDayReportData(balanceFromDate, balanceToDate, paytypes);

		Calendar fromDateCalendar = Calendar.getInstance();
		fromDateCalendar.setTime(new SimpleDateFormat("yyyy-MM-dd").parse(balanceFromDate));
		Calendar toDateCalendar = Calendar.getInstance();
		toDateCalendar.setTime(new SimpleDateFormat("yyyy-MM-dd").parse(balanceToDate));
		Map<String, Object> totalMap = new HashMap<String, Object>();
		totalMap.put("balancedate", "合计");
		// Walks backward from balanceToDate to balanceFromDate inclusive, one day per pass, so
		// rows come out newest first.
		while (!toDateCalendar.before(fromDateCalendar)) {
			double dayTotalPayAmt = 0.00;
			double dayTotalSettleAmt = 0.00;
			HashMap<String, Object> dataMap = new HashMap<String, Object>();
			boolean validBalancedate = false;
			String nowDate = new SimpleDateFormat("yyyy-MM-dd").format(toDateCalendar.getTime());
			dataMap.put("balancedate", nowDate);
			for (RepoHeaderCell cell : cells) {
				String fieldCode = cell.getField();

				// 按渠道查询的时候只查询出有效的渠道数据
				boolean paytypeCodeIsNull = Strings.isNullOrEmpty(paytypeCode);
				// Columns outside the chosen subtree are left out of the row and out of the
				// totals.
				if (!paytypeCodeIsNull && !validFieldCodes.contains(fieldCode))
					continue;

				double totalPayAmt = 0.00;
				double totalSettleAmt = 0.00;
				Set<String> cellPaytypes = fieldPaytypeInfo.get(fieldCode);
				for (String paytype : cellPaytypes) {
					// DAO results are keyed by the yyyy-MM-dd date followed by the paytype code,
					// so this lookup depends on the DAO building keys the same way.
					String key = nowDate + paytype;
					Map<String, Double> map = dayReportDataMap.get(key);
					if (map != null) {
						validBalancedate = true;
						// Each record adds to both the column's sums and the day's all-column
						// sums.
						totalPayAmt = Arith.add(totalPayAmt, map.get("payamt").doubleValue());
						totalSettleAmt = Arith.add(totalSettleAmt, map.get("settleamt").doubleValue());
						dayTotalPayAmt = Arith.add(dayTotalPayAmt, map.get("payamt").doubleValue());
						dayTotalSettleAmt = Arith.add(dayTotalSettleAmt, map.get("settleamt").doubleValue());
					}
				}
				String payAmtKey = "payamt" + fieldCode;
				String settleAmtKey = "settleamt" + fieldCode;
				// Row values are stored as formatted strings, while totalMap keeps raw Doubles
				// until the formatting pass below.
				dataMap.put(payAmtKey, moneyFormatter.format(totalPayAmt));
				dataMap.put(settleAmtKey, moneyFormatter.format(totalSettleAmt));
				if (totalMap.get(payAmtKey) == null) {
					totalMap.put(payAmtKey, totalPayAmt);
				} else {
					totalMap.put(payAmtKey, Arith.add((Double) totalMap.get(payAmtKey), totalPayAmt));
				}
				if (totalMap.get(settleAmtKey) == null) {
					totalMap.put(settleAmtKey, totalSettleAmt);
				} else {
					totalMap.put(settleAmtKey, Arith.add((Double) totalMap.get(settleAmtKey), totalSettleAmt));
				}
			}
			dataMap.put(paytypesPayAmtKey, moneyFormatter.format(dayTotalPayAmt));
			dataMap.put(paytypesSettleAmtKey, moneyFormatter.format(dayTotalSettleAmt));
			if (totalMap.get(paytypesPayAmtKey) == null) {
				totalMap.put(paytypesPayAmtKey, dayTotalPayAmt);
			} else {
				totalMap.put(paytypesPayAmtKey, Arith.add((Double) totalMap.get(paytypesPayAmtKey), dayTotalPayAmt));
			}
			if (totalMap.get(paytypesSettleAmtKey) == null) {
				totalMap.put(paytypesSettleAmtKey, dayTotalSettleAmt);
			} else {
				totalMap.put(paytypesSettleAmtKey, Arith.add((Double) totalMap.get(paytypesSettleAmtKey), dayTotalSettleAmt));
			}
			// 当日有数据才显示
			if (validBalancedate) {
				dataList.add(dataMap);
			}
			toDateCalendar.add(Calendar.DAY_OF_MONTH, -1);
		}

		// 分页
		int fromIndex = (pageNo - 1) * pageSize;
		int toIndex = pageNo * pageSize;
		int dataListSize = dataList.size();
		if (fromIndex > dataListSize) {
			dataList = new ArrayList<HashMap<String, Object>>();
			fromIndex = 0;
			toIndex = 0;
		} else {
			if (toIndex > dataListSize) {
				toIndex = dataListSize;
			}
		}

		// 格式化
		for (String key : totalMap.keySet()) {
			if (!"balancedate".equals(key)) {
				totalMap.put(key, moneyFormatter.format(totalMap.get(key)));
			}
		}
		Map<String, Object> dataMap = new HashMap<String, Object>();
		ArrayList<Map<String, Object>> footerList = new ArrayList<Map<String, Object>>();
		footerList.add(totalMap);
		// total counts every day with data across the whole range, not only the rows on this page.
		dataMap.put("total", dataListSize);
		dataMap.put("rows", dataList.subList(fromIndex, toIndex));
		dataMap.put("footer", footerList);
		return JSONUtil.fromObject(dataMap);
	}
}
