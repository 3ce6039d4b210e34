/*
 * Decides whether one input object satisfies a tree of conditions. handle turns the input into a
 * map of field names to string values via ConditionFieldHandler, and every later lookup reads that
 * map rather than the object. handleConditions walks a Conditions node: it evaluates the nested
 * subConditions recursively, ANDs the node's own Condition list, and joins the two flags with the
 * node's LogicalOperation. Each Condition fetches its field value, optionally converts it with a
 * ConvertMethod named in the MethodManager, and compares it to the configured value.
 */
package com.cyvolio.channel.common.logic.handle.impl;

import com.cyvolio.channel.common.logic.config.constants.FieldQualified;
import com.cyvolio.channel.common.logic.config.constants.LogicalOperation;
import com.cyvolio.channel.common.logic.config.method.ConvertException;
import com.cyvolio.channel.common.logic.config.method.ConvertMethod;
import com.cyvolio.channel.common.logic.config.method.MethodManager;
import com.cyvolio.channel.common.logic.config.vo.Condition;
import com.cyvolio.channel.common.logic.config.vo.Conditions;
import com.cyvolio.channel.common.logic.handle.ConditionFieldHandler;
import com.cyvolio.channel.common.logic.handle.HandlerException;
import com.cyvolio.channel.common.logic.handle.LogicHandler;
import com.cyvolio.channel.common.logic.handle.LogicOperation;
import com.cyvolio.channel.common.utils.Assert;
import com.cyvolio.channel.common.utils.CollectionUtils;
import com.cyvolio.channel.common.utils.string.StringUtils;

import java.util.Collection;
import java.util.List;
import java.util.Map;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class LogicHandlerImpl<T> implements LogicHandler<T> {

    private static final Logger logger = LoggerFactory.getLogger(LogicHandlerImpl.class);

    @Override
    public boolean handle(T inputData, Conditions conditions, MethodManager methodManager) throws HandlerException {
        Assert.notNull(inputData, "input logicData is null!");
        Assert.notNull(methodManager, "methodManager is null!");
        Map<String, String> fieldNameAndValueMap = ConditionFieldHandler.processFieldAndValue(inputData);
        Assert.notEmpty(fieldNameAndValueMap, "Could'nt get field map of input logicData: " + inputData);
        // The conditions argument is not checked here; a null tree is accepted downstream and
        // evaluates to true.
        return handleConditions(conditions, fieldNameAndValueMap, methodManager);
    }

    protected boolean handleConditions(Conditions conditions, Map<String, String> fieldNameAndValueMap, MethodManager methodManager) throws HandlerException {
        // No tree means no restriction, so null yields true, while a node marked unavailable makes
        // its whole branch false.
        if (conditions == null) {
            return true;
        }
        if (!conditions.isAvailable()) {
            return false;
        }
        // sub conditions
        Conditions subConditions = conditions.getSubConditions();
        // Recursion stops at a node without subConditions, because null returns true; a leaf node
        // therefore feeds true as its sub flag into the operation below.
        boolean flagOfSubConditions = this.handleConditions(subConditions, fieldNameAndValueMap, methodManager);
        // current conditions
        List<Condition> conditionsCollection = conditions.getConditions();
        boolean flagOfConditionCollection = this.handleConditions(conditionsCollection, fieldNameAndValueMap, methodManager);
        LogicalOperation logicalOperation = conditions.getLogicalOperation();
        // The operator is checked only after both sides have been evaluated, so errors deeper in
        // the subConditions chain surface before this one.
        if (logicalOperation == null) {
            logger.error("Null of logicalOperation on config: {} input data: {}", conditions, fieldNameAndValueMap);
            throw new HandlerException("Null of logicalOperation on config: " + conditions);
        }
        boolean result = LogicOperation.execute(logicalOperation, flagOfSubConditions, flagOfConditionCollection);
        if (logger.isDebugEnabled()) {
            logger.debug("Return result: {} of conditions: {} fieldMap: {} methodManager: {}", new Object[] { result, conditions, fieldNameAndValueMap, methodManager });
        }
        return result;
    }

    protected boolean handleConditions(Collection<Condition> conditionCollection, Map<String, String> fieldNameAndValueMap, MethodManager methodManager) throws HandlerException {
        // A null or empty list imposes nothing and counts as true.
        if (CollectionUtils.isEmpty(conditionCollection)) {
            return true;
        }
        for (Condition condition : conditionCollection) {
            boolean b = this.handleCondition(condition, fieldNameAndValueMap, methodManager);
            // Short-circuit AND: for [a=1 true, b=2 false, c=3], evaluation stops at b, so c's
            // field is never read and its convert method is never called.
            if (!b) {
                return false;
            }
        }
        return true;
    }

    protected boolean handleCondition(Condition condition, Map<String, String> fieldNameAndValueMap, MethodManager methodManager) throws HandlerException {
        // An unavailable single condition is skipped as true, unlike an unavailable Conditions
        // node, which gives false.
        if (!condition.isAvailable()) {
            return true;
        }
        String configValue = condition.getValue();
        String fieldValue = this.handleFieldValue(condition, fieldNameAndValueMap, methodManager);
        // An empty name, an absent or empty field, or an empty configured value fails the
        // condition before any qualifier is applied.
        if (StringUtils.isEmpty(fieldValue) || StringUtils.isEmpty(configValue)) {
            return false;
        }
        FieldQualified qualified = condition.getQualified();
        boolean b = handleFieldQualified(fieldValue, configValue, qualified);
        if (logger.isDebugEnabled()) {
            logger.debug("Returns result: {} of configValue: {} fieldValue: {} qualified: {}", new Object[] { b, configValue, fieldValue, qualified });
        }
        return b;
    }

    protected boolean handleFieldQualified(String fieldValue, String configValue, FieldQualified qualified) throws HandlerException {
        // A null qualified makes this enum switch throw NullPointerException rather than reach the
        // default branch.
        switch (qualified) {
        case EQUALS:
            return fieldValue.equals(configValue);
        case IN:
            // IN needs an exact match against one element of the split configured value, not a
            // substring.
            Collection<String> configs = Condition.splitConfigValue(configValue);
            return configs.contains(fieldValue);
        case CONTAINS:
            // Containment runs from field to config: field "abcd" with config "bc" is true, but
            // field "bc" with config "abcd" is false.
            return fieldValue.contains(configValue);
        default:
            logger.error("Unknown qualified: {}", qualified);
            throw new HandlerException("Unknown qualified: " + qualified);
        }
    }

    protected String handleFieldValue(Condition condition, Map<String, String> fieldNameAndValueMap, MethodManager methodManager) {
        String name = condition.getName();
        if (StringUtils.isEmpty(name)) {
            return null;
        }
        // An absent field gives null here, and that null is still passed to the convert method.
        String fieldValue = fieldNameAndValueMap.get(name);
        String valueConvertMethod = condition.getValueConvertMethod();
        if (valueConvertMethod != null) {
            ConvertMethod method = methodManager.getMethod(valueConvertMethod);
            try {
                return method.execute(fieldValue, condition);
            } catch (ConvertException e) {
                logger.error("Error when invoke method: " + method + " on condition: " + condition + ". ERROR: " + e.getMessage(), e);
                // A failed conversion falls back to the raw field value, so the comparison
                // continues on the unconverted string instead of failing the condition.
                return fieldValue;
            }
        } else {
            return fieldValue;
        }
    }

}
