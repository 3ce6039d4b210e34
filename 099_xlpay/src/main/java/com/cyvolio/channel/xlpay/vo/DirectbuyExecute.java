/*
 * Serializable holder that only carries values; no field is set from another.
 */
package com.cyvolio.channel.xlpay.vo;

import com.cyvolio.common.util.Extendable;
import java.io.Serializable;

/**
 * The result of one direct buy: flag 0 committed (directbuyok), 1 not enough thunder points, 2 the game server refused (code and msg from GoodsServerCode).
 */
public class DirectbuyExecute implements Serializable {

	/**
	 * flag defaults to 0, which the class comment gives as committed, so any other outcome must be
	 * set explicitly.
	 */
	private int flag;
	@Extendable
	private Directbuy directbuy;
	@Extendable
	private Directbuyok directbuyok;
	/**
	 * code, msg, thirdpartycode and exceptionmsg start as empty strings, so a result that never
	 * set them reads "" rather than null.
	 */
	private String code = "";
	private String msg = "";
	private String thirdpartycode = "";
	private String exceptionmsg = "";

	public int getFlag() {
		return flag;
	}

	public void setFlag(int flag) {
		this.flag = flag;
	}

	public Directbuy getDirectbuy() {
		return directbuy;
	}

	public void setDirectbuy(Directbuy directbuy) {
		this.directbuy = directbuy;
	}

	public Directbuyok getDirectbuyok() {
		return directbuyok;
	}

	public void setDirectbuyok(Directbuyok directbuyok) {
		this.directbuyok = directbuyok;
	}

	public String getCode() {
		return code;
	}

	public void setCode(String code) {
		this.code = code;
	}

	public String getMsg() {
		return msg;
	}

	public void setMsg(String msg) {
		this.msg = msg;
	}

	public String getThirdpartycode() {
		return thirdpartycode;
	}

	public void setThirdpartycode(String thirdpartycode) {
		this.thirdpartycode = thirdpartycode;
	}

	public String getExceptionmsg() {
		return exceptionmsg;
	}

	public void setExceptionmsg(String exceptionmsg) {
		this.exceptionmsg = exceptionmsg;
	}
}
