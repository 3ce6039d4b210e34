/* Stand-in for the pay proxy's VO Libclassd: the columns of its table that the callers use. */
package com.cyvolio.channel.xlpayproxy.vo;

/**
 * A row of libclassd; properties itemno and itemname match columns ItemNo and ItemName ignoring
 * case.
 */
public class Libclassd {
	private int seqId;
	private String classNo;
	private String itemNo;
	private String itemName;
	private String itemValue;

	public int getSeqId() {
		return seqId;
	}

	public void setSeqId(int seqId) {
		this.seqId = seqId;
	}

	public String getClassNo() {
		return classNo;
	}

	public void setClassNo(String classNo) {
		this.classNo = classNo;
	}

	public String getItemno() {
		return itemNo;
	}

	public void setItemno(String itemNo) {
		this.itemNo = itemNo;
	}

	public String getItemname() {
		return itemName;
	}

	public void setItemname(String itemName) {
		this.itemName = itemName;
	}

	public String getItemValue() {
		return itemValue;
	}

	public void setItemValue(String itemValue) {
		this.itemValue = itemValue;
	}
}
