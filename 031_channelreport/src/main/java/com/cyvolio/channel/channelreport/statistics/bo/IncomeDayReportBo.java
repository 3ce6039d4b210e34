/*
 * Builds one day's income report rows, either for every business and paytype or for one paytype or
 * one business. Each run first clears the matching rows. It then writes rows from the manually
 * configured SQL whose keys end in "A", and after that fills the remaining combinations from the
 * day's pay amounts read through IncomeDayReportDao. Each row holds a pay amount, a settle amount
 * (pay amount times a rate from IncomePaytypeinfoCache, or the pay amount when no rate is found),
 * and refund and payuser amounts that only configured SQL can supply. A set records what the
 * manual pass wrote, so the fill pass skips it.
 */
package com.cyvolio.channel.channelreport.statistics.bo;

import com.google.common.base.Strings;
import com.cyvolio.channel.channelreport.constant.ChannelReportStatisticsConstant;
import com.cyvolio.channel.channelreport.dao.IncomeDayReportDao;
import com.cyvolio.channel.channelreport.statistics.cache.IncomeBizinfoCache;
import com.cyvolio.channel.channelreport.statistics.cache.IncomePaytypeinfoCache;
import com.cyvolio.channel.channelreport.statistics.cache.IncomeReportsqlCache;
import com.cyvolio.channel.channelreport.util.Arith;
import com.cyvolio.channel.channelreport.util.IncomeReportStatisticsUtil;

import java.util.HashSet;
import java.util.Map;
import java.util.Set;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

/**
 * 
 * 统计支付收入日统计报表相关
 *
 */
@Service
public class IncomeDayReportBo {
	
	private static final Logger logger = LoggerFactory
			.getLogger(IncomeDayReportBo.class);
	
	/**
	 * Source of the manual SQL map. Its keys join bizno, paytype and an order type; its values are
	 * queries run for the balance date through queryOrderAmtSumByBalanceDate.
	 */
	@Autowired
	IncomeReportsqlCache incomeReportsqlCache;
	
	@Autowired
	IncomeDayReportDao  incomeDayReportDao;
	
	@Autowired
	IncomeBizinfoCache incomeBizinfoCache;
	
