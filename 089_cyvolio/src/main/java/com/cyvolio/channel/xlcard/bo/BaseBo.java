/*
 * Base for this package's service classes, giving each subclass the single shared IFacade.INSTANCE
 * as facade.
 */
package com.cyvolio.channel.xlcard.bo;

import com.cyvolio.channel.xlcard.facade.IFacade;

/**
 * <p>Title:BaseBo.java</p>
 *
 * <p>Description:BaseBo</p>
 *
 */
public abstract class BaseBo extends com.cyvolio.common.bo.BaseBo {
	protected static final IFacade facade = IFacade.INSTANCE;
}
