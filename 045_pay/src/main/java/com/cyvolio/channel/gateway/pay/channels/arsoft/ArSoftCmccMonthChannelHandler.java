/*
 * Monthly-subscription handler registered as pay type AS: it gives the shared
 * ArsoftChannelHandlerBase is_monthly 2 and corp type 1, and differs from the AT handler only in
 * that monthly flag.
 */
package com.cyvolio.channel.gateway.pay.channels.arsoft;

import com.cyvolio.channel.gateway.pay.annotation.PayType;

import org.springframework.stereotype.Component;

/**
 * 移动包月接口
 */
@Component
@PayType(value = ArSoftCmccMonthChannelHandler.PAY_TYPE, desc = "优易付移动包月")
public class ArSoftCmccMonthChannelHandler extends ArsoftChannelHandlerBase {
     public static final String PAY_TYPE = "AS";
     @Override
     String getPayType() {
          return PAY_TYPE;
     }
     @Override
     String getIsMonthly() {
          return ArSoftChannelUtils.IS_MONTHLY;
     }
     @Override
     String getNeededCorpType() {
          return ArSoftChannelUtils.MOBILE;
     }
}
