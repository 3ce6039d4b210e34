/*
 * Gives every xlpay BO one shared static facade, taken from IFacade.INSTANCE.
 */
package com.cyvolio.channel.xlpay.bo;

import com.cyvolio.channel.xlpay.facade.IFacade;

public abstract class BaseBo extends com.cyvolio.common.bo.BaseBo {
	protected static final IFacade facade = IFacade.INSTANCE;
	
}
