/*
 * Defines the two kinds of condition field, FIELD and METHOD.
 */
package com.cyvolio.channel.common.logic.handle.constants;

public enum ConditionFieldType {
    FIELD, METHOD;
}
