/*
 * Static accessors for application settings. Each method reads one element of the application XML
 * configuration through the XmlUtil singleton, addressed by a fixed slash-separated path, and
 * returns its text. Nothing is cached in this class, so every call goes back to XmlUtil and sees
 * whatever it currently holds. Ports, timeouts, ids and keys all come back as strings, so callers
 * convert them. getAdvPicPath is the only method that alters the value, appending a path
 * separator.
 */
package com.cyvolio.card.util;

import com.cyvolio.common.util.XmlUtil;

import java.io.File;

/**
 * 应用程序配置参数
 */
public class ApplicationConfigUtil {

	/**
	 * 取得迅雷网络迅铃用户信息查询地址
	 * @return
	 */
	public static String getXlolUserInfoServer(){
		// The user-info lookup server and its port sit under two separate keys; this returns only
		// the server part.
		return XmlUtil.getInstance().getApplicationConfigElementValue("/xunlei/card/xloluserinfo-server");
	}
	
	/**
	 * 取得迅雷网络迅铃用户信息查询端口
	 * @return
	 */
	public static String getXlolUserInfoPort(){
		// The port is returned as text, and a caller needing a number must parse it.
		return XmlUtil.getInstance().getApplicationConfigElementValue("/xunlei/card/xloluserinfo-port");
	}
	
	/**
	 * 取得计费服务器地址
	 * @return
	 */
	public static String getBillingServer(){
		// The billing settings share the billing- prefix in the card section: server, port,
		// systemId, systemPassword, systemName and socketTimeout.
		return XmlUtil.getInstance().getApplicationConfigElementValue("/xunlei/card/billing-server");
	}
	
	/**
	 * 取得计费服务器端口
	 * @return
	 */
	public static String getBillingPort(){
		return XmlUtil.getInstance().getApplicationConfigElementValue("/xunlei/card/billing-port");
	}
	
	/**
	 * 取得计费系统ID
	 * @return
	 */
	public static String getBillingSystemId(){
		return XmlUtil.getInstance().getApplicationConfigElementValue("/xunlei/card/billing-systemId");
	}
	
	/**
	 * 取得计费系统密码
	 * @return
	 */
	public static String getBillingSystemPassword(){
		// The value is handed back exactly as stored in the configuration, with no decoding in
		// this method.
		return XmlUtil.getInstance().getApplicationConfigElementValue("/xunlei/card/billing-systemPassword");
	}
	
	/**
	 * 取得计费系统名
	 * @return
	 */
	public static String getBillingSystemName(){
		return XmlUtil.getInstance().getApplicationConfigElementValue("/xunlei/card/billing-systemName");
	}
	
	/**
	 * 取得计费系统超时
	 * @return
	 */
	public static String getBillingSystemTimeout(){
		// The key read is billing-socketTimeout, not a "systemTimeout" key as the method name
		// would suggest, and its unit is not fixed by this class.
		return XmlUtil.getInstance().getApplicationConfigElementValue("/xunlei/card/billing-socketTimeout");
	}
	
	/**
	 * 取得velocity根路径
	 * @return
	 */
	public static String getVelocityPath(){
		// The template root path and the template path below are separate keys (velocity_path and
		// vm_path), and neither is normalized with a trailing separator.
		return XmlUtil.getInstance().getApplicationConfigElementValue("/xunlei/card/velocity_path");
	}
	
	/**
	 * 取得Vm模板路径
	 * @return
	 */
	public static String getVmPath(){
		return XmlUtil.getInstance().getApplicationConfigElementValue("/xunlei/card/vm_path");
	}
	
	/**
	 * 取得生成合作商静态颁奖模板的路径
	 * @return
	 */
	public static String getCopartnersPath(){
		// The copartners, placards and index template paths are three independent keys, each
		// returned verbatim.
		return XmlUtil.getInstance().getApplicationConfigElementValue("/xunlei/card/copartners_path");
	}
	
