/*
 * Exposes application settings as static getters, each reading one element path from the
 * application configuration through the shared XmlUtil instance and returning its text unchanged.
 * Nothing is cached or validated here, so every call goes back to XmlUtil. Ports, timeouts and ids
 * arrive as strings that callers must parse. Most keys sit in the card section, while the day-end
 * and activity getters read sibling sections. Only the advertisement picture path is
 * post-processed, gaining a trailing separator.
 */
package com.cyvolio.channel.xlcard.util;

import com.cyvolio.common.util.XmlUtil;

import java.io.File;

public class ApplicationConfigUtil {
	
	/**
	 * Host and port for the user info server come from two separate keys; callers combine them and
	 * convert the port themselves, so a non-numeric value fails only at the caller.
	 */
	public static String getXlolUserInfoServer(){
		return XmlUtil.getInstance().getApplicationConfigElementValue("/xunlei/card/xloluserinfo-server");
	}
	
	public static String getXlolUserInfoPort(){
		return XmlUtil.getInstance().getApplicationConfigElementValue("/xunlei/card/xloluserinfo-port");
	}
	
	/**
	 * The six billing getters from here down form one connection set: server, port, system id,
	 * password, name and timeout. Each is a separate lookup with no shared default.
	 */
	public static String getBillingServer(){
		return XmlUtil.getInstance().getApplicationConfigElementValue("/xunlei/card/billing-server");
	}
	
	public static String getBillingPort(){
		return XmlUtil.getInstance().getApplicationConfigElementValue("/xunlei/card/billing-port");
	}
	
	public static String getBillingSystemId(){
		return XmlUtil.getInstance().getApplicationConfigElementValue("/xunlei/card/billing-systemId");
	}
	
	public static String getBillingSystemPassword(){
		return XmlUtil.getInstance().getApplicationConfigElementValue("/xunlei/card/billing-systemPassword");
	}
	
	public static String getBillingSystemName(){
		return XmlUtil.getInstance().getApplicationConfigElementValue("/xunlei/card/billing-systemName");
	}
	
	/**
	 * The method name says system timeout, but the key it reads is the billing socket timeout
	 * entry; search the configuration for socketTimeout when changing it.
	 */
	public static String getBillingSystemTimeout(){
		return XmlUtil.getInstance().getApplicationConfigElementValue("/xunlei/card/billing-socketTimeout");
	}
	
	/**
	 * Template locations start here; the pay and direct-pay template paths further down are kept
	 * as separate keys.
	 */
	public static String getVelocityPath(){
		return XmlUtil.getInstance().getApplicationConfigElementValue("/xunlei/card/velocity_path");
	}
	
	public static String getVmPath(){
		return XmlUtil.getInstance().getApplicationConfigElementValue("/xunlei/card/vm_path");
	}
	
	/**
	 * Filesystem locations for copartner, placard and index output are used as given, with no
	 * separator appended, unlike getAdvPicPath.
	 */
	public static String getCopartnersPath(){
		return XmlUtil.getInstance().getApplicationConfigElementValue("/xunlei/card/copartners_path");
	}
	
	public static String getPlacardsPath(){
		return XmlUtil.getInstance().getApplicationConfigElementValue("/xunlei/card/placards_path");
	}

	public static String getIndexPath(){
		return XmlUtil.getInstance().getApplicationConfigElementValue("/xunlei/card/index_path");
	}
	
	/**
	 * Returns the configured verify code address as a plain string; no format check is made here.
	 */
	public static String getVerifyCodeIp(){
		return XmlUtil.getInstance().getApplicationConfigElementValue("/xunlei/card/verify_code_ip");
	}
	
	/**
	 * Placard pictures have two keys, a picture path and a sync path, read independently so they
	 * may point at different locations.
	 */
	public static String getPlacardsPicPath(){
		return XmlUtil.getInstance().getApplicationConfigElementValue("/xunlei/card/placards_pic_path");
	}
	
	public static String getPlacardsPicSynPath(){
		return XmlUtil.getInstance().getApplicationConfigElementValue("/xunlei/card/placards_pic_synpath");
	}
	
	public static String getCopartnersPicPath(){
		return XmlUtil.getInstance().getApplicationConfigElementValue("/xunlei/card/copartners_pic_path");
	}
	
	/**
	 * Location for transfer logs, read like the other paths without normalisation.
	 */
	public static String getTransferLogPath(){
		return XmlUtil.getInstance().getApplicationConfigElementValue("/xunlei/card/transfer_log_path");
	}
	
