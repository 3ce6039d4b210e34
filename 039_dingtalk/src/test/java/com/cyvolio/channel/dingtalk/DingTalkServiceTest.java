/*
 * Drives DingTalkService for corp1 against LocalDingTalk, whose directory is rebuilt before each
 * test with two departments and two users. The test checks token reuse and the department, user
 * and phone lookups. It then sends a text message and a chat message and reads both back from the
 * local message log.
 */
package com.cyvolio.channel.dingtalk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;

import com.cyvolio.stub.dingtalk.LocalDingTalk;
import com.dingtalk.open.client.api.model.corp.CorpUserDetail;
import com.dingtalk.open.client.api.model.corp.MessageSendResult;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import org.junit.Before;
import org.junit.Test;

public class DingTalkServiceTest {

    private final LocalDingTalk sdk = LocalDingTalk.get();

    @Before
    public void directory() {
        sdk.reset();
        sdk.addCorp("corp1", "secret1");
        sdk.addDepartment("corp1", 1, "ops", null);
        // dev sits under ops, whose parent is null; both count toward the two departments.
        sdk.addDepartment("corp1", 2, "dev", 1L);
        sdk.addUser("corp1", 1, "u1", "Li", "13800000001");
        sdk.addUser("corp1", 2, "u2", "Wang", "13800000002");
    }

    @Test
    public void usersMessagesAndChats() throws Exception {
        DingTalkService service = new Corp("corp1", "secret1").dingTalkService();
        String token = service.getCorpToken();
        // The second call must return the very same token object, not a new one.
        assertSame(token, service.getCorpToken());

        assertEquals(2, service.getDepartments().size());
        assertEquals(2, service.getCorpUserList().getUserlist().size());
        CorpUserDetail wang = service.getUserDetailByPhone("13800000002").get();
        assertEquals("u2", wang.getUserid());
        // A partial number matches no one and gives an empty Optional.
        assertFalse(service.getUserDetailByPhone("139").isPresent());

        MessageSendResult result = service.sendTextMessage(Arrays.asList("u1", "u2", "nobody"), "agent7", "disk full");
        assertEquals("nobody", result.getInvaliduser());
        String chat = service.createChat("alarm", "u1", Collections.singletonList("u2"));
        service.sendUserTextMessage("u2", chat, "ack");

        List<LocalDingTalk.SentMessage> sent = sdk.sentMessages();
        // One entry for each valid recipient of the text message, u1 then u2, plus the chat
        // message; "nobody" and creating the chat add none.
        assertEquals(3, sent.size());
        assertEquals("u2", sent.get(1).to);
        assertEquals("disk full", sent.get(1).content);
        assertEquals(chat, sent.get(2).to);
        assertEquals("ack", sent.get(2).content);
    }

}
