package com.cyvolio.channel.xlpay.web.model;

import com.cyvolio.channel.xlpay.facade.IFacade;
import com.cyvolio.common.web.model.AbstractManagedBean;

/**
 * Base of the shop back end's screens: the admin framework's bean with the shop's facade.
 */
public abstract class BaseManagedBean extends AbstractManagedBean {

	protected static final IFacade facade = IFacade.INSTANCE;
}