	/**
	 * 取得生成合作商静态公告模板的路径
	 * @return
	 */
	public static String getPlacardsPath(){
		return XmlUtil.getInstance().getApplicationConfigElementValue("/xunlei/card/placards_path");
	}
	
	/**
	 * 取得生成合作商静首页模板的路径
	 * @return
	 */
	public static String getIndexPath(){
		return XmlUtil.getInstance().getApplicationConfigElementValue("/xunlei/card/index_path");
	}
	
	/**
	 * 取得允许访问验证码服务的ip
	 * @return
	 */
	public static String getVerifyCodeIp(){
		// The allowed address comes back as one raw string, and any splitting into several
		// addresses is left to the caller.
		return XmlUtil.getInstance().getApplicationConfigElementValue("/xunlei/card/verify_code_ip");
	}
	
	/**
	 * 取得迅雷卡公告的图片路径
	 * @return
	 */
	public static String getPlacardsPicPath(){
		return XmlUtil.getInstance().getApplicationConfigElementValue("/xunlei/card/placards_pic_path");
	}
	
	/**
	 * 取得迅雷卡公告的图片同步路径
	 * @return
	 */
	public static String getPlacardsPicSynPath(){
		// The synchronisation path is a separate key from the picture path above, so changing one
		// does not move the other.
		return XmlUtil.getInstance().getApplicationConfigElementValue("/xunlei/card/placards_pic_synpath");
	}
	
	/**
	 * 取得联盟颁奖的图片路径
	 * @return
	 */
	public static String getCopartnersPicPath(){
		return XmlUtil.getInstance().getApplicationConfigElementValue("/xunlei/card/copartners_pic_path");
	}
	
	/**
	 * 取得转账日志路径
	 * @return
	 */
	public static String getTransferLogPath(){
		return XmlUtil.getInstance().getApplicationConfigElementValue("/xunlei/card/transfer_log_path");
	}
	
	/**
	 * 取得扩展给钱袋子服务接口的返回地址
	 * @return
	 */
	public static String getExt99billRespUrl(){
		// The return addresses for the external payment interfaces each have their own
		// ext_..._resp_url key, so every channel can point elsewhere.
		return XmlUtil.getInstance().getApplicationConfigElementValue("/xunlei/card/ext_99bill_resp_url");
	}
	
	/**
	 * 取得扩展给钱袋子网银服务接口的返回地址
	 * @return
	 */
	public static String getExt99billbankRespUrl(){
		return XmlUtil.getInstance().getApplicationConfigElementValue("/xunlei/card/ext_99bill_bank_resp_url");
	}
	
	/**
	 * 取得扩展给钱袋子卡通服务接口的返回地址
	 * @return
	 */
	public static String getExt99billcardRespUrl(){
		return XmlUtil.getInstance().getApplicationConfigElementValue("/xunlei/card/ext_99bill_card_resp_url");
	}
	
	/**
	 * 取得扩展给易宝支付的返回地址
	 * @return
	 */
	public static String getExtyeepayRespUrl(){
		return XmlUtil.getInstance().getApplicationConfigElementValue("/xunlei/card/ext_yeepay_resp_url");
	}
	
	
	/**
	 * 取得扩展给支付宝支付的accNotifyUrl
	 * @return
	 */
	public static String getExtalipayNotifyUrl(){
		return XmlUtil.getInstance().getApplicationConfigElementValue("/xunlei/card/ext_alipay_notify_url");
	}
	
	/**
	 * This return address pairs with the notify address read just above, and the two live under
	 * separate keys.
	 */
	public static String getExtalipayReturnUrl(){
		return XmlUtil.getInstance().getApplicationConfigElementValue("/xunlei/card/ext_alipay_return_url");
	}
	
	/**
	 * 取得扩展给钱袋子申请授权时的返回地址
	 * @return
	 */
	public static String getExt99billApplyUrl(){
		// The apply-time return address uses ext_99bill_apply_url, distinct from the response keys
		// above.
		return XmlUtil.getInstance().getApplicationConfigElementValue("/xunlei/card/ext_99bill_apply_url");
	}
	
