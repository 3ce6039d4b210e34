/*
 * Merges four count lists from Builder (payment requests, successful payments, signed and
 * unsigned) into one Agreement per balanceDate, in a map sorted newest date first. getResultMap
 * does the work, and construct only delegates to it. The Agreement objects from the lists are
 * stored in the map and changed in place, not copied.
 */
package com.cyvolio.channel.api.agreement.director;

import com.cyvolio.channel.api.agreement.builder.Builder;
import com.cyvolio.channel.api.agreement.entity.Agreement;
import com.cyvolio.channel.api.agreement.entity.AgreementQueryRequest;

import java.util.Comparator;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

@Service
public class ResultDirector {
	@Autowired
	private Builder builder;

	public ResultDirector(Builder builder) {
		this.builder = builder;
	}
    public Map<String,Agreement> construct(AgreementQueryRequest query){  
		 return getResultMap(query);
	}
    /**
     * 初始化签约表数据
     * @param query
     * @return 按日期倒序的签约数据
     */
    public Map<String,Agreement> getResultMap(AgreementQueryRequest query){
    	// Reversing the string comparison puts later dates first, because zero-padded yyyy-MM-dd
    	// strings sort like the dates they hold: 2017-01-02 comes before 2017-01-01. This only
    	// holds if every balanceDate uses that form.
    	Map<String,Agreement> resultMap = new TreeMap<>(new Comparator<String>() {
			@Override
			public int compare(String o1, String o2) {
				return o2.compareTo(o1);
			}
    		
    	});
    	//获取支付请求数
    	List<Agreement> payReqList = builder.getPayReqNum(query);
    	//获取成功支付数
    	List<Agreement> payOkList = builder.getPayOkNum(query);
    	//已签约数
    	List<Agreement> signList = builder.getSignNum(query);
    	//未签约数
    	List<Agreement> unSignList = builder.getUnSignNum(query);
    	// Each list is merged the same way. The first Agreement seen for a date becomes that
    	// date's entry, and later ones for the same date only copy their own count onto it. For
    	// example, if payReqList has 2017-01-01 with payReqNum 5 and payOkList has 2017-01-01 with
    	// payOkNum 3, one entry carries both counts. Keys are the date alone, so when one list has
    	// two rows for a date, only the later count stays. A null list is skipped.
    	if(null!=payReqList) {
    		
    		for(Agreement agreement:payReqList) {
    			boolean haveKey = resultMap.containsKey(agreement.getBalanceDate());
    			if(haveKey) {
    				Agreement existing = resultMap.get(agreement.getBalanceDate());	
    				existing.setPayReqNum(agreement.getPayReqNum());
    			}else {
    				resultMap.put(agreement.getBalanceDate(), agreement);
    			}
    			
    		}
    	}
    	if(null!=payOkList) {
    		
    		for(Agreement agreement:payOkList) {
    			boolean haveKey = resultMap.containsKey(agreement.getBalanceDate());
    			if(haveKey) {
    				Agreement existing = resultMap.get(agreement.getBalanceDate());
    				existing.setPayOkNum(agreement.getPayOkNum());
    			}else {
    				resultMap.put(agreement.getBalanceDate(), agreement);
    			}
    			
    		}
    	}
    	if(null!=signList) {
    		
    		for(Agreement agreement:signList) {
    			boolean haveKey = resultMap.containsKey(agreement.getBalanceDate());
    			if(haveKey) {
    				Agreement existing = resultMap.get(agreement.getBalanceDate());
    				existing.setSignNum(agreement.getSignNum());
    			}else {
    				resultMap.put(agreement.getBalanceDate(), agreement);
    			}
    			
    		}
    	}
    	if(null!=unSignList) {
    		
    		for(Agreement agreement:unSignList) {
    			boolean haveKey = resultMap.containsKey(agreement.getBalanceDate());
    			if(haveKey) {
    				Agreement existing = resultMap.get(agreement.getBalanceDate());
    				existing.setUnsignNum(agreement.getUnsignNum());
    			}else {
    				resultMap.put(agreement.getBalanceDate(), agreement);
    			}
    			
    		}
    	}
    	return resultMap;
    }

}
