/*
 * Handles JD's two result callbacks for orders created by the H5/PC handlers. notify reads the raw
 * XML body, checks the outer result code and 3DES-decrypts the encrypt element. It then verifies
 * the inner signature, status, stored order and amount before marking the order paid through
 * processPaySuccess, and answers "ok" or "fail" as text. page decrypts each query parameter,
 * compares the SHA-256 digest of the rebuilt sign string with the RSA-decrypted sign, then checks
 * the stored order and amount. Both methods use the des key and JD public key from
 * JdPayH5ChannelInfo, and both look orders up by the payment id sent as tradeNum.
 */
package com.cyvolio.channel.gateway.pay.channels.jdpayh5;

import com.cyvolio.channel.db.dao.PayOrderDAO;
import com.cyvolio.channel.db.dao.PayOrderOkDAO;
import com.cyvolio.channel.db.pojo.PayOrder;
import com.cyvolio.channel.db.pojo.PayOrderOk;
import com.cyvolio.channel.gateway.common.pojo.PayResult;
import com.cyvolio.channel.gateway.pay.channels.AbstractChannelService;
import com.cyvolio.channel.gateway.pay.channels.jdpay.util.BASE64;
import com.cyvolio.channel.gateway.pay.channels.jdpay.util.RSACoder;
import com.cyvolio.channel.gateway.pay.channels.jdpay.util.SHAUtil;
import com.cyvolio.channel.gateway.pay.channels.jdpayh5.pojo.PageSuccess;
import com.cyvolio.channel.gateway.pay.channels.jdpayh5.util.JdPayH5Util;
import com.cyvolio.channel.gateway.pay.channels.jdpayh5.util.ThreeDesUtil;
import com.cyvolio.channel.gateway.pay.result.FailPageResult;
import com.cyvolio.channel.gateway.pay.result.PageResult;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.StringReader;
import java.util.ArrayList;

import javax.servlet.http.HttpServletRequest;

import org.apache.commons.lang.StringUtils;
import org.dom4j.Document;
import org.dom4j.DocumentException;
import org.dom4j.Element;
import org.dom4j.io.SAXReader;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;
import org.xml.sax.SAXException;


@Service
public class JdPayH5ChannelService extends AbstractChannelService {
	private static final Logger logger = LoggerFactory.getLogger(JdPayH5ChannelService.class);

	/**
	 * Response bodies that notify returns to JD.
	 */
	private static final String SUCCESS = "ok";
	private static final String FAILED = "fail";
	/**
	 * Success value for the decrypted status parameter in page.
	 */
	private static final String STATUS_SUCCESS = "0";//0：成功，其它为失败
	/**
	 * Success value for the status element in notify's decrypted XML.
	 */
	private static final String ORDER_STATUS_SUCCESS = "2";//订单状态（0：未处理 2：处理成功）
	/**
	 * Success value of the outer result code in a notification.
	 */
	private static final String JD_RESULT_SUCCESS_CODE = "000000";//京东返回的状态码，000000：成功，其余为失败

	@Autowired
	private JdPayH5ChannelInfo jdPayH5ChannelInfo;

	@Autowired
	PayOrderDAO payOrderDAO;

	@Autowired
	PayOrderOkDAO payOrderOkDAO;

	// parses XML without resolving external entities or DTDs
	private static Document parseXml(String text) throws DocumentException {
		SAXReader reader = new SAXReader();
		try {
			reader.setFeature("http://xml.org/sax/features/external-general-entities", false);
			reader.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
			reader.setFeature("http://apache.org/xml/features/nonvalidating/load-external-dtd", false);
		} catch (SAXException e) {
			// Wraps a refused parser feature as a DocumentException, so callers handle one type of
			// parse failure.
			throw new DocumentException(e.getMessage(), e);
		}
		return reader.read(new StringReader(text));
	}

