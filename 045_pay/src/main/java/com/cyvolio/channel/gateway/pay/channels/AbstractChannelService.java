/*
 * Base class for payment channel services that records the final outcome of a payment order and
 * builds what is sent back to the merchant page. processPaySuccess and processPayFail take a
 * striped lock keyed by the order's xunleiPayId and return an outcome record that is already
 * stored. Otherwise they set the order status, save a PayOrderOk or PayOrderFail copied from the
 * order, and on success send a notice. Helpers build the page redirect URL with the business key,
 * and flatten or read request parameters.
 */
package com.cyvolio.channel.gateway.pay.channels;

import com.google.common.base.Strings;
import com.cyvolio.channel.db.dao.PayOrderDAO;
import com.cyvolio.channel.db.dao.PayOrderFailDAO;
import com.cyvolio.channel.db.dao.PayOrderOkDAO;
import com.cyvolio.channel.db.pojo.AbstractOrder;
import com.cyvolio.channel.db.pojo.PayOrder;
import com.cyvolio.channel.db.pojo.PayOrderFail;
import com.cyvolio.channel.db.pojo.PayOrderOk;
import com.cyvolio.channel.gateway.common.pay.ChannelData;
import com.cyvolio.channel.gateway.common.utils.BizUtil;
import com.cyvolio.channel.gateway.common.utils.DateUtils;
import com.cyvolio.channel.gateway.common.utils.NoticeUtils;
import com.cyvolio.channel.gateway.notice.service.PayNoticeService;
import com.cyvolio.channel.gateway.pay.result.PageResult;
import com.cyvolio.channel.gateway.pay.result.SuccessPageResult;

import java.util.Arrays;
import java.util.Date;
import java.util.Map;
import java.util.concurrent.locks.ReentrantLock;

import javax.servlet.http.HttpServletRequest;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;

public abstract class AbstractChannelService {

	private final static Logger logger = LoggerFactory.getLogger(AbstractChannelService.class);

	@Autowired
	private PayOrderDAO payOrderDAO;
	@Autowired
	private PayOrderOkDAO payOrderOkDAO;
	@Autowired
	private PayOrderFailDAO payOrderFailDAO;
	@Autowired
	private BizUtil bizUtil;
	@Autowired
    private PayNoticeService payNoticeService;
    
    /**
     * One pool of 16 locks per service instance. Every call for the same xunleiPayId gets the same
     * lock, while different ids may share one, which only adds waiting. The lock guards only
     * callers that go through this instance.
     */
    private LockSupport lockSupport = LockSupport.newInstance(16);

	/**
	 * Serializes success handling per xunleiPayId, so two concurrent callbacks for one order
	 * cannot both miss the existing-record check and save two success records.
	 */
	protected PayOrderOk processPaySuccess(PayOrder payOrder, ChannelData channelData) {
	    String xunleiPayId = payOrder.getXunleiPayId();
        ReentrantLock lock = lockSupport.getLock(xunleiPayId);;
        lock.lock();
        try {
            return _processPaySuccess(payOrder, channelData);
        } finally {
            lock.unlock();
        }
	}
	/**
	 * Does the work without taking the lock, so any caller other than processPaySuccess must
	 * already hold the same lock. If a PayOrderOk is stored it is returned. Otherwise the order is
	 * marked "S" with the channel order id, the new record is saved and then the success notice is
	 * sent by id.
	 */
	protected PayOrderOk _processPaySuccess(PayOrder payOrder, ChannelData channelData) {

		logger.info("processPaySuccess...xunleiPayId:{}", payOrder.getXunleiPayId());
		PayOrderOk payOrderOk = getPayOrderOkByXunleiPayId(payOrder.getXunleiPayId());
		// 优化性能，再次检查
		if (null != payOrderOk) {
		    return payOrderOk;
		}
		// 第一次插入，处理成功
		payOrderOk = generatePayOrderOk(payOrder, channelData);

		// 更新状态
		payOrderDAO.updatePayOrderStatusAndChannelId(payOrder.getXunleiPayId(), "S",
				channelData.getChannelOrderId());
		// 保存支付成功订单
		payOrderOkDAO.savePayOrderOk(payOrderOk);
		// The notice is sent after the record is saved and only on first processing, because a
		// repeat call returns at the check above without reaching this line.
		payNoticeService.sendPayOrderOkNotice(payOrderOk.getXunleiPayId());
		return payOrderOk;

	}

    /**
     * Follows the same lock-then-check-then-insert steps as success handling and uses the same
     * lock pool, so success and failure for one order in this instance run one at a time. It sets
     * status "F" and sends no notice.
     */
    protected PayOrderFail processPayFail(PayOrder payOrder, String errorCode,
            String errorMsg, String channelOrderId, String extraJson) {
        ReentrantLock lock = lockSupport.getLock(payOrder.getXunleiPayId());
        lock.lock();
        try {
		logger.info("processPayFail...xunleiPayId:{}", payOrder.getXunleiPayId());
		PayOrderFail payOrderFail = getPayOrderFailByXunleiPayId(payOrder.getXunleiPayId());
		// 优化性能，再次检查
		if (null != payOrderFail) {
		    return payOrderFail;
		}

		// 第一次插入，处理失败
		payOrderFail = generatePayOrderFail(payOrder, errorCode, errorMsg, channelOrderId, extraJson);
		// 更新状态
		payOrderDAO.updatePayOrderStatusAndChannelId(payOrder.getXunleiPayId(), "F",
				channelOrderId);
		// 保存支付失败订单
		payOrderFailDAO.savePayOrderFail(payOrderFail);
		return payOrderFail;
        } finally {
            lock.unlock();
        }
	}

