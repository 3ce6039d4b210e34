/*
 * Each instance holds one pay-type column setting for the transactions report. All six values are
 * set once by the constructor and only read afterwards. Unlike IncomePaytypeMenu, it has no
 * colspan and defines no ordering.
 */
package com.cyvolio.channel.channelreport.vo;

/*
 * 往来报表的支付类型配置实体
 * 支付类型为表的列
 */

public class LeiPaytypeMenu
{
	private int seqid;
	private String name;
	private String fieldcode;
	private String parentcode;
	private short level;
	private String paytype;
	
	public int getSeqid() {
		return seqid;
	}
	public String getName() {
		return name;
	}
	public String getFieldcode() {
		return fieldcode;
	}
	public String getParentcode() {
		return parentcode;
	}
	public short getLevel() {
		return level;
	}
	public String getPaytype() {
		return paytype;
	}
	/**
	 * Arguments are stored unchecked, so null codes pass through to callers.
	 */
	public LeiPaytypeMenu(int seqid, String name, String fieldcode,
			String parentcode, short level, String paytype) {
		super();
		this.seqid = seqid;
		this.name = name;
		this.fieldcode = fieldcode;
		this.parentcode = parentcode;
		this.level = level;
		this.paytype = paytype;
	}
}
