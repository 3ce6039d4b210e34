/*
 * Passes the deduction query straight to the RetrieveManager that Spring injects into this
 * component, and returns that manager's status map unchanged.
 */
package com.cyvolio.channel.xlicbcretrievepay.facade;

import com.cyvolio.channel.xlicbcretrievepay.manager.RetrieveManager;
import com.cyvolio.channel.xlicbcretrievepay.vo.IcbcRetrieveVo;

import java.util.Map;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Component;

@Component
public class FacadeImpl implements IFacade {
	
	/**
	 * Spring fills this field; the setter lets callers wire a manager by hand when the class is
	 * built outside the container.
	 */
	@Autowired
	RetrieveManager retrieveManager;
	
	public RetrieveManager getRetrieveManager() {
		return retrieveManager;
	}

	public void setRetrieveManager(RetrieveManager retrieveManager) {
		this.retrieveManager = retrieveManager;
	}

	@Override
	public Map<String, String> retrieveIcbcDudect(IcbcRetrieveVo retrieveVo) {
		return retrieveManager.retrieveIcbcDudect(retrieveVo);
	}

}
