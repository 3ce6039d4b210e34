/*
 * Base for the page beans below: each subclass gets the inherited web helpers plus one static
 * facade for all back-end calls.
 */
package com.cyvolio.channel.xlbonusbiz.model;

import com.cyvolio.channel.xlbonusbiz.facade.IFacade;
import com.cyvolio.common.web.model.AbstractManagedBean;

import org.apache.log4j.Logger;

public abstract class BaseManagedBean extends AbstractManagedBean {
	private static Logger logger = Logger.getLogger(BaseManagedBean.class);
	protected static final IFacade facade = IFacade.INSTANCE;
}
