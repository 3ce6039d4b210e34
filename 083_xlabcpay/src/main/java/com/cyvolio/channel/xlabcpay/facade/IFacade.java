package com.cyvolio.channel.xlabcpay.facade;

import java.io.IOException;
import java.util.Map;

import org.springframework.context.support.ClassPathXmlApplicationContext;

public interface IFacade {
	
	/**
	 * This builds a whole Spring context from the classpath XML the first time IFacade is touched.
	 * If that fails, the interface fails to initialise, with no retry.
	 */
	IFacade INSTANCE = (IFacade)new ClassPathXmlApplicationContext(
	"com/cyvolio/channel/xlabcpay/xml/applicationContext.xml").getBean("facadeImpl");
	
	/**
	 * 查询订单信息
	 * @param orderNo - 订单号
	 * @param detailQuery - 是否详细查询
	 * @return  返回Map<String,String>
	 * @see 包含变量请查询com.hitrust.trustpay.client.b2c.QueryOrderRequest;
	 * @see 若返回的ret为0,errorMsg表示失败信息 ,errcode表示错误码
	 * @see 若返回的ret为1，结果code请参见com.hitrust.trustpay.client.b2c.ResultCode
	 */
	Map<String,String> getOrderInfo(String orderNo, boolean detailQuery);
 	
	/**
	 * 查询订单信息(默认为详细查询)
	 * @param orderNo - 订单号
	 * @return  返回Map<String,String>
	 * @see 包含变量请查询com.hitrust.trustpay.client.b2c.QueryOrderRequest;
	 * @see 若返回的ret为0,errorMsg表示失败信息 ,errcode表示错误码
	 * @see 若返回的ret为1，结果code请参见com.hitrust.trustpay.client.b2c.ResultCode
	 */
	Map<String,String> getOrderInfo(String orderNo);
	
	/**
	 * 下载对账文件
	 * @param settleDate 日期
	 * @param settleFilePath 文件路径，要带上文件名称以及后缀
	 * @throws IOException 下载失败时抛出
	 */
	void downloadSettleFile(String settleDate,String settleFilePath) throws IOException;
	
	/**
	 * 退款的接口
	 * @param orderNo  原订单号
	 * @param refundOrderNo  退款订单号，唯一
	 * @param trxAmount  原订单金额
	 * @return  返回Map<String, String>
	 * @see  包含变量请查询com.hitrust.trustpay.client.b2c.RefundRequest
	 * @see 若返回的ret为1，表示交易成功,ret为0，交易失败！
	 * @see 若ret为0， 返回msg里面有退款接口返回的错误信息详情
	 */
   Map<String, String> abcRefundService(String orderNo, String refundOrderNo, double trxAmount);
   
   /**
    * The format of the returned string is set by CardVerifyService. No ret convention is stated
    * for it here.
    */
   String getVerifyURL(String certificateType,String CertificateNo,String ResultNotifyURL);
   
   /**
    *  批次代收付接口
    * @param batchNo 批次编号
    * @param agentCount 本批次中总委托代付笔数
    * @param agentAmount 本批次中总计委托代付金额
    * @param orderNo 订单号
    * @param orderAmount 每笔委托代付金额
    * @param certificateNo 身份证或组织机构代码
    * @param contractID 原协议号
    * @param productID 产品类别
    * @param productName 产品名称
    * @param productNum 产品数量
    * @return 返回ret=1表示成功 !ret=1表示失败
    */
   String abcB2CAgentBatch(
		    String batchNo,String agentCount,String agentAmount,String orderNo[],String orderAmount[],
		    String certificateNo[],String contractID[],String productID[],String productName[],String productNum[]);
   
   /**
    * 签约交易
    * @param orderNo 订单号
    * @param certificateNo 证件号码
    * @param agentSignNo 签约返回的委托代收付协议号
    * @param amount 交易金额
    * @param quantity 交易笔数
    * @return 返回ret=1表示成功 !ret=1表示失败
    */
   String abcB2CAgentPayment(String orderNo,String certificateNo,String agentSignNo,String amount,String quantity);
   
   /**
    * 签约交易
    * @param orderNo 订单号
    * @param certificateNo 证件号码
    * @param agentSignNo 签约返回的委托代收付协议号
    * @param amount 交易金额
    * @param quantity 交易笔数
    * @param productId 商品种类
    * @param productName 商品名称
    * @return 返回ret=1表示成功 !ret=1表示失败
    */
   String abcB2CAgentPayment(String orderNo,String certificateNo,String agentSignNo,String amount,String quantity,String productId,String productName);
   
   /**
    * 即时支付接口
    * @param orderid 订单编号
    * @param orderAmount  订单金额
    * @param orderIp  订单IP
    * @param productId 产品id
    * @param productName 产品名称
    */
   String abcDirectPayRequest(String orderid,double orderAmount,String orderIp,String productId,String productName);
   
   /**
    * 签约接口
    * @param orderNo 订单号
    * @param certificateType 开通协议的证件类型
    * @param certificateNo 证件号码
    * @param resultNotifyURL 前台返回URL
    * @return 返回ret=1表示成功，返回一个URL和ret=0表示失败
    */
   String getB2CAgentSignURL(String orderNo,String certificateType,String certificateNo,String resultNotifyURL);

   /**
    * 解约调用的接口
    * @param orderNo 订单号
    * @param certificateType 解约协议的证件类型
    * @param certificateNo 证件号码
    * @param resultNotifyURL 前台返回URL
    * @param agentSignNo 委托代收付协议号
    * @return 返回ret=1表示成功，返回一个URL和ret=0表示失败
    */
   String getB2CAgentUnsignURL(
		    String orderNo,String certificateType,String certificateNo,String resultNotifyURL,String agentSignNo);
   
   /**
    * The format of the returned string is set by IdentityVerifyService. No ret convention is
    * stated for it here.
    */
   String getIdentityVerifyURL(String certificateType, String certificateNo, String resultNotifyURL, String bankCardNo);

}
