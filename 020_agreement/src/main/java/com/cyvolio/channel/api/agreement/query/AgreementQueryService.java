/*
 * Builds per-day statistics for withholding channels. Each query method hands the request to the
 * injected AgreementDao. getResultMap picks four of those queries by the request's payType and
 * merges their rows into one map keyed by balance date, with the newest key first. All four
 * queries in a branch receive the same request object, and some of them set fields on it
 * (productType, payType, chargeState), so a value set by an earlier query is still present when
 * the later ones run. construct is a shortcut that sets payType on the request and then calls
 * getResultMap.
 */
package com.cyvolio.channel.api.agreement.query;

import com.cyvolio.channel.api.agreement.builder.BuilderUtils;
import com.cyvolio.channel.api.agreement.constants.Constants;
import com.cyvolio.channel.api.agreement.dao.AgreementDao;
import com.cyvolio.channel.api.agreement.entity.Agreement;
import com.cyvolio.channel.api.agreement.entity.AgreementQueryRequest;
import com.cyvolio.channel.api.agreement.entity.AgreementResult;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

@Service
public class AgreementQueryService implements AgreementQuery{

	private static final Logger logger = LoggerFactory.getLogger(AgreementQueryService.class);
	/**
	 * Spring injects this DAO into the field; every query in this class reads through it and adds
	 * no caching.
	 */
	@Autowired
	private AgreementDao agreementDao;

	@Override
	public Map<String,AgreementResult> queryAgreement(AgreementQueryRequest agreementQueryRequest) {
		// Passes straight through to the DAO; how the map is keyed is decided there.
		return agreementDao.queryAgreement(agreementQueryRequest);
	}
	/**
	 * This writes payType onto the caller's request, so the caller still sees the new value after
	 * the call returns. A null payType gets as far as getResultMap and then throws
	 * NullPointerException from getPayType().equals.
	 */
	public Map<String,Agreement> construct(AgreementQueryRequest agreementQueryRequest,String payType){
		agreementQueryRequest.setPayType(payType);
		return getResultMap(agreementQueryRequest);
	}
	