	/**
	 * Entries are keyed by paytype joined with a type. The "realpaytype" and "rate" values of an
	 * entry drive every settle amount.
	 */
	@Autowired
	IncomePaytypeinfoCache incomePaytypeinfoCache;
	
	
	/**
	 * 
	 * 跑全量统计
	 * 
	 * @param balanceDate 指定跑某天的
	 * @throws Exception
	 */
	public void allStatistics2(String balanceDate)throws Exception{
		//删除已有
		incomeDayReportDao.deleteByBalanceDate(balanceDate);
		
		//取出手动配置sql/金额
		Map<String, String> manSqlMap = incomeReportsqlCache.getManSqlMap();
		// The keys of this map are split on "_" into bizno, paytype and type in the fill loop; the
		// values are the day's pay amounts.
		Map<String, Double> payAmtMap = incomeDayReportDao.getDayBizPaytypeOrderamt(balanceDate);
		logger.info("BalanceDate: {}, Man sql map: {}",balanceDate, manSqlMap);
		logger.info("BalanceDate: {}, Pay amt map: {}",balanceDate, payAmtMap);
		
		// Holds the full manual keys already written. The fill loop skips a payAmtMap key found
		// here, so that combination gets only one row.
		Set<String> theSet = new HashSet<String>();
		
		//取识别为人手动SQL方式处理的。
		for (Map.Entry<String,String> en : manSqlMap.entrySet()){
			// Only keys ending in "A" start a row. The other entries are read from inside this
			// loop as the pay, refund and payuser SQL of that row.
			if (en.getKey().endsWith("A")){
				logger.info("do manSql for:{}",en.getKey());
				
				//分解biznoAndPaytypeAndType
				String biznoAndPaytypeAndType = en.getKey();
				String[] bizno_paytype_type = IncomeReportStatisticsUtil
						.splitBiznoAndPaytypeAndType(biznoAndPaytypeAndType);
				// A malformed key is logged and skipped without being added to theSet, so the fill
				// loop can still write a row for the same key.
				if (bizno_paytype_type.length != 3) {
					logger.error("error biznoAndPaytypeAndType:{}",biznoAndPaytypeAndType);
					continue;
				}
				String bizno = bizno_paytype_type[0];
				String paytype = bizno_paytype_type[1];
				String type = bizno_paytype_type[2];
				
				// rate starts at 0 here but is always overwritten, from the paytype info or with 1,
				// before settleAmt is computed.
				double payAmt = 0;
				double refundAmt = 0;
				double payuserAmt = 0;
				double rate = 0;
				
				//支付金额
				String paySql = manSqlMap.get(IncomeReportStatisticsUtil.joinBiznoAndPaytypeAndType(bizno, paytype, ChannelReportStatisticsConstant.ORDERTYPE_PAY));
				// With no pay SQL, or an empty one, payAmt stays 0 and the row is still written,
				// with a settle amount of 0.
				if (!Strings.isNullOrEmpty(paySql)){
					payAmt = incomeDayReportDao.queryOrderAmtSumByBalanceDate(paySql, balanceDate); 
				}
				//获取费率
				String realPaytype = getRealPaytype(paytype, type);
				
				// realPaytype is resolved first because getRate looks up its entry under
				// realPaytype rather than under paytype.
				rate = getRate(realPaytype, paytype, type);
				
				//计算结算金额
				double settleAmt = Arith.mul(payAmt, rate);
				
				//退款金额
				String refundSql = manSqlMap.get(IncomeReportStatisticsUtil.joinBiznoAndPaytypeAndType(bizno, paytype, ChannelReportStatisticsConstant.ORDERTYPE_REFUND));
				if (!Strings.isNullOrEmpty(refundSql)){
					refundAmt = incomeDayReportDao.queryOrderAmtSumByBalanceDate(refundSql, balanceDate); 
				}
				//代付返回金额
				String payuserSql = manSqlMap.get(IncomeReportStatisticsUtil.joinBiznoAndPaytypeAndType(bizno, paytype, ChannelReportStatisticsConstant.ORDERTYPE_PAYUSER));
				if (!Strings.isNullOrEmpty(payuserSql)){
					payuserAmt = incomeDayReportDao.queryOrderAmtSumByBalanceDate(payuserSql, balanceDate); 
				}
				
				//插入
				incomeDayReportDao.insert(balanceDate, bizno, paytype, realPaytype, payAmt, settleAmt, refundAmt, payuserAmt);
				// The key is recorded only after its insert. An exception from the DAO ends the
				// method, leaving the rows written so far.
				theSet.add(en.getKey());
			}
		}
		
		for (Map.Entry<String,Double> en :payAmtMap.entrySet()){
			if (theSet.contains(en.getKey())){
				logger.info("manSql has been done for:{},ignore now",en.getKey());
				continue;
			}
			
			// For example, "b1_p2_A" splits into "b1", "p2" and "A". Parts after the third are not
			// read.
			String[] bizAndPaytype = en.getKey().split("_");
			String bizNo = bizAndPaytype[0];
			String paytype = bizAndPaytype[1];
			String type = bizAndPaytype[2];
			
			//支付金额
			double payAmt = en.getValue();
			double refundAmt = 0;
			double payuserAmt = 0;
			// In this loop the rate and realpaytype come from the paytype's own entry, unlike the
			// manual loop, which takes the rate from the realpaytype's entry.
			double rate = 1;
			
			//费率信息
			Map<String,Object> paytypeInfo = incomePaytypeinfoCache.getPaytypeinfo(IncomeReportStatisticsUtil.joinPaytypeAndType( paytype, type));
			String realPaytype;
			double settleAmt ;
			
			//如果可以找到费率
			if (null != paytypeInfo){
				//获取费率
				realPaytype = paytypeInfo.get("realpaytype").toString();
				String rateString = (paytypeInfo.get("rate")).toString();
				// A rate that does not parse makes Double.valueOf throw NumberFormatException,
				// which ends the run with the rows inserted up to that point.
				rate = Double.valueOf(rateString);			
				settleAmt = Arith.mul(payAmt, rate);
			}else{
				logger.error("No paytypeInfo found for:{}",paytype);
				rate = 1;
				settleAmt = payAmt;
				realPaytype = paytype;
			}
			//退款金额
			String refundSql = manSqlMap.get(IncomeReportStatisticsUtil.joinBiznoAndPaytypeAndType(bizNo, paytype, ChannelReportStatisticsConstant.ORDERTYPE_REFUND));
			if (!Strings.isNullOrEmpty(refundSql)){
				refundAmt = incomeDayReportDao.queryOrderAmtSumByBalanceDate(refundSql, balanceDate); 
			}
			//代付返回金额
			String payuserSql = manSqlMap.get(IncomeReportStatisticsUtil.joinBiznoAndPaytypeAndType(bizNo, paytype, ChannelReportStatisticsConstant.ORDERTYPE_PAYUSER));
			if (!Strings.isNullOrEmpty(payuserSql)){
				payuserAmt = incomeDayReportDao.queryOrderAmtSumByBalanceDate(payuserSql, balanceDate); 
			}
			
			//插入
			incomeDayReportDao.insert(balanceDate, bizNo, paytype, realPaytype, payAmt, settleAmt, refundAmt, payuserAmt);
		}

	}
	/** The realpaytype of the paytype's entry, or the paytype itself where it has none. */
	private String getRealPaytype(String paytype, String type) {
		Map<String,Object> paytypeInfo = incomePaytypeinfoCache.getPaytypeinfo(
				IncomeReportStatisticsUtil.joinPaytypeAndType(paytype, type));
		// For example, an entry whose realpaytype is "p9" turns paytype "p2" into "p9"; no entry
		// keeps "p2".
		return null != paytypeInfo ? paytypeInfo.get("realpaytype").toString() : paytype;
	}

