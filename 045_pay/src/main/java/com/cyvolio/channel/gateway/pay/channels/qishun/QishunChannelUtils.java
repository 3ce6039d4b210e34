/*
 * Static helpers for the Qishun channel: a check for a fixed-length, all-digit string,
 * zero-padding of amounts below 10, and assembly of the apply URL. The URL's validate parameter is
 * an MD5 over the query string followed directly by the merchant key. genQishunApplyUrl reads the
 * QishunChannelData fields in one fixed order, so the signed text and the sent query list the
 * parameters in the same sequence.
 */
package com.cyvolio.channel.gateway.pay.channels.qishun;

import com.cyvolio.channel.gateway.common.utils.MD5Utils;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.apache.commons.lang.StringUtils;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class QishunChannelUtils {

    private final static Logger logger = LoggerFactory.getLogger(QishunChannelUtils.class);

    /**
     * The pattern is anchored at both ends, so find() succeeds only when every character is a
     * digit.
     */
    private static final Pattern digit = Pattern.compile("^\\d+$");

    /**
     * Returns true only for a non-null string of exactly len characters, all of them digits. For
     * example, "0123" with len 4 passes, while "12a4" and "123" fail.
     */
    public static boolean isFixLenDigit(String str, int len) {
        if (isEmpty(str)) {
            return false;
        }
        if (str.length() != len) {
            return false;
        }
        Matcher m = digit.matcher(str);
        return m.find();
    }

    public static boolean isEmpty(String str) {
        return (str == null || str.length() == 0);
    }

    // 格式化人名币显示，不到两位则补齐2位
    public static String formatQishunRmb(int amount) {
        String rmb = "";
        // Amounts below 10 get a leading zero, so 7 becomes "07" while 10 stays "10".
        if (amount < 10) {
            rmb += "0" + amount;
        } else {
            rmb += amount;
        }
        return rmb;
    }

    public static String genQishunApplyUrl(QishunChannelData data, String key, String applyurl) {
        StringBuilder url = new StringBuilder(applyurl);
        StringBuilder parameters = new StringBuilder();
        // rmb=$rmb&pro_no=$pro_no&user=$user&area=$area&tel=$tel&merchant_no=$merchant_no&orderid=$orderid&productid=$productid&confirm=$confirm&uip=$uip
        parameters.append("rmb=").append(data.getRmb()).append("&pro_no=").append(data.getProNo()).append("&user=").append(data.getUser())
                .append("&area=").append(data.getArea()).append("&tel=").append(data.getTel()).append("&merchant_no=").append(data.getMerchantNo())
                .append("&orderid=").append(data.getOrderId()).append("&productid=").append(data.getProductId()).append("&confirm=")
                .append(data.getConfirm()).append("&uip=").append(data.getUip());
        // The MD5 input is the parameter string with the key appended and no separator. validate,
        // channelid and kkt are added after it, so they are not part of the signed text.
        String validate = MD5Utils.getMD5Str(parameters.toString() + key);
        url.append("?").append(parameters.toString()).append("&validate=").append(validate).append("&channelid=").append(data.getChannelId());
        // kkt is appended only when non-empty, and because it lies outside the signed text, its
        // presence does not change validate.
        if (StringUtils.isNotEmpty(data.getKkt())) {
            url.append("&kkt=").append(data.getKkt());
        }
        logger.info("the post url is {}", url.toString());
        return url.toString();
    }
}