	/**
     * 通道签约汇总
     * @param agreementQueryRequest
     * @return
     */
    public Map<String,Agreement> getResultMap(AgreementQueryRequest agreementQueryRequest){
        
    	// The comparator reverses String order, so for fixed-width date strings the latest day
    	// comes first. A null balance date throws NullPointerException here, because the
    	// comparator calls compareTo on its argument.
    	Map<String,Agreement> resultMap = new TreeMap<String,Agreement>(new Comparator<String>() {
    		public int compare(String o1, String o2) {
    			return o2.compareTo(o1);
    		}
    	});
    	
        // The four lists start empty rather than null. If payType matches no branch, every merge
        // loop runs zero times and an empty map is returned.
        List<Agreement> payReqList = new ArrayList<Agreement>();
        List<Agreement> payOkList = new ArrayList<Agreement>();
        List<Agreement> signList = new ArrayList<Agreement>();
        List<Agreement> unSignList = new ArrayList<Agreement>();
        
        // The branch order does not matter, because each constant is tested by equals and at most
        // one branch can run. A null payType throws NullPointerException before any query runs.
        // The AM, W5 and E3 branches share the same two sign and unsign queries; the other
        // branches use queries for their own channel.
        if(agreementQueryRequest.getPayType().equals(Constants.PAYTYPE_AM)){
        	payReqList = queryExtAlipayMonthReqCount(agreementQueryRequest);
            payOkList = queryExtAlipayMonthOkCount(agreementQueryRequest);
            signList = queryAutoPayNewCount(agreementQueryRequest);
            // queryAutoPayCancelNewCount sets productType on the request, and that field stays set
            // after this call returns.
            unSignList = queryAutoPayCancelNewCount(agreementQueryRequest);	
        }else if(agreementQueryRequest.getPayType().equals(Constants.PAYTYPE_W5)){
        	payReqList = queryExtWechatMonthReqCount(agreementQueryRequest);
            payOkList = queryExtWechatMonthOkCount(agreementQueryRequest);
            signList = queryAutoPayNewCount(agreementQueryRequest);
            unSignList = queryAutoPayCancelNewCount(agreementQueryRequest);
        }else if(agreementQueryRequest.getPayType().equals(Constants.PAYTYPE_E3)){
        	payReqList = queryExtAlipayDutReqCount(agreementQueryRequest);
            payOkList = queryExtAlipayDutOkCount(agreementQueryRequest);
            signList = queryAutoPayNewCount(agreementQueryRequest);
            unSignList = queryAutoPayCancelNewCount(agreementQueryRequest);
        }else if(agreementQueryRequest.getPayType().equals(Constants.PAYTYPE_AS)){
            payReqList = queryExtArsoftPayCount(agreementQueryRequest);
            payOkList = queryExtArsoftPayOkCount(agreementQueryRequest);
            signList = queryExtArsoftContractOkCount(agreementQueryRequest);
            unSignList = queryExtArsoftContractQuitCount(agreementQueryRequest);	
        }else if(agreementQueryRequest.getPayType().equals(Constants.PAYTYPE_TP)){
        	payReqList = queryExtTeleMonthlyPayCount(agreementQueryRequest);
            payOkList = queryExtTeleMonthlyPayOkCount(agreementQueryRequest);
            signList = queryExtTeleMonthlyBindCount(agreementQueryRequest);
            unSignList = queryExtTeleMonthlyQuitOkCount(agreementQueryRequest);	
        }else if(agreementQueryRequest.getPayType().equals(Constants.PAYTYPE_UP)){
        	payReqList = queryExtUniMonthPayCount(agreementQueryRequest);
            payOkList = queryExtUniMonthPayOkCount(agreementQueryRequest);
            signList = queryExtUniMonthBindCount(agreementQueryRequest);
            unSignList = queryExtUniMonthQuitOkCount(agreementQueryRequest);
        }else if(agreementQueryRequest.getPayType().equals(Constants.PAYTYPE_YM)){
        	payReqList = queryExtBestPayPayReqCount(agreementQueryRequest);
            payOkList = queryExtBestPayPayOkCount(agreementQueryRequest);
            signList = queryExtBestPayContractOkCount(agreementQueryRequest);
            unSignList = queryExtBestPayContractQuitCount(agreementQueryRequest);	
        }else if(agreementQueryRequest.getPayType().equals(Constants.PAYTYPE_F)){
        	// queryMobileVIPBillOkCount sets chargeState on the shared request, so that value is
        	// still set when the day-end sign and quit queries on the next lines run.
        	payReqList = queryMobileVIPBillReqCount(agreementQueryRequest);
            payOkList = queryMobileVIPBillOkCount(agreementQueryRequest);
            signList = queryMobileVIPDayEndCount(agreementQueryRequest);
            unSignList = queryMobileVIPDayEndQuitCount(agreementQueryRequest);
        }
        
        // Lists are merged in order 1 to 4. The first row seen for a date becomes the map value.
        // Later lists only copy their own count onto that row. A date missing from earlier lists
        // enters as the later row itself, with whatever counts that row carries. Example: payReqList
        // has date D with payReqNum 10, and payOkList has D with payOkNum 7. The result is one row for
        // D holding 10 and 7. Rows returned by the DAO are modified in place.
        if(null!=payReqList){
        	// When the DAO returns null, the guard above skips only this list's loop, and the
        	// other three lists still merge.
        	for(Agreement agreement : payReqList){
                boolean haveKey = resultMap.containsKey(agreement.getBalanceDate());
                // If one list holds the same date twice, the second row overwrites the count taken
                // from the first, so the last row wins. For example, rows for date D with
                // payReqNum 3 and then 5 leave 5.
                if(haveKey){
                	Agreement existing = resultMap.get(agreement.getBalanceDate());
                	existing.setPayReqNum(agreement.getPayReqNum());
                }else{
                    // The DAO's own object is stored here, so the later loops write their counts
                    // onto this same row.
                    resultMap.put(agreement.getBalanceDate(), agreement);
                }
            }
        }
        
        if(null!=payOkList){
        	for(Agreement agreement : payOkList){
                boolean haveKey = resultMap.containsKey(agreement.getBalanceDate());
                if(haveKey){
                	Agreement existing = resultMap.get(agreement.getBalanceDate());
                	existing.setPayOkNum(agreement.getPayOkNum());
                }else{
                    // This row comes from the success query. Until the later lists fill them in,
                    // its other counts are whatever values the DAO put on it.
                    resultMap.put(agreement.getBalanceDate(), agreement);
                }
            }
        }
        
        if(null!=signList){
        	for(Agreement agreement : signList){
                boolean haveKey = resultMap.containsKey(agreement.getBalanceDate());
                if(haveKey){
                	Agreement existing = resultMap.get(agreement.getBalanceDate());
                	existing.setSignNum(agreement.getSignNum());
                }else{
                    // A date that appears only in the sign list enters through this put. Its
                    // request and success counts are the ones the sign row carries.
                    resultMap.put(agreement.getBalanceDate(), agreement);
                }
            }
        }
        
        if(null!=unSignList){
        	for(Agreement agreement : unSignList){
                boolean haveKey = resultMap.containsKey(agreement.getBalanceDate());
                if(haveKey){
                	Agreement existing = resultMap.get(agreement.getBalanceDate());
                	existing.setUnsignNum(agreement.getUnsignNum());
                }else{
                    // The unsign list is merged last, so any row it adds here keeps its other
                    // counts unchanged.
                    resultMap.put(agreement.getBalanceDate(), agreement);
                }
            }
        }
        
        // The keys come back in descending order. Each value is a DAO row that has been updated in
        // place, not a copy.
        return resultMap;
    }
    