	/**
	 * The rate is read from the realpaytype's own entry, not from the paytype's entry. As in the
	 * fill loops, a missing rate keeps the row with rate 1.
	 */
	private double getRate(String realPaytype, String paytype, String type) {
		Map<String,Object> realPaytypeInfo = incomePaytypeinfoCache.getPaytypeinfo(
				IncomeReportStatisticsUtil.joinPaytypeAndType(realPaytype, type));
		// Returning 1 makes the settle amount equal the pay amount.
		if (null == realPaytypeInfo){
			logger.error("No paytypeInfo found for:{}",paytype);
			return 1;
		}
		return Double.valueOf((realPaytypeInfo.get("rate")).toString());
	}

	/**
	 * 指定跑某个支付类型一天的报表
	 * @param balanceDate
	 * @param paytype
	 * @throws Exception
	 */
	public void singleStatisticsByPaytype(String balanceDate,String paytype)throws Exception{
		//删除指定条件
		incomeDayReportDao.deleteByPaytype(balanceDate, paytype);
		
		//取出手动配置sql/金额
		Map<String, String> manSqlMap = incomeReportsqlCache.getManSqlMap();
		// The keys of this map are business numbers, since the fill loop uses each key directly as
		// bizNo.
		Map<String, Double> bizPayAmtMap = incomeDayReportDao.getDayPaytypeOrderamt(balanceDate, paytype);
		
		// Holds only bizno values, because the paytype is fixed for the whole run.
		Set<String> bizSet = new HashSet<String>();
		
		//人工sql为主
		for (Map.Entry<String,String> en : manSqlMap.entrySet()){
			// With paytype "p2", the key "b1_p2_A" matches, but "b1_xp2_A" does not, because the
			// "_" before the paytype is part of the suffix.
			if (en.getKey().endsWith("_"+paytype+"_"+"A")){
				logger.info("do manSql for:{}",en.getKey());
				
				//分解biznoAndPaytypeAndType
				String biznoAndPaytypeAndType = en.getKey();
				String[] bizno_paytype_type = IncomeReportStatisticsUtil.splitBiznoAndPaytypeAndType(biznoAndPaytypeAndType);
				if (bizno_paytype_type.length != 3) {
					logger.error("error biznoAndPaytypeAndType:{}",biznoAndPaytypeAndType);
					continue;
				}
				String bizno = bizno_paytype_type[0];
				// The paytype comes from the argument, which the suffix match has already tied to
				// the key's middle part.
				String type = bizno_paytype_type[2];
				
				double payAmt = 0;
				double refundAmt = 0;
				double payuserAmt = 0;
				double rate = 0;		
				
				//支付金额
				String paySql = manSqlMap.get(IncomeReportStatisticsUtil.joinBiznoAndPaytypeAndType(bizno, paytype, ChannelReportStatisticsConstant.ORDERTYPE_PAY));
				if (!Strings.isNullOrEmpty(paySql)){
					payAmt = incomeDayReportDao.queryOrderAmtSumByBalanceDate(paySql, balanceDate); 
				}
				//获取费率
				String realPaytype = getRealPaytype(paytype, type);
				
				rate = getRate(realPaytype, paytype, type);
			
				//计算结算金额
				double settleAmt = Arith.mul(payAmt, rate);
				
				//退款金额
				String refundSql = manSqlMap.get(IncomeReportStatisticsUtil.joinBiznoAndPaytypeAndType(bizno, paytype, ChannelReportStatisticsConstant.ORDERTYPE_REFUND));
				if (!Strings.isNullOrEmpty(refundSql)){
					refundAmt = incomeDayReportDao.queryOrderAmtSumByBalanceDate(refundSql, balanceDate); 
				}
				//代付返回金额
				String payuserSql = manSqlMap.get(IncomeReportStatisticsUtil.joinBiznoAndPaytypeAndType(bizno, paytype, ChannelReportStatisticsConstant.ORDERTYPE_PAYUSER));
				if (!Strings.isNullOrEmpty(payuserSql)){
					payuserAmt = incomeDayReportDao.queryOrderAmtSumByBalanceDate(payuserSql, balanceDate); 
				}
				//插入
				incomeDayReportDao.insert(balanceDate, bizno, paytype, realPaytype, payAmt, settleAmt, refundAmt, payuserAmt);
				// The fill loop skips this bizno for the given paytype.
				bizSet.add(bizno);
			}
		}
		//将没做的补全吧
		for (Map.Entry<String,Double> en :bizPayAmtMap.entrySet()){
			if (bizSet.contains(en.getKey())){
				continue;
			}
			String bizNo = en.getKey();
			// The fill loop looks up the paytype entry under ORDERTYPE_PAY, while allStatistics2
			// uses the type taken from the key.
			String type = ChannelReportStatisticsConstant.ORDERTYPE_PAY;
			
			//支付金额
			double payAmt = 0;
			double refundAmt = 0;
			double payuserAmt = 0;
			double rate = 0;
			
			payAmt = en.getValue();
			
			//费率信息
			Map<String,Object> paytypeInfo = incomePaytypeinfoCache.getPaytypeinfo(IncomeReportStatisticsUtil.joinPaytypeAndType(paytype, type));
			String realPaytype;
			double settleAmt ;
			
			//如果可以找到费率
			if (null != paytypeInfo){
				//获取费率
				realPaytype = paytypeInfo.get("realpaytype").toString();
				String rateString =(paytypeInfo.get("rate")).toString();
				rate = Double.valueOf(rateString);			
				settleAmt = Arith.mul(payAmt, rate);
			}else{
				logger.error("No paytypeInfo found for:{}",paytype);
				rate = 1;
				settleAmt = payAmt;
				realPaytype = paytype;
			}
			
			//退款金额
			String refundSql = manSqlMap.get(IncomeReportStatisticsUtil.joinBiznoAndPaytypeAndType(bizNo, paytype, ChannelReportStatisticsConstant.ORDERTYPE_REFUND));
			if (!Strings.isNullOrEmpty(refundSql)){
				refundAmt = incomeDayReportDao.queryOrderAmtSumByBalanceDate(refundSql, balanceDate); 
			}
			//代付返回金额
			String payuserSql = manSqlMap.get(IncomeReportStatisticsUtil.joinBiznoAndPaytypeAndType(bizNo, paytype, ChannelReportStatisticsConstant.ORDERTYPE_PAYUSER));
			if (!Strings.isNullOrEmpty(payuserSql)){
				payuserAmt = incomeDayReportDao.queryOrderAmtSumByBalanceDate(payuserSql, balanceDate); 
			}
			
			//插入
			incomeDayReportDao.insert(balanceDate, bizNo, paytype, realPaytype, payAmt, settleAmt, refundAmt, payuserAmt);
		}
	}
	/**
	 * 指定跑某个产品一天的报表
	 * @param balanceDate
	 * @param bizno
	 * @throws Exception
	 */
	public void singleStatisticsByBizno(String balanceDate,String bizno)throws Exception{
		//删除指定条件
		incomeDayReportDao.deleteByBizno(balanceDate, bizno);
		
		//取出手动配置sql/金额
		Map<String, String> manSqlMap = incomeReportsqlCache.getManSqlMap();
		// The keys of this map are paytypes, since the fill loop uses each key directly as
		// paytype.
		Map<String, Double> paytypePayAmtMap = incomeDayReportDao.getDayBizOrderamt(balanceDate, bizno);
		
		Set<String> paytypeSet = new HashSet<String>();
		
		//人工sql为主
		for (Map.Entry<String,String> en : manSqlMap.entrySet()){
			// The "_" after bizno keeps "b1" from matching keys of "b10". For example, "b10_p2_A"
			// does not start with "b1_".
			if (en.getKey().startsWith(bizno+"_")&&en.getKey().endsWith("_A")){
				logger.info("do manSql for:{}",en.getKey());
				
				String biznoAndPaytypeAndType = en.getKey();
				String[] bizno_paytype_type = IncomeReportStatisticsUtil.splitBiznoAndPaytypeAndType(biznoAndPaytypeAndType);
				if (bizno_paytype_type.length != 3) {
					logger.error("error biznoAndPaytypeAndType:{}",biznoAndPaytypeAndType);
					continue;
				}
				// Only paytype and type are read from the key; bizno is the method argument.
				String paytype = bizno_paytype_type[1];
				String type = bizno_paytype_type[2];
				
				double payAmt = 0;
				double refundAmt = 0;
				double payuserAmt = 0;
				double rate = 0;
			
				//支付金额
				String paySql = manSqlMap.get(IncomeReportStatisticsUtil.joinBiznoAndPaytypeAndType(bizno, paytype, ChannelReportStatisticsConstant.ORDERTYPE_PAY));
				if (!Strings.isNullOrEmpty(paySql)){
					payAmt = incomeDayReportDao.queryOrderAmtSumByBalanceDate(paySql, balanceDate); 
				}
				//获取费率
				String realPaytype = getRealPaytype(paytype, type);
				
				rate = getRate(realPaytype, paytype, type);
			
				//计算结算金额
				double settleAmt = Arith.mul(payAmt, rate);
				
				//退款金额
				String refundSql = manSqlMap.get(IncomeReportStatisticsUtil.joinBiznoAndPaytypeAndType(bizno, paytype, ChannelReportStatisticsConstant.ORDERTYPE_REFUND));
				if (!Strings.isNullOrEmpty(refundSql)){
					refundAmt = incomeDayReportDao.queryOrderAmtSumByBalanceDate(refundSql, balanceDate); 
				}
				//代付返回金额
				String payuserSql = manSqlMap.get(IncomeReportStatisticsUtil.joinBiznoAndPaytypeAndType(bizno, paytype, ChannelReportStatisticsConstant.ORDERTYPE_PAYUSER));
				if (!Strings.isNullOrEmpty(payuserSql)){
					payuserAmt = incomeDayReportDao.queryOrderAmtSumByBalanceDate(payuserSql, balanceDate); 
				}
				//插入
				incomeDayReportDao.insert(balanceDate, bizno, paytype, realPaytype, payAmt, settleAmt, refundAmt, payuserAmt);
				// Paytypes written here are skipped by the fill loop, so manual SQL wins for them.
				paytypeSet.add(paytype);
			}
		}
		//将没做的补全吧
		for (Map.Entry<String,Double> en :paytypePayAmtMap.entrySet()){
			if (paytypeSet.contains(en.getKey())){
				continue;
			}
			String paytype = en.getKey();
			// As in the paytype variant, the fill rows look up their rate under ORDERTYPE_PAY.
			String type = ChannelReportStatisticsConstant.ORDERTYPE_PAY;
			
			//支付金额
			double payAmt = 0;
			double refundAmt = 0;
			double payuserAmt = 0;
			double rate = 0;
			
			payAmt = en.getValue();
			
			//费率信息
			Map<String,Object> paytypeInfo = incomePaytypeinfoCache.getPaytypeinfo(IncomeReportStatisticsUtil.joinPaytypeAndType(paytype, type));
			String realPaytype;
			double settleAmt ;
			
			//如果可以找到费率
			if (null != paytypeInfo){
				//获取费率
				realPaytype = paytypeInfo.get("realpaytype").toString();
				String rateString = (paytypeInfo.get("rate")).toString();
				rate = Double.valueOf(rateString);			
				settleAmt = Arith.mul(payAmt, rate);
			}else{
				// The missing-rate fallback keeps the row, with settleAmt equal to payAmt and
				// realPaytype equal to the paytype.
				logger.error("No paytypeInfo found for:{}",paytype);
				rate = 1;
				settleAmt = payAmt;
				realPaytype = paytype;
			}
			
			//退款金额
			String refundSql = manSqlMap.get(IncomeReportStatisticsUtil.joinBiznoAndPaytypeAndType(bizno, paytype, ChannelReportStatisticsConstant.ORDERTYPE_REFUND));
			if (!Strings.isNullOrEmpty(refundSql)){
				refundAmt = incomeDayReportDao.queryOrderAmtSumByBalanceDate(refundSql, balanceDate); 
			}
			//代付返回金额
			String payuserSql = manSqlMap.get(IncomeReportStatisticsUtil.joinBiznoAndPaytypeAndType(bizno, paytype, ChannelReportStatisticsConstant.ORDERTYPE_PAYUSER));
			if (!Strings.isNullOrEmpty(payuserSql)){
				payuserAmt = incomeDayReportDao.queryOrderAmtSumByBalanceDate(payuserSql, balanceDate); 
			}
			
			//插入
			incomeDayReportDao.insert(balanceDate, bizno, paytype, realPaytype, payAmt, settleAmt, refundAmt, payuserAmt);
		}
	
		
	}

	
}
