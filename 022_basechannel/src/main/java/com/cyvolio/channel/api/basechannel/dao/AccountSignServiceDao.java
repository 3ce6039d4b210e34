/*
 * Maps the account_sign_service table, which links an account to a signed service with a rate and
 * a sign and expiry time. Reads use the inherited jdbcTemplate with optional equality filters
 * added only for non-empty fields, with the bound values kept in placeholder order. query adds the
 * service and account names from joined tables, while queryAccountAndService returns raw rows
 * through AccountSignServiceMapper. The insert, update and delete methods bind positional values
 * and return the affected row count. Rows are addressed by id for update and delete.
 */
package com.cyvolio.channel.api.basechannel.dao;

import com.cyvolio.channel.api.basechannel.entity.AccountSignService;
import com.cyvolio.channel.api.basechannel.mapper.AccountSignServiceMapper;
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

@SuppressWarnings("unchecked")
@Repository
public class AccountSignServiceDao extends GatewayBaseDao<AccountSignService> {

    private static final Logger logger = LoggerFactory.getLogger(AccountSignServiceDao.class);

    /**
     * The WHERE on c.is_use='Y' drops any link whose account is disabled or missing, because a
     * null is_use from an unmatched LEFT JOIN fails the comparison.
     */
    public List<AccountSignService> query(AccountSignService object){
        StringBuffer sql=new StringBuffer("SELECT  a.id ,   a.account_no,  a.service_no,  a.rate,  a.sign_time," +
                "  a.expire_time,  a.remark,  b.service_name,  c.account_name" +
                " FROM  account_sign_service a  " +
                "LEFT JOIN sign_service b     ON a.service_no = b.service_no " +
                "    LEFT JOIN account c ON a.account_no=c.account_no where c.is_use='Y'");
        List<Object> args=new ArrayList<Object>();
        // Each non-empty field adds one equality filter; when both are blank, every link with an
        // enabled account is returned.
        if(!StringUtils.isEmpty(object.getServiceNo())){
            sql.append(" and a.service_no = ?");
            args.add(object.getServiceNo());
        }
        if(!StringUtils.isEmpty(object.getAccountNo())){
            sql.append(" and a.account_no = ?");
            args.add(object.getAccountNo());
        }
        logger.info("query account_sign_service "+sql.toString());
        return jdbcTemplate.query(sql.toString(), args.toArray(), new RowMapper<AccountSignService>() {
            @Override
            public AccountSignService mapRow(ResultSet resultSet, int i) throws SQLException {
                AccountSignService accountSignService=new AccountSignService();
                // getInt and getFloat return 0 for a SQL NULL, so a missing id or rate reads as 0
                // rather than null.
                accountSignService.setId(resultSet.getInt("id"));
                // Null string columns become "", so callers see no null text fields.
                accountSignService.setAccountNo(resultSet.getString("account_no")==null?"":resultSet.getString("account_no"));
                accountSignService.setServiceNo(resultSet.getString("service_no")==null?"":resultSet.getString("service_no"));
                accountSignService.setRate(resultSet.getFloat("rate"));
                accountSignService.setSignTime(resultSet.getString("sign_time")==null?"":resultSet.getString("sign_time"));
                accountSignService.setExpireTime(resultSet.getString("expire_time")==null?"":resultSet.getString("expire_time"));
                accountSignService.setRemark(resultSet.getString("remark")==null?"":resultSet.getString("remark"));
                accountSignService.setServiceName(resultSet.getString("service_name")==null?"":resultSet.getString("service_name"));
                accountSignService.setAccountName(resultSet.getString("account_name")==null?"":resultSet.getString("account_name"));
                return accountSignService;
            }
        });
    }
    /**
     * Reads the table alone, without the account is_use check, so links to disabled accounts are
     * included.
     */
    public List<AccountSignService> queryAccountAndService(AccountSignService object){
        StringBuffer sql=new StringBuffer( "SELECT  * from account_sign_service where 1=1 ");
        List<Object> args=new ArrayList<Object>();
        if(!StringUtils.isEmpty(object.getServiceNo())){
            sql.append(" and service_no = ?");
            args.add(object.getServiceNo());
        }
        if(!StringUtils.isEmpty(object.getAccountNo())){
            sql.append(" and account_no = ?");
            args.add(object.getAccountNo());
        }
        // isEmpty on a non-String value is only true for null, so any non-null id, zero included,
        // adds this filter.
        if(!StringUtils.isEmpty(object.getId())){
            sql.append(" and id = ?");
            args.add(object.getId());
        }
        logger.info("query account_sign_service "+sql.toString());
        return jdbcTemplate.query(sql.toString(), args.toArray(), new AccountSignServiceMapper());
    }
    /**
     * id is not in the column list, so its value comes from the table's own default, and both
     * timestamps are set by NOW().
     */
    public int insert(AccountSignService accountSignService){
        StringBuffer sql=new StringBuffer(
                "INSERT INTO account_sign_service(" +
                        "  account_no," +
                        "  service_no," +
                        "  create_time," +
                        "  update_time," +
                        "  rate," +
                        "  sign_time," +
                        "  expire_time," +
                        "  remark" +
                        ") VALUES  (" +
                        "   ?," +
                        "   ?," +
                        "    NOW()," +
                        "    NOW()," +
                        "    ?," +
                        "    ?," +
                        "    ?," +
                        "    ?  ) ");
        // Six values bind in column order: account, service, rate, sign time, expiry time and
        // remark.
        return jdbcTemplate.update(sql.toString(), new Object[] {
                accountSignService.getAccountNo(),
                accountSignService.getServiceNo(),
                accountSignService.getRate(),
                accountSignService.getSignTime(),
                accountSignService.getExpireTime(),
                accountSignService.getRemark()
        });
    }
    public int delete(AccountSignService accountSignService){
        // Deletes a single link by its id; returns 0 if no row has it.
        StringBuffer sql=new StringBuffer("delete FROM account_sign_service WHERE id=? ");
        int rows=jdbcTemplate.update(sql.toString(), new Object[] {
                accountSignService.getId()
        });
        logger.info("deleted account_sign_service :"+sql.toString());
        return rows;
    }
    public int update(AccountSignService accountSignService){
        // Changes rate, dates, remark, service and account. id binds last, to WHERE.
        StringBuffer sql=new StringBuffer("UPDATE  " +
                " account_sign_service SET " +
                " update_time = NOW()," +
                "  rate = ?," +
                "  sign_time = ?," +
                "  expire_time = ?," +
                "  remark = ?," +
                "  service_no= ?," +
                "  account_no=? WHERE id = ? ");
        int rows=jdbcTemplate.update(sql.toString(), new Object[] {
                accountSignService.getRate(),
                accountSignService.getSignTime(),
                accountSignService.getExpireTime(),
                accountSignService.getRemark(),
                accountSignService.getServiceNo(),
                accountSignService.getAccountNo(),
                accountSignService.getId()
        });
        // The SQL text is logged without the bound values.
        logger.info("update account_sign_service :"+sql.toString());
        return rows;
    }
}
