/*
 * Builds one batch agent payment request from a header and parallel per-order arrays, posts it
 * with the client library, and reports the outcome as a query-style string. The header takes the
 * caller's batch number, today's date formatted by ABCUtil, and the declared total amount and
 * count. Each index of orderNo then becomes one detail record, with product fields taken from the
 * product arrays or from fixed defaults. The result is "ret=1" on success, or "ret=0" followed by
 * the response's return code and error message.
 */
package com.cyvolio.channel.xlabcpay.service;

import com.hitrust.trustpay.client.TrxResponse;
import com.hitrust.trustpay.client.b2c.AgentBatch;
import com.hitrust.trustpay.client.b2c.AgentBatchDetail;
import com.hitrust.trustpay.client.b2c.B2CAgentBatchRequest;
import com.cyvolio.channel.xlabcpay.util.ABCUtil;

import java.util.Date;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.stereotype.Service;

@Service
public class ABCB2CAgentBatchServiceImpl implements ABCB2CAgentBatchService {

	private static Logger log = LoggerFactory.getLogger(ABCB2CAgentBatchServiceImpl.class);
	@Override
	public String abcB2CAgentBatch(String batchNo, String agentCount,
			String agentAmount, String[] orderNo, String[] orderAmount,
			String[] certificateNo, String[] contractID, String[] productID,
			String[] productName, String[] productNum) {

		AgentBatch iAgentBatch = new AgentBatch();
		iAgentBatch.setBatchNo(batchNo);
		//获得当前时间
		Date date = new Date();
		iAgentBatch.setBatchDate(ABCUtil.getDateYYYYMMDD(date));
		// agentAmount and agentCount are parsed here, so a non-numeric string throws
		// NumberFormatException before anything is sent; the totals are not checked against the
		// detail records.
		iAgentBatch.setAgentAmount(new Double(agentAmount)); // 单位为￥元
		iAgentBatch.setAgentCount(Integer.parseInt(agentCount)); // 总的笔数
		// 创建批次处理对象
		B2CAgentBatchRequest aB2CAgentBatchRequest = new B2CAgentBatchRequest();
		// 处理批次信息
		aB2CAgentBatchRequest.setAgentBatch(iAgentBatch);
		// orderNo alone fixes the number of details; for example three order numbers with two
		// product ids give two details with the caller's products and a third with the default.
		for( int i = 0 ; i < orderNo.length ; i ++ )
		{
			AgentBatchDetail aAgentBatchDetail = new AgentBatchDetail();
			aAgentBatchDetail.setOrderNo(orderNo[i]);
			aAgentBatchDetail.setOrderAmount(new Double(orderAmount[i]));//单位为RMB
			aAgentBatchDetail.setCertificateNo(certificateNo[i]);
			aAgentBatchDetail.setContractID(contractID[i]);
			//未提供产品信息时使用默认产品
			if(productID.length > i)
			{
				aAgentBatchDetail.setProductID(productID[i]);
				aAgentBatchDetail.setProductName(productName[i]);
				aAgentBatchDetail.setProductNum(new Integer(productNum[i]));
			}
			else
			{
				// Default product used when productID has no entry at index i; whenever it has
				// one, productName and productNum are read at that same index.
				aAgentBatchDetail.setProductID("11");
				aAgentBatchDetail.setProductName("示例产品");
				aAgentBatchDetail.setProductNum(1);
			}
			// 处理批次信息
			aB2CAgentBatchRequest.addAgentBatchDetail(aAgentBatchDetail);
		}	
		// The whole batch goes out in one postRequest call, and only isSuccess decides which
		// string is returned.
		TrxResponse tResponse = aB2CAgentBatchRequest.postRequest();
		if( tResponse.isSuccess() )
		{
			return "ret=1";
		}
		else
		{
			log.info("失败" + batchNo);
			return "ret=0&returnCode="+ tResponse.getReturnCode() +"&msg="+ tResponse.getErrorMessage();
		}
		
	}
	
}
