package com.cyvolio.channel.common.logic.config.constants;

import com.fasterxml.jackson.annotation.JsonValue;

/**
 * 描述 : 逻辑运算.
 * @Title: LogicalOperation.java
 */
public enum LogicalOperation {
    /**
     * 转换类型
     * <ul>
     *     <li>{@code AND} 所有子条件为真则为真.
     *     <li>{@code OR} 所有子条件有一个为真则为真.
     *     <li>{@code NOT} 所有子条件为假则为真.
     *     <li>{@code XOR} 所有子条件有一个为真则为真.
     *     <li>{@code XNOR} 所有子条件有一个为真则为假.
     * </ul>
     */
    AND("and"),
    /**
     * 转换类型
     * <ul>
     *     <li>{@code AND} 所有子条件为真则为真.
     *     <li>{@code OR} 所有子条件有一个为真则为真.
     *     <li>{@code NOT} 所有子条件为假则为真.
     *     <li>{@code XOR} 所有子条件有一个为真则为真.
     *     <li>{@code XNOR} 所有子条件有一个为真则为假.
     * </ul>
     */
    OR("or"),
    /**
     * 转换类型
     * <ul>
     *     <li>{@code AND} 所有子条件为真则为真.
     *     <li>{@code OR} 所有子条件有一个为真则为真.
     *     <li>{@code NOT} 所有子条件为假则为真.
     *     <li>{@code XOR} 所有子条件有一个为真则为真.
     *     <li>{@code XNOR} 所有子条件有一个为真则为假.
     * </ul>
     */
    NOT("not"),
    /**
     * 转换类型
     * <ul>
     *     <li>{@code AND} 所有子条件为真则为真.
     *     <li>{@code OR} 所有子条件有一个为真则为真.
     *     <li>{@code NOT} 所有子条件为假则为真.
     *     <li>{@code XOR} 所有子条件有一个为真则为真.
     *     <li>{@code XNOR} 所有子条件有一个为真则为假.
     * </ul>
     */
    XOR("xor"),
    /**
     * 转换类型
     * <ul>
     *     <li>{@code AND} 所有子条件为真则为真.
     *     <li>{@code OR} 所有子条件有一个为真则为真.
     *     <li>{@code NOT} 所有子条件为假则为真.
     *     <li>{@code XOR} 所有子条件有一个为真则为真.
     *     <li>{@code XNOR} 所有子条件有一个为真则为假.
     * </ul>
     */
    XNOR("xnor");

    /**
     * 名称
     */
    private String name;

    /**
     * Each constant carries its lowercase name, which is the form used in JSON, e.g. XNOR is
     * written as "xnor".
     */
    private LogicalOperation(String name) {
        this.name = name;
    }

    @JsonValue
    public String getName() {
        return name;
    }

    @JsonValue
    public void setName(String name) {
        this.name = name;
    }
}
