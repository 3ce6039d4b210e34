package com.cyvolio.channel.common.logic;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.cyvolio.channel.common.logic.config.annotation.ConditionField;
import com.cyvolio.channel.common.logic.config.annotation.ConvertMethodName;
import com.cyvolio.channel.common.logic.config.method.ConvertMethod;
import com.cyvolio.channel.common.logic.config.method.MethodManager;
import com.cyvolio.channel.common.logic.config.vo.Condition;
import com.cyvolio.channel.common.logic.config.vo.Conditions;
import com.cyvolio.channel.common.logic.handle.impl.LogicHandlerImpl;

import org.junit.Test;

/**
 * A JSON condition tree over an order's fields: qualifiers, a convert method found by the package scan,
 * the sub-conditions combined by the logical operation.
 */
public class LogicHandlerTest {

    public static class Order {
        @ConditionField("type")
        private String payType;
        private String bizNo;
        private Integer amount;

        Order(String payType, String bizNo, Integer amount) {
            this.payType = payType;
            this.bizNo = bizNo;
            this.amount = amount;
        }
    }

    @ConvertMethodName("trimLower")
    public static class TrimLower implements ConvertMethod {
        public String execute(String value, Condition condition) {
            return value == null ? null : value.trim().toLowerCase();
        }
    }

    @Test
    public void conditionTreeOverAnOrder() throws Exception {
        String json = "{\"logicalOperation\":\"or\","
                + "\"conditions\":[{\"name\":\"type\",\"value\":\"n3,e1\",\"qualified\":\"IN\",\"valueConvertMethod\":\"trimLower\"},"
                + "{\"name\":\"bizNo\",\"value\":\"0001\",\"qualified\":\"CONTAINS\"}],"
                + "\"subConditions\":{\"logicalOperation\":\"and\",\"conditions\":[{\"name\":\"amount\",\"value\":\"100\",\"qualified\":\"EQUALS\"}]}}";
        Conditions conditions = Conditions.fromJsonString(json);
        MethodManager methods = MethodManager.newInstance(LogicHandlerTest.class.getPackage());
        LogicHandlerImpl<Order> handler = new LogicHandlerImpl<Order>();

        // the list: pay type in (n3, e1) after trimLower AND bizNo contains 0001; OR the sub-conditions: amount 100
        assertTrue(handler.handle(new Order(" N3 ", "000001027", 5), conditions, methods));
        assertFalse(handler.handle(new Order("W2", "000001027", 5), conditions, methods));
        assertTrue(handler.handle(new Order("W2", "000001027", 100), conditions, methods));
        assertFalse(handler.handle(new Order("N3", "000002027", 5), conditions, methods));
        // an order without the pay type does not match its condition
        assertFalse(handler.handle(new Order(null, "000001027", 5), conditions, methods));
    }
}
