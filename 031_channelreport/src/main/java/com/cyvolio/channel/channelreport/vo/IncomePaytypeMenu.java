/*
 * Each instance holds one row of the pay-type column configuration for the income analysis. Its
 * six values are fixed at construction; colspan is the only field that can change, and
 * RepoHeaderCell reads it when building a header cell.
 */
package com.cyvolio.channel.channelreport.vo;

/**
 * 收入分析记录实体
 * 收入分析中的支付类型作为表的列，需要有一个配置表存储业务的层级关系，粗略粒度的支付类型与实际的支付类型
 * 
 *
 */
public class IncomePaytypeMenu implements Comparable<IncomePaytypeMenu> {

    private int seqid;
    private String name;
    private String fieldcode;
    private String parentcode;
    private short level;
    private String paytype;

    /**
     * This stays null until setColspan is called.
     */
    private Integer colspan;

    public IncomePaytypeMenu(int seqid, String name, String fieldcode, String parentcode, short level, String paytype){
        this.seqid = seqid;
        this.name = name;
        this.fieldcode = fieldcode;
        this.parentcode = parentcode;
        this.level = level;
        this.paytype = paytype;
    }

    /**
     * The copy carries only the six constructor values, so its colspan starts null, and
     * RepoHeaderCell(menu) then treats it as 1.
     */
    @Override
    public IncomePaytypeMenu clone(){
        return new IncomePaytypeMenu(seqid, name, fieldcode, parentcode, level, paytype);
    }

    public void setColspan(Integer colspan) {
        this.colspan = colspan;
    }

    public Integer getColspan() {
        return colspan;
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

    public String getPaytype() {
        return paytype;
    }

    /**
     * Orders by fieldcode as plain text, so "10" sorts before "9". A null fieldcode on either side
     * throws NullPointerException.
     */
    @Override
    public int compareTo(IncomePaytypeMenu o) {
        return fieldcode.compareTo(o.getFieldcode());
    }
}
