/*
 * Each instance holds one row of the income-analysis business configuration. The constructor
 * stores all six values, and the class only exposes getters, so an instance never changes after it
 * is built.
 */
package com.cyvolio.channel.channelreport.vo;

/**
 * 收入分析记录实体
 * 收入分析中的业务作为表的列，需要有一个配置表存储业务的层级关系，业务编号与业务名称的对应
 *
 */
public class IncomeBizMenu {

    private int seqid;
    private String name;
    private String fieldcode;
    private String parentcode;
    private short level;
    private String bizno;

    /**
     * Values are stored exactly as passed, with no null or range checks, so callers must supply
     * consistent codes.
     */
    public IncomeBizMenu(int seqid, String name, String fieldcode, String parentcode, short level, String bizno) {
        this.seqid = seqid;
        this.name = name;
        this.fieldcode = fieldcode;
        this.parentcode = parentcode;
        this.level = level;
        this.bizno = bizno;
    }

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

    public String getBizno() {
        return bizno;
    }
}
