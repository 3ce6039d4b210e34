package com.cyvolio.channel.xlbizpay.web.model;

import org.springframework.jdbc.core.JdbcTemplate;

/**
 * The screens' requests of this module (common's ScreenTestSupport) over database xlbizpay (sql/xlbizpay.sql loaded).
 */
public abstract class ScreenTestSupport extends com.cyvolio.common.web.ScreenTestSupport {

	protected static final JdbcTemplate DB = db("xlbizpay");

	protected ScreenTestSupport() {
		super("/pay/screen.jsf");
	}
}
