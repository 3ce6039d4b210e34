/*
 * Exposes every payment channel operation declared by IFacade through one Spring bean that
 * forwards each call, unchanged, to one of ten injected service beans. The services cover order
 * query, settlement file download, refund, card and identity verification URLs, batch and single
 * agent payments, direct pay, and contract sign and unsign URLs. The class keeps no state of its
 * own beyond those references and adds no checks, so validation, error handling and result format
 * all come from the service it forwards to. Getters and setters let each reference be read or
 * replaced after injection, for example to supply another implementation in a test.
 */
package com.cyvolio.channel.xlabcpay.facade;

import com.cyvolio.channel.xlabcpay.service.ABCB2CAgentBatchService;
import com.cyvolio.channel.xlabcpay.service.ABCB2CAgentPaymentService;
import com.cyvolio.channel.xlabcpay.service.ABCB2CAgentSignContractService;
import com.cyvolio.channel.xlabcpay.service.ABCB2CAgentUnsignContractService;
import com.cyvolio.channel.xlabcpay.service.ABCQueryService;
import com.cyvolio.channel.xlabcpay.service.ABCRefundService;
import com.cyvolio.channel.xlabcpay.service.ABCSettleRequestService;
import com.cyvolio.channel.xlabcpay.service.AbcDirectPay;
import com.cyvolio.channel.xlabcpay.service.CardVerifyService;
import com.cyvolio.channel.xlabcpay.service.IdentityVerifyService;

import java.io.IOException;
import java.util.Map;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

@Service
public class FacadeImpl implements IFacade {
	
	/**
	 * Field injection fills these references by type when Spring creates the bean; a FacadeImpl
	 * built with new has them all null until the setters are called, and each forwarding method
	 * would then throw NullPointerException.
	 */
	@Autowired
	ABCB2CAgentBatchService batchService;
	@Autowired
	ABCB2CAgentPaymentService paymentService;
	@Autowired
	ABCB2CAgentSignContractService signService;
	@Autowired
	ABCB2CAgentUnsignContractService unSignService;
	@Autowired
	AbcDirectPay directPay;
	@Autowired
	ABCQueryService queryService;
	@Autowired
	ABCSettleRequestService settleService;
	@Autowired
	ABCRefundService refundService;	
	@Autowired
	CardVerifyService cardVerifyService;
	@Autowired
	IdentityVerifyService verifyService;
	

	/**
	 * Each getter and setter pair reads or replaces one injected reference, and a replacement
	 * takes effect for every later call forwarded through this instance.
	 */
	public ABCB2CAgentBatchService getBatchService() {
		return batchService;
	}
	public void setBatchService(ABCB2CAgentBatchService batchService) {
		this.batchService = batchService;
	}
	public ABCB2CAgentPaymentService getPaymentService() {
		return paymentService;
	}
	public void setPaymentService(ABCB2CAgentPaymentService paymentService) {
		this.paymentService = paymentService;
	}
	public ABCB2CAgentSignContractService getSignService() {
		return signService;
	}
	public void setSignService(ABCB2CAgentSignContractService signService) {
		this.signService = signService;
	}
	public ABCB2CAgentUnsignContractService getUnSignService() {
		return unSignService;
	}
	public void setUnSignService(ABCB2CAgentUnsignContractService unSignService) {
		this.unSignService = unSignService;
	}
	public AbcDirectPay getDirectPay() {
		return directPay;
	}
	public void setDirectPay(AbcDirectPay directPay) {
		this.directPay = directPay;
	}

	public IdentityVerifyService getVerifyService() {
		return verifyService;
	}
	public void setVerifyService(IdentityVerifyService verifyService) {
		this.verifyService = verifyService;
	}
	public ABCRefundService getRefundService() {
		return refundService;
	}
	public void setRefundService(ABCRefundService refundService) {
		this.refundService = refundService;
	}
	