	/**
	 * Response and notify URLs follow, one key per provider and flow; the bank and card response
	 * URLs below are separate keys from this general response URL.
	 */
	public static String getExt99billRespUrl(){
		return XmlUtil.getInstance().getApplicationConfigElementValue("/xunlei/card/ext_99bill_resp_url");
	}
	
	
    public static String getExt99billbankRespUrl(){
		return XmlUtil.getInstance().getApplicationConfigElementValue("/xunlei/card/ext_99bill_bank_resp_url");
	}
 
    public static String getExt99billcardRespUrl(){
		return XmlUtil.getInstance().getApplicationConfigElementValue("/xunlei/card/ext_99bill_card_resp_url");
	}
    
    public static String getExtyeepayRespUrl(){
		return XmlUtil.getInstance().getApplicationConfigElementValue("/xunlei/card/ext_yeepay_resp_url");
	}
    
    /**
     * This provider has two distinct callback URLs, a notify URL and a return URL, each read from
     * its own key.
     */
    public static String getExtalipayNotifyUrl(){
		return XmlUtil.getInstance().getApplicationConfigElementValue("/xunlei/card/ext_alipay_notify_url");
	}
    
    public static String getExtalipayReturnUrl(){
		return XmlUtil.getInstance().getApplicationConfigElementValue("/xunlei/card/ext_alipay_return_url");
	}
    
    public static String getExt99billApplyUrl(){
		return XmlUtil.getInstance().getApplicationConfigElementValue("/xunlei/card/ext_99bill_apply_url");
	}
    
    /**
     * The pla picture getters read four sibling keys. getPlaPicPay2Path maps the Pay2 name onto
     * the paydirect key, the same naming used by getStaticPagePay2Path and getVelocityPay2Path
     * below.
     */
    public static String getPlaPicPath(){
		return XmlUtil.getInstance().getApplicationConfigElementValue("/xunlei/card/pla-pic-path");
	}
    
    public static String getPlaPicEsalesPath(){
		return XmlUtil.getInstance().getApplicationConfigElementValue("/xunlei/card/pla-pic-esalespath");
	}
    
    public static String getPlaPicPayPath(){
		return XmlUtil.getInstance().getApplicationConfigElementValue("/xunlei/card/pla-pic-paypath");
	}
    
    public static String getPlaPicPay2Path(){
		return XmlUtil.getInstance().getApplicationConfigElementValue("/xunlei/card/pla-pic-paydirectpath");
	}
    
    
    /**
     * Appends File.separator when the configured value lacks one, so callers can concatenate a
     * file name directly: "/data/adv" becomes "/data/adv/" on a Unix host, while "/data/adv/" is
     * returned unchanged. The check uses the host's separator, so on Windows a value ending in "/"
     * still gets "\" appended. If the lookup returns null, endsWith throws NullPointerException.
     */
    public static String getAdvPicPath(){
    	String path = "";
    	path = XmlUtil.getInstance().getApplicationConfigElementValue("/xunlei/card/adv-pic-path");
    	if(!path.endsWith(File.separator)){
			path += File.separator;
    	}
		return path;
	}
    
    
    /**
     * Static page output location for the general pages; the direct-pay variant is read from its
     * own key at getStaticPagePay2Path.
     */
    public static String getStaticPagePath(){
		return XmlUtil.getInstance().getApplicationConfigElementValue("/xunlei/card/staticpage-path");
	}
    
    
    public static String getVelocityPayPath(){
		return XmlUtil.getInstance().getApplicationConfigElementValue("/xunlei/card/velocity_pay_path");
	}
    
    public static String getStaticPagePay2Path(){
		return XmlUtil.getInstance().getApplicationConfigElementValue("/xunlei/card/staticpage-paydirectpath");
	}
    
    public static String getVelocityPay2Path(){
		return XmlUtil.getInstance().getApplicationConfigElementValue("/xunlei/card/velocity_paydirect_path");
	}
    
    /**
     * The domain name is returned exactly as configured, with no scheme or slash handling here.
     */
    public static String getDomainName(){
		return XmlUtil.getInstance().getApplicationConfigElementValue("/xunlei/card/domain_name");
	}
    
    /**
     * The two sync shell paths, one for pages and one for the pay web, are separate keys.
     */
    public static String getSyncpageshellPath(){
		return XmlUtil.getInstance().getApplicationConfigElementValue("/xunlei/card/syncpageshell-path");
	}
    
    public static String getSyncpaywebshellPath(){
		return XmlUtil.getInstance().getApplicationConfigElementValue("/xunlei/card/syncpaywebshell-path");
	}
    
    /**
     * Order query, apply and dealer response URLs for one provider follow; the dealer getter's
     * name drops the resp part of its key.
     */
    public static String getQishunOrderQueryUrl(){
		return XmlUtil.getInstance().getApplicationConfigElementValue("/xunlei/card/ext_qishun_orderquery_url");
	}
    
    public static String getQishunApplyUrl(){
		return XmlUtil.getInstance().getApplicationConfigElementValue("/xunlei/card/ext_qishun_apply_url");
	}
    
