/*
 * Unchecked exception that carries a FailType and uses that type's description as the exception
 * message.
 */
package com.cyvolio.channel.riskcontrol.evaluator.exception;

import com.cyvolio.channel.riskcontrol.evaluator.constant.FailType;

public class ServiceException extends RuntimeException {

	private static final long serialVersionUID = 1L;
	
	private FailType failType;

	/**
	 * Leaves failType null, so getFailType returns null.
	 */
	public ServiceException() {
		super();
	}

	public ServiceException(FailType failType) {
		super(failType.getDesc());
		this.failType = failType;
	}

	public FailType getFailType() {
		return failType;
	}

}
