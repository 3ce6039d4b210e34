/*
 * Serves wallet order and transfer-order pages from DAOs, adds live wallet balances to business
 * accounts, and copies new transaction records for an account from a remote wallet API into the
 * database. The two endpoint URLs are static, so the value injected through setWalletUrl at
 * startup is shared by every instance and by the static getBalance. query() calls getBalance once
 * per distinct address and converts the hex result into coins. queryOnethingcoinpayOrderPocket can
 * run insert before paging, so new remote records are stored before the DAO reads them. Failures
 * in the sync and in the balance lookup are logged rather than thrown.
 */
package com.cyvolio.channel.api.basechannel.service;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.cyvolio.channel.api.basechannel.dao.OnethingcoinpayBizDao;
import com.cyvolio.channel.api.basechannel.dao.OnethingcoinpayOrderDao;
import com.cyvolio.channel.api.basechannel.dao.OnethingcoinpayPocketDao;
import com.cyvolio.channel.api.basechannel.dao.OnethingcoinpaySelectBizDao;
import com.cyvolio.channel.api.basechannel.dao.OnethingcoinpayTransferDao;
import com.cyvolio.channel.api.basechannel.dao.OnethingcoinpayTransferOrderDao;
import com.cyvolio.channel.api.basechannel.entity.OneThingCoinPayResponse;
import com.cyvolio.channel.api.basechannel.entity.OneThingCoinPayTransferOrder;
import com.cyvolio.channel.api.basechannel.entity.OneThingCoinPayTransferReponse;
import com.cyvolio.channel.api.basechannel.entity.OneThingCoinTransferRequest;
import com.cyvolio.channel.api.basechannel.entity.OnethingcoinpayBiz;
import com.cyvolio.channel.api.basechannel.entity.OnethingcoinpayOrderPocketRequest;
import com.cyvolio.channel.api.basechannel.entity.OnethingcoinpayOrderQueryRequest;
import com.cyvolio.channel.api.basechannel.entity.OnethingcoinpaySelectBizItem;
import com.cyvolio.channel.api.basechannel.entity.OnethingcoinpayTransferOrderQueryRequest;
import com.cyvolio.channel.api.basechannel.jdbc.Pagination;
import com.cyvolio.channel.api.util.DateUtils;
import com.cyvolio.channel.api.util.JacksonHelper;
import com.cyvolio.channel.common.utils.arith.Arith;
import com.cyvolio.channel.api.util.http.HttpUtils;

import java.math.BigDecimal;
import java.math.BigInteger;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.beans.factory.annotation.Value;
import org.springframework.stereotype.Service;

@Service
public class OnethingcoinpayServiceImpl implements OnethingcoinpayService {
	static final Logger logger = LoggerFactory.getLogger(OnethingcoinpayServiceImpl.class);

	@Autowired
	private OnethingcoinpayOrderDao onethingcoinpayOrderDao;
	@Autowired
	private OnethingcoinpayTransferDao onethingcoinpayTransferDao;
	@Autowired
    OnethingcoinpayBizDao onethingcoinpayBizDao;
    @Autowired
    private OnethingcoinpaySelectBizDao onethingcoinpaySelectBizDao;
    @Autowired
    private OnethingcoinpayPocketDao onethingcoinpayPocketDao;
	@Autowired
    private OnethingcoinpayTransferOrderDao onethingcoinpayTransferOrderDao;
	/**
	 * Defaults used until setWalletUrl runs; both URLs are rebuilt from one base URL by appending
	 * a path.
	 */
	private static String queryOrderRecordsUrl = "https://walletapi.example:443/getTransactionRecords";
	public static String GET_BALANCE = "https://walletapi.example:443/getBalance";

	/**
	 * 钱包服务地址, 配置项 onethingcoinpay.wallet.url
	 */
	@Value("${onethingcoinpay.wallet.url:https://walletapi.example:443}")
	public void setWalletUrl(String walletUrl) {
		// An instance setter writing static fields, so Spring's injection into this bean rewrites
		// the URLs read by the static getBalance and by insert.
		queryOrderRecordsUrl = walletUrl + "/getTransactionRecords";
		GET_BALANCE = walletUrl + "/getBalance";
	}

	@Override
	public Pagination queryOnethingcoinpayOrder(OnethingcoinpayOrderQueryRequest onethingcoinpayOrderQueryRequest) {
		return onethingcoinpayOrderDao.queryOnethingcoinpayOrder(onethingcoinpayOrderQueryRequest);
	}

