package com.cyvolio.common.bo;

import com.cyvolio.common.util.DatetimeUtil;

import org.apache.log4j.Logger;

/**
 * Base of the business objects of the admin modules.
 */
public abstract class BaseBo {

	protected Logger logger = Logger.getLogger(getClass());

	/** Now, yyyy-MM-dd HH:mm:ss. */
	protected String now() {
		return DatetimeUtil.now();
	}

	protected boolean isNotEmpty(String s) {
		return s != null && s.trim().length() > 0;
	}

	protected boolean isEmpty(String s) {
		return !isNotEmpty(s);
	}
}
