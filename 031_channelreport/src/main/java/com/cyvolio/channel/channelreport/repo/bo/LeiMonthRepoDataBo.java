/*
 * Produces one page of monthly report rows plus a totals footer as JSON. It takes the cached
 * header cells of bottomLevel, keeps those for the chosen payment type and its descendants (or all
 * when none is chosen), and loads month data for the chosen code's payment types in one DAO call.
 * Months are walked from balanceToMonth back to balanceFromMonth; for each kept cell the amounts
 * of its field's payment types are summed, while a per-month overall total adds only payment types
 * flagged inrealrate. Every sum also feeds a running total map that becomes the footer, covering
 * all months rather than only the shown page.
 */
package com.cyvolio.channel.channelreport.repo.bo;

import com.google.common.base.Strings;
import com.cyvolio.channel.channelreport.dao.LeiMonthReportDao;
import com.cyvolio.channel.channelreport.repo.cache.LeiPaytypeMenuCache;
import com.cyvolio.channel.channelreport.repo.cache.LeiRepoTableCache;
import com.cyvolio.channel.channelreport.statistics.cache.LeiPaytypeinfoCache;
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
public class LeiMonthRepoDataBo {

	@Autowired
	private LeiMonthReportDao leiMonthReportDao;
	@Autowired
	private LeiPaytypeMenuCache leiPaytypeMenuCache;
	@Autowired
	private LeiRepoTableCache leiRepoTableCache;
	@Autowired
	private LeiPaytypeinfoCache leiPaytypeinfoCache;
	
	/**
	 * Keys for the all-payment-types total columns, each field prefix joined with paytypestotal.
	 */
	private String paytypesPayAmtKey = "payamtpaytypestotal";
	private String paytypesSettleAmtKey = "settleamtpaytypestotal";
	private String paytypesRealAmtKey = "realamtpaytypestotal";
	private String paytypesPercentKey = "realpercentpaytypestotal";
	
