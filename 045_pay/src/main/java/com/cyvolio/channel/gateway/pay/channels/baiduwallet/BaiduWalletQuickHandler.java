/*
 * Builds the redirect URL for the E4 quick-pay channel by turning a UnitedPayRequest into a
 * BaiduWalletChannelData, signing it and writing its fields as GET parameters.
 * generateChannelResult first calls generateBaiduWalletChannelData and then asks BaiduWalletUtils
 * for the signature. It then appends the parameters to the frame URL chosen by the activity flag.
 * The injected BaiduWalletChannelInfo supplies the account-dependent values: URLs, merchant
 * number, key, bank number and pay-type mapping. A missing GBK charset during encoding becomes a
 * FAIL result that points at the default failure page.
 */
package com.cyvolio.channel.gateway.pay.channels.baiduwallet;

import com.google.common.base.Strings;
import com.cyvolio.channel.gateway.common.constants.InterfaceReqResult;
import com.cyvolio.channel.gateway.common.result.RedirectGetResult;
import com.cyvolio.channel.gateway.pay.annotation.PayType;
import com.cyvolio.channel.gateway.pay.channels.AbstractChannelHandler;
import com.cyvolio.channel.gateway.pay.pojo.UnitedPayRequest;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Component;
import com.cyvolio.channel.gateway.common.constants.JspPathConstants;

/**
 * 百度钱包快捷支付
 */
@Component
@PayType(value = "E4", desc = "百度钱包快捷支付")
public class BaiduWalletQuickHandler extends AbstractChannelHandler<RedirectGetResult> {
    private final static Logger logger = LoggerFactory.getLogger(BaiduWalletQuickHandler.class);

    /**
     * Source of the per-account settings; the boolean activity flag picks between two sets of URLs
     * and merchant numbers.
     */
    @Autowired
    private BaiduWalletChannelInfo baiduWalletChannelInfo;


    /**
     * On success returns the full URL as the last constructor argument, with empty strings in the
     * slots the failure branch uses for code, message and page path.
     */
    @Override
    public RedirectGetResult generateChannelResult(UnitedPayRequest unitedPayRequest) {
        logger.debug("generateChannelResult...");
        //1.generate common param

        BaiduWalletChannelData data = generateBaiduWalletChannelData(unitedPayRequest);

        // The signature is set before the URL is built because it is appended as the final
        // parameter; URLEncoder.encode with "gbk" throws UnsupportedEncodingException when the JVM
        // lacks that charset, which the catch below handles.
        try {
            //2.generate sign
            data.setSign(BaiduWalletUtils.generateReqSignMsg(data));

            //3.generate request user's URL
            StringBuilder sb = new StringBuilder(baiduWalletChannelInfo.getBaiduFrameUrl(data.isActivity()));
            // Most optional values still emit their key with an empty value, e.g. a missing extra
            // followed by no bank number gives "?currency=1&extra=&expire_time=...", while bankno
            // and cardtype are left out entirely when empty.
            sb.append("?currency=1&extra=");
            if (!Strings.isNullOrEmpty(data.getExtra())) {
                sb.append(URLEncoder.encode(data.getExtra(), "gbk"));
            }
            if (!Strings.isNullOrEmpty(data.getBankNo())) {
                sb.append("&bankno=").append(data.getBankNo());
            }
            if (!Strings.isNullOrEmpty(data.getCardType())) {
                sb.append("&cardtype=").append(data.getCardType());
            }
            sb.append("&expire_time=");
            if (!Strings.isNullOrEmpty(data.getExpireTime())) {
                sb.append(data.getExpireTime());
            }
            // Goods name and return URL are encoded without a null check, so a null in either
            // makes URLEncoder throw NullPointerException, which this catch does not handle.
            sb.append("&goods_desc=").append(URLEncoder.encode(data.getGoodsName(), "gbk"));
            sb.append("&goods_name=").append(URLEncoder.encode(data.getGoodsName(), "gbk"));
            sb.append("&goods_url=");
            if (!Strings.isNullOrEmpty(data.getGoodsUrl())) {
                sb.append(URLEncoder.encode(data.getGoodsUrl(), "gbk"));
            }
            // input_charset, service_code and sign_method fall back to "1" when empty;
            // generateBaiduWalletChannelData already sets each of them to "1".
            sb.append("&input_charset=");
            if (!Strings.isNullOrEmpty(data.getInputCharset())) {
                sb.append(data.getInputCharset());
            } else {
                sb.append("1");
            }
            sb.append("&order_create_time=").append(data.getOrderCreateTime());
            sb.append("&order_no=").append(data.getOrderNo());
            sb.append("&page_url=");
            if (!Strings.isNullOrEmpty(data.getPageUrl())) {
                sb.append(URLEncoder.encode(data.getPageUrl(), "gbk"));
            }
            sb.append("&pay_type=").append(data.getBaiduPayType());
            sb.append("&return_url=").append(URLEncoder.encode(data.getReturnUrl(), "gbk"));
            sb.append("&service_code=");
            if (!Strings.isNullOrEmpty(data.getServiceCode())) {
                sb.append(data.getServiceCode());
            } else {
                sb.append("1");
            }
            sb.append("&sign_method=");
            if (!Strings.isNullOrEmpty(data.getSignMethod())) {
                sb.append(data.getSignMethod());
            } else {
                sb.append("1");
            }
            sb.append("&sp_no=").append(data.getSpNo());
            sb.append("&total_amount=").append(data.getTotalAmount());
            // These amount and count fields are sent empty, and version is fixed at 2 here rather
            // than read from the data.
            sb.append("&transport_amount=&unit_amount=&unit_count=&version=2&sp_uno=");
            if (!Strings.isNullOrEmpty(data.getSpUno())) {
                sb.append(data.getSpUno());
            }
            // Always empty for data from generateBaiduWalletChannelData, which sets the buyer user
            // name to null.
            sb.append("&buyer_sp_username=");
            if (!Strings.isNullOrEmpty(data.getBuyerSpUsername())) {
                sb.append(data.getBuyerSpUsername());
            }
            sb.append("&sign=").append(data.getSign());
            logger.info("baiduwallet_requrl:{}",sb.toString());
            return new RedirectGetResult(InterfaceReqResult.SUCCESS, "", "", "", sb.toString());


        } catch (UnsupportedEncodingException e) {
            logger.error(e.getMessage(), e);
            // Failure carries code "99", a retry-later message and the default failure page, with
            // no redirect URL.
            return new RedirectGetResult(InterfaceReqResult.FAIL, "99", "程序异常，请稍后再试", JspPathConstants.DEFAULT_PAY_FAIL_PAGE_PATH, null);
        }


    }

