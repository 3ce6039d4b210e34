package com.cyvolio.channel.common.logic.config.constants;

/**
 * 描述 : 字段值与配置值的比较方式.
 * <ul>
 *     <li>{@code EQUALS} 相等.
 *     <li>{@code IN} 在配置值(逗号分隔)之中.
 *     <li>{@code CONTAINS} 字段值包含配置值.
 * </ul>
 */
public enum FieldQualified {
    EQUALS, IN, CONTAINS
}
