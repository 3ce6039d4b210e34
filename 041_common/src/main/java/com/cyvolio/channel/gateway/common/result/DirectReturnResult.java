/*
 * Return result that adds an InterfaceProcessResult to the success flag, code, message and JSP
 * path kept by ReturnResult; the constructor hands those four to the parent and stores only the
 * result itself.
 */
package com.cyvolio.channel.gateway.common.result;

import com.cyvolio.channel.gateway.common.constants.InterfaceReqResult;

import java.io.Serializable;

public class DirectReturnResult extends ReturnResult implements Serializable{
	
	/** serialVersionUID*/
	private static final long serialVersionUID = -3045505579418490406L;
	
	private InterfaceProcessResult result;
	
	
	public DirectReturnResult(InterfaceReqResult isSuccess, String code,
			String msg, String jspPath, InterfaceProcessResult result) {
		super(isSuccess, code, msg, jspPath);
		this.result = result;
	}

	public InterfaceProcessResult getResult() {
		return result;
	}

	public void setResult(InterfaceProcessResult result) {
		this.result = result;
	}

	@Override
	public String toString() {
		return new StringBuilder("DirectReturnResult [isSuccess=").append(this.getIsSuccess()).append(", code=").append(this.getCode())
				.append(", jspPath=").append(this.getJspPath()).append(", result=").append(result).append("]").toString();
	}
}
