package com.cyvolio.channel.xlaftermonitor.web.model;

import org.springframework.jdbc.core.JdbcTemplate;

/**
 * The screens' requests of this module (common's ScreenTestSupport) over database xlaftermonitor (sql/xlaftermonitor.sql loaded).
 */
public abstract class ScreenTestSupport extends com.cyvolio.common.web.ScreenTestSupport {

	protected static final JdbcTemplate DB = db("xlaftermonitor");

	protected ScreenTestSupport() {
		super("/monitor/screen.jsf");
	}
}