	/**
	 * 取得产品图片路径
	 * @return
	 */
	public static String getPlaPicPath(){
		return XmlUtil.getInstance().getApplicationConfigElementValue("/xunlei/card/pla-pic-path");
	}
	/**
	 * 取得易售通图片路径
	 * @return
	 */
	public static String getPlaPicEsalesPath(){
		return XmlUtil.getInstance().getApplicationConfigElementValue("/xunlei/card/pla-pic-esalespath");
	}
	/**
	 * 取得网银内充图片路径
	 * @return
	 */
	public static String getPlaPicPayPath(){
		return XmlUtil.getInstance().getApplicationConfigElementValue("/xunlei/card/pla-pic-paypath");
	}
	/**
	 * 取得网银直充图片路径
	 * @return
	 */
	public static String getPlaPicPay2Path(){
		// The "Pay2" method reads the pla-pic-paydirectpath key, which is not a "pay2" key.
		return XmlUtil.getInstance().getApplicationConfigElementValue("/xunlei/card/pla-pic-paydirectpath");
	}
	
	/**
	 * 取得广告图片路径
	 * @return
	 */
	public static String getAdvPicPath(){
		// The empty initial value is always overwritten by the lookup on the next line.
		String path = "";
		path = XmlUtil.getInstance().getApplicationConfigElementValue("/xunlei/card/adv-pic-path");
		// If the lookup yields null, endsWith throws a NullPointerException. The separator is the
		// platform's, so "/data/adv" becomes "/data/adv/" on Unix, and a value already ending with
		// it is left unchanged.
		if(!path.endsWith(File.separator)){
			path += File.separator;
		}
		return path;
	}
	
	/**
	 * 取得静态页面生成路径
	 * @return
	 */
	public static String getStaticPagePath(){
		return XmlUtil.getInstance().getApplicationConfigElementValue("/xunlei/card/staticpage-path");
	}
	
	/**
	 * 取得模板路径
	 * @return
	 */
	public static String getVelocityPayPath(){
		return XmlUtil.getInstance().getApplicationConfigElementValue("/xunlei/card/velocity_pay_path");
	}
	
	/**
	 * 取得静态页面生成路径
	 * @return
	 */
	public static String getStaticPagePay2Path(){
		// This is the "Pay2" counterpart of the static page path and reads the
		// staticpage-paydirectpath key.
		return XmlUtil.getInstance().getApplicationConfigElementValue("/xunlei/card/staticpage-paydirectpath");
	}
	
	/**
	 * 取得模板路径
	 * @return
	 */
	public static String getVelocityPay2Path(){
		// This is the "Pay2" template path and reads velocity_paydirect_path.
		return XmlUtil.getInstance().getApplicationConfigElementValue("/xunlei/card/velocity_paydirect_path");
	}
	
	/**
	 * 取得域名
	 * @return
	 */
	public static String getDomainName(){
		// The domain name is returned exactly as configured, with no scheme or slash added.
		return XmlUtil.getInstance().getApplicationConfigElementValue("/xunlei/card/domain_name");
	}
	
	
	/**
	 * This reads syncpageshell-path, the page counterpart of the syncpaywebshell-path key read
	 * below.
	 */
	public static String getSyncpageshellPath(){
		return XmlUtil.getInstance().getApplicationConfigElementValue("/xunlei/card/syncpageshell-path");
	}
	
	/**
	 * 取得shell路径
	 * @return
	 */
	public static String getSyncpaywebshellPath(){
		return XmlUtil.getInstance().getApplicationConfigElementValue("/xunlei/card/syncpaywebshell-path");
	}
	
	/**
	 * 取得奇顺订单查询地址
	 * @return
	 */
	public static String getQishunOrderQueryUrl(){
		// The order query, apply and response addresses for this channel are three separate keys.
		return XmlUtil.getInstance().getApplicationConfigElementValue("/xunlei/card/ext_qishun_orderquery_url");
	}
	
