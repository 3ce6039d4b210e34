/*
 * Defines only public static final String keys, in two marked blocks: identifiers for the payment
 * features, then names that the existing comments tie to fields of the order, confirmation, help,
 * advert, settlement and VIP tables.
 */
package com.cyvolio.channel.xlbizpay.util;

/**
 * Every value is a compile-time constant, so classes that use it copy it in at compile time and
 * must be recompiled after a value changes. The spellings are mixed, as in PayOrder, bizpayhelp,
 * bizVipStatus and biz_viptype, and String.equals is case-sensitive, so a key has to be written
 * exactly as its value reads here. A comparison sees only the value, never the constant's name.
 * The class has only static members and the implicit public constructor, so it is never
 * instantiated to use it.
 */
public class BizpayFunctionConstant {

	/****************** 支付相关功能常量 start *******************/
	/**
	 * 支付定单
	 */
	public static final String PAY_FUNC_PAYORDER = "PayOrder";
	/**
	 * 支付定单确认
	 */
	public static final String PAY_FUNC_PAYORDEROK = "PayOrderOk";

	/**
	 * 帮助功能
	 */
	public static final String PAY_FUNC_BIZPAYHELP = "bizpayhelp";

	/**
	 * 轮播图片功能
	 */
	public static final String PAY_FUNC_SWITCHPIC = "switchpic";

	/**
	 * 广告信息功能
	 */
	public static final String PAY_FUNC_ADINFO = "adinfo";

	/**
	 * 支付结算功能
	 */
	public static final String PAY_FUNC_PAYDAYEND = "paydayend";

	/**
	 * 支付结算统计功能
	 */
	public static final String PAY_FUNC_PAYTYPEDAYEND = "paytypedayend";

	/**
	 * 业务支付结算明细功能
	 */
	public static final String PAY_FUNC_PAYDAYENDDETAIL = "paydayenddetail";

	/**
	 * 开通vip设置
	 */
	public static final String PAY_FUNC_BIZVIP = "bizvip";

	/**
	 * 开通vip确认设置
	 */
	public static final String PAY_FUNC_BIZVIPOK = "bizvipok";

	/****************** 支付相关功能常量 end *******************/

	/****************** 相关库表class start *******************/
	/**
	 * PAYORDER 交易状态函数名
	 */
	public static final String LIBCLASS_PAYORDER_PAYSTATUS = "payorderstatus";

	/**
	 * PAYORDER 交易类型函数名
	 */
	public static final String LIBCLASS_PAYORDER_BIZNOTYPE = "payorderbiznotype";
	/**
	 * PAYORDEROK 开通VIP状态函数名
	 */
	public static final String LIBCLASS_PAYORDEROK_OPENVIPSTATUS = "openvipstatus";
	/**
	 * PAYORDEROK 操作结果函数名
	 */
	public static final String LIBCLASS_PAYORDEROK_OPRESULT = "opresult";
	/**
	 * BIZPAYHELP 帮助类型函数名
	 */
	public static final String LIBCLASS_HELP_PNOCLASS = "helppno";

	/**
	 * ADINFO 广告类型函数名
	 */
	public static final String LIBCLASS_ADINFO_TYPE = "adinfotype";

	/**
	 * PAYDAYEND 业务号函数名
	 */
	public static final String LIBCLASS_PAYDAYEND_BIZNO = "bizno";

	/**
	 * BIZVIP VIP类型函数名
	 */
	public static final String LIBCLASS_BIZ_VIP_VIPTYPE = "biz_viptype";
	/**
	 * BIZVIP 是否开通状态函数名
	 */
	public static final String LIBCLASS_BIZ_VIP_ISPRESENT = "ispresent";
	/**
	 * BIZVIP 是否自动扣费函数名
	 */
	public static final String LIBCLASS_BIZ_VIP_AUTODEDUCT = "isautodeduct";
	/**
	 * BIZVIP 跟续费关系函数名
	 */
	public static final String LIBCLASS_BIZ_VIP_ISXF = "isxf";


	/**
	 * BIZVIP 是否状态函数名
	 */
	public static final String LIBCLASS_BIZ_VIP_STATUS = "bizVipStatus";
	
	
	/**
	 * BIZVIPOK 是否状态函数名
	 */
	public static final String LIBCLASS_BIZ_VIPOK_STATUS = "bizVipokStatus";
	/**
	 * PAYORDER 开通备注函数名
	 */
	public static final String LIBCLASS_PAYORDER_REMARK = "tvviptype";

	/****************** 相关库表class end *******************/
}