	protected PayOrderOk getPayOrderOkByXunleiPayId(String xunleiPayId) {
		return payOrderOkDAO.getPayOrderOk(xunleiPayId);
	}

	protected PayOrderFail getPayOrderFailByXunleiPayId(String xunleiPayId) {
		return payOrderFailDAO.getPayOrderFail(xunleiPayId);
	}

	/**
	 * Adds channel-reported data on top of the copied order fields: balance date from DateUtils,
	 * channel order id, extra JSON, actual and fee amounts, and a notice status that starts at
	 * "F".
	 */
	private PayOrderOk generatePayOrderOk(PayOrder payOrder, ChannelData channelData) {
		PayOrderOk payOrderOk = generatePayOrderOk(payOrder);
		payOrderOk.setBalanceDate(DateUtils.generateBalanceDate());
		payOrderOk.setChannelOrderId(channelData.getChannelOrderId());
		payOrderOk.setExtraJson(channelData.generateOkExtJson());
		payOrderOk.setFactAmt(channelData.getFactAmt());
		payOrderOk.setFareAmt(channelData.getFareAmt());
		payOrderOk.setSendNoticeStatus("F");
		return payOrderOk;
	}

	/**
	 * Copies the order's fields one by one, taking the request time from the order's creation
	 * time.
	 */
	private PayOrderOk generatePayOrderOk(PayOrder payOrder) {
		PayOrderOk payOrderOk = new PayOrderOk();
		payOrderOk.setBizNo(payOrder.getBizNo());
		payOrderOk.setBizOrderId(payOrder.getBizOrderId());
		payOrderOk.setOrderIp(payOrder.getOrderIp());
		payOrderOk.setBizExt(payOrder.getBizExt());
		payOrderOk.setPageCharset(payOrder.getPageCharset());
		payOrderOk.setNotifyUrl(payOrder.getNotifyUrl());
		payOrderOk.setOrderAmt(payOrder.getOrderAmt());
		payOrderOk.setOrderGroup(payOrder.getOrderGroup());
		payOrderOk.setOrderType(payOrder.getOrderType());
		payOrderOk.setPageUrl(payOrder.getPageUrl());
		payOrderOk.setPayType(payOrder.getPayType());
		payOrderOk.setPhone(payOrder.getPhone());
		payOrderOk.setProductDesc(payOrder.getProductDesc());
		payOrderOk.setProductId(payOrder.getProductId());
		payOrderOk.setProductName(payOrder.getProductName());
		payOrderOk.setReqTime(payOrder.getCreateTime());
		payOrderOk.setUserShow(payOrder.getUserShow());
		payOrderOk.setVersion(payOrder.getVersion());
		payOrderOk.setXunleiId(payOrder.getXunleiId());
		payOrderOk.setXunleiPayId(payOrder.getXunleiPayId());
		payOrderOk.setPeerId(payOrder.getPeerId());
		return payOrderOk;
	}

	/**
	 * Builds the failure record from the order plus the caller's error code, message, channel
	 * order id and extra JSON; unlike the success record, it sets no request time or balance date.
	 */
	private PayOrderFail generatePayOrderFail(PayOrder payOrder, String errorCode, String errorMsg,
			String channelOrderId, String extraJson) {
		PayOrderFail payOrderFail = new PayOrderFail();
		payOrderFail.setBizNo(payOrder.getBizNo());
		payOrderFail.setBizOrderId(payOrder.getBizOrderId());
		payOrderFail.setOrderIp(payOrder.getOrderIp());
		payOrderFail.setBizExt(payOrder.getBizExt());
		payOrderFail.setPageCharset(payOrder.getPageCharset());
		payOrderFail.setNotifyUrl(payOrder.getNotifyUrl());
		payOrderFail.setOrderAmt(payOrder.getOrderAmt());
		payOrderFail.setOrderGroup(payOrder.getOrderGroup());
		payOrderFail.setOrderType(payOrder.getOrderType());
		payOrderFail.setPageUrl(payOrder.getPageUrl());
		payOrderFail.setPayType(payOrder.getPayType());
		payOrderFail.setPhone(payOrder.getPhone());
		payOrderFail.setProductDesc(payOrder.getProductDesc());
		payOrderFail.setProductId(payOrder.getProductId());
		payOrderFail.setProductName(payOrder.getProductName());
		payOrderFail.setUserShow(payOrder.getUserShow());
		payOrderFail.setVersion(payOrder.getVersion());
		payOrderFail.setXunleiId(payOrder.getXunleiId());
		payOrderFail.setXunleiPayId(payOrder.getXunleiPayId());
		payOrderFail.setExtraJson(extraJson);
		payOrderFail.setErrorCode(errorCode);
		payOrderFail.setErrorMsg(errorMsg);
		payOrderFail.setChannelOrderId(channelOrderId);
		payOrderFail.setPeerId(payOrder.getPeerId());
		return payOrderFail;
	}

