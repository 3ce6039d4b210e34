/*
 * Decides whether a user is a sub-account: the display name picks which check runs, and each check
 * sends an HTTP GET to a URL base read once at class load from the checkaccount bundle, then
 * matches a substring in the reply. No state is kept between calls.
 */
package com.cyvolio.channel.gateway.pay.common;

import com.cyvolio.channel.gateway.common.utils.HttpUtils;

import java.io.IOException;
import java.net.URLEncoder;
import java.util.Date;
import java.util.ResourceBundle;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * 子账号相关Utils
 *
 */
public class ChildrenUserUtils {
    private static final Logger logger = LoggerFactory.getLogger(ChildrenUserUtils.class);

    /**
     * Both bases load when the class initialises, so a missing bundle or key fails class loading
     * rather than a later call.
     */
    private static final String checkDiamondChildrenAccontUrl = ResourceBundle.getBundle("checkaccount").getString("checkDiamondChildrenAccontUrl");
    private static final String checkCompanyChildrenAccontUrl = ResourceBundle.getBundle("checkaccount").getString("checkCompanyChildrenAccontUrl");

    /**
     *
     * @param xunleiId    用户id
     * @param userShow  用户昵称
     * @return  boolean true 是子账号 其他（包括可以usershow为null） false：不为子账号
     */
    public static boolean checkIsChildrenAccount(String xunleiId, String userShow) {
        // Any exception, including the one thrown when userShow is null or a request fails, is
        // logged and turned into false.
        try {
            //钻石账号子账号的昵称含有冒号，根据冒号判断是否子账号
            if (userShow.contains(":")) {
                // A name with ':' whose diamond check fails still goes on to the '@' test, so
                // "a:b@c" can reach both services.
                if (checkDiamondChildrenAccount(xunleiId)) {
                    return true;
                }
            }
            if (userShow.contains("@")) {
                //企业账号子账号的昵称含有@，根据@判断是否子账号
                if (checkCompanyChildrenAccount(xunleiId)) {
                    return true;
                } else {
                    return false;
                }
            } else {
                return false;
            }
        }catch (Exception e){
            logger.error("", e);
        }
        return false;
    }


    /**
     * 钻石账号子账号验证
     * @param xunleiId    用户id
     * @throws IOException
     * @return  boolean true 是子账号 false：不为子账号
     */
    public static boolean checkDiamondChildrenAccount(String xunleiId) throws IOException {
        StringBuilder url = new StringBuilder();
        url.append(checkDiamondChildrenAccontUrl);
        // The base is joined with no separator, so it must already end where a query parameter can
        // begin.
        url.append("request=query_parent&");
        url.append("cuid=").append(URLEncoder.encode(xunleiId, "UTF-8")).append("&");
        url.append("rt=").append(new Date().getTime());

        String result = HttpUtils.doGet(url.toString());
        logger.debug("result:{}", result);
        if(null == result || "".equals(result)){
            return false;
        }
        // Any reply containing the text parent counts as a sub-account; the rest of the body is
        // not parsed.
        if(result.contains("parent")){
            logger.info("userId:{} is a son of diamondAccount", xunleiId);
            return true;
        }
        logger.debug("userId:{} is not a son of diamondAccount", xunleiId);
        return false;
    }

    /**
     * 企业账号子账号验证
     * @param xunleiId    用户id
     * @throws IOException
     * @return  boolean true 是子账号 false：不为子账号
     */
    public static boolean checkCompanyChildrenAccount(String xunleiId) throws IOException {
        // The encoded id is appended straight onto the base, so the base must end ready to take
        // the id value.
        String url = checkCompanyChildrenAccontUrl + URLEncoder.encode(xunleiId, "UTF-8");
        String resp = HttpUtils.doGet(url);

        logger.debug("checkCompanyChildrenAccount for userId:{} with resp:{}",xunleiId,resp);

        // A null reply throws here, which callers going through checkIsChildrenAccount see as
        // false.
        if (resp.contains("ret=0")){
            logger.info("userId:{} is a son of companyAccount", xunleiId);
            return true;
        }
        logger.debug("userId:{} is not a son of companyAccount", xunleiId);
        return false;
    }

}
