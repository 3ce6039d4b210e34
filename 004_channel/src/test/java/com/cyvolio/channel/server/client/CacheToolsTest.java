/*
 * Seeds accountitemhis rows tagged bizno T004, runs LoadDatatoCache and FlushCached, and reads the
 * cache to see which rows were loaded. It also checks the hourly keys that StatClient writes. Each
 * test calls flushAll first so that keys from earlier runs cannot satisfy an assertion.
 */
package com.cyvolio.channel.server.client;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import com.cyvolio.channel.util.StatClient;
import com.cyvolio.memcached.cached.client.MemCachedClient;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.Statement;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

import org.junit.After;
import org.junit.Test;

/**
 * The cache tools against memcached on 127.0.0.1:11211 and the ledger database (accountitemhis) through
 * the JNDI pool of DBConnectionManager.
 */
public class CacheToolsTest {

    private final MemCachedClient cache = MemcachedFactory.getClientInstance();

    @After
    public void clean() throws Exception {
        // Deletes only the rows tagged T004, the bizno that item writes, so other rows in the
        // table are left alone.
        try (Statement st = DBConnectionManager.getInstance().getDBConnection().createStatement()) {
            st.executeUpdate("DELETE FROM accountitemhis WHERE bizno = 'T004'");
        }
    }

    private void item(String accounttype, String accountno, String usershow, String balancedate) throws Exception {
        Connection conn = DBConnectionManager.getInstance().getDBConnection();
        try (PreparedStatement ps = conn.prepareStatement(
                "INSERT INTO accountitemhis (bizno, accounttype, accountno, usershow, balancedate) VALUES ('T004', ?, ?, ?, ?)")) {
            ps.setString(1, accounttype);
            ps.setString(2, accountno);
            ps.setString(3, usershow);
            ps.setString(4, balancedate);
            ps.executeUpdate();
        }
    }

    @Test
    public void loadFromTheDayThenFlush() throws Exception {
        cache.flushAll();
        item("X", "t004acc1", "t004show1", "20261201");
        item("X", "t004acc2", "t004show2", "20261130");
        item("S", "t004acc3", "t004show3", "20261201");
        // Of the three rows, only t004show1 is both type X and dated 20261201, so only it should
        // be cached, keyed by usershow with accountno as its value.
        LoadDatatoCache.loadData("20261201");
        assertEquals("t004acc1", cache.get("t004show1"));
        assertNull(cache.get("t004show2"));
        assertNull(cache.get("t004show3"));

        // main with no arguments should empty the cache, which shows as the loaded key
        // disappearing.
        FlushCached.main(new String[0]);
        assertNull(cache.get("t004show1"));
    }

    @Test
    public void hourlyCountAndTime() {
        // Builds a key part such as 20261201-9: HOUR_OF_DAY is appended without zero padding, so
        // it has to match how StatClient forms its keys.
        String hour = new SimpleDateFormat("yyyyMMdd").format(new Date()) + "-" + Calendar.getInstance().get(Calendar.HOUR_OF_DAY);
        cache.flushAll();
        StatClient.statCountAndTime(120, "T004", "BANK");
        StatClient.statCountAndTime(30, "T004", "BANK");
        // Two calls give a count of 2 under the C- key and a summed time of 120 + 30 = 150 under
        // the T- key, both read back as strings.
        assertEquals("2", cache.get("C-" + hour + "-T004-BANK"));
        assertEquals("150", cache.get("T-" + hour + "-T004-BANK"));
    }
}
