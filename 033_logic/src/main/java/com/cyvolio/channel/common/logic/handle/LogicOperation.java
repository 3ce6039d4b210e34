/*
 * Combines two boolean results with one of the five operators handled here; any other constant
 * throws IllegalArgumentException.
 */
package com.cyvolio.channel.common.logic.handle;

import com.cyvolio.channel.common.logic.config.constants.LogicalOperation;

/**
 * 逻辑运算: 子条件集合的结果与当前条件列表的结果按 {@link LogicalOperation} 合并.
 */
public class LogicOperation {

    public static boolean execute(LogicalOperation operation, boolean a, boolean b) {
        switch (operation) {
        case AND:
            return a && b;
        case OR:
            return a || b;
        case NOT:
            // NOT is true only when both results are false, so NOT(false, false) is true and
            // NOT(true, false) is false.
            return !a && !b;
        case XOR:
            return a ^ b;
        case XNOR:
            return !(a ^ b);
        default:
            throw new IllegalArgumentException("Unknown logicalOperation: " + operation);
        }
    }
}
