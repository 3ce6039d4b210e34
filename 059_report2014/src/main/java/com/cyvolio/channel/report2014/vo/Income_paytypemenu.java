/*
 * Mutable node of a payment-type menu tree, storing name, fieldcode, parentcode, level and the
 * paytype it belongs to; its accessors copy values in and out with no checks, so tree consistency
 * rests on whoever fills it.
 */
package com.cyvolio.channel.report2014.vo;

public class Income_paytypemenu {

	private long seqid;// 流水号
	private String name;// 名称
	private String fieldcode;// 编码
	private String parentcode;// 上级编码
	/**
	 * Defaults to 0 when never set, since it is a primitive int.
	 */
	private int level;// 菜单层级
	private String paytype;// 支付方式

	public void setSeqid(long seqid) {
		this.seqid = seqid;
	}

	public long getSeqid() {
		return seqid;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getName() {
		return name;
	}

	public void setFieldcode(String fieldcode) {
		this.fieldcode = fieldcode;
	}

	public String getFieldcode() {
		return fieldcode;
	}

	public void setParentcode(String parentcode) {
		this.parentcode = parentcode;
	}

	public String getParentcode() {
		return parentcode;
	}

	public void setLevel(int level) {
		this.level = level;
	}

	public int getLevel() {
		return level;
	}

	public void setPaytype(String paytype) {
		this.paytype = paytype;
	}

	public String getPaytype() {
		return paytype;
	}

}
