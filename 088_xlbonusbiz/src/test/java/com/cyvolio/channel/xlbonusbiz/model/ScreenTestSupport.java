package com.cyvolio.channel.xlbonusbiz.model;

import org.springframework.jdbc.core.JdbcTemplate;

/**
 * The screens' requests of this module (common's ScreenTestSupport) over database xlbonusbiz (sql/xlbonusbiz.sql loaded).
 */
public abstract class ScreenTestSupport extends com.cyvolio.common.web.ScreenTestSupport {

	protected static final JdbcTemplate DB = db("xlbonusbiz");

	protected ScreenTestSupport() {
		super("/bonusbiz/screen.jsf");
	}
}
