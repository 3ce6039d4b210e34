/*
 * Manages notice_manager rows: a full-table read, an insert, and an update keyed by notice_no,
 * each taking its values from a NoticeManagerQueryRequest. Timestamps are filled in by the
 * database with now().
 */
package com.cyvolio.channel.api.basechannel.dao;

import com.cyvolio.channel.api.basechannel.entity.NoticeManager;
import com.cyvolio.channel.api.basechannel.entity.NoticeManagerQueryRequest;
import com.cyvolio.channel.api.basechannel.mapper.NoticeManagerMapper;
import com.cyvolio.channel.api.dao.GatewayBaseDao;

import java.util.List;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.stereotype.Repository;

/**
 * 通知人员信息dao类
 */
@Repository
public class NoticeManagerDao extends GatewayBaseDao<NoticeManager> {
    private static final Logger logger = LoggerFactory.getLogger(NoticeManagerDao.class);

    /***
     * 查询通知人员列表借口
     ***/
    public List<NoticeManager> query(NoticeManagerQueryRequest object) {
        // Reads the whole table with no WHERE clause or parameters, mapping each row through
        // NoticeManagerMapper.
        StringBuffer sql = new StringBuffer("select * from notice_manager");
        return jdbcTemplate.query(sql.toString(), new NoticeManagerMapper());
    }

    /**
     * 通知人员信息新增接口
     */
    public int insert(NoticeManagerQueryRequest object) {
        // Every column except the two timestamps is bound from the request; notice_no must be
        // supplied by the caller, because the SQL does not generate it.
        StringBuffer sql = new StringBuffer("INSERT INTO notice_manager (" +
                "  notice_no," +
                "  user_name," +
                "  TYPE," +
                "  is_use," +
                "  email," +
                "  phone," +
                "  remark," +
                "  create_time," +
                "  update_time" +
                ") VALUES " +
                " (" +
                "    ?," +
                "    ?," +
                "    ?," +
                "    ?," +
                "    ?," +
                "    ?," +
                "    ?," +
                "    now()," +
                "    now()" +
                "  ) ");
        // Values are listed in the same order as the seven placeholders; update returns the count
        // of inserted rows.
        return jdbcTemplate.update(sql.toString(), new Object[]{
                object.getNoticeNo(),
                object.getUserName(),
                object.getType(),
                object.getIsUse(),
                object.getEmail(),
                object.getPhone(),
                object.getRemark()
        });
    }

    /***
     * 修改通知人员信息
     */
    public int update(NoticeManagerQueryRequest object) {
        // notice_no is the match key and is not changed; every other listed field is overwritten,
        // and a field left unset in the request is written as null.
        StringBuffer sql = new StringBuffer("UPDATE notice_manager " +
                "SET " +
                "  user_name = ?," +
                "  TYPE = ?," +
                "  is_use = ?," +
                "  email = ?," +
                "  phone = ?," +
                "  remark = ?," +
                "  update_time = NOW() " +
                "WHERE notice_no = ? ");
        // notice_no goes last so that it lines up with the WHERE placeholder after the six SET
        // values.
        int rows = jdbcTemplate.update(sql.toString(), new Object[]{
                object.getUserName(),
                object.getType(),
                object.getIsUse(),
                object.getEmail(),
                object.getPhone(),
                object.getRemark(),
                object.getNoticeNo()
        });
        // This is logged only after the update succeeds; the returned count is 0 when no row has
        // that notice_no.
        logger.info("UPDATE notice_manager sql: "+sql.toString());
        return rows;
    }



}
