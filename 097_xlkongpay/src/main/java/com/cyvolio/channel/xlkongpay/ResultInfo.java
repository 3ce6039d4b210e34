package com.cyvolio.channel.xlkongpay;

/**
 * The KongZhong check's verdict (code, message): the pay proxy's ResultInfo.
 */
public class ResultInfo extends com.cyvolio.channel.xlpayproxyutil.common.result.ResultInfo {
}
