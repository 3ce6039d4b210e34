/*
 * Wraps the DingTalk open-platform corp services for one Corp. A static initializer gets the
 * connection, message, user, department and chat clients from the SDK's ServiceFactory once per
 * class load, and all instances share them. Each API method first calls getCorpToken, which keeps
 * a cached access token per instance and fetches a new one once the cache is older than the expiry
 * window. Company-wide user lookup walks the department list and merges each department's users
 * into one list, which getUserDetailByPhone then filters by mobile number.
 */
package com.cyvolio.channel.dingtalk;

import com.dingtalk.open.client.ServiceFactory;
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

import java.util.LinkedList;
import java.util.List;
import java.util.Optional;

/**
 * 钉钉API封装
 */
public class DingTalkService {
    private final Corp corp;
    private String access_token;
    private long last_update = -1;
    /**
     * Token lifetime in milliseconds: 5000000 ms is about 83 minutes.
     */
    private long expire = 5000000L;

    private static CorpConnectionService connectionService;
    private static MessageService messageService;
    private static CorpUserService userService;
    private static CorpDepartmentService departmentService;
    private static ChatService chatService;

    static {
        try {
            ServiceFactory serviceFactory = ServiceFactory.getInstance();
            connectionService = serviceFactory.getOpenService(CorpConnectionService.class);
            messageService = serviceFactory.getOpenService(MessageService.class);
            userService = serviceFactory.getOpenService(CorpUserService.class);
            departmentService = serviceFactory.getOpenService(CorpDepartmentService.class);
            chatService = serviceFactory.getOpenService(ChatService.class);
        } catch (Exception ignore) {

        }
    }

    public DingTalkService(Corp corp) {
        this.corp = corp;
    }

    public String getCorpToken() throws ServiceException {
        // For example, with a token fetched at t=0, a call at t=4,000,000 reuses it, while a call
        // at t=5,000,001 fetches a new one and resets last_update.
        if (access_token == null || System.currentTimeMillis() - last_update > expire) {
            access_token = connectionService.getCorpToken(corp.getCorpID(), corp.getCorpSecret());
            last_update = System.currentTimeMillis();
        }
        return access_token;
    }

    public List<Department> getDepartments() throws ServiceException {
        return departmentService.getDeptList(getCorpToken(), null);
    }

    public String createChat(String name, String owner, List<String> userIdList) throws ServiceException {
        return chatService.createChat(getCorpToken(), name, owner, userIdList);
    }

    public CorpUserDetailList getCorpUserList() throws ServiceException {
        // Makes one user-list request per department. getCorpToken runs each time but normally
        // returns the cached token.
        return getDepartments().stream().map(department -> {
            try {
                return userService.getCorpUserList(getCorpToken(), department.getId(), null, null, null);
            } catch (ServiceException e) {
                // A department whose request fails maps to null. The reducer below treats null as
                // empty, so only that department's users are dropped.
                return null;
            }
        }).reduce((a, b) -> {
            CorpUserDetailList list = new CorpUserDetailList();
            List<CorpUserDetail> details = new LinkedList<>();
            if (a != null && a.getUserlist() != null) details.addAll(a.getUserlist());
            if (b != null && b.getUserlist() != null) details.addAll(b.getUserlist());
            list.setUserlist(details);
            return list;
        }).orElse(new CorpUserDetailList());
    }

    public MessageSendResult sendTextMessage(List<String> userIdList, String agentID, String content) throws ServiceException {
        MessageBody.TextBody textBody = new MessageBody.TextBody();
        textBody.setContent(content);
        // Recipients are joined with "|", so ["u1","u2"] becomes "u1|u2". A single ID is passed
        // unchanged, and a null list is passed as null.
        String userIds = convert2String(userIdList);
        return messageService.sendToCorpConversation(getCorpToken(), userIds, null, agentID, "text", textBody);
    }

    public String sendUserTextMessage(String from, String to, String content) throws ServiceException {
        MessageBody.TextBody textBody = new MessageBody.TextBody();
        textBody.setContent(content);
        return messageService.sendToNormalConversation(getCorpToken(), from, to, "text", textBody);
    }

    public Optional<CorpUserDetail> getUserDetailByPhone(String phone) throws ServiceException {
        // A null phone returns null rather than an Optional, so callers must check for null here.
        if (phone == null) return null;
        // Matches each user's mobile by exact string equality. When the same user is listed under
        // several departments, any matching entry may be returned.
        return getCorpUserList().getUserlist().stream()
                .filter(u -> phone.equals(u.getMobile()))
                .findAny();
    }

    private static String convert2String(List<String> list) {
        if (list == null) {
            return null;
        } else if (list.size() == 1) {
            return list.get(0);
        } else {
            return String.join("|", list);
        }
    }
}
