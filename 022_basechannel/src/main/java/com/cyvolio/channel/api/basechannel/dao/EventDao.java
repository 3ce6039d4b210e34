/*
 * Reads and writes the event table: a query optionally narrowed by notice number, and an insert
 * whose timestamps are set by the database.
 */
package com.cyvolio.channel.api.basechannel.dao;

import com.cyvolio.channel.api.basechannel.entity.Event;
import com.cyvolio.channel.api.basechannel.mapper.EventMapper;
import com.cyvolio.channel.api.dao.GatewayBaseDao;

import java.util.ArrayList;
import java.util.List;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.stereotype.Repository;

/**
 * 事件信息数据访问类
 */
@Repository
public class EventDao extends GatewayBaseDao<Event> {
    private static final Logger logger = LoggerFactory.getLogger(EventDao.class);

    /***
     * 查询事件列表
     ***/
    public List<Event> query(Event object) {
        // The trailing space after "1=1" is what separates it from the appended "and notice_no",
        // which has no leading space.
        StringBuffer sql = new StringBuffer("SELECT * FROM event where 1=1 ");
        List<Object> params = new ArrayList<Object>();
        // A blank or null notice number skips the filter, so the query returns every event.
        if (!"".equals(object.getNoticeNo()) && null != object.getNoticeNo()) {
            sql.append("and notice_no = ?");
            params.add(object.getNoticeNo());
        }
        logger.info(sql.toString());
        return jdbcTemplate.query(sql.toString(), params.toArray(), new EventMapper());
    }

    /**
     * 新增事件信息
     */
    public int insert(Event event) {
        // create_time and update_time come from NOW() in the SQL rather than from the Event
        // object, so any times set on the object are not written.
        StringBuffer sql = new StringBuffer("INSERT INTO event (" +
                "  event_no," +
                "  notice_no," +
                "  event_type," +
                "  biz_no," +
                "  send_way," +
                "  remark," +
                "  create_time," +
                "  update_time" +
                ") VALUES " +
                " (?," +
                " ?," +
                " ?," +
                " ?," +
                " ?," +
                " ?," +
                " NOW(), NOW())" +
                " ");
        // The six values must follow the column order from event_no through remark; the result is
        // the number of rows inserted.
        return jdbcTemplate.update(sql.toString(),new Object[]{
                event.getEventNo(),
                event.getNoticeNo(),
                event.getEventType(),
                event.getBizNo(),
                event.getSendWay(),
                event.getRemark()
        });
    }
}
