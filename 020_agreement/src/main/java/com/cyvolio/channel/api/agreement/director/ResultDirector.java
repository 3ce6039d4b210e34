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
    	// Reverse string order puts the newest yyyy-MM-dd date first, e.g. 2017-01-02 before
    	// 2017-01-01.
    	Map<String,Agreement> resultMap = new TreeMap<>(new Comparator<String>() {
			@Override
			public int compare(String o1, String o2) {
				return o2.compareTo(o1);
			}
    		
    	});
    	//获取支付请求数
    	List<Agreement> list1 = builder.getPayReqNum(query);
    	//获取成功支付数
    	List<Agreement> list2 = builder.getPayOkNum(query);
    	//已签约数
    	List<Agreement> list3 = builder.getSignNum(query);
    	//未签约数
    	List<Agreement> list4 = builder.getUnSignNum(query);
    	if(null!=list1) {
    		
    		for(Agreement temp:list1) {
    			// Entries are keyed by date only. Rows with different payType on the same date
    			// share one entry, and the last row wins for each count.
    			boolean haveKey = resultMap.containsKey(temp.getBalanceDate());
    			if(haveKey) {
    				Agreement json = resultMap.get(temp.getBalanceDate());	
    				json.setPayReqNum(temp.getPayReqNum());
    			}else {
    				// The first list to mention a date stores its own object. Later lists copy
    				// only their one count into it, so their other fields are dropped.
    				resultMap.put(temp.getBalanceDate(), temp);
    			}
    			
    		}
    	}
    	if(null!=list2) {
    		
    		for(Agreement temp:list2) {
    			boolean haveKey = resultMap.containsKey(temp.getBalanceDate());
    			if(haveKey) {
    				Agreement json = resultMap.get(temp.getBalanceDate());
    				json.setPayOkNum(temp.getPayOkNum());
    			}else {
    				resultMap.put(temp.getBalanceDate(), temp);
    			}
    			
    		}
    	}
    	if(null!=list3) {
    		
    		for(Agreement temp:list3) {
    			boolean haveKey = resultMap.containsKey(temp.getBalanceDate());
    			if(haveKey) {
    				Agreement json = resultMap.get(temp.getBalanceDate());
    				json.setSignNum(temp.getSignNum());
    			}else {
    				resultMap.put(temp.getBalanceDate(), temp);
    			}
    			
    		}
    	}
    	if(null!=list4) {
    		
    		for(Agreement temp:list4) {
    			boolean haveKey = resultMap.containsKey(temp.getBalanceDate());
    			if(haveKey) {
    				Agreement json = resultMap.get(temp.getBalanceDate());
    				json.setUnsignNum(temp.getUnsignNum());
    			}else {
    				resultMap.put(temp.getBalanceDate(), temp);
    			}
    			
    		}
    	}
    	return resultMap;
    }

}
