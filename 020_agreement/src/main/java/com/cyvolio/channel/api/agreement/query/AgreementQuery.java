package com.cyvolio.channel.api.agreement.query;

import com.cyvolio.channel.api.agreement.entity.Agreement;
import com.cyvolio.channel.api.agreement.entity.AgreementQueryRequest;
import com.cyvolio.channel.api.agreement.entity.AgreementResult;

import java.util.List;
import java.util.Map;

/**
 * Per-channel agreement statistics. Apart from queryAgreement, every query returns Agreement rows
 * tagged with a balance date. The channels come in groups of four: payment requests, successful
 * payments, new or valid agreements, and cancelled agreements. The service merges one group into a
 * single row per balance date. From each list it takes only its own count field: payReqNum,
 * payOkNum, signNum or unsignNum. A query added to a group must therefore fill the balance date
 * and the matching field, or its count is lost. Implementations may write onto the request they
 * receive. The service sets payType, productType or chargeState in some methods, and these values
 * stay on the object for any later call that reuses it. The AutoPay new-sign and cancel queries
 * are shared by the Alipay monthly, WeChat monthly and Alipay DUT channels rather than tied to one
 * of them.
 */
public interface AgreementQuery {
	
	/**
	 * 查询签约代扣关系
	 * @param agreementQueryRequest
	 * @return
	 */
	public Map<String, AgreementResult> queryAgreement(AgreementQueryRequest agreementQueryRequest);
	
	/**
	 * 查询ext库代扣APP支付宝包月当天支付请求总笔数
	 * @param agreementQueryRequest
	 * @return
	 */
	public List<Agreement> queryExtAlipayMonthReqCount(AgreementQueryRequest agreementQueryRequest);
	/**
	 * 查询ext库代扣APP支付宝包月当天支付成功总笔数
	 * @param agreementQueryRequest
	 * @return
	 */
	public List<Agreement> queryExtAlipayMonthOkCount(AgreementQueryRequest agreementQueryRequest);
	/**
	 * 查询ext库代扣新签约总笔数
	 * @param agreementQueryRequest
	 * @return
	 */
	public List<Agreement> queryAutoPayNewCount(AgreementQueryRequest agreementQueryRequest);
	/**
	 * 查询ext库代扣解约总笔数
	 * @param agreementQueryRequest
	 * @return
	 */
	public List<Agreement> queryAutoPayCancelNewCount(AgreementQueryRequest agreementQueryRequest);
	
	/**
	 * 查询ext库代扣微信包月当天支付请求总笔数
	 * @param agreementQueryRequest
	 * @return
	 */
	public List<Agreement> queryExtWechatMonthReqCount(AgreementQueryRequest agreementQueryRequest);
	/**
	 * 查询ext库代扣微信包月当天支付成功总笔数
	 * @param agreementQueryRequest
	 * @return
	 */
	public List<Agreement> queryExtWechatMonthOkCount(AgreementQueryRequest agreementQueryRequest);
	
	/**
	 * 查询ext库代扣支付宝当面付1.0WAP当天支付请求总笔数
	 * @param agreementQueryRequest
	 * @return
	 */
	public List<Agreement> queryExtAlipayDutReqCount(AgreementQueryRequest agreementQueryRequest);
	/**
	 * 查询ext库代扣支付宝当面付1.0WAP当天支付成功总笔数
	 * @param agreementQueryRequest
	 * @return
	 */
	public List<Agreement> queryExtAlipayDutOkCount(AgreementQueryRequest agreementQueryRequest);
	
