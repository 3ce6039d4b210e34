/*
 * Handles Qishun's payment notification. It reads the filtered request parameters, finds the pay
 * order by orderid, and picks a merchant key from the order's extra JSON. It then recomputes the
 * MD5 over orderid, tag and trade_no plus that key, and only on a match with tag "1" passes the
 * order to processPaySuccess. The reply is "1" for success and "0" for every rejection or
 * exception, because one catch covers the whole method.
 */
package com.cyvolio.channel.gateway.pay.channels.qishun;

import com.google.common.base.Strings;
import com.cyvolio.channel.db.pojo.PayOrder;
import com.cyvolio.channel.db.pojo.PayOrderOk;
import com.cyvolio.channel.gateway.common.utils.MD5Utils;
import com.cyvolio.channel.gateway.pay.channels.AbstractChannelService;

import javax.servlet.http.HttpServletRequest;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

@Service
public class QishunService extends AbstractChannelService {

	private final static Logger logger = LoggerFactory.getLogger(QishunService.class);

	private static final String SUCCESS = "1";
	private static final String FAILED = "0";

	/**
	 * Regex and replacement pairs that escapeSql applies in order: a single quote becomes a
	 * backtick, and angle brackets are removed.
	 */
	private static final String[][] sqlhandles = { { "'", "`" }, { "<", "" }, { ">", "" } };

	@Autowired
	private QishunChannelInfo qishunChannelInfo;

	public String returnNotify(HttpServletRequest request) {

		String merchantKey = "";
		String orderId = getFilterParameter(request, "orderid"); // 商家订单号
		String tag = getFilterParameter(request, "tag"); // 交易是否成功
		String tradeNo = getFilterParameter(request, "trade_no"); // 企顺交易流水号
		String validate = getFilterParameter(request, "validate"); // MD5验证串
		String faceValue = getFilterParameter(request, "face_value");// 用户缴费面值
		// face_value is parsed before the required-field check. A missing face_value arrives as an
		// empty string, which Float.parseFloat rejects, so the catch returns "0". A value such as
		// "30.50" becomes rmb "30" because the fraction is dropped.
		try {
			// 格式化字符串为float类型
			float f = Float.parseFloat(faceValue);
			// 转成int类型，舍去小数点
			int num = (int) f;

			QishunChannelData qishunChannelData = new QishunChannelData();
			qishunChannelData.setTrandeNo(tradeNo);
			qishunChannelData.setRmb(num + "");

			// face_value is not in this check, because the parse above has already required it to
			// be numeric.
			if (isEmpty(orderId) || isEmpty(tag) || isEmpty(tradeNo) || isEmpty(validate)) {
				return FAILED;
			}
			PayOrder payOrder = getPayOrderByXunleiPayId(orderId);
			if (null == payOrder) {
				logger.error("cannot find payOrder with xunleiPayId:{},return success", orderId);
				return FAILED;
			}
			/**
			 * 0 thunder 1 vip
			 */
			String productType = payOrder.getExtraJson();
			// The key is chosen by substring match, and "0" is tested before "1". Extra JSON
			// containing both selects the thunder key, and JSON containing neither leaves
			// merchantKey at its initial value.
			if (productType == null) {
				return FAILED;
			} else if (productType.contains("0")) {
				merchantKey = qishunChannelInfo.getThunderMerchantKey();
			} else if (productType.contains("1")) {
				merchantKey = qishunChannelInfo.getVipMerchantKey();
			}

			// The signed text fixes the order as orderid, tag, trade_no, with the key appended
			// directly before hashing.
			String strToEncode = "orderid=" + orderId + "&tag=" + tag + "&trade_no=" + tradeNo;
			String newKey = MD5Utils.getMD5Str(strToEncode + merchantKey);

			logger.debug("my key is {}, the old key is {}", newKey, validate);

			// checkSign compares the recomputed digest with the received validate by exact string
			// equality.
			if (!checkSign(newKey, validate)) {
				return FAILED;
			}

			if (!SUCCESS.equals(tag)) {
				logger.error("transaction not successful, orderId:{}, tag:{}", orderId, tag);
				return FAILED;
			}

			// Only the trade number and the truncated face value travel in the channel data, and a
			// null PayOrderOk is reported as "0".
			PayOrderOk payOrderOk = processPaySuccess(payOrder, qishunChannelData);
			return null != payOrderOk ? SUCCESS : FAILED;
		} catch (Exception e) {
			logger.error("unknow error!" + e.getMessage());
			return FAILED;
		}
	}

	/**
	 * 请求参数的过滤方法
	 */
	private String getFilterParameter(HttpServletRequest request, String name) {
		// A missing parameter becomes an empty string in escapeSql and is then trimmed, so callers
		// never receive null.
		String s = escapeSql(request.getParameter(name)).trim();
		logger.debug("请求参数" + name + "的值是：" + s);
		return s;
	}

	/**
	 * sql特殊字符的处理
	 * 
	 * @param str
	 * @return
	 */
	private static final String escapeSql(String str) {
		if (str == null) {
			return "";
		}
		for (String[] ss : sqlhandles) {
			// replaceAll treats ss[0] as a regex, but the three patterns here have no special
			// meaning, so they match literally.
			str = str.replaceAll(ss[0], ss[1]);
		}
		return str;
	}

	private static boolean isEmpty(String str) {
		if ((str == null) || (str.length() == 0)) {
			return true;
		}
		return false;
	}

	private boolean checkSign(String strToEncode, String key) {

		// Rejects when the computed value is null or the received value is empty. Otherwise it
		// checks exact equality and logs both values on a mismatch.
		if (null == strToEncode || Strings.isNullOrEmpty(key)) {
			return false;
		}

		if (strToEncode.equals(key)) {
			return true;
		}

		logger.error("the key validate failed! the sign is {} , the signed is {}", strToEncode, key);

		return false;
	}

}