    public static String getQishunDealerUrl(){
		return XmlUtil.getInstance().getApplicationConfigElementValue("/xunlei/card/ext_qishundealer_resp_url");
	}
    
    
    /**
     * Apply and response URLs for another provider follow the same pattern.
     */
    public static String getJiexunApplyUrl(){
		return XmlUtil.getInstance().getApplicationConfigElementValue("/xunlei/card/ext_jiexun_apply_url");
	}
    
    public static String getJiexunRespUrl(){
		return XmlUtil.getInstance().getApplicationConfigElementValue("/xunlei/card/ext_jiexun_resp_url");
	}
    
	/**
	 * Cop picture path, returned without the trailing separator that getAdvPicPath adds.
	 */
	public static String getCopPicPath(){
		return XmlUtil.getInstance().getApplicationConfigElementValue("/xunlei/card/cop-pic-path");
	}
	
	/**
	 * Reads from the day-end section instead of card, so this value lives under a different parent
	 * element.
	 */
	public static String getDayendXlcardTrans(){
		return XmlUtil.getInstance().getApplicationConfigElementValue("/xunlei/dayend/xlcardtrans");
	}
    
    /**
     * The two activity settings also live in their own section.
     */
    public static String getActivityOnline(){
		return XmlUtil.getInstance().getApplicationConfigElementValue("/xunlei/activity/online");
	}
    
    public static String getActivityKankan(){
		return XmlUtil.getInstance().getApplicationConfigElementValue("/xunlei/activity/kankan");
	}
	
    
    /**
     * Host, port and socket timeout for the service that the following bizNo and bizKey getters
     * belong to; all are strings, and the last two need numeric parsing by callers.
     */
    public static String getThunderCoreHost(){
		return XmlUtil.getInstance().getApplicationConfigElementValue("/xunlei/card/thundercore-host");
	}
    
    public static String getThunderCorePort(){
		return XmlUtil.getInstance().getApplicationConfigElementValue("/xunlei/card/thundercore-port");
	}
    
    public static String getThunderCoreTimeout(){
		return XmlUtil.getInstance().getApplicationConfigElementValue("/xunlei/card/thundercore-socketTimeout");
	}
    
    /**
     * From here the bizNo and bizKey getters come in pairs, one pair per channel suffix. Each key
     * name differs from its partner only in bizNo versus bizKey, so changing one channel means
     * editing both entries.
     */
    public static String getThunderCorebizNoCard(){
		return XmlUtil.getInstance().getApplicationConfigElementValue("/xunlei/card/thundercore-bizNo-card");
	}
    
    public static String getThunderCorebizKeyCard(){
		return XmlUtil.getInstance().getApplicationConfigElementValue("/xunlei/card/thundercore-bizKey-card");
	}
    
    public static String getThunderCorebizNoDirectpay(){
		return XmlUtil.getInstance().getApplicationConfigElementValue("/xunlei/card/thundercore-bizNo-directpay");
	}
    
    public static String getThunderCorebizKeyDirectpay(){
		return XmlUtil.getInstance().getApplicationConfigElementValue("/xunlei/card/thundercore-bizKey-directpay");
	}
    
    public static String getThunderCorebizNoBank(){
		return XmlUtil.getInstance().getApplicationConfigElementValue("/xunlei/card/thundercore-bizNo-bank");
	}
    
    public static String getThunderCorebizKeyBank(){
		return XmlUtil.getInstance().getApplicationConfigElementValue("/xunlei/card/thundercore-bizKey-bank");
	}
    
    /**
     * The bankX1 pair is distinct from the plain bank pair above and is read from its own two
     * keys.
     */
    public static String getThunderCorebizNoBankX1(){
		return XmlUtil.getInstance().getApplicationConfigElementValue("/xunlei/card/thundercore-bizNo-bankX1");
	}
    
    public static String getThunderCorebizKeyBankX1(){
		return XmlUtil.getInstance().getApplicationConfigElementValue("/xunlei/card/thundercore-bizKey-bankX1");
	}
   
    public static String getThunderCorebizNoSzx(){
		return XmlUtil.getInstance().getApplicationConfigElementValue("/xunlei/card/thundercore-bizNo-szx");
	}
    
    public static String getThunderCorebizKeySzx(){
		return XmlUtil.getInstance().getApplicationConfigElementValue("/xunlei/card/thundercore-bizKey-szx");
	}
   
   
    public static String getThunderCorebizNoTel(){
		return XmlUtil.getInstance().getApplicationConfigElementValue("/xunlei/card/thundercore-bizNo-tel");
	}
    
    public static String getThunderCorebizKeyTel(){
		return XmlUtil.getInstance().getApplicationConfigElementValue("/xunlei/card/thundercore-bizKey-tel");
	}
   
