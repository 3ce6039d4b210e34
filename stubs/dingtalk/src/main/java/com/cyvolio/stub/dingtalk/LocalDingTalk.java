/*
 * Stand-in for the DingTalk open API behind the SDK stand-in: one in-memory directory (corps with
 * their secret, departments, users, chats) that the services answer from, and a log of the messages
 * sent. Fill it with addCorp / addDepartment / addUser before calling the services.
 */
package com.cyvolio.stub.dingtalk;

import com.dingtalk.open.client.api.model.corp.CorpUserDetail;
import com.dingtalk.open.client.api.model.corp.CorpUserDetailList;
import com.dingtalk.open.client.api.model.corp.Department;
import com.dingtalk.open.client.api.model.corp.MessageBody;
import com.dingtalk.open.client.api.model.corp.MessageSendResult;
import com.dingtalk.open.client.api.service.corp.ChatService;
import com.dingtalk.open.client.api.service.corp.CorpConnectionService;
import com.dingtalk.open.client.api.service.corp.CorpDepartmentService;
import com.dingtalk.open.client.api.service.corp.CorpUserService;
import com.dingtalk.open.client.api.service.corp.MessageService;
import com.dingtalk.open.client.common.ServiceException;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

public class LocalDingTalk implements CorpConnectionService, CorpDepartmentService, ChatService, CorpUserService,
        MessageService {

    private static final LocalDingTalk INSTANCE = new LocalDingTalk();

    /** A message as delivered: corp, where it went (user id or chat id), sender, text. */
    public static class SentMessage {
        public final String corpId;
        public final String to;
        public final String from;
        public final String content;

        SentMessage(String corpId, String to, String from, String content) {
            this.corpId = corpId;
            this.to = to;
            this.from = from;
            this.content = content;
        }

        @Override
        public String toString() {
            return "SentMessage{corpId=" + corpId + ", to=" + to + ", from=" + from + ", content=" + content + "}";
        }
    }

    private static class CorpData {
        final String secret;
        final Map<Long, Department> departments = new LinkedHashMap<>();
        final Map<Long, List<CorpUserDetail>> users = new LinkedHashMap<>();
        final Map<String, Set<String>> chats = new LinkedHashMap<>();

        CorpData(String secret) {
            this.secret = secret;
        }

        CorpUserDetail user(String userid) {
            for (List<CorpUserDetail> list : users.values()) {
                for (CorpUserDetail u : list) {
                    if (u.getUserid().equals(userid)) {
                        return u;
                    }
                }
            }
            return null;
        }
    }

    private final Map<String, CorpData> corps = new ConcurrentHashMap<>();
    private final Map<String, String> tokens = new ConcurrentHashMap<>();
    private final List<SentMessage> sent = new ArrayList<>();

    public static LocalDingTalk get() {
        return INSTANCE;
    }

    public synchronized void addCorp(String corpId, String secret) {
        corps.put(corpId, new CorpData(secret));
    }

    public synchronized void addDepartment(String corpId, long id, String name, Long parentId) {
        corp(corpId).departments.put(id, new Department(id, name, parentId));
    }

    public synchronized void addUser(String corpId, long departmentId, String userid, String name, String mobile) {
        corp(corpId).users.computeIfAbsent(departmentId, k -> new ArrayList<>()).add(new CorpUserDetail(userid, name, mobile));
    }

    public synchronized List<SentMessage> sentMessages() {
        return new ArrayList<>(sent);
    }

    /** Drops every corp, token and sent message. */
    public synchronized void reset() {
        corps.clear();
        tokens.clear();
        sent.clear();
    }

    private CorpData corp(String corpId) {
        CorpData data = corps.get(corpId);
        if (data == null) {
            throw new IllegalArgumentException("unknown corp " + corpId);
        }
        return data;
    }

    private String corpOf(String token) throws ServiceException {
        String corpId = token == null ? null : tokens.get(token);
        if (corpId == null || !corps.containsKey(corpId)) {
            throw new ServiceException("40014: invalid access_token");
        }
        return corpId;
    }

    @Override
    public synchronized String getCorpToken(String corpId, String corpSecret) throws ServiceException {
        CorpData data = corpId == null ? null : corps.get(corpId);
        if (data == null || !data.secret.equals(corpSecret)) {
            throw new ServiceException("40001: invalid corpid or corpsecret");
        }
        // Each call issues a new random token that stays valid until reset, unlike DingTalk, whose
        // access tokens expire after 7200 seconds.
        String token = UUID.randomUUID().toString().replace("-", "");
        tokens.put(token, corpId);
        return token;
    }

    @Override
    public synchronized List<Department> getDeptList(String accessToken, String parentDeptId) throws ServiceException {
        CorpData data = corps.get(corpOf(accessToken));
        List<Department> result = new ArrayList<>();
        for (Department d : data.departments.values()) {
            if (parentDeptId == null || String.valueOf(d.getParentid()).equals(parentDeptId)) {
                result.add(d);
            }
        }
        return result;
    }

    @Override
    public synchronized String createChat(String accessToken, String name, String owner, List<String> useridlist)
            throws ServiceException {
        CorpData data = corps.get(corpOf(accessToken));
        Set<String> members = new LinkedHashSet<>();
        members.add(owner);
        if (useridlist != null) {
            members.addAll(useridlist);
        }
        for (String userid : members) {
            if (userid == null || data.user(userid) == null) {
                throw new ServiceException("60121: user not found: " + userid);
            }
        }
        String chatId = "chat" + UUID.randomUUID().toString().replace("-", "");
        data.chats.put(chatId, members);
        return chatId;
    }

    @Override
    public synchronized CorpUserDetailList getCorpUserList(String accessToken, long departmentId, Long offset,
            Integer size, String order) throws ServiceException {
        CorpData data = corps.get(corpOf(accessToken));
        if (!data.departments.containsKey(departmentId)) {
            throw new ServiceException("60003: department not found: " + departmentId);
        }
        List<CorpUserDetail> all = data.users.getOrDefault(departmentId, new ArrayList<>());
        int from = offset == null ? 0 : (int) Math.min(offset, all.size());
        int to = size == null ? all.size() : Math.min(all.size(), from + size);
        CorpUserDetailList list = new CorpUserDetailList();
        list.setUserlist(new ArrayList<>(all.subList(from, to)));
        return list;
    }

    @Override
    public synchronized MessageSendResult sendToCorpConversation(String accessToken, String touser, String toparty,
            String agentId, String msgType, MessageBody message) throws ServiceException {
        String corpId = corpOf(accessToken);
        CorpData data = corps.get(corpId);
        String content = text(msgType, message);
        Set<String> receivers = new LinkedHashSet<>();
        List<String> invalidUsers = new ArrayList<>();
        List<String> invalidParties = new ArrayList<>();
        for (String userid : split(touser)) {
            if (data.user(userid) == null) {
                invalidUsers.add(userid);
            } else {
                receivers.add(userid);
            }
        }
        for (String party : split(toparty)) {
            List<CorpUserDetail> users = data.users.get(Long.valueOf(party));
            if (!data.departments.containsKey(Long.valueOf(party))) {
                invalidParties.add(party);
            } else if (users != null) {
                for (CorpUserDetail u : users) {
                    receivers.add(u.getUserid());
                }
            }
        }
        if (receivers.isEmpty()) {
            throw new ServiceException("40031: no valid receiver");
        }
        for (String userid : receivers) {
            sent.add(new SentMessage(corpId, userid, "agent:" + agentId, content));
        }
        return new MessageSendResult(UUID.randomUUID().toString(), String.join("|", invalidUsers),
                String.join("|", invalidParties));
    }

    @Override
    public synchronized String sendToNormalConversation(String accessToken, String sender, String cid, String msgType,
            MessageBody message) throws ServiceException {
        String corpId = corpOf(accessToken);
        Set<String> members = corps.get(corpId).chats.get(cid);
        if (members == null) {
            throw new ServiceException("40035: chat not found: " + cid);
        }
        if (!members.contains(sender)) {
            throw new ServiceException("40035: sender not in chat: " + sender);
        }
        sent.add(new SentMessage(corpId, cid, sender, text(msgType, message)));
        return UUID.randomUUID().toString();
    }

    private static String text(String msgType, MessageBody message) throws ServiceException {
        // Only "text" messages carried in a TextBody are accepted here, and any other type fails
        // with 40008, whereas DingTalk also delivers other message types such as link, markdown
        // and oa.
        if (!"text".equals(msgType) || !(message instanceof MessageBody.TextBody)) {
            throw new ServiceException("40008: unsupported message type: " + msgType);
        }
        return ((MessageBody.TextBody) message).getContent();
    }

    private static List<String> split(String ids) {
        if (ids == null || ids.isEmpty()) {
            return new ArrayList<>();
        }
        return Arrays.asList(ids.split("\\|"));
    }
}