	/**
	 * 取得奇顺申请地址
	 * @return
	 */
	public static String getQishunApplyUrl(){
		return XmlUtil.getInstance().getApplicationConfigElementValue("/xunlei/card/ext_qishun_apply_url");
	}
	
	/**
	 * 取得扩展给奇顺服务接口的返回地址
	 * @return
	 */
	public static String getQishunDealerUrl(){
		return XmlUtil.getInstance().getApplicationConfigElementValue("/xunlei/card/ext_qishundealer_resp_url");
	}
	
	/**
	 * 取得接迅网络申请的URL地址
	 * @return
	 */
	public static String getJiexunApplyUrl(){
		// The apply and response addresses for this channel are separate keys
		// (ext_jiexun_apply_url and ext_jiexun_resp_url).
		return XmlUtil.getInstance().getApplicationConfigElementValue("/xunlei/card/ext_jiexun_apply_url");
	}
	
	/**
	 * 取得接迅网络返回地址
	 * @return
	 */
	public static String getJiexunRespUrl(){
		return XmlUtil.getInstance().getApplicationConfigElementValue("/xunlei/card/ext_jiexun_resp_url");
	}
	
	/**
	 * 取得合作商图片路径
	 * @return
	 */
	public static String getCopPicPath(){
		return XmlUtil.getInstance().getApplicationConfigElementValue("/xunlei/card/cop-pic-path");
	}
	
	/**
	 * 取得迅卡日终交易表名
	 * @return
	 */
	public static String getDayendXlcardTrans(){
		// This key sits in the dayend section instead of the card section that the other getters
		// use.
		return XmlUtil.getInstance().getApplicationConfigElementValue("/xunlei/dayend/xlcardtrans");
	}
	
	/**
	 * 取得迅雷在线二维码充值地址
	 * @return
	 */
	public static String getActivityOnline(){
		// The two activity addresses sit in their own activity section, with one key per target.
		return XmlUtil.getInstance().getApplicationConfigElementValue("/xunlei/activity/online");
	}
	
	/**
	 * 取得迅雷看看二维码充值地址
	 * @return
	 */
	public static String getActivityKankan(){
		return XmlUtil.getInstance().getApplicationConfigElementValue("/xunlei/activity/kankan");
	}
	
	/**
	 * 取得thundercore接口地址
	 * @return
	 */
	public static String getThunderCoreHost(){
		// The host, port and socket timeout are separate keys, and the timeout unit is not defined
		// here.
		return XmlUtil.getInstance().getApplicationConfigElementValue("/xunlei/card/thundercore-host");
	}
	
	/**
	 * 取得thundercore接口端口
	 * @return
	 */
	public static String getThunderCorePort(){
		return XmlUtil.getInstance().getApplicationConfigElementValue("/xunlei/card/thundercore-port");
	}
	
	/**
	 * 取得thundercore接口超时参数
	 * @return
	 */
	public static String getThunderCoreTimeout(){
		return XmlUtil.getInstance().getApplicationConfigElementValue("/xunlei/card/thundercore-socketTimeout");
	}
	
	/**
	 * 取得thundercore点卡的业务号
	 * @return
	 */
	public static String getThunderCorebizNoCard(){
		// The business number and key come in pairs per channel (card, directpay, bank, szx, tel,
		// ltjfk, pay, qihang), read from thundercore-bizNo-<channel> and
		// thundercore-bizKey-<channel>.
		return XmlUtil.getInstance().getApplicationConfigElementValue("/xunlei/card/thundercore-bizNo-card");
	}
	
	/**
	 * 取得thundercore点卡的业务密钥
	 * @return
	 */
	public static String getThunderCorebizKeyCard(){
		// Key values are returned raw, with no trimming or decoding.
		return XmlUtil.getInstance().getApplicationConfigElementValue("/xunlei/card/thundercore-bizKey-card");
	}
	
	/**
	 * 取得thundercore网银直充的业务号
	 * @return
	 */
	public static String getThunderCorebizNoDirectpay(){
		return XmlUtil.getInstance().getApplicationConfigElementValue("/xunlei/card/thundercore-bizNo-directpay");
	}
	
