/*
 * Implements NoticeManagerService by passing each request unchanged to NoticeManagerDao and
 * returning the list or row count it gives back.
 */
package com.cyvolio.channel.api.basechannel.service;

import com.cyvolio.channel.api.basechannel.dao.NoticeManagerDao;
import com.cyvolio.channel.api.basechannel.entity.NoticeManager;
import com.cyvolio.channel.api.basechannel.entity.NoticeManagerQueryRequest;

import java.util.List;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

/**
        * @Description: 公告实现类
        */
@Service
public class NoticeManagerServiceImpl implements NoticeManagerService {

    /**
     * This is the only collaborator; neither method adds checks or changes the request.
     */
    @Autowired
    private NoticeManagerDao noticeManagerDao;
    @Override
    public List<NoticeManager> query(NoticeManagerQueryRequest noticeManagerQueryRequest) {
        return noticeManagerDao.query(noticeManagerQueryRequest);
    }

    @Override
    public int insert(NoticeManagerQueryRequest noticeManagerQueryRequest) {
        return noticeManagerDao.insert(noticeManagerQueryRequest);
    }


}