	/**
	 * An unknown bottomLevel yields null instead of JSON, and pageNo must be at least 1, since a
	 * lower value makes the slice start negative.
	 */
	public String getMonthRepoData(int bottomLevel,String balanceFromMonth,String balanceToMonth,String paytypeCode,int pageNo,int pageSize) throws ParseException {
		
		ArrayList<HashMap<String,Object>> dataList = new ArrayList<HashMap<String,Object>>();
		DecimalFormat moneyFormatter = new DecimalFormat("##,##0.00");
		DecimalFormat format = new DecimalFormat("0.00%");
		
		RepoHeaderRow repoHeaderRow = leiRepoTableCache.getRepoRowCache().get(bottomLevel);
		if(repoHeaderRow==null){
			return null;
		}
		
		List<RepoHeaderCell> cells = repoHeaderRow.getCells();
		Map<String, Set<String>> fieldPaytypeInfo = leiPaytypeMenuCache.getFieldPaytypeInfo();
		Set<String> paytypes = fieldPaytypeInfo.get(paytypeCode);
		
		List<String> validFieldCodes = null;
		if(!Strings.isNullOrEmpty(paytypeCode)){
			int choosenLevel = leiPaytypeMenuCache.getPaytypeMenuInfo().get(paytypeCode).getLevel();
			List<String> childrenFieldCodes = new ArrayList<String>();//子集
			childrenFieldCodes.add(paytypeCode);
			List<String> childrenFieldCodesTmp = new ArrayList<String>();//临时子集
			childrenFieldCodesTmp.add(paytypeCode);
			// Collects the chosen code and its descendants down to bottomLevel, one level per
			// pass; only fields in this list get columns.
			for (int i = choosenLevel; i < bottomLevel; i++) {
				List<String> tmp = new ArrayList<String>();
				for(int j=0;j<childrenFieldCodesTmp.size();j++){
					String code = childrenFieldCodesTmp.get(j);
					List<String> codes = leiPaytypeMenuCache.getParentInfo().get(code);
					tmp.addAll(codes);
					childrenFieldCodes.addAll(codes);
				}
				childrenFieldCodesTmp = tmp;
			}
			validFieldCodes =  childrenFieldCodes;
			
		}
		
		//月数据Map
		Map<String, HashMap<String, Double>> monthReportDataMap = leiMonthReportDao.queryMonthReportData(balanceFromMonth, balanceToMonth, paytypes);
		//日期循环
		//计算每个日期
		Calendar fromDateCalendar = Calendar.getInstance();
		fromDateCalendar.setTime(new SimpleDateFormat("yyyy-MM").parse(balanceFromMonth));
		Calendar toDateCalendar = Calendar.getInstance();
		toDateCalendar.setTime(new SimpleDateFormat("yyyy-MM").parse(balanceToMonth));
		
		Map<String,Object> totalMap = new HashMap<String, Object>();
		totalMap.put("balancemonth", "合计");
		// Runs newest month first down to balanceFromMonth inclusive, so rows come out in
		// descending order; if the from month is later than the to month, no rows or totals are
		// made.
		while(!toDateCalendar.before(fromDateCalendar)){
			double monthTotalPayAmt = 0d;
			double monthTotalSettleAmt = 0d;
			double monthTotalRealAmt = 0d;
			
			HashMap<String,Object> dataMap = new HashMap<String, Object>();
			boolean validBalancedate = false;
			String nowDate = new SimpleDateFormat("yyyy-MM").format(toDateCalendar.getTime());
			dataMap.put("balancemonth", nowDate);
			
			for(RepoHeaderCell cell:cells){
				
				String fieldCode = cell.getField();
				
				boolean paytypeCodeIsNull = Strings.isNullOrEmpty(paytypeCode);
				if(paytypeCodeIsNull || (!paytypeCodeIsNull && validFieldCodes.contains(fieldCode))){
					double totalPayAmt = 0d;
					double totalSettleAmt = 0d;
					double totalRealAmt = 0d;
					Set<String> cellPaytypes = fieldPaytypeInfo.get(fieldCode);
					for(String paytype:cellPaytypes){
						// Entries are looked up by the month text directly followed by the payment
						// type code, so the DAO map must use that key form.
						String key = nowDate+paytype;
						Map<String, Double> map = monthReportDataMap.get(key);
						if(map!=null){
							validBalancedate = true;
							totalPayAmt = Arith.add(totalPayAmt, map.get("payamt"));
							totalSettleAmt = Arith.add(totalSettleAmt, map.get("settleamt"));
							totalRealAmt = Arith.add(totalRealAmt, map.get("realamt"));
							
							// Only payment types whose inrealrate value is 1 count toward the
							// row's overall total, though all count toward their own field.
							if("1".equals(leiPaytypeinfoCache.getPaytypeinfo(paytype).get("inrealrate"))){
								monthTotalPayAmt = Arith.add(monthTotalPayAmt,map.get("payamt"));
								monthTotalSettleAmt = Arith.add(monthTotalSettleAmt,map.get("settleamt"));
								monthTotalRealAmt = Arith.add(monthTotalRealAmt,map.get("realamt"));
							}
						}
					}
					
					String payAmtKey = "payamt"+fieldCode;
					String settleAmtKey = "settleamt"+fieldCode;
					String realAmtKey = "realamt"+fieldCode;
					String percentKey = "realpercent"+fieldCode;
					
					dataMap.put(payAmtKey, moneyFormatter.format(totalPayAmt));
					dataMap.put(settleAmtKey, moneyFormatter.format(totalSettleAmt));
					dataMap.put(realAmtKey, moneyFormatter.format(totalRealAmt));
					// The rate is real amount over paid amount, shown as 0% when nothing was paid
					// so no division by zero occurs.
					dataMap.put(percentKey, totalPayAmt==0d?"0%":Arith.div(totalRealAmt, totalPayAmt,5,format));
					
					// Totals stay Doubles until the end so later months can keep adding to them; a
					// month without data adds only zeros.
					if(totalMap.get(payAmtKey) == null){
						totalMap.put(payAmtKey, totalPayAmt);
					}else{
						totalMap.put(payAmtKey, Arith.add((Double)totalMap.get(payAmtKey), totalPayAmt));
					}
					if(totalMap.get(settleAmtKey) == null){
						totalMap.put(settleAmtKey, totalSettleAmt);
					}else{
						totalMap.put(settleAmtKey, Arith.add((Double)totalMap.get(settleAmtKey), totalSettleAmt));
					}
					if(totalMap.get(realAmtKey) == null){
						totalMap.put(realAmtKey, totalRealAmt);
					}else{
						totalMap.put(realAmtKey, Arith.add((Double)totalMap.get(realAmtKey), totalRealAmt));
					}
				}
			}
			
			dataMap.put(paytypesPayAmtKey, moneyFormatter.format(monthTotalPayAmt));
			dataMap.put(paytypesSettleAmtKey, moneyFormatter.format(monthTotalSettleAmt));
			dataMap.put(paytypesRealAmtKey, moneyFormatter.format(monthTotalRealAmt));
			dataMap.put(paytypesPercentKey, monthTotalPayAmt==0d?"0%":Arith.div(monthTotalRealAmt, monthTotalPayAmt,5,format));
			
			if(totalMap.get(paytypesPayAmtKey) == null){
				totalMap.put(paytypesPayAmtKey, monthTotalPayAmt);
			}else{
				totalMap.put(paytypesPayAmtKey, Arith.add((Double)totalMap.get(paytypesPayAmtKey), monthTotalPayAmt));
			}
			if(totalMap.get(paytypesSettleAmtKey) == null){
				totalMap.put(paytypesSettleAmtKey, monthTotalSettleAmt);
			}else{
				totalMap.put(paytypesSettleAmtKey, Arith.add((Double)totalMap.get(paytypesSettleAmtKey), monthTotalSettleAmt));
			}
			if(totalMap.get(paytypesRealAmtKey) == null){
				totalMap.put(paytypesRealAmtKey, monthTotalRealAmt);
			}else{
				totalMap.put(paytypesRealAmtKey, Arith.add((Double)totalMap.get(paytypesRealAmtKey), monthTotalRealAmt));
			}
			
			
			// A month becomes a row only when at least one kept field had data for it.
			if(validBalancedate){
				dataList.add(dataMap);
			}
			toDateCalendar.add(Calendar.MONTH, -1);
		}
		
		/**
		 * 分页处理
		 */
		int fromIndex = (pageNo-1)*pageSize;
		// With pageNo 2 and pageSize 10 the slice is 10 to 20, cut to 15 when only 15 rows exist;
		// a start past the end gives an empty page.
		int toIndex = (pageNo)*pageSize;
		int dataListSize = dataList.size();
		if(fromIndex>dataListSize){
			dataList = new ArrayList<HashMap<String,Object>>();
			fromIndex = 0;
			toIndex = 0;
		}else if(toIndex>dataListSize){
			toIndex = dataListSize;
		}
		
		Map<String,Object> dataMap = new HashMap<String,Object>();
		ArrayList<Map<String, Object>> footerList = new ArrayList<Map<String, Object>>();
		// The list holds the same totals map, so rates and formatting added below still reach the
		// footer.
		footerList.add(totalMap);
		
		for(RepoHeaderCell cell:cells){
			
			String fieldCode = cell.getField();
			String payAmtKey = "payamt"+fieldCode;
			String realAmtKey = "realamt"+fieldCode;
			
			Object payAmt = totalMap.get(payAmtKey);
			Object realAmt = totalMap.get(realAmtKey);
			String percentKey = "realpercent"+fieldCode;
			
			// Fields outside the chosen payment type never got totals, so their rate shows 0%;
			// rates use amounts summed over all months, not an average of monthly rates.
			if(payAmt == null || realAmt == null){
				totalMap.put(percentKey, "0%");
			}else{
				totalMap.put(percentKey, ((Double)payAmt)==0d?"0%":Arith.div(((Double)realAmt), ((Double)payAmt),5,format));
			}
		}
		Object paytypesPayAmt = totalMap.get(paytypesPayAmtKey);
		Object paytypesRealAmt = totalMap.get(paytypesRealAmtKey);
		if(paytypesPayAmt != null && paytypesRealAmt != null){
			totalMap.put(paytypesPercentKey, ((Double)paytypesPayAmt)==0d?"0%":Arith.div(((Double)paytypesRealAmt), ((Double)paytypesPayAmt), 5,format));
		}
		
		//totalMap格式处理
		for(String key:totalMap.keySet()){
			// Turns the remaining Double totals into money text, such as 1234.5 into 1,234.50;
			// replacing values of existing keys does not change the key set, so updating during
			// this iteration is allowed.
			if(totalMap.get(key) instanceof Double){
				totalMap.put(key, moneyFormatter.format(totalMap.get(key)));
			}
		}
		
		// The count is taken before an out-of-range page empties the list, so it still reports
		// every kept month.
		dataMap.put("total", dataListSize);
		dataMap.put("rows", dataList.subList(fromIndex, toIndex));
		dataMap.put("footer", footerList);
		return JSONUtil.fromObject(dataMap);
	}
	
}
