/* Stand-in for the activity server's message (com.cyvolio.actserver, not in the repo): its type, sent as an ObjectMessage. */
package com.cyvolio.actserver.vo;

import java.io.Serializable;

public class ActMessage implements Serializable {
	private static final long serialVersionUID = 1L;

	private String msgtype;

	public String getMsgtype() {
		return msgtype;
	}

	public void setMsgtype(String msgtype) {
		this.msgtype = msgtype;
	}
}
