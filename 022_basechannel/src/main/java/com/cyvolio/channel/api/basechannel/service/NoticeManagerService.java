/*
 * Declares querying notices and inserting a notice, both driven by a NoticeManagerQueryRequest.
 */
package com.cyvolio.channel.api.basechannel.service;

import com.cyvolio.channel.api.basechannel.entity.NoticeManager;
import com.cyvolio.channel.api.basechannel.entity.NoticeManagerQueryRequest;

import java.util.List;

/**
 *
 * @Description: 公告管理
 */
public interface NoticeManagerService {

    List<NoticeManager> query(NoticeManagerQueryRequest queryRequest);

    int insert(NoticeManagerQueryRequest queryRequest);
}