	public String notify(HttpServletRequest request) {
		StringBuilder result = new StringBuilder();
		try {
			// Lines are appended without separators, so the body is rebuilt as one line. It is
			// decoded with the platform default charset.
			BufferedReader br = new BufferedReader(new InputStreamReader(request.getInputStream()));
			String line;
			while ((line = br.readLine()) != null) {
				result.append(line);
			}

			String deskey = jdPayH5ChannelInfo.getDesKey();
			String pubKey = jdPayH5ChannelInfo.getPublicKey();
			logger.info("--------------raw response xml data: {}, pubKey: {}", result, pubKey);
			try {
				Document doc0 = parseXml(result.toString());
				Element rootElement0 = doc0.getRootElement();
				// The outer XML holds a result block with code and desc, plus an encrypt element
				// that contains the encrypted inner document.
				Element resultElement = rootElement0.element("result");
				String code = resultElement.element("code").getTextTrim();
				if (!JD_RESULT_SUCCESS_CODE.equals(code)) {
					//支付失败
					String desc = resultElement.element("desc").getTextTrim();
					logger.error("failed, code: {}, desc: {}", code, desc);
					return FAILED;
				}
				String encrypt = rootElement0.element("encrypt").getTextTrim();
				//deencryptNotification
				String deencryptedResponse = JdPayH5Util.deencryptNotification(deskey, encrypt);
				if(deencryptedResponse == null) {
					logger.error("deencryptedResponse == null, deencrypt input data failed...");
					return FAILED;
				}
				logger.info("deencryptedResponse: {}", deencryptedResponse);
				Document doc = parseXml(deencryptedResponse);
				Element rootElement = doc.getRootElement();
				String status = rootElement.element("status").getTextTrim();
				String amount = rootElement.element("amount").getTextTrim();
				String tradeNum = rootElement.element("tradeNum").getTextTrim();
				// Only amount and tradeNum from the inner XML are carried to processPaySuccess,
				// along with an empty ext JSON.
				JdPayH5ChannelData jdPayH5ChannelData = new JdPayH5ChannelData();
				jdPayH5ChannelData.setAmount(Integer.parseInt(amount));
				jdPayH5ChannelData.setChannelOrderId(tradeNum);
				jdPayH5ChannelData.setExtJson("");

				// check sign
				if(!JdPayH5Util.checkSign(pubKey, deencryptedResponse)) {
					logger.error("check sign failed");
					return FAILED;
				}
				// parse status
				if (!ORDER_STATUS_SUCCESS.equals(status)) {
					logger.error("order status : {} not success!", status);
					return FAILED;
				}

				// tradeNum is the payment id the handler sent, so it identifies the stored order.
				PayOrder payOrder = getPayOrderByXunleiPayId(tradeNum);
				if(null == payOrder) {
					logger.error("cannot find payOrder with xunleiPayId:{},return success", tradeNum);
					return FAILED;
				}
				// Amounts compare as integers, so a notified "1000" passes only for an order
				// amount of 1000.
				if(Integer.parseInt(amount) != payOrder.getOrderAmt()) {
					logger.error("orderAmt mismatch...payOrder.orderAmt:{},returned.totalAmount:{}", payOrder.getOrderAmt(), amount);
					return FAILED;
				}
				// An order already in status "S" is answered with "ok" without processing it
				// again, so a repeated notification does not reprocess it.
				if("S".equals(payOrder.getStatus())) {
					logger.info("payOrder:{} status was success,do nothing and return", tradeNum);
					return SUCCESS;
				}
				PayOrderOk payOrderOk = processPaySuccess(payOrder, jdPayH5ChannelData);
				// Returns "fail" when processPaySuccess yields null.
				return null != payOrderOk ? SUCCESS : FAILED;
			} catch (DocumentException e) {
				logger.error("parsing response xml failed!, raw response: {}", result, e);
				return FAILED;
			}
		} catch (IOException e) {
			logger.error("", e);
			return FAILED;
		}
	}

