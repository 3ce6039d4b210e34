/*
 * Abstract base that gives every business object in this module one shared static facade, taken
 * from IFacade.INSTANCE.
 */
package com.cyvolio.channel.xlbonusbiz.bo;

import com.cyvolio.channel.xlbonusbiz.facade.IFacade;

public abstract class BaseBo extends com.cyvolio.common.bo.BaseBo {

	/**
	 * 模块入口
	 */
	protected static final IFacade facade = IFacade.INSTANCE;
}
