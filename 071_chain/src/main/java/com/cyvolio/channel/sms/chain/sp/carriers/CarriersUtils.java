/*
 * Turns a comma-separated list of carrier names into SmsCarriers values in input order, returning
 * null for null or empty input.
 */
package com.cyvolio.channel.sms.chain.sp.carriers;

import com.google.common.base.Strings;
import com.cyvolio.channel.sms.constants.SmsCarriers;

import java.util.ArrayList;
import java.util.List;

public abstract class CarriersUtils {
    
    public static final String CARRIERS_DELIMITER = ",";
    
    public static SmsCarriers[] parseCarriers(String carriers){
        if(Strings.isNullOrEmpty(carriers)){
            // 此处也可以向上抛异常
            return null;
        }
        String[] carriersArray = carriers.split(CARRIERS_DELIMITER);
        List<SmsCarriers> carriersList = new ArrayList<SmsCarriers>(carriersArray.length);
        for (String carrierString : carriersArray) {
            // Each name, once trimmed, must match a constant name exactly, otherwise valueOf
            // throws IllegalArgumentException; for example "MOBILE, UNICOM" gives [MOBILE,
            // UNICOM].
            SmsCarriers smsCarriers = SmsCarriers.valueOf(carrierString.trim());
            carriersList.add(smsCarriers);
        }
        return carriersList.toArray(new SmsCarriers[carriersList.size()]);
    }
    
}
