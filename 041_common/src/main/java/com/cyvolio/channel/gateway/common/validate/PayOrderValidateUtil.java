/*
 * Static checks run on a business order id before a pay order is accepted. checkOrder first calls
 * checkBizOrderId, which ties the id's prefix to the order time and limits how far that time may
 * be from today. It then calls isOrderExist, which counts stored pay orders with the same business
 * number and order id inside a ruleDate window built from the date carried in the id. Each failed
 * check throws its own exception.
 */
package com.cyvolio.channel.gateway.common.validate;

import com.cyvolio.channel.client.PayOrderClient;
import com.cyvolio.channel.dto.PayOrder;
import com.cyvolio.channel.gateway.common.exception.InvalidOrderIdException;
import com.cyvolio.channel.gateway.common.exception.OrderAlreadyExistException;
import com.cyvolio.channel.gateway.common.util.ApplicationContextProvider;
import com.cyvolio.channel.gateway.common.util.PayIdUtil;

import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.time.temporal.ChronoUnit;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class PayOrderValidateUtil {

    private static final Logger logger = LoggerFactory.getLogger(PayOrderValidateUtil.class);

    /**
     * Parses order times as 14 digits: year, month, day, hour, minute, second.
     */
    private final static DateTimeFormatter f = DateTimeFormatter.ofPattern("yyyyMMddHHmmss");

    public static boolean isOrderExist(String bizNo,String orderID){
        try {
           PayOrder payOrder=new PayOrder();
           payOrder.setBizNo(bizNo);
           payOrder.setBizOrderId(orderID);
           LocalDate time= LocalDate.parse(PayIdUtil.getDateStringFromOrderId(orderID),DateTimeFormatter.ISO_LOCAL_DATE);
           // The window runs from the day before to the day after the id's date, both given as ISO
           // dates, so the match covers three days around it.
           payOrder.between("ruleDate",
                   time.minusDays(1).format(DateTimeFormatter.ISO_LOCAL_DATE),
                   time.plusDays(1).format(DateTimeFormatter.ISO_LOCAL_DATE));
           PayOrderClient payOrderClient= ApplicationContextProvider.getContext().getBean(PayOrderClient.class);
           // Any stored order matching business number, order id and window counts as a duplicate.
           return payOrderClient.count(payOrder)!=0;
        }catch (Exception e){
            logger.error("",e);
        }
        // a failed lookup is treated as an existing order
        return true;
    }

    public static boolean checkBizOrderId(String orderId,String orderTime){
        if(orderId==null||orderTime==null){
            return  false;
        }
        // The id must begin with the first eight characters of the order time, its yyyyMMdd part;
        // an order time shorter than eight characters makes substring throw.
        if(!orderId.startsWith(orderTime.substring(0,8))){
            return false;
        }

        // An order time that does not match the 14-digit pattern throws a parse exception, which
        // is not caught here and escapes from checkOrder.
        LocalDateTime orderDateTime=LocalDateTime.parse(orderTime,f);
        LocalDateTime now=LocalDateTime.now();
        // Only calendar dates are compared, in either direction, so days below 2 means the order
        // is dated today, yesterday or tomorrow.
        long days=Math.abs(ChronoUnit.DAYS.between(orderDateTime.toLocalDate(),now.toLocalDate()));
       if(days<2){
           return true;
       }else {
           return  false;
       }
    }

    public static void checkOrder(String bizNo,String orderID,String orderTime){
        if (!checkBizOrderId(orderID, orderTime)){
            throw  new InvalidOrderIdException(orderID,orderTime);
        }

        // The lookup runs only after the id and time pass the format and age checks.
        if (isOrderExist(bizNo, orderID)){
            throw  new OrderAlreadyExistException(orderID,bizNo);
        }
    }
}