	protected PayOrder getPayOrderByXunleiPayId(String xunleiPayId) {
		logger.debug("getPayOrderByXunleiPayId...xunleiPayId:{}", xunleiPayId);
		return payOrderDAO.getPayOrder(xunleiPayId);
	}

    /**
     * 生成返回URL及该url的拼接参数及其校验参数及最终支付结果
     * @param order
     * @param payResult
     * @param fareAmt 
     * @return
     */
    protected PageResult generatePageUrlAndParams(AbstractOrder order, String payResult, int fareAmt) {
		// Always passes an empty error code; the URL given here is null when the business has no
		// key, as generateRedirectUrl shows.
		return new SuccessPageResult(order.getUserShow(), order.getBizOrderId(), 
				order.getProductName(), order.getOrderAmt(), generateRedirectUrl(order, payResult, "", fareAmt));
	}
	
	/**
	 * Looks up the key for the order's bizNo and builds the page URL with it. A single Date
	 * supplies both the compact timestamp string and the Date argument, so the two agree. A null
	 * or empty key logs an error and returns null.
	 */
	protected String generateRedirectUrl(AbstractOrder order, String payResult, String errCode, int fareAmt) {
		String bizKey = bizUtil.getBizKey(order.getBizNo());
		if(!Strings.isNullOrEmpty(bizKey)) {
    	    Date now = new Date();
    		return NoticeUtils.buildPageUrlInfo(order.getPageCharset(),
                    order.getPageUrl(), order.getVersion(),
                    order.getBizOrderId(), order.getOrderAmt(),
                    DateUtils.noSpaceYYYYMMDDHHMMSS(now),
                    order.getXunleiPayId(), now, order.getBizExt(),
                    payResult, errCode, bizKey, fareAmt);
    	}
    	logger.error("bizKey of bizNo:{} is null,cannot generateRedirectUrl", order.getBizNo());
    	return null;
	}

	/**
	 * 获取请求参数信息
	 * 
	 * @param request
	 * @return
	 */
	protected String getRequestParams(HttpServletRequest request) {
		// Joins parameters as key=value pairs separated by &, without encoding. For example, a=[1]
		// and b=[x,y] give "a=1&b=[x, y]". The pair order follows the map's iteration order.
		Map<String, String[]> params = request.getParameterMap();
		StringBuilder sb = new StringBuilder();
		for (Map.Entry<String, String[]> entry : params.entrySet()) {
			sb.append(entry.getKey()).append("=");
			if (entry.getValue().length == 1) {
				sb.append(entry.getValue()[0]);
			} else {
				sb.append(Arrays.toString(entry.getValue()));
			}
			sb.append("&");
		}
		// Drops the trailing &; with no parameters the builder stays empty and "" is returned.
		if (sb.length() > 0) {
			return sb.substring(0, sb.length() - 1);
		}
		return "";
	}

	/**
	 * 解决null问题，参数不存在时返回空串
	 * 
	 * @param request
	 * @param key
	 * @return
	 */
	protected String getNotNullParam(HttpServletRequest request, String key) {
		String value = request.getParameter(key);
		return null != value ? value : "";
	}
	
	/**
	 * Fixed array of locks, one chosen per key by a mixed hash; the array size is set once in the
	 * constructor.
	 */
	private static class LockSupport {

        private ReentrantLock[] reentrantLock;
        private int lockSize;

        private LockSupport(int lockSize) {
            this.lockSize = lockSize;
            reentrantLock = new ReentrantLock[lockSize];
            for (int i = 0; i < lockSize; i++) {
                reentrantLock[i] = new ReentrantLock();
            }
        }

        static LockSupport newInstance(int lockSize) {
            return new LockSupport(lockSize);
        }

        ReentrantLock getLock(Object object) {
            int hash = hash(object);
            return lockForHash(hash);
        }

        private ReentrantLock lockForHash(int hash) {
            // Clearing the sign bit keeps the index non-negative: a hash of -5 becomes 2147483643,
            // and 2147483643 % 16 is 11.
            hash &= 0x7fffffff;
            int index = hash % lockSize;
            return reentrantLock[index];
        }

        // 对hashCode再次混淆，使锁分布更均匀
        private static int hash(Object object) {
            // Starts from the key's own hashCode, so equal String ids always land on the same
            // lock.
            int h = object.hashCode();
            h += h << 15 ^ 0xffffcd7d;
            h ^= h >>> 10;
            h += h << 3;
            h ^= h >>> 6;
            h += (h << 2) + (h << 14);
            return h ^ h >>> 16;
        }
	}
}
