package com.cyvolio.common.bo;

/**
 * Base of the business objects of the admin modules.
 */
public abstract class BaseBo {

	protected boolean isNotEmpty(String s) {
		return s != null && s.trim().length() > 0;
	}

	protected boolean isEmpty(String s) {
		return !isNotEmpty(s);
	}
}