	@Override
	public Pagination queryOnethingcoinpayTransferOrder(OnethingcoinpayTransferOrderQueryRequest onethingcoinpayOrderQueryRequest) {
		return onethingcoinpayTransferDao.queryOnethingcoinpayTransferOrder(onethingcoinpayOrderQueryRequest);
	}

	 @Override
    public List<OnethingcoinpayBiz> query() {
        try {
        	    List<OnethingcoinpayBiz> list = onethingcoinpayBizDao.query();
				String reponse = null;
				Map<String, String> balanceMap = new HashMap<>();
				// balanceMap caches per call, so accounts sharing an address trigger one remote
				// request; a failed lookup caches the empty string too.
				for(OnethingcoinpayBiz onethingcoinpayBiz:list) {
					String address = onethingcoinpayBiz.getAccountAddress();
					String balance = "";
					if(balanceMap.containsKey(address)) {
						balance = balanceMap.get(address);
					}else {
						reponse = getBalance(onethingcoinpayBiz.getAccountAddress());
						 //获取失败时余额置为空字符串
			            if (reponse.indexOf("error")>0) {
			            	onethingcoinpayBiz.setBalance(balance);
			            }else {
							OneThingCoinPayResponse oneThingCoinPayResponse = JacksonHelper.convertJsonByClass(reponse,OneThingCoinPayResponse.class); 
							String restult = oneThingCoinPayResponse.getResult();
							// The result is a hex string; stripping 0x and parsing base 16 gives
							// the amount in base units, e.g. 0xde0b6b3a7640000 is
							// 1000000000000000000.
							BigDecimal  bigDecimal = new BigDecimal((new BigInteger(restult.replaceFirst("0x", ""),16).toString()));
							// Dividing by 10^18, which Math.pow returns exactly as a double, turns
							// base units into whole coins, so the example above becomes a balance
							// of 1.
							BigDecimal divResult = Arith.divide(bigDecimal,new BigDecimal(new Double(Math.pow(10, 18)).doubleValue()),8);
							balance = divResult.toPlainString();
			            }
					    balanceMap.put(address, balance);
					}
					onethingcoinpayBiz.setBalance(balance);
	            }
			return list;
        } catch (Exception e) {
            // Any failure, including a null list or unparsable JSON, discards the partly filled
            // list and the method returns null.
            logger.error("query OnethingcoinpayBiz error:{} ", e.getMessage());
        }
		return null;
    }
	
	/**
	 * 查询链克账户余额
	 * @param address 
	 * @throws Exception 
	 */
	public static String getBalance(String address) throws Exception {
		OneThingCoinTransferRequest<String[]> oneThingCoinTransferRequest = new OneThingCoinTransferRequest<String[]>();
		// The request carries the address and a fixed second parameter as an array; the 6000
		// timeout below is passed to HttpUtils.post.
		oneThingCoinTransferRequest.setRequestParams(new String[] {address,"delay"});
		String json = JacksonHelper.getJsonString(oneThingCoinTransferRequest);
		//发送POST请求返回数据
		System.out.println("链克余额查询请求字符串："+json);
		String response = HttpUtils.post(GET_BALANCE, json, "UTF-8", 6000);
		System.out.println("链克余额查询响应信息："+response);
		return response;
    }

	@Override
	public List<OnethingcoinpaySelectBizItem> querySelectItem() {
		return onethingcoinpaySelectBizDao.querySelectItem();
	}


	@Override
	public Pagination queryOnethingcoinpayOrderPocket(OnethingcoinpayOrderPocketRequest onethingcoinpayOrderPocketRequest) {
		// Only requests whose offset does not exceed their limit trigger a sync, e.g. offset 0
		// with limit 20 syncs, while offset 40 with limit 20 only reads.
		if(onethingcoinpayOrderPocketRequest.getOffset()<=onethingcoinpayOrderPocketRequest.getLimit()) {
			insert(onethingcoinpayOrderPocketRequest);
		}
		return onethingcoinpayPocketDao.queryOnethingcoinpayOrderPocket(onethingcoinpayOrderPocketRequest);
	}