	@Override
	public List<Agreement> queryExtAlipayMonthReqCount(AgreementQueryRequest agreementQueryRequest) {
		return agreementDao.queryExtAlipayMonthReqCount(agreementQueryRequest);
	}
	@Override
	public List<Agreement> queryExtAlipayMonthOkCount(AgreementQueryRequest agreementQueryRequest) {
		return agreementDao.queryExtAlipayMonthOkCount(agreementQueryRequest);
	}
	@Override
	public List<Agreement> queryAutoPayNewCount(AgreementQueryRequest agreementQueryRequest) {
		return agreementDao.queryAutoPayNewCount(agreementQueryRequest);
	}
	@Override
	public List<Agreement> queryAutoPayCancelNewCount(AgreementQueryRequest agreementQueryRequest) {
		// productType is derived from bizNo before the DAO call and stays set on the caller's
		// request afterwards. Any query that later runs with the same request sees it.
		agreementQueryRequest.setProductType(BuilderUtils.getProductType(agreementQueryRequest.getBizNo()));
		return agreementDao.queryAutoPayCancelNewCount(agreementQueryRequest);
	}
	@Override
	public List<Agreement> queryExtWechatMonthReqCount(AgreementQueryRequest agreementQueryRequest) {
		return agreementDao.queryExtWechatMonthReqCount(agreementQueryRequest);
	}
	@Override
	public List<Agreement> queryExtWechatMonthOkCount(AgreementQueryRequest agreementQueryRequest) {
		return agreementDao.queryExtWechatMonthOkCount(agreementQueryRequest);
	}
	@Override
	public List<Agreement> queryExtAlipayDutReqCount(AgreementQueryRequest agreementQueryRequest) {
		return agreementDao.queryExtAlipayDutReqCount(agreementQueryRequest);
	}
	@Override
	public List<Agreement> queryExtAlipayDutOkCount(AgreementQueryRequest agreementQueryRequest) {
		return agreementDao.queryExtAlipayDutOkCount(agreementQueryRequest);
	}
	@Override
	public List<Agreement> queryExtArsoftPayCount(AgreementQueryRequest agreementQueryRequest) {
		return agreementDao.queryExtArsoftPayCount(agreementQueryRequest);
	}
	@Override
	public List<Agreement> queryExtArsoftPayOkCount(AgreementQueryRequest agreementQueryRequest) {
		return agreementDao.queryExtArsoftPayOkCount(agreementQueryRequest);
	}
	@Override
	public List<Agreement> queryExtArsoftContractOkCount(AgreementQueryRequest agreementQueryRequest) {
		return agreementDao.queryExtArsoftContractOkCount(agreementQueryRequest);
	}
	@Override
	public List<Agreement> queryExtArsoftContractQuitCount(AgreementQueryRequest agreementQueryRequest) {
		return agreementDao.queryExtArsoftContractQuitCount(agreementQueryRequest);
	}
	@Override
	public List<Agreement> queryExtTeleMonthlyPayCount(AgreementQueryRequest agreementQueryRequest) {
		return agreementDao.queryExtTeleMonthlyPayCount(agreementQueryRequest);
	}
	@Override
	public List<Agreement> queryExtTeleMonthlyPayOkCount(AgreementQueryRequest agreementQueryRequest) {
		return agreementDao.queryExtTeleMonthlyPayOkCount(agreementQueryRequest);
	}
	@Override
	public List<Agreement> queryExtTeleMonthlyBindCount(AgreementQueryRequest agreementQueryRequest) {
		return agreementDao.queryExtTeleMonthlyBindCount(agreementQueryRequest);
	}
	@Override
	public List<Agreement> queryExtTeleMonthlyQuitOkCount(AgreementQueryRequest agreementQueryRequest) {
		return agreementDao.queryExtTeleMonthlyQuitOkCount(agreementQueryRequest);
	}
	@Override
	public List<Agreement> queryExtUniMonthPayCount(AgreementQueryRequest agreementQueryRequest) {
		return agreementDao.queryExtUniMonthPayCount(agreementQueryRequest);
	}
	@Override
	public List<Agreement> queryExtUniMonthPayOkCount(AgreementQueryRequest agreementQueryRequest) {
		return agreementDao.queryExtUniMonthPayOkCount(agreementQueryRequest);
	}
	@Override
	public List<Agreement> queryExtUniMonthBindCount(AgreementQueryRequest agreementQueryRequest) {
		return agreementDao.queryExtUniMonthBindCount(agreementQueryRequest);
	}
	@Override
	public List<Agreement> queryExtUniMonthQuitOkCount(AgreementQueryRequest agreementQueryRequest) {
		return agreementDao.queryExtUniMonthQuitOkCount(agreementQueryRequest);
	}
	@Override
	public List<Agreement> queryExtBestPayPayReqCount(AgreementQueryRequest agreementQueryRequest) {
		// payType is forced to the YM constant whatever the caller passed in, and it stays set on
		// the request. The three BestPay queries below do the same. Inside getResultMap's YM
		// branch the value is already YM, so the write has no effect there.
		agreementQueryRequest.setPayType(Constants.PAYTYPE_YM);
		return agreementDao.queryExtBestPayPayReqCount(agreementQueryRequest);
	}
	@Override
	public List<Agreement> queryExtBestPayPayOkCount(AgreementQueryRequest agreementQueryRequest) {
		agreementQueryRequest.setPayType(Constants.PAYTYPE_YM);
		return agreementDao.queryExtBestPayPayOkCount(agreementQueryRequest);
	}
	@Override
	public List<Agreement> queryExtBestPayContractOkCount(AgreementQueryRequest agreementQueryRequest) {
		agreementQueryRequest.setPayType(Constants.PAYTYPE_YM);
		return agreementDao.queryExtBestPayContractOkCount(agreementQueryRequest);
	}
	@Override
	public List<Agreement> queryExtBestPayContractQuitCount(AgreementQueryRequest agreementQueryRequest) {
		agreementQueryRequest.setPayType(Constants.PAYTYPE_YM);
		return agreementDao.queryExtBestPayContractQuitCount(agreementQueryRequest);
	}
	@Override
	public List<Agreement> queryMobileVIPBillReqCount(AgreementQueryRequest agreementQueryRequest) {
		return agreementDao.queryMobileVIPBillReqCount(agreementQueryRequest);
	}
	@Override
	public List<Agreement> queryMobileVIPBillOkCount(AgreementQueryRequest agreementQueryRequest) {
        // chargeState is set before the call, and the call then goes to the DAO's
        // queryMobileVIPBillPayokCount, whose name differs from this method's. The field stays set
        // on the request for any later query that uses it.
        agreementQueryRequest.setChargeState(Constants.CHARGE_STATE);
        return agreementDao.queryMobileVIPBillPayokCount(agreementQueryRequest);
	}
	@Override
	public List<Agreement> queryMobileVIPDayEndCount(AgreementQueryRequest agreementQueryRequest) {
		// Called in getResultMap's F branch after the success query, so the request still carries
		// the chargeState set there.
		return agreementDao.queryMobileVIPDayEndCount(agreementQueryRequest);
	}
	@Override
	public List<Agreement> queryMobileVIPDayEndQuitCount(AgreementQueryRequest agreementQueryRequest) {
		// Last of the four F-branch queries; its rows supply the unsign counts in the merged map.
		return agreementDao.queryMobileVIPDayEndQuitCount(agreementQueryRequest);
	}
	
}
