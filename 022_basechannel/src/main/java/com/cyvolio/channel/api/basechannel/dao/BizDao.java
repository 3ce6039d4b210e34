/*
 * Manages the biz table through the inherited jdbcTemplate, with each write method taking its
 * values from a BizQueryRequest. query joins each biz to its business line, that line's merchant
 * and its channel links, applies optional filters from the request, and maps every null column to
 * "". The two finders look a biz up by exact name or number through BizMapper. insert creates a
 * fresh 16-character biz key and a fixed partner id. update and updateStatus rewrite rows by
 * biz_no, and all writes return the affected row count.
 */
package com.cyvolio.channel.api.basechannel.dao;

import com.cyvolio.channel.api.basechannel.constants.Constants;
import com.cyvolio.channel.api.basechannel.entity.Biz;
import com.cyvolio.channel.api.basechannel.entity.BizQueryRequest;
import com.cyvolio.channel.api.basechannel.mapper.BizMapper;
import com.cyvolio.channel.api.basechannel.utils.CommonUtils;
import com.cyvolio.channel.api.dao.GatewayBaseDao;

import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.jdbc.core.RowMapper;
import org.springframework.stereotype.Repository;
import org.springframework.util.StringUtils;

/**
 * 业务Dao
 *
 */
@SuppressWarnings("unchecked")
@Repository
public class BizDao extends GatewayBaseDao<Biz> {
    private static final Logger logger = LoggerFactory.getLogger(BizDao.class);
    /**
     * 根据条件查询业务
     */
    public List<Biz>  query(BizQueryRequest object){
        // A biz linked to several channels in channel_business would appear once per link after
        // the joins; DISTINCT collapses those identical rows back to one.
        StringBuffer sql=new StringBuffer(" SELECT DISTINCT " +
                " a.biz_no, " +
                " a.biz_name, " +
                " a.contact_name, " +
                " a.contact_phone, " +
                "a.biz_key , " +
                " a.biz_status, " +
                " a.remark, " +
                " a.partner_id, " +
                " a.create_time, " +
                " a.update_time, " +
                " a.biz_line_no, " +
                " a.type, " +
                " b.biz_line_name, " +
                " b.merchants_no, " +
                " c.merchants_name " +
                " FROM biz a LEFT JOIN channel_business d ON a.biz_no = d.biz_no " +
                " LEFT JOIN biz_line b " +
                "ON a.biz_line_no = b.biz_line_no " +
                "LEFT JOIN channel e" +
                "     ON d.channel_no=d.channel_no "+
                "LEFT JOIN merchants c " +
                "ON b.merchants_no = c.merchants_no " +
                "WHERE 1=1 ");
        // Bound values are collected in the same order as the filters appended below.
        List<Object> args=new ArrayList<Object>();
        if(!StringUtils.isEmpty(object.getBizName())){
            sql.append(" and a.biz_name like ?");
            // Substring match: "pay" becomes "%pay%".
            args.add("%"+object.getBizName()+"%");
        }
        if(!StringUtils.isEmpty(object.getBizLineName())){
            sql.append(" and b.biz_line_name like ?");
            args.add("%"+object.getBizLineName()+"%");
        }
        if(!StringUtils.isEmpty(object.getBizStatus())){
            sql.append(" and a.biz_status =?");
            args.add(object.getBizStatus());
        }
        if(!StringUtils.isEmpty(object.getMerchantsName())){
            sql.append(" and c.merchants_name like ?");
            args.add("%"+object.getMerchantsName()+"%");
        }
        // With a channel given, only businesses linked to that channel remain, and only links
        // whose selected flag is 'Y'.
        if(!StringUtils.isEmpty(object.getChannelNo())){
            sql.append(" and d.channel_no=?");
            args.add(object.getChannelNo());
            sql.append(" and selected='Y'");
        }
        if(!StringUtils.isEmpty(object.getBizLineNo())){
            sql.append(" and a.biz_line_no=?");
            args.add(object.getBizLineNo());

        }

        // Results come back in ascending biz number order.
        sql.append(" order by a.biz_no asc");
        logger.info("b :"+sql.toString());
        // Every mapped column turns null into "", including fields from unmatched LEFT JOINs such
        // as biz_line_name when the line is missing.
        return jdbcTemplate.query(sql.toString(),args.toArray(),new RowMapper<Biz>() {
            @Override
            public Biz mapRow(ResultSet rs, int rowNum) throws SQLException {
                Biz biz=new Biz();
                biz.setBizNo(rs.getString("biz_no")==null?"":rs.getString("biz_no"));
                biz.setBizName(rs.getString("biz_name")==null?"":rs.getString("biz_name"));
                biz.setBizLineNo(rs.getString("biz_line_no")==null?"":rs.getString("biz_line_no"));
                biz.setBizStatus(rs.getString("biz_status")==null?"":rs.getString("biz_status"));
                biz.setCreateTime(rs.getString("create_time")==null?"":rs.getString("create_time"));
                biz.setUpdateTime(rs.getString("update_time")==null?"":rs.getString("update_time"));
                biz.setType(rs.getString("type")==null?"":rs.getString("type"));
                biz.setContactName(rs.getString("contact_name")==null?"":rs.getString("contact_name"));
                biz.setRemark(rs.getString("remark")==null?"":rs.getString("remark"));
                biz.setContactPhone(rs.getString("contact_phone")==null?"":rs.getString("contact_phone"));
                biz.setBizLineName(rs.getString("biz_line_name")==null?"":rs.getString("biz_line_name"));
                biz.setMerchantsName(rs.getString("merchants_name")==null?"":rs.getString("merchants_name"));
                biz.setMerchantsNo(rs.getString("merchants_no")==null?"":rs.getString("merchants_no"));
                biz.setBizKey(rs.getString("biz_key")==null?"":rs.getString("biz_key"));
                return biz;
            }
        });
    }

