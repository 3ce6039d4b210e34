/*
 * Lists carrier codes and answers coverage questions. It checks whether a carrier array includes
 * every constant or just the three mainland ones, and whether a mobile string has the mainland
 * shape of eleven digits starting with 1.
 */
package com.cyvolio.channel.sms.constants;

import java.util.HashSet;
import java.util.regex.Pattern;

import org.springframework.util.StringUtils;

public enum SmsCarriers {
    MOBILE("MOBILE"),
    UNICOM("UNICOM"),
    TELECOM("TELECOM"),
    INTERNATIONAL("INTERNATIONAL")
    ;

    /**
     * INTERNATIONAL is left out, so only these three must be present for
     * isSupportAllMainLandCarriers to return true.
     */
    private static final SmsCarriers[] MAIN_LAND_CARRIERS = new SmsCarriers[]{MOBILE, UNICOM, TELECOM};

    /**
     * 手机号匹配Pattern对象，符合：长度为11位、必须是1开头的纯数据
     */
    private static final Pattern MAIN_LAND_CARRIERS_PATTER = Pattern.compile("1\\d{10}");

    private String carriers ;


    SmsCarriers(String carriers) {
        this.carriers = carriers;
    }

    public String getCarriers() {
        return carriers;
    }

    /**
     * Copies the array into a set so duplicates collapse, then returns false at the first constant
     * missing from it. For example, {MOBILE, UNICOM, TELECOM} gives false because INTERNATIONAL is
     * absent. A null array throws NullPointerException and an empty one returns false.
     */
    public static boolean isSupportAll(SmsCarriers[] smsCarriersArray) {
        HashSet<SmsCarriers> smsCarriersSet = new HashSet<SmsCarriers>() ;
        for(SmsCarriers smsCarriers : smsCarriersArray) {
            smsCarriersSet.add(smsCarriers);
        }
        //只要有一个不包含,就返回false
        for(SmsCarriers smsCarriers: SmsCarriers.values()) {
            if(!smsCarriersSet.contains(smsCarriers)){
                return false ;
            }
        }

        return true ;
    }

    /**
     * 判断是否支持所有内陆手机的运营商
     *
     * @param smsCarriersArray 用户签名支持的运营商
     * @return boolean true，表明支持所有内陆运营商。false，表明不支持所有内陆运营商。
     */
    public static boolean isSupportAllMainLandCarriers(SmsCarriers[] smsCarriersArray){
        HashSet<SmsCarriers> smsCarriersSet = new HashSet<SmsCarriers>() ;
        for(SmsCarriers smsCarriers : smsCarriersArray) {
            smsCarriersSet.add(smsCarriers);
        }

        // Unlike isSupportAll, this does not require INTERNATIONAL, and it ignores extra or
        // repeated entries.
        for(SmsCarriers smsCarrier : MAIN_LAND_CARRIERS){
            if(!smsCarriersSet.contains(smsCarrier)){
                return false ;
            }
        }
        return true ;
    }

    /**
     * 判断手机号是否是内陆手机号
     * 手机号规则：长度为11位、必须是1开头的纯数据
     *
     * @param mobile 手机号
     *
     * @return true,是内陆省份的手机号
     */
    public static boolean isMainLandCarriers(String mobile){
        if(StringUtils.isEmpty(mobile)){
            return false;
        }
        // matches() requires the whole string to fit, so "12345678901" passes while a 12-digit
        // string or one with a leading "+" fails.
        return MAIN_LAND_CARRIERS_PATTER.matcher(mobile).matches();
    }
}
