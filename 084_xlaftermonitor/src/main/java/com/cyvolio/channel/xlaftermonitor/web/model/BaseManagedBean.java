package com.cyvolio.channel.xlaftermonitor.web.model;

import com.cyvolio.channel.xlaftermonitor.facade.IFacade;
import com.cyvolio.common.web.model.AbstractManagedBean;

/**
 * Base of this module's screens: the module's facade.
 */
public abstract class BaseManagedBean extends AbstractManagedBean {

	protected static final IFacade facade = IFacade.INSTANCE;
}