    /**
     * 判断业务名称是否存在
     *
     * @param object
     */
    public List<Biz> findBusiess(BizQueryRequest object){
        // Exact name match; an empty list means no biz uses that name yet.
        StringBuffer sql=new StringBuffer("SELECT * FROM biz WHERE biz_name=?");
        return jdbcTemplate.query(sql.toString(),new Object[] {object.getBizName()},new BizMapper());
    }
    /**
     * Exact biz_no match, mapped by BizMapper.
     */
    public List<Biz> findBizByBizNo(String bizNo){
        StringBuffer sql=new StringBuffer("SELECT * FROM biz WHERE biz_no=?");
        return jdbcTemplate.query(sql.toString(),new Object[] {bizNo},new BizMapper());
    }
    /**
     * 插入业务
     * @param object
     */
    public int insert(BizQueryRequest object){
        // The key is generated here on every insert rather than read from the request, so the
        // caller cannot supply it.
        String bizKey= CommonUtils.getRandomString(16);
        StringBuffer sql=new StringBuffer(" INSERT INTO  biz  (biz_no,biz_name , " +
                "                           biz_line_no , " +
                "                           biz_status," +
                "                            create_time," +
                "                            update_time," +
                "                            type,contact_name,contact_phone,remark,biz_key,partner_id) " +
                "                           values(?,?,?,?,now(),now(),?,?,?,?,?,?) ");
        // Ten placeholders bind in column order, with create and update times filled by now().
        // partner_id comes from Constants.PARTNER_ID through Integer.valueOf, which throws
        // NumberFormatException if that constant is not an integer.
        return jdbcTemplate.update(sql.toString(), new Object[] {
                object.getBizNo(),
                object.getBizName(),
                object.getBizLineNo(),
                object.getBizStatus(),
                object.getType(),
                object.getContactName(),
                object.getContactPhone(),
                object.getRemark(),
                bizKey,
                Integer.valueOf(Constants.PARTNER_ID)
        });
    }

    /**
     * 删除业务
     * @param object
     */
    public int delete(BizQueryRequest object){
        // Removes the biz row by number; returns 0 when nothing matches.
        StringBuffer sql=new StringBuffer(" DELETE FROM biz WHERE biz_no=? ");
        return jdbcTemplate.update(sql.toString(), new Object[] {
                object.getBizNo()
        });
    }

    /**
     * 修改业务状态
     * @param object
     */
    public int updateStatus(BizQueryRequest object){
        // Sets only biz_status and leaves update_time unchanged, unlike update.
        StringBuffer sql=new StringBuffer("UPDATE biz SET biz_status=? WHERE biz_no=? ");
        return jdbcTemplate.update(sql.toString(), new Object[] {
                object.getBizStatus(),
                object.getBizNo()
        });
    }
    /**
     * 修改业务信息
     * @param object
     */
    public int update(BizQueryRequest object){
        // biz_key and partner_id are not in the SET list, so an update never changes them; biz_no
        // binds last, to the WHERE.
        StringBuffer sql=new StringBuffer("UPDATE biz " +
                "                       SET " +
                "                       biz_name = ?," +
                "                         biz_line_no =?," +
                "                       biz_status = ?," +
                "                        update_time = NOW()," +
                "                         type =?," +
                "                         contact_name =?," +
                "                         remark = ?," +
                "                         contact_phone = ? " +
                "                       WHERE biz_no = ?");
        return jdbcTemplate.update(sql.toString(), new Object[] {
                object.getBizName(),
                object.getBizLineNo(),
                object.getBizStatus(),
                object.getType(),
                object.getContactName(),
                object.getRemark(),
                object.getContactPhone(),
                object.getBizNo()
        });
    }

}
