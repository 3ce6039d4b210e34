/*
 * Talks to the started alarm centre only through the AlarmApi client, then checks what was stored
 * with the context's own JdbcTemplate. Every alarmId and contact name begins with the random
 * prefix T, which is what cleanUp deletes after each test.
 */
package com.cyvolio.channel.alarmcenter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.cyvolio.channel.alarm.api.AlarmApi;
import com.cyvolio.channel.alarmcenter.dbservice.pojo.AlarmData;
import com.cyvolio.channel.alarmcenter.dbservice.pojo.AlarmItem;
import com.cyvolio.channel.alarmcenter.dbservice.pojo.Contact;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.boot.context.embedded.LocalServerPort;
import org.springframework.boot.test.context.SpringBootTest;
import org.springframework.jdbc.core.JdbcTemplate;
import org.springframework.test.context.junit4.SpringRunner;

/**
 * 010_api's AlarmApi against the running alarm centre: what the client adds to the controller paths
 * (values encoded once, setAlarmItem retiring the items already under the alarmId).
 */
@RunWith(SpringRunner.class)
@SpringBootTest(classes = Application.class, webEnvironment = SpringBootTest.WebEnvironment.RANDOM_PORT,
        properties = {"alarm.task.initialDelay=3600000", "alarm.task.fixedDelay=3600000"})
public class AlarmApiTest {

    // A fresh prefix per class load, so the LIKE deletes touch only rows written by this run.
    static final String T = "t" + UUID.randomUUID().toString().substring(0, 8);

    @LocalServerPort
    int port;
    @Autowired
    JdbcTemplate jdbc;

    @After
    public void cleanUp() {
        jdbc.update("DELETE FROM alarm_data WHERE alarm_id LIKE ?", T + "%");
        jdbc.update("DELETE FROM alarm_item WHERE alarm_id LIKE ?", T + "%");
        jdbc.update("DELETE FROM contact WHERE name LIKE ?", T + "%");
    }

    @Test
    public void contactsItemRetirementAndData() throws Exception {
        // The base URL is on the random port the server received, and the client is built by hand
        // with no Spring wiring.
        AlarmApi api = new AlarmApi("http://127.0.0.1:" + port + "/");

        Contact contact = new Contact();
        contact.setName(T);
        contact.setMobile("13700000001");
        contact.setEmail("oncall@example.com");
        assertTrue(api.isSuccess(api.addContact(contact)));
        Contact query = new Contact();
        query.setName(T);
        Contact saved = api.listContact(query).iterator().next();
        // inUse was never set on the contact that was sent, yet the stored one reads TRUE.
        assertEquals(Boolean.TRUE, saved.isInUse());
        assertEquals("oncall@example.com", saved.getEmail());

        AlarmItem item = new AlarmItem();
        item.setAlarmId(T + ".api");
        item.setName("first");
        item.setInUse(true);
        assertTrue(api.isSuccess(api.addAlarmItem(item)));
        AlarmItem second = new AlarmItem();
        second.setAlarmId(T + ".api");
        second.setName("second");
        second.setInUse(true);
        // setAlarmItem retires the items already under the alarmId
        assertTrue(api.isSuccess(api.setAlarmItem(second)));
        List<AlarmItem> items = new ArrayList<AlarmItem>(api.findAlarmItem(T + ".api"));
        assertEquals(2, items.size());
        // Relies on the items coming back in insertion order: the first one added is now retired,
        // and the second is live.
        assertEquals(Boolean.FALSE, items.get(0).getInUse());
        assertEquals(Boolean.TRUE, items.get(1).getInUse());

        AlarmData data = new AlarmData();
        data.setAlarmId(T + ".api");
        data.setGroupId("g1");
        data.setContent("disk full: 95%");
        assertTrue(api.isSuccess(api.addAlarmData(data)));
        // Read straight from the table: the colon, space and percent sign arrive unchanged, which
        // a second round of URL encoding would not leave.
        assertEquals("disk full: 95%", jdbc.queryForObject("SELECT content FROM alarm_data WHERE alarm_id = ?", String.class, T + ".api"));
    }
}