	public CardVerifyService getCardVerifyService() {
		return cardVerifyService;
	}
	public void setCardVerifyService(CardVerifyService cardVerifyService) {
		this.cardVerifyService = cardVerifyService;
	}
	public ABCQueryService getQueryService() {
		return queryService;
	}
	public void setQueryService(ABCQueryService queryService) {
		this.queryService = queryService;
	}
	public ABCSettleRequestService getSettleService() {
		return settleService;
	}
	public void setSettleService(ABCSettleRequestService settleService) {
		this.settleService = settleService;
	}

	/**
	 * The caller's detailQuery flag is passed through as is; with ABCQueryServiceImpl it decides
	 * whether four extra detail keys appear in the returned map.
	 */
	@Override
	public Map<String, String> getOrderInfo(String orderNo,
			boolean detailQuery) {
		return queryService.getOrderInfo(orderNo, detailQuery);
	}
	@Override
	public Map<String, String> getOrderInfo(String orderNo) {
		// This overload fixes detailQuery to true, so it always asks for the detailed result.
		return queryService.getOrderInfo(orderNo,true);
	}
	@Override
	public void downloadSettleFile(String settleDate, String settleFilePath)
			throws IOException {
		// An IOException from the settlement service propagates unchanged; the downloaded file is
		// the only output.
		settleService.downloadSettleFile(settleDate,settleFilePath);
		
	}
	@Override
	public Map<String, String> abcRefundService(String orderNo,
			String refundOrderNo, double trxAmount) {
		return refundService.abcRefundService(orderNo, refundOrderNo, trxAmount);
	}
	@Override
	public String getVerifyURL(String certificateType, String CertificateNo,
			String ResultNotifyURL) {
		return cardVerifyService.getVerifyURL(certificateType, CertificateNo, ResultNotifyURL);
	}
	
	

	@Override
	public String abcB2CAgentBatch(String batchNo, String agentCount,
			String agentAmount, String[] orderNo, String[] orderAmount,
			String[] certificateNo, String[] contractID, String[] productID,
			String[] productName, String[] productNum) {
		// The parallel arrays are passed through as given; the batch implementation reads
		// orderAmount, certificateNo and contractID at every index of orderNo, so they must be at
		// least as long as orderNo.
		return batchService.abcB2CAgentBatch(batchNo, agentCount, agentAmount, orderNo, orderAmount, certificateNo, contractID, productID, productName, productNum);
	}
	@Override
	public String abcB2CAgentPayment(String orderNo, String certificateNo,
			String agentSignNo, String amount, String quantity) {
		// With ABCB2CAgentPaymentServiceImpl this short form ends in the seven-argument method
		// with empty product id and name.
		return paymentService.abcB2CAgentPayment(orderNo, certificateNo, agentSignNo, amount, quantity);
	}
	@Override
	public String abcB2CAgentPayment(String orderNo, String certificateNo,
			String agentSignNo, String amount, String quantity, String productId,
			String productName) {
		return paymentService.abcB2CAgentPayment(orderNo, certificateNo, agentSignNo, amount, quantity,productId,productName);
	}
	@Override
	public String abcDirectPayRequest(String orderid, double orderAmount,
			String orderIp, String productId, String productName) {
		// Unlike the agent payment methods, the amount here is a double rather than a string.
		return directPay.abcDirectPayRequest(orderid, orderAmount, orderIp, productId, productName);
	}
	@Override
	public String getB2CAgentSignURL(String orderNo, String certificateType,
			String certificateNo, String resultNotifyURL) {
		return signService.getB2CAgentSignURL(orderNo, certificateType, certificateNo, resultNotifyURL);
	}
	@Override
	public String getB2CAgentUnsignURL(String orderNo, String certificateType,
			String certificateNo, String resultNotifyURL, String agentSignNo) {
		// The unsign call carries the same fields as the sign call plus agentSignNo.
		return unSignService.getB2CAgentUnsignURL(orderNo, certificateType, certificateNo, resultNotifyURL, agentSignNo);
	}

	@Override
	public String getIdentityVerifyURL(String certificateType,
			String certificateNo, String resultNotifyURL, String bankCardNo) {
		return verifyService.getIdentityVerifyURL(certificateType, certificateNo, resultNotifyURL, bankCardNo);
	}

}
