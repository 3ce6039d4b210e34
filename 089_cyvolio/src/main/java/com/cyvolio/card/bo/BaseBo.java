/*
 * Card-layer base that gives subclasses the shared IFacade.INSTANCE as facade.
 */
package com.cyvolio.card.bo;

import com.cyvolio.card.facade.IFacade;

public abstract class BaseBo  extends com.cyvolio.common.bo.BaseBo{
	protected static final IFacade facade = IFacade.INSTANCE;
}
