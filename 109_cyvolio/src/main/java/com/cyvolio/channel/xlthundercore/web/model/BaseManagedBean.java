/*
 * Base for the managed beans here: it gives every subclass the shared static facade and three
 * final permission getters. Each getter asks isEnableOperate once and caches the answer in a short
 * field for the life of the bean instance.
 */
package com.cyvolio.channel.xlthundercore.web.model;

import com.cyvolio.channel.xlthundercore.facade.IFacade;
import com.cyvolio.common.web.model.AbstractManagedBean;

import org.apache.log4j.Logger;

public class BaseManagedBean extends AbstractManagedBean {
	private static Logger logger = Logger.getLogger(BaseManagedBean.class);

	protected final static IFacade facade = IFacade.INSTANCE;

	// -1: not yet checked, 1: enabled, 0: disabled
	private short flagadd = -1;

	private short flagedit = -1;

	private short flagdel = -1;

	/**
	 * DisableAdd
	 * 
	 * @return boolean
	 */
	public final boolean isDisableAdd() {
		// First call only: store 1 if "add" is enabled, else 0; the method returns true when the
		// flag is not 1, meaning disabled.
		if (flagadd < 0) {
			boolean isEnable = isEnableOperate("add");
			flagadd = (isEnable ? (short) 1 : (short) 0);
		}
		return (flagadd != 1);
	}

	/**
	 * DisableEdit
	 * 
	 * @return boolean
	 */
	public final boolean isDisableEdit() {
		if (flagedit < 0) {
			boolean isEnable = isEnableOperate("edit");
			flagedit = (isEnable ? (short) 1 : (short) 0);
		}
		return (flagedit != 1);
	}

	/**
	 * DisableDel
	 * 
	 * @return boolean
	 */
	public final boolean isDisableDel() {
		if (flagdel < 0) {
			boolean isEnable = isEnableOperate("del");
			flagdel = (isEnable ? (short) 1 : (short) 0);
		}
		return (flagdel != 1);
	}
}
