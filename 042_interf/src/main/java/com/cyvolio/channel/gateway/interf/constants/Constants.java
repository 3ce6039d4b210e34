/*
 * Holds the URL path strings that the gateway's Spring controllers pass to @RequestMapping, one
 * constant per endpoint. The first group is the unified order, query and repair-order roots, with
 * the newer order root at the end. The rest are per-channel paths shaped like '/channel/suffix'.
 * Judging by their comments, 'return' paths take the channel's server callback and 'page' paths
 * take the browser's return. A few channels add other actions, such as unsubscribe, order removal
 * or a reachability check. All values are compile-time constants, which lets them sit inside
 * annotation attributes.
 */
package com.cyvolio.channel.gateway.interf.constants;

/**
 * Only static fields; nothing here is instantiated. Each path and media type pair may be mapped by
 * only one handler. UNITED_PAY_CONTROLLER is mapped three times in UnitedPayController, and those
 * handlers differ only in the media type they produce. Reusing a path with the same media type on
 * another handler makes Spring stop at startup with an ambiguous mapping error.
 * UNITED_NEW_PAY_CONTROLLER is also written out as the literal 'forward:/newPayHandle' in
 * TestController, so renaming it means changing that string too.
 */
public class Constants {

	/**
	 * 统一下单接口根源
	 */
	public static final String UNITED_PAY_CONTROLLER = "/payHandler";
	/**
	 * 统一查询接口根源
	 */
	public static final String UNITED_QUERY_CONTROLLER = "/payQuery";
	/**
	 * 统一补单接口根源
	 */
	public static final String UNITED_REPAIR_ORDER_CONTROLLER = "/repairOrder";

	/**
	 * 百度钱包回调
	 */
	public static final String CHANNEL_BAIDU_WALLET_RETURN = "/baidu/return";
	/**
	 * 百度钱包页面返回
	 */
	public static final String CHANNEL_BAIDU_WALLET_PAGE = "/baidu/page";
	/**
	 * 百度钱包通知 - 新用户注册
	 */
	public static final String CHANNEL_BAIDU_NEW_USER = "/baidu/newUser";

	/**
	 * 音频类网关
	 */
	public static final String CHANNEL_AUDIO_RETURN = "/audio/return";

	/**
	 * 盛付通网关
	 */
	public static final String CHANNEL_SHENG_PAY_RETURN = "/shengpay/return";

	/**
	 * 盛付通页面跳转
	 */
	public static final String CHANNEL_SHENG_PAY_PAGE = "/shengpay/page";
	/**
	 * 19pay回调
	 */
	public static final String CHANNEL_EXT19PAY_RETURN = "/19pay/return";
	/**
	 * 19pay回调(异步返回的地址)
	 */
	public static final String CHANNEL_EXT19PAY_DIRECT_RETURN = "/19pay/directReturn";
	/**
	 * 19pay页面返回
	 */
	public static final String CHANNEL_EXT19PAY_PAGE = "/19pay/page";
	/**
	 * 19pay无线回调
	 */
	public static final String CHANNEL_EXT19PAY_WIRELESS_RETURN = "/19paywl/return";

	/**
	 * 联通话费支付回调
	 */
	public static final String CHANNEL_UNICOM_MOBILE_PAY_CALLBACK = "/unicommobilepay/callback";
	/**
	 * 联通话费支付下单
	 */
	public static final String CHANNEL_UNICOM_MOBILE_PAY_ORDER = "/unicommobilepay/order";
	/**
	 * 联通话费支付下单响应
	 */
	public static final String CHANNEL_UNICOM_MOBILE_PAY_ORDER_RESPONSE = "/unicommobilepay/orderResponse";
	/**
	 * 联通话费支付删除订单
	 */
	public static final String CHANNEL_UNICOM_MOBILE_PAY_REMOVE_ORDER = "/unicommobilepay/removeorder";

	/**
	 * 支付宝手机网页支付回调
	 */
	public static final String CHANNEL_ALIPAY_WAP_RETURN = "/alipay/wap/return";
	/**
	 * 微信老路子回调
	 */
	public static final String CHANNEL_WECHAT_OLD_PAY_RETURN = "/wechat/old/return";
	/**
	 * 微信页面通知
	 */
	public static final String CHANNEL_WECHAT_OLD_PAY_PAGE = "/wechat/old/page";


	/**
	 * 微信支付回调
	 */
	public static final String CHANNEL_WECHAT_PAY_RETURN = "/wechat/return";

	/**
	 * 支付宝wap页面通知
	 */
	public static final String CHANNEL_ALIPAY_WAP_PAGE = "/alipay/wap/page";
	/**
	 * vpay支付回调
	 */
	public static final String CHANNEL_VPAY_RETURN = "/vpay/return";
	/**
	 * 启顺页面通知
	 */
	public static final String CHANNEL_QI_SHUN_PAGE = "/qishun/page";
	/**
	 * 启顺回调
	 */
	public static final String CHANNEL_QI_SHUN_RETURN = "/qishun/return";
	/**
	 * mycardmember页面通知
	 */
	public static final String CHANNEL_MYCARDMEMBER_PAGE = "/mycardmember/page";
	/**
	 * mycardbilling页面通知
	 */
	public static final String CHANNEL_MYCARDBILLING_PAGE = "/mycardbilling/page";
	/**
	 * mycardbilling回调
	 */
	public static final String CHANNEL_MYCARDBILLING_RETURN = "/mycardbilling/return";

	/**
	 * arsoft页面通知
	 */
	public static final String CHANNEL_ARSOFT_PAGE = "/arsoft/page";
	/**
	 * arsoft回调
	 */
	public static final String CHANNEL_ARSOFT_RETURN = "/arsoft/return";
	/**
	 * arsoft取消订阅
	 */
	public static final String CHANNEL_ARSOFT_UNSUBSCRIBE = "/arsoft/unsubscribe";
	/**
	 * arsoft可达性检测
	 */
	public static final String CHANNEL_ARSOFT_MOBILE_REACHABLE = "/arsoft/mobilereachable";

	/**
	 * 和包页面通知
	 */
	public static final String CHANNEL_HEBAO_WAP_PAGE = "/hebao/wap/page";
	/**
	 * 和包回调
	 */
	public static final String CHANNEL_HEBAO_WAP_RETURN = "/hebao/wap/return";
	/**
	 * 京东wap回调
	 */
	public static final String CHANNEL_JD_PAY_RETURN = "/jdpay/return";
	
	/**
	 * 京东wap页面完成
	 */
	public static final String CHANNEL_JD_PAY_PAGE = "/jdpay/page";

	/**
	 * 京东wap支付用户首次完整支付订单查询地址
	 */
	public static final String CHANNEL_JD_PAY_QUERY_FIRST_ORDER = "/jdpay/query/first";

	/**
	 * 京东二维码支付回调地址
	 */
	public static final String CHANNEL_JD_PAY_CODE_RETURN = "/jdpaycode/return";
	
	/**
	 * 京东手机网页支付回调地址
	 */
	public static final String CHANNEL_JD_H5_RETURN = "/jdpayh5/return";
	
	/**
	 * 京东手机网页支付返回页面地址
	 */
	public static final String CHANNEL_JD_H5_PAGE = "/jdpayh5/page";
	
	
	/**
	 * 统一下单新接口
	 */
	public static final String UNITED_NEW_PAY_CONTROLLER = "/newPayHandle";

}
