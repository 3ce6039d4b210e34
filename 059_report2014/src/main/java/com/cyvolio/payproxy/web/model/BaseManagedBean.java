package com.cyvolio.payproxy.web.model;

import com.cyvolio.common.web.model.AbstractManagedBean;

/**
 * Base of the pay proxy admin's screens (the report screens of report2014).
 */
public abstract class BaseManagedBean extends AbstractManagedBean {

	/** A message for the page's JavaScript alert ("jsmessage"), as alertJS. */
	protected void mergeJsmessage(String message) {
		alertJS(message);
	}
}