	@Override
	public void insert(OnethingcoinpayOrderPocketRequest onethingcoinpayOrderPocketRequest) {
		// Element 3 is the page number, rewritten for each later page; the last element, 40,
		// matches the page size used to count pages below.
		String[] params= new String[] {onethingcoinpayOrderPocketRequest.getAccount(),"631123200","0","1","40"};
		Object jsonParams = JSONArray.toJSON(params);
		String reponse = null;
		int totalPage = 0;
		int i = 1;
		List<OneThingCoinPayTransferOrder> listAll = new ArrayList<OneThingCoinPayTransferOrder>();
		OneThingCoinPayTransferOrder[] result = null;
		int currentNum = 0;
		logger.info("request OnethingcoinpayTransfer records parms :{}",jsonParams.toString());
		try {
			// The local count is read before the remote call so the remote totalnum can be
			// compared against it.
			int totalRecords = onethingcoinpayPocketDao.getTotalRecords(onethingcoinpayOrderPocketRequest);
			reponse = HttpUtils.post(queryOrderRecordsUrl, jsonParams.toString(),"UTF-8",3000);
			logger.info("request OnethingcoinpayTransfer records reponse :{}",reponse);
			OneThingCoinPayTransferReponse oneThingCoinPayResponse = JSON.parseObject(reponse,OneThingCoinPayTransferReponse.class);
			int totalNum = oneThingCoinPayResponse.getTotalnum();
			// Equal or lower remote counts mean nothing new, so no further request is made.
			if(totalNum <= totalRecords) {
				return;
			}
			// Example: totalNum 85 and totalRecords 50 give increaNum 35 and totalPage 3 (85/40 is
			// 2, remainder 5 adds one); if page 1 holds at least 35 records, the loop stops after
			// 35 of them.
			int increaNum = totalNum-totalRecords;
			totalPage = totalNum / 40;
			totalPage = (totalNum % 40 == 0) ?  totalPage : totalPage+1;
			while(i<=totalPage && currentNum!=increaNum){
				// Page 1 reuses the response already fetched above instead of requesting it again.
				if (i==1) {
					result=oneThingCoinPayResponse.getResult();
				}else {
					params[3] = String.valueOf(i);
					jsonParams = JSONArray.toJSON(params);
					reponse = HttpUtils.post(queryOrderRecordsUrl, jsonParams.toString(),"UTF-8",6000);
					logger.info("request OnethingcoinpayTransfer records reponse :{}",reponse);
					// An error payload ends the sync, so nothing is inserted.
					if (reponse.indexOf("error")>0) {
						throw new Exception("query OnethingcoinpayTransfer records page " + i + " error");
					}else {
						oneThingCoinPayResponse = JSON.parseObject(reponse,OneThingCoinPayTransferReponse.class);
						result=oneThingCoinPayResponse.getResult();
					}
				}
				for (int j = 0; j < result.length; j++) {
					currentNum++;
					result[j].setFromAccount(onethingcoinpayOrderPocketRequest.getAccount());

					// 将amount除以10的18次方换算单位并重新赋值
					BigDecimal amoutDivden = new BigDecimal((new BigInteger(result[j].getAmount().replaceFirst("0x", ""), 16).toString()));
					// BigDecimal.divide without a scale is exact here, since dividing an integer
					// by a power of ten always terminates; 0x2386f26fc10000 becomes 0.01.
					String amout = amoutDivden.divide(new BigDecimal(10).pow(18)).toPlainString();
					result[j].setAmount(amout);
					// 将cost除以10的18次方换算单位并重新赋值
					BigDecimal costDivden = new BigDecimal((new BigInteger(result[j].getCost().replace("0x", ""), 16).toString()));
					String cost = costDivden.divide(new BigDecimal(10).pow(18)).toPlainString();
					result[j].setCost(cost);
					String successTime = result[j].getTimestamp();
					// The raw timestamp is replaced by the string DateUtils produces with
					// DATE_FORMAT_LONG.
					result[j].setTimestamp(DateUtils.TimeStampToDate(DateUtils.DATE_FORMAT_LONG,successTime));
					listAll.add(result[j]);
					// Ends the page once the new-record count is reached; the while condition then
					// ends the outer loop as well.
					if (currentNum==increaNum) {
						break;
					}
				}
				i++;
			}
			// All collected records are written in one call, and only after every needed page has
			// been fetched and converted.
			onethingcoinpayTransferOrderDao.insert(listAll);
		} catch (Exception e) {
			// Exceptions are logged and swallowed, so queryOnethingcoinpayOrderPocket still pages
			// whatever the database already holds.
			logger.info("insert onethingcoinpayTransferOrder error:{}",e.getMessage());
		}
		
	}
}
