/*
 * Checks each utility's behaviour on small fixed inputs: amount conversion, date parsing and
 * formatting, JSON lists containing nulls, and HTTP parameter naming.
 */
package com.cyvolio.channel.api.util;

import com.cyvolio.channel.api.util.http.HttpParameterHandler;
import com.cyvolio.channel.api.util.http.annotation.HttpParameter;
import com.cyvolio.channel.api.util.http.annotation.ParameterIgnore;
import org.junit.Test;

import java.util.Arrays;
import java.util.Date;
import java.util.List;
import java.util.Map;

import static org.junit.Assert.*;

public class UtilTest {

    @Test
    public void amountYuanToFen() {
        assertEquals(1234, AmountUtil.doubleYuanToIntFen("12.34"));
        assertEquals(10, AmountUtil.doubleYuanToIntFen("0.1"));
        // a fraction of a fen is dropped
        assertEquals(100, AmountUtil.doubleYuanToIntFen("1.005"));
    }

    @Test
    public void dateParseFormatAndRange() {
        Date d = DateUtils.formatDateStringToDate("2017-09-15 10:20:30", "yyyy-MM-dd HH:mm:ss");
        assertEquals("20170915102030", DateUtils.getDateFormat(d, "yyyyMMddHHmmss"));
        // Unparseable text is expected to give null rather than an exception.
        assertNull(DateUtils.formatDateStringToDate("not a date", "yyyy-MM-dd"));
        // The test expects exactly three months later to count as inside the range, and five days
        // beyond that to count as outside.
        assertTrue(DateUtils.belongDate("2017-09-15", "2017-12-15", 3));
        assertFalse(DateUtils.belongDate("2017-09-15", "2017-12-20", 3));
    }

    @Test
    public void jsonListKeepsNullPlaces() throws Exception {
        List<Integer> list = JacksonHelper.convertJsonToListByRawType("[1,null,2]", Integer.class);
        // A null element must keep its position both when reading and when writing the list back.
        assertEquals(Arrays.asList(1, null, 2), list);
        assertEquals("[1,null,2]", JacksonHelper.getJsonString(list));
    }

    /**
     * Each field covers one naming rule: an annotated name, the plain field name, an ignored
     * field, a null value, and a getter whose annotation supplies the key.
     */
    static class Req {
        @HttpParameter("order_id")
        private String orderId = "o1";
        private String amount = "100";
        @ParameterIgnore
        private String secret = "s";
        private String empty;
        private String named = "n";

        @HttpParameter("by_getter")
        public String getNamed() {
            return named;
        }
    }

    @Test
    public void httpParameterNames() {
        Map<String, String> map = new HttpParameterHandler<Req>(Req.class).getParameterMap(new Req());
        assertEquals("o1", map.get("order_id"));
        assertEquals("100", map.get("amount"));
        assertEquals("n", map.get("by_getter"));
        assertFalse(map.containsKey("secret"));
        assertFalse(map.containsKey("empty"));
        // The map holds three entries, so `named` must appear only under the getter's name.
        assertEquals(3, map.size());
    }
}
