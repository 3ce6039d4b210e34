/*
 * Holds page path strings for payment failure and success, errors and a channel request page. The
 * NEW_ pair are newer templates kept beside the originals.
 */
package com.cyvolio.channel.gateway.common.constants;

/**
 * jsp 常量
 *
 */
public class JspPathConstants {

	public static final String DEFAULT_PAY_FAIL_PAGE_PATH = "pay_fail_page";
	/** 支付失败的页面。新的页面模板 */
	public static final String NEW_DEFAULT_PAY_FAIL_PAGE_PATH = "new_pay_fail_page";
	/** 支付成功的页面。新的页面模板 */
	public static final String NEW_DEFAULT_PAY_SUCCESS_PAGE_PATH = "new_pay_success_page";
	
	public static final String DEFAULT_PAY_SUCCESS_PAGE_PATH = "pay_success_page";

	public static final String DEFAULT_ERROR_PAGE_PATH = "error_page";
	
	/**
	 * This is the only path here that includes a subdirectory.
	 */
	public static final String VPAY_POST_PAGE_PATH = "channels/vpayRequest";
	
}