	/**
	 * 取得thundercore网银直充的业务密钥
	 * @return
	 */
	public static String getThunderCorebizKeyDirectpay(){
		return XmlUtil.getInstance().getApplicationConfigElementValue("/xunlei/card/thundercore-bizKey-directpay");
	}
	
	/**
	 * 取得thundercore银联一卡通的业务号
	 * @return
	 */
	public static String getThunderCorebizNoBank(){
		return XmlUtil.getInstance().getApplicationConfigElementValue("/xunlei/card/thundercore-bizNo-bank");
	}
	
	/**
	 * 取得thundercore银联一卡通的业务密钥
	 * @return
	 */
	public static String getThunderCorebizKeyBank(){
		return XmlUtil.getInstance().getApplicationConfigElementValue("/xunlei/card/thundercore-bizKey-bank");
	}
	
	/**
	 * 取得thundercore深圳通的业务号
	 * @return
	 */
	public static String getThunderCorebizNoSzx(){
		return XmlUtil.getInstance().getApplicationConfigElementValue("/xunlei/card/thundercore-bizNo-szx");
	}
	
	/**
	 * 取得thundercore深圳通的业务密钥
	 * @return
	 */
	public static String getThunderCorebizKeySzx(){
		return XmlUtil.getInstance().getApplicationConfigElementValue("/xunlei/card/thundercore-bizKey-szx");
	}
	
	/**
	 * 取得thundercore电话卡的业务号
	 * @return
	 */
	public static String getThunderCorebizNoTel(){
		return XmlUtil.getInstance().getApplicationConfigElementValue("/xunlei/card/thundercore-bizNo-tel");
	}
	
	/**
	 * 取得thundercore电话卡的业务密钥
	 * @return
	 */
	public static String getThunderCorebizKeyTel(){
		return XmlUtil.getInstance().getApplicationConfigElementValue("/xunlei/card/thundercore-bizKey-tel");
	}
	
	/**
	 * 取得thundercore联通交费卡的业务号
	 * @return
	 */
	public static String getThunderCorebizNoLtjfk(){
		return XmlUtil.getInstance().getApplicationConfigElementValue("/xunlei/card/thundercore-bizNo-ltjfk");
	}
	
	/**
	 * 取得thundercore联通交费卡的业务密钥
	 * @return
	 */
	public static String getThunderCorebizKeyLtjfk(){
		return XmlUtil.getInstance().getApplicationConfigElementValue("/xunlei/card/thundercore-bizKey-ltjfk");
	}
	
	/**
	 * 取得thundercore网银内充的业务号
	 * @return
	 */
	public static String getThunderCorebizNoPay(){
		return XmlUtil.getInstance().getApplicationConfigElementValue("/xunlei/card/thundercore-bizNo-pay");
	}
	
	/**
	 * 取得thundercore网银内充的业务密钥
	 * @return
	 */
	public static String getThunderCorebizKeyPay(){
		return XmlUtil.getInstance().getApplicationConfigElementValue("/xunlei/card/thundercore-bizKey-pay");
	}
	
	/**
	 * 取得奇顺的合作商id 
	 * @return
	 */
	public static String getCopartnerIdQishun(){
		// Copartner ids are returned as strings, so any numeric comparison needs a conversion by
		// the caller.
		return XmlUtil.getInstance().getApplicationConfigElementValue("/xunlei/card/ext-qishun-copartnerid");
	}
	
	/**
	 * 取得钱袋子的合作商id
	 * @return
	 */
	public static String getCopartnerId99bill(){
		return XmlUtil.getInstance().getApplicationConfigElementValue("/xunlei/card/ext-99bill-copartnerid");
	}
	/**
	 * 取得网银直充的合作商id
	 * @return
	 */
	public static String getCopartnerIdDirectPay(){
		// Unlike most external copartner keys, this one has no ext- prefix
		// (directPay-copartnerid).
		return XmlUtil.getInstance().getApplicationConfigElementValue("/xunlei/card/directPay-copartnerid");
	}
	
