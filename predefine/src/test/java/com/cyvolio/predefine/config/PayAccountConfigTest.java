package com.cyvolio.predefine.config;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.cyvolio.predefine.config.account.PayAccountConfig;

import java.util.Arrays;
import java.util.Collections;

import org.junit.Test;

public class PayAccountConfigTest {

    @Test
    public void accountListWrittenByKeyIsReadByBizAndPayType() {
        PayAccountConfig c = new PayAccountConfig();
        String key = PayAccountConfig.combineKey("cfgtest-biz", "W1");
        c.updateAccountList(Arrays.asList("a1", "a2"), key);
        assertEquals(Arrays.asList("a1", "a2"), c.getAccountList("cfgtest-biz", "W1").val());
        c.updateAccountList(Collections.emptyList(), key);
        assertTrue(c.getAccountList("cfgtest-biz", "W1").val().isEmpty());
    }
}
