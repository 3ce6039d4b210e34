/*
 * One-off purchase handler registered as pay type AT: it gives ArsoftChannelHandlerBase is_monthly
 * 0 and corp type 1, the same corp type as the AS handler, so only the monthly flag separates
 * them.
 */
package com.cyvolio.channel.gateway.pay.channels.arsoft;

import com.cyvolio.channel.gateway.pay.annotation.PayType;

import org.springframework.stereotype.Component;

/**
 * 移动点播接口
 */
@Component
@PayType(value = ArSoftCmccOnceChannelHandler.PAY_TYPE,desc = "优易付移动点播")
public class ArSoftCmccOnceChannelHandler extends ArsoftChannelHandlerBase {
     public static final String PAY_TYPE = "AT";
     @Override
     String getPayType() {
          return PAY_TYPE;
     }
     @Override
     String getIsMonthly() {
          return ArSoftChannelUtils.IS_NOT_MONTHLY;
     }

     @Override
     String getNeededCorpType() {
                 return ArSoftChannelUtils.MOBILE;
          }

}