    public static String getThunderCorebizNoLtjfk(){
		return XmlUtil.getInstance().getApplicationConfigElementValue("/xunlei/card/thundercore-bizNo-ltjfk");
	}
    
    public static String getThunderCorebizKeyLtjfk(){
		return XmlUtil.getInstance().getApplicationConfigElementValue("/xunlei/card/thundercore-bizKey-ltjfk");
	}
  
    public static String getThunderCorebizNoPay(){
		return XmlUtil.getInstance().getApplicationConfigElementValue("/xunlei/card/thundercore-bizNo-pay");
	}
    
    public static String getThunderCorebizKeyPay(){
		return XmlUtil.getInstance().getApplicationConfigElementValue("/xunlei/card/thundercore-bizKey-pay");
	}
    
    /**
     * Copartner ids for each payment channel follow, one key each. They come back as strings, so
     * comparing them with numeric ids needs a conversion by the caller.
     */
    public static String getCopartnerIdQishun(){
		return XmlUtil.getInstance().getApplicationConfigElementValue("/xunlei/card/ext-qishun-copartnerid");
	}
    
    public static String getCopartnerId99bill(){
		return XmlUtil.getInstance().getApplicationConfigElementValue("/xunlei/card/ext-99bill-copartnerid");
	}
    
    public static String getCopartnerIdDirectPay(){
		return XmlUtil.getInstance().getApplicationConfigElementValue("/xunlei/card/directPay-copartnerid");
	}
    
    public static String getCopartnerIdYeepay(){
		return XmlUtil.getInstance().getApplicationConfigElementValue("/xunlei/card/ext-yeepay-copartnerid");
	}
    
    public static String getCopartnerId19pay(){
		return XmlUtil.getInstance().getApplicationConfigElementValue("/xunlei/card/ext-19pay-copartnerid");
	}
    
    public static String getCopartnerIdAlipay(){
		return XmlUtil.getInstance().getApplicationConfigElementValue("/xunlei/card/ext-alipay-copartnerid");
	}
    
    public static String getCopartnerIdZFBPay(){
		return XmlUtil.getInstance().getApplicationConfigElementValue("/xunlei/card/ext-zfbpay-copartnerid");
	}
    
    public static String getCopartnerIdTenPay(){
		return XmlUtil.getInstance().getApplicationConfigElementValue("/xunlei/card/ext-tenpay-copartnerid");
	}
    
    public static String getCopartnerIdJcard(){
		return XmlUtil.getInstance().getApplicationConfigElementValue("/xunlei/card/jcard-copartnerid");
	}
    
    public static String getCopartnerIdXinshi(){
		return XmlUtil.getInstance().getApplicationConfigElementValue("/xunlei/card/xinshi-copartnerid");
	}
    
    public static String getCopartnerIdCobuy(){
		return XmlUtil.getInstance().getApplicationConfigElementValue("/xunlei/card/cobuy-copartnerid");
	}
    
    public static String getCopartnerIdICBC(){
		return XmlUtil.getInstance().getApplicationConfigElementValue("/xunlei/card/icbc-copartnerid");
	}
    
    /**
     * This bizNo and bizKey pair sits apart from the others above but follows the same key
     * pattern.
     */
    public static String getThunderCorebizNoQihang(){
		return XmlUtil.getInstance().getApplicationConfigElementValue("/xunlei/card/thundercore-bizNo-qihang");
	}
    	 
    public static String getThunderCorebizKeyQihang(){
		return XmlUtil.getInstance().getApplicationConfigElementValue("/xunlei/card/thundercore-bizKey-qihang");
	}
    
    /**
     * URLs of the two parameter loading servlets, one for IP parameters and one for pay proxy IP
     * parameters.
     */
    public static String getLoadParaServletUrl(){
		return XmlUtil.getInstance().getApplicationConfigElementValue("/xunlei/card/iploadpara-url");
	}
    
    public static String getLoadPayProxyIPParaServletUrl(){
		return XmlUtil.getInstance().getApplicationConfigElementValue("/xunlei/card/payproxyiploadpara-url");
	}
    
    /**
     * Host, port and key are read as three independent strings; the key is returned as stored in
     * the configuration.
     */
    public static String getYydirectbuyHost(){
		return XmlUtil.getInstance().getApplicationConfigElementValue("/xunlei/card/yydirectbuy-host");
	}
    
    public static String getYydirectbuyPort(){
		return XmlUtil.getInstance().getApplicationConfigElementValue("/xunlei/card/yydirectbuy-port");
	}
    
    public static String getYydirectbuyKey(){
		return XmlUtil.getInstance().getApplicationConfigElementValue("/xunlei/card/yydirectbuy-key");
	}
    

    
}
