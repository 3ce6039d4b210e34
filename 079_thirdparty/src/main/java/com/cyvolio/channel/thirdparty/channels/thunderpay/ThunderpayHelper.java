/*
 * Wraps a channel configMap with getters for the core client's host, port, charset and business
 * credentials, and generates the apply id sent with each recharge query. The getters return null
 * for absent keys.
 */
package com.cyvolio.channel.thirdparty.channels.thunderpay;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Map;
import java.util.Random;

public class ThunderpayHelper {

    private static final String THUNDERCORE_QUERY_BIZ_NO = "thundercore_query_biz_no";
    private static final String THUNDERCORE_QUERY_BIZ_KEY = "thundercore_query_biz_key";
    private static final String THUNDERCORE_PAY_BIZ_NO = "thundercore_biz_no";

    private static final String THUNDER_HOST = "thundercore_host";
    private static final String THUNDER_PORT = "thundercore_port";

    private static final String THUNDER_CHARSET = "thundercore_charset";
    private final Map<String,String> configMap;

    public ThunderpayHelper(Map<String,String> configMap){
        this.configMap = configMap;
    }

    /**
     * Builds an 18-character id: the yyMMdd date (6 chars), the millisecond clock from its 4th to
     * 13th digit (10 chars) and a random 0-99 padded to 2 digits. substring(3, 13) relies on the
     * millisecond value having at least 13 digits.
     */
    public String generateApplyId(){
        Date now = new Date();
        String today = new SimpleDateFormat("yyyyMMdd").format(now);
        String applyId = "";

        int randomNumber = new Random().nextInt(100);
        String millis =  now.getTime()+"";
        applyId = today.substring(2, 8) + millis.substring(3, 13) + createSerial(""+randomNumber, 2);
        return applyId;
    }

    /**
     * Left-pads src with zeros to len, or truncates it to its first len characters: "7" with len 2
     * gives "07".
     */
    private String createSerial(String src, int len) {
        if(src.length() >= len){
            return src.substring(0, len);
        }

        return createSameChar("0", len - src.length()) + src;
    }

    private String createSameChar(String src, int len){
        StringBuilder sb = new StringBuilder();
        for(int i = 0; i < len; i++){
            sb.append(src);
        }
        return sb.toString();
    }

    /**
     * Returns the query credential, which is a different config entry from the pay business number
     * read by getPayBizNo.
     */
    public String getBizNo(){
        return configMap.get(THUNDERCORE_QUERY_BIZ_NO);
    }

    public String getbizKey(){
        return configMap.get(THUNDERCORE_QUERY_BIZ_KEY);
    }

    public String getPayBizNo(){
        return configMap.get(THUNDERCORE_PAY_BIZ_NO);
    }

    public String getThunderHost(){
        return configMap.get(THUNDER_HOST);
    }
    public String getThunderCharset(){
        return configMap.get(THUNDER_CHARSET);
    }
    public String getThunderPort(){
        return configMap.get(THUNDER_PORT);
    }
}
