package com.cyvolio.channel.api.entity;

import com.alibaba.fastjson.JSONObject;
import org.junit.Test;

import static org.junit.Assert.*;

public class ResultTest {

    @Test
    public void jsonResultWireNames() {
        JSONObject ok = JSONObject.parseObject(JsonResult.getResult("x"));
        assertEquals(0, ok.getIntValue("is_success"));
        assertEquals("", ok.getString("error_code"));
        assertEquals("x", ok.getString("result"));

        JSONObject err = JSONObject.parseObject(JSONObject.toJSONString(JsonResult.signError()));
        assertEquals(11, err.getIntValue("is_success"));
        assertEquals("CHECK_SIGN_ERROR", err.getString("error_code"));
    }

    @Test
    public void returnResultSuccess() {
        assertTrue(ReturnResult.SUCCESS.isSuccess());
        assertTrue(ReturnResult.isSuccess(0));
        assertFalse(ReturnResult.isSuccess(ReturnResult.SYSTEM_ERROR));
        assertFalse(ReturnResult.isSuccess((ReturnResult) null));
    }
}