	/**
	 * 取得易宝支付的合作商id
	 * @return
	 */
	public static String getCopartnerIdYeepay(){
		return XmlUtil.getInstance().getApplicationConfigElementValue("/xunlei/card/ext-yeepay-copartnerid");
	}
	 
	/**
	 * 取得19pay的合作商id
	 * @return
	 */
	public static String getCopartnerId19pay(){
		return XmlUtil.getInstance().getApplicationConfigElementValue("/xunlei/card/ext-19pay-copartnerid");
	}
	
	/**
	 * 取得支付宝支付的合作商id
	 * @return
	 */
	public static String getCopartnerIdAlipay(){
		return XmlUtil.getInstance().getApplicationConfigElementValue("/xunlei/card/ext-alipay-copartnerid");
	}
	
	/**
	 * 取得j-card 的合作商id
	 * @return
	 */
	public static String getCopartnerIdJcard(){
		// The jcard, xinshi, cobuy and icbc copartner keys also lack the ext- prefix.
		return XmlUtil.getInstance().getApplicationConfigElementValue("/xunlei/card/jcard-copartnerid");
	}
	
	/**
	 * 取得新时代的合作商id
	 * @return
	 */
	public static String getCopartnerIdXinshi(){
		return XmlUtil.getInstance().getApplicationConfigElementValue("/xunlei/card/xinshi-copartnerid");
	}
	/**
	 * 取得cobuy(团购网站)的合作商id
	 * @return
	 */
	public static String getCopartnerIdCobuy(){
		return XmlUtil.getInstance().getApplicationConfigElementValue("/xunlei/card/cobuy-copartnerid");
	}
	/**
	 * 取得工行的合作商id
	 * @return
	 */
	public static String getCopartnerIdICBC(){
		return XmlUtil.getInstance().getApplicationConfigElementValue("/xunlei/card/icbc-copartnerid");
	}
	
	/**
	 * This is the qihang business number, paired with the qihang key read by the next method.
	 */
	public static String getThunderCorebizNoQihang(){
		return XmlUtil.getInstance().getApplicationConfigElementValue("/xunlei/card/thundercore-bizNo-qihang");
	}
	
	public static String getThunderCorebizKeyQihang(){
		return XmlUtil.getInstance().getApplicationConfigElementValue("/xunlei/card/thundercore-bizKey-qihang");
	}
	
	/**
	 * 取得加载可用代理ip参数的servlet地址
	 * @return
	 */
	public static String getLoadParaServletUrl(){
		// The two servlet URLs for loading proxy addresses are separate keys (iploadpara-url and
		// payproxyiploadpara-url).
		return XmlUtil.getInstance().getApplicationConfigElementValue("/xunlei/card/iploadpara-url");
	}
	
	/**
	 * 取得加载网银支付代理ip参数的servlet地址
	 * @return
	 */
	public static String getLoadPayProxyIPParaServletUrl(){
		return XmlUtil.getInstance().getApplicationConfigElementValue("/xunlei/card/payproxyiploadpara-url");
	}
	
	/**
	 * 取得迅雷会员到设备的网关地址
	 * @return
	 */
	public static String getYydirectbuyHost(){
		// The host, port and key for this gateway are three separate keys under the yydirectbuy-
		// prefix.
		return XmlUtil.getInstance().getApplicationConfigElementValue("/xunlei/card/yydirectbuy-host");
	}
	
	/**
	 * 取得迅雷会员到设备的网关端口
	 * @return
	 */
	public static String getYydirectbuyPort(){
		return XmlUtil.getInstance().getApplicationConfigElementValue("/xunlei/card/yydirectbuy-port");
	}
	
	/**
	 * 取得迅雷会员到设备的密钥
	 * @return
	 */
	public static String getYydirectbuyKey(){
		// The key is returned exactly as stored.
		return XmlUtil.getInstance().getApplicationConfigElementValue("/xunlei/card/yydirectbuy-key");
	}
}
