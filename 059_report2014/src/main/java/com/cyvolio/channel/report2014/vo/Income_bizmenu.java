/*
 * Mutable record for one node of a menu tree: fieldcode names the node, parentcode names its
 * parent and level holds its depth, all kept as given, so nothing here checks that parentcode
 * matches an existing fieldcode or that level agrees with it.
 */
package com.cyvolio.channel.report2014.vo;

public class Income_bizmenu {

	private long seqid;// 流水号
	private String name;// 名称
	private String fieldcode;// 编码
	private String parentcode;// 上级编码
	/**
	 * Primitive int, so a record whose level was never set reads 0, not null.
	 */
	private int level;// 菜单层级
	private String bizno;// 业务类型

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

	public void setBizno(String bizno) {
		this.bizno = bizno;
	}

	public String getBizno() {
		return bizno;
	}

}
