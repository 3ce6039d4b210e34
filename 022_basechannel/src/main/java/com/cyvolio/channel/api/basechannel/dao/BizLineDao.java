/*
 * Stores and reads business lines in the biz_line table through the inherited jdbcTemplate, with
 * the write methods taking their values from a BizLineQueryRequest. query joins the owning
 * merchant's name, filters by optional line or merchant name substrings, and maps nulls to "".
 * findBusinessLine looks a line up by exact name through BizLineMapper. insert fixes the source
 * and the deleted flag itself, while update takes the source from the request. All write methods
 * return the affected row count.
 */
package com.cyvolio.channel.api.basechannel.dao;

import com.cyvolio.channel.api.basechannel.entity.BizLine;
import com.cyvolio.channel.api.basechannel.entity.BizLineQueryRequest;
import com.cyvolio.channel.api.basechannel.mapper.BizLineMapper;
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
 * 业务线Dao
 *
 */

@SuppressWarnings("unchecked")
@Repository
public class BizLineDao extends GatewayBaseDao<BizLine>{
    private final static Logger logger = LoggerFactory.getLogger(BizLineDao.class);

    /**
     * 根据条件查询业务线
     */
    public List<BizLine>  query(BizLineQueryRequest object){
        // The LEFT JOIN keeps lines whose merchant is missing, and "where 1=1" lets each optional
        // filter start with "and".
        StringBuffer sql=new StringBuffer(" SELECT   a.biz_line_no, "
                + " a.biz_line_name , "
                + "a.create_time, "
                + "a.update_time,  "
                + "a.source, "
                + " a.contract,"
                + "  a.phone, "
                +"  a.contract_info, "
                +" a.remark, "
                +" b.merchants_name, " +
                "b.merchants_no " +
                " FROM "
                + "  biz_line a "
                +"   LEFT JOIN merchants b "
                +"    ON a.merchants_no = b.merchants_no"
                + "  where 1=1  ");
        // This logs the base statement before any filters are added; the log below shows the final
        // text.
        logger.info("query businessline:"+sql.toString());
        List<Object> args=new ArrayList<Object>();
        // Blank fields add no condition, and each name is wrapped for a substring match, e.g.
        // "retail" becomes "%retail%".
        if(!StringUtils.isEmpty(object.getBizLineName())){
            sql.append(" and a.biz_line_name like ?");
            args.add("%"+object.getBizLineName()+"%");
        }
        if(!StringUtils.isEmpty(object.getMerchantsName())){
            sql.append(" and b.merchants_name like ?");
            args.add("%"+object.getMerchantsName()+"%");
        }
        // Lines come back in ascending line number order.
        sql.append(" order by a.biz_line_no asc ");
        logger.info("bizLine qurey :"+sql.toString());
        return jdbcTemplate.query(sql.toString(),args.toArray(),new RowMapper<BizLine>() {
            @Override
            public BizLine mapRow(ResultSet rs, int rowNum) throws SQLException {
                // Every column, joined merchant fields included, turns null into "".
                BizLine bizLine=new BizLine();
                bizLine.setBizLineNo(rs.getString("biz_line_no")==null?"":rs.getString("biz_line_no"));
                bizLine.setBizLineName(rs.getString("biz_line_name")==null?"":rs.getString("biz_line_name"));
                bizLine.setCreateTime(rs.getString("create_time")==null?"":rs.getString("create_time"));
                bizLine.setUpdateTime(rs.getString("update_time")==null?"":rs.getString("update_time"));
                bizLine.setSource(rs.getString("source")==null?"":rs.getString("source"));
                bizLine.setContract(rs.getString("contract")==null?"":rs.getString("contract"));
                bizLine.setPhone(rs.getString("phone")==null?"":rs.getString("phone"));
                bizLine.setRemark(rs.getString("remark")==null?"":rs.getString("remark"));
                bizLine.setContractInfo(rs.getString("contract_info")==null?"":rs.getString("contract_info"));
                bizLine.setMerchantsName(rs.getString("merchants_name")==null?"":rs.getString("merchants_name"));
                bizLine.setMerchantsNo(rs.getString("merchants_no")==null?"":rs.getString("merchants_no"));
                return bizLine;
            }
        });
    }

    /**
     * 根据业务线名称查询业务线
     * @param object
     */
    public List<BizLine> findBusinessLine(BizLineQueryRequest object){
        // Exact name match; an empty list means the name is not yet used.
        StringBuffer sql=new StringBuffer(" select * " +
                " from biz_line where biz_line_name=?");
        return jdbcTemplate.query(sql.toString(), new Object[] {object.getBizLineName()}, new BizLineMapper());
    }

    /**
     * 插入业务线
     * @param object
     */
    public int insert(BizLineQueryRequest object){
        // source is always inserted as 'INSIDE_MER' and deleted as 'N', and both timestamps come
        // from NOW(), so only seven values are bound.
        StringBuffer sql=new StringBuffer( "INSERT INTO biz_line " +
                "           (" +
                "             biz_line_no," +
                "             biz_line_name," +
                "             merchants_no," +
                "             source," +
                "             contract," +
                "             phone," +
                "             contract_info," +
                "             remark, deleted ," +
                "             create_time," +
                "             update_time" +
                ")" +
                "VALUES (" +
                "        ?," +
                "        ?," +
                "        ?," +
                "       'INSIDE_MER'," +
                "       ?," +
                "        ?," +
                "        ?," +
                "        ?," +
                "'N'," +
                "        NOW()," +
                "        NOW()" +
                ")");
        // Binding order follows the placeholders: number, name, merchant, contract, phone,
        // contract info and remark.
        return jdbcTemplate.update(sql.toString(), new Object[] {
                object.getBizLineNo(),
                object.getBizLineName(),
                object.getMerchantsNo(),
                object.getContract(),
                object.getPhone(),
                object.getContractInfo(),
                object.getRemark() });
    }

    /**
     * 删除业务线信息
     * @param object
     */
    public int delete(BizLineQueryRequest object){
        // Deletes the line by number; returns 0 when none matches.
        StringBuffer sql=new StringBuffer(" DELETE FROM biz_line WHERE biz_line_no=? ");
        return jdbcTemplate.update(sql.toString(), new Object[] {
                object.getBizLineNo()
        });
    }

    /**
     * 修改业务线信息
     * @param object
     */
    public int update(BizLineQueryRequest object){
        // Unlike insert, source is bound from the request here, so a null source in the request
        // writes NULL. biz_line_no binds last, to the WHERE.
        StringBuffer sql=new StringBuffer("UPDATE biz_line SET " +
                " biz_line_name = ?," +
                "  merchants_no =?," +
                "  source = ?," +
                "  contract =?," +
                "  phone= ?," +
                "  contract_info = ?," +
                "  remark = ?," +
                "  update_time = NOW()" +
                "WHERE biz_line_no= ?");
        return jdbcTemplate.update(sql.toString(), new Object[] {
                object.getBizLineName(),
                object.getMerchantsNo(),
                object.getSource(),
                object.getContract(),
                object.getPhone(),
                object.getContractInfo(),
                object.getRemark(),
                object.getBizLineNo()
        });
    }
}