    /**
     * according to request build BaiduWalletChannelData
     * @param unitedPayRequest
     * @return
     */
    private BaiduWalletChannelData generateBaiduWalletChannelData(UnitedPayRequest unitedPayRequest) {
        // The activity extra parameter selects the merchant account, page URL, return URL and
        // frame; it is also stored on the data so generateChannelResult can pick the frame URL.
        boolean isActivity = baiduWalletChannelInfo.isActivity(unitedPayRequest.getExtraParamsMap().get("activity"));

        BaiduWalletChannelData data = new BaiduWalletChannelData();
        data.setActivity(isActivity);
        // The bank number is mapped from both the bank_no and card_type extra parameters.
        data.setBankNo(baiduWalletChannelInfo.getBaiduWalletBankNo(unitedPayRequest.getExtraParamsMap().get("bank_no"), unitedPayRequest.getExtraParamsMap().get("card_type")));
        data.setBuyerIp(unitedPayRequest.getClientIp());
        data.setBuyerSpUsername(null);
        data.setCardType(unitedPayRequest.getExtraParamsMap().get("card_type"));
        data.setCurrency("1");
        // Expiry and creation times both come from generateTime, with offsets 3 and 0.
        data.setExpireTime(BaiduWalletUtils.generateTime(3));
        // The same request id fills both extra and sp_uno, and the order number is the pay id that
        // the notify handlers later use to look up the PayOrder.
        data.setExtra(unitedPayRequest.getXunleiId());
        data.setGoodsDesc(unitedPayRequest.getProductDesc());
        data.setGoodsName(unitedPayRequest.getProductName());
        data.setInputCharset("1");

        data.setOrderCreateTime(BaiduWalletUtils.generateTime(0));
        data.setOrderNo(unitedPayRequest.getXunleiPayId());
        data.setPageUrl(baiduWalletChannelInfo.getPageUrl(isActivity));
        data.setPayType(unitedPayRequest.getPayType());
        // Derived from the request pay type, so setPayType must run first.
        data.setBaiduPayType(baiduWalletChannelInfo.getBaiduPayType(data.getPayType()));
        data.setReturnUrl(baiduWalletChannelInfo.getReturnUrl(isActivity));
        data.setServiceCode("1");
        data.setSignMethod("1");
        // The key is looked up by the merchant number chosen here, so it always belongs to the
        // account picked by the activity flag.
        String spNo = baiduWalletChannelInfo.getSpNo(isActivity);
        data.setSpNo(spNo);
        data.setSpKey(baiduWalletChannelInfo.getSpKey(spNo));
        data.setSpUno(unitedPayRequest.getXunleiId());
        data.setTotalAmount(unitedPayRequest.getOrderAmt());
        data.setVersion("2");
        return data;
    }

}