	/**
	 * Each required parameter is hex-encoded 3DES ciphertext. An empty one ends the method with a
	 * FailPageResult naming it, while note is optional.
	 */
	public PageResult page(HttpServletRequest request) {
		try {
			PageSuccess data = new PageSuccess();
			byte[] dataKey = BASE64.decode(jdPayH5ChannelInfo.getDesKey());
			String tradeNum = request.getParameter("tradeNum");
			if (StringUtils.isEmpty(tradeNum)) {
				logger.error("tradeNum: {} is empty!", tradeNum);
				return new FailPageResult("tradeNum: " + tradeNum + " is empty!");
			}
			data.setTradeNum(ThreeDesUtil.decrypt4HexStr(dataKey, tradeNum));

			String tradeAmount = request.getParameter("amount");
			if (StringUtils.isEmpty(tradeAmount)) {
				logger.error("tradeAmount: {} is empty!", tradeAmount);
				return new FailPageResult("tradeAmount: " + tradeAmount + " is empty!");
			}
			data.setAmount(ThreeDesUtil.decrypt4HexStr(dataKey, tradeAmount));

			String tradeCurrency = request.getParameter("currency");
			if (StringUtils.isEmpty(tradeCurrency)) {
				logger.error("tradeCurrency: {} is empty!", tradeCurrency);
				return new FailPageResult("tradeCurrency: " + tradeCurrency + " is empty!");
			}
			data.setCurrency(ThreeDesUtil.decrypt4HexStr(dataKey, tradeCurrency));

			String tradeDate = request.getParameter("tradeTime");
			if (StringUtils.isEmpty(tradeDate)) {
				logger.error("tradeDate: {} is empty!", tradeDate);
				return new FailPageResult("tradeDate: " + tradeDate + " is empty!");
			}
			data.setTradeTime(ThreeDesUtil.decrypt4HexStr(dataKey, tradeDate));

			String note = request.getParameter("note");
			if (!StringUtils.isEmpty(note)) {
				data.setNote(ThreeDesUtil.decrypt4HexStr(dataKey, note));
			}

			String tradeStatus = request.getParameter("status");
			if (StringUtils.isEmpty(tradeStatus)) {
				logger.error("tradeStatus: {} is empty!", tradeStatus);
				return new FailPageResult("tradeStatus: " + tradeStatus + " is empty!");
			}
			data.setStatus(ThreeDesUtil.decrypt4HexStr(dataKey, tradeStatus));

			String sign = request.getParameter("sign");
			if (StringUtils.isEmpty(sign)) {
				logger.error("sign: {} is empty!", sign);
				return new FailPageResult("sign: " + sign + " is empty!");
			}
			logger.info("sign: {}", sign);

			// The MIME decoder ignores characters outside the BASE64 alphabet, such as line breaks
			// in the sign value.
			byte[] decryptBASE64Arr = java.util.Base64.getMimeDecoder().decode(sign);
			// The sign string is built from the decrypted fields with an empty exclusion list.
			String strSourceData = JdPayH5Util.signString(data, new ArrayList<>());
			logger.info("strSourceData:" + strSourceData);
			String wyPubKey = jdPayH5ChannelInfo.getPublicKey();
			// JD's sign is the RSA-encrypted SHA-256 digest of that string, so decrypting it with
			// the public key yields the digest to compare.
			byte[] decryptArr = RSACoder.decryptByPublicKey(decryptBASE64Arr, wyPubKey);
			String decryptStr = new String(decryptArr, "UTF-8");
			String sha256SourceSignString = SHAUtil.encrypt(strSourceData, null);
			logger.info("decryptStr: {},sha256SourceSignString: {}", decryptStr, sha256SourceSignString);
			//利用SHA-256算法对签名请求串进行摘要，与解密后的签名比对。
			if (!decryptStr.equals(sha256SourceSignString)) {
				logger.error("check sign failed, decryptStr: {}, sha256SourceSignString: {}", decryptStr, sha256SourceSignString);
				return new FailPageResult("check sign failed!");
			}
			logger.info("check sign successfully...");
			PayOrder payOrder = getPayOrderByXunleiPayId(data.getTradeNum());
			//INVALID ORDER
			if(null == payOrder) {
				logger.error("cannot find payOrder with xunleiPayId:{},ignore", data.getTradeNum());
				return new FailPageResult("发生错误：没有找到该迅雷支付号:" + data.getTradeNum());
			}
			// The decrypted amount must exactly match the stored order amount, for example "1000"
			// against 1000.
			if(Integer.parseInt(data.getAmount()) != payOrder.getOrderAmt()) {
				//WRONG ORDER
				logger.error("orderAmt mismatch...payOrder.orderAmt:{},baidu.totalAmount:{}", payOrder.getOrderAmt(), data.getAmount());
				return new FailPageResult("订单支付结果暂时无法确认，请稍等片刻");
			}
			// Status "0" means success. The third argument is the amount times 0.005, rounded:
			// 1000 gives 5, and 150 gives round(0.75) = 1.
			if (STATUS_SUCCESS.equals(data.getStatus())){
				return generatePageUrlAndParams(payOrder, PayResult.SUCCESS.getValue(), (int) Math.round(Integer.parseInt(data.getAmount()) * 0.005));
			} else {
				logger.error("orderNum: {} not success!", data.getTradeNum());
				return new FailPageResult("orderNum: " + data.getTradeNum() + " not success!");
			}
		} catch (Exception e) {
			logger.error("", e);
			return new FailPageResult("未知错误, msg: " + (e.getMessage() == null ? "" : e.getMessage()));
		}

	}

}