	/**
	 * 查询ext库代扣安软通道当天支付请求总笔数
	 * @param agreementQueryRequest
	 * @return
	 */
	public List<Agreement> queryExtArsoftPayCount(AgreementQueryRequest agreementQueryRequest);
	/**
	 * 查询ext库代扣安软通道当天支付成功总笔数
	 * @param agreementQueryRequest
	 * @return
	 */
	public List<Agreement> queryExtArsoftPayOkCount(AgreementQueryRequest agreementQueryRequest);
	/**
	 * 查询ext库代扣安软通道有效签约总笔数
	 * @param agreementQueryRequest
	 * @return
	 */
	public List<Agreement> queryExtArsoftContractOkCount(AgreementQueryRequest agreementQueryRequest);
	/**
	 * 查询ext库代扣安软通道已解约总笔数
	 * @param agreementQueryRequest
	 * @return
	 */
	public List<Agreement> queryExtArsoftContractQuitCount(AgreementQueryRequest agreementQueryRequest);
	
	
	/**
	 * 查询ext库代扣电信翼支付包月当天支付请求总笔数
	 * @param agreementQueryRequest
	 * @return
	 */
	public List<Agreement> queryExtTeleMonthlyPayCount(AgreementQueryRequest agreementQueryRequest);
	/**
	 * 查询ext库代扣电信翼支付包月当天支付成功总笔数
	 * @param agreementQueryRequest
	 * @return
	 */
	public List<Agreement> queryExtTeleMonthlyPayOkCount(AgreementQueryRequest agreementQueryRequest);
	/**
	 * 查询ext库代扣电信翼支付有效签约总笔数
	 * @param agreementQueryRequest
	 * @return
	 */
	public List<Agreement> queryExtTeleMonthlyBindCount(AgreementQueryRequest agreementQueryRequest);
	/**
	 * 查询ext库代扣电信翼支付已解约总笔数
	 * @param agreementQueryRequest
	 * @return
	 */
	public List<Agreement> queryExtTeleMonthlyQuitOkCount(AgreementQueryRequest agreementQueryRequest);
	
	
	/**
	 * 查询ext库代扣联通话费支付包月当天支付请求总笔数
	 * @param agreementQueryRequest
	 * @return
	 */
	public List<Agreement> queryExtUniMonthPayCount(AgreementQueryRequest agreementQueryRequest);
	/**
	 * 查询ext库代扣联通话费支付包月当天支付成功总笔数
	 * @param agreementQueryRequest
	 * @return
	 */
	public List<Agreement> queryExtUniMonthPayOkCount(AgreementQueryRequest agreementQueryRequest);
	/**
	 * 查询ext库代扣联通话费支付有效签约总笔数
	 * @param agreementQueryRequest
	 * @return
	 */
	public List<Agreement> queryExtUniMonthBindCount(AgreementQueryRequest agreementQueryRequest);
	/**
	 * 查询ext库代扣联通话费支付已解约总笔数
	 * @param agreementQueryRequest
	 * @return
	 */
	public List<Agreement> queryExtUniMonthQuitOkCount(AgreementQueryRequest agreementQueryRequest);
	
	
	/**
	 * 查询ext库代扣翼支付当天支付请求总笔数
	 * @param agreementQueryRequest
	 * @return
	 */
	public List<Agreement> queryExtBestPayPayReqCount(AgreementQueryRequest agreementQueryRequest);
	/**
	 * 查询ext库代扣翼支付当天支付成功总笔数
	 * @param agreementQueryRequest
	 * @return
	 */
	public List<Agreement> queryExtBestPayPayOkCount(AgreementQueryRequest agreementQueryRequest);
	/**
	 * 查询ext库代扣翼支付有效签约总笔数
	 * @param agreementQueryRequest
	 * @return
	 */
	public List<Agreement> queryExtBestPayContractOkCount(AgreementQueryRequest agreementQueryRequest);
	/**
	 * 查询ext库代扣翼支付已解约总笔数
	 * @param agreementQueryRequest
	 * @return
	 */
	public List<Agreement> queryExtBestPayContractQuitCount(AgreementQueryRequest agreementQueryRequest);
	
	/**
	 * 查询vip库每日账单代扣请求总笔数
	 * @param agreementQueryRequest
	 * @return
	 */
	public List<Agreement> queryMobileVIPBillReqCount(AgreementQueryRequest agreementQueryRequest);
	/**
     * 查询vip库每日账单代扣成功总笔数
     * @param agreementQueryRequest
     * @return
     */
    public List<Agreement> queryMobileVIPBillOkCount(AgreementQueryRequest agreementQueryRequest);
	/**
	 * 查询vip库每日代扣32磅源账单笔数
	 * @param agreementQueryRequest
	 * @return
	 */
	public List<Agreement> queryMobileVIPDayEndCount(AgreementQueryRequest agreementQueryRequest);
	/**
	 * 查询vip库每日代扣32磅解约的笔数
	 * @param agreementQueryRequest
	 * @return
	 */
	public List<Agreement> queryMobileVIPDayEndQuitCount(AgreementQueryRequest agreementQueryRequest);
	


}
