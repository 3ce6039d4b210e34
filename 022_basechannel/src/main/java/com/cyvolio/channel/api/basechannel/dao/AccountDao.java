/*
 * Reads and writes rows of the account table through the inherited jdbcTemplate, one SQL statement
 * per method, with each method taking its inputs from an AccountQueryRequest. The two finders
 * build their WHERE clause from whichever request fields are non-empty and collect the bound
 * values in a list in the same order as the placeholders they append. query joins provider and
 * merchant names onto each account, while findAccount reads the bare table. The write methods bind
 * fixed positional parameters, stamp times with the database NOW(), and return the affected row
 * count.
 */
package com.cyvolio.channel.api.basechannel.dao;

import com.cyvolio.channel.api.basechannel.entity.Account;
import com.cyvolio.channel.api.basechannel.entity.AccountQueryRequest;
import com.cyvolio.channel.api.basechannel.mapper.AccountMapper;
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
public class AccountDao extends GatewayBaseDao<Account> {
    private final static Logger logger = LoggerFactory.getLogger(AccountDao.class);
    /**
     * 根据条件查询账户表
     *
     * @param object
     */
    public List<Account> query(AccountQueryRequest object){
        // The LEFT JOINs keep accounts that have no matching provider or merchant, leaving those
        // joined columns null. "where 1=1" lets every optional filter below begin with "and"
        // whether or not an earlier one was added.
        StringBuffer sql=new StringBuffer(" SELECT a.account_no,a.provider_no, a.account_name,a.cash_account, a.settlement_cycle ,a.remark ,  a.is_use,a.merchants_no as sign_body_no,b.provider_name,c.merchants_no,c.merchants_name as sign_body_name " +
                " FROM account  a  LEFT JOIN service_provider  b ON a.provider_no = b.provider_no " +
                "  LEFT JOIN merchants c ON a.merchants_no = c.merchants_no where 1=1 ");
        // Values go in the same order as the "?" markers appended below, because jdbcTemplate
        // binds them by position.
        List<Object> args=new ArrayList<Object>();

        // StringUtils.isEmpty is true for null or "", so a blank request field adds no condition;
        // with every field blank, all accounts are returned.
        if(!StringUtils.isEmpty(object.getIsUse())){
            sql.append(" and a.is_use=? ");
            args.add(object.getIsUse());
        }
        if(!StringUtils.isEmpty(object.getAccountName())){
            sql.append("and  a.account_name like ? ");
            // The name is wrapped for a substring match, e.g. "pay" becomes "%pay%" and matches
            // "alipay_main".
            args.add("%"+object.getAccountName()+"%");
        }
        if(!StringUtils.isEmpty(object.getProviderName())){
            sql.append("and b.provider_name like ? ");
            args.add("%"+object.getProviderName()+"%");
        }
        if(!StringUtils.isEmpty(object.getProviderNo())){
            sql.append("and a.provider_no=? ");
            args.add(object.getProviderNo());
        }
        // Sorting uses the joined provider's number, so accounts are grouped by provider.
        sql.append(" ORDER BY b.provider_no");
        logger.info("query account:"+sql.toString());
        // One Account is built per result row; no matching rows gives an empty list.
        return jdbcTemplate.query(sql.toString(), args.toArray(), new RowMapper<Account>(){
            @Override
            public Account mapRow(ResultSet rs, int rowNum) throws SQLException {
                Account account=new Account();
                account.setAccountName(rs.getString("account_name"));
                // provider_name, remark and sign_body_name turn null into "", while the other
                // columns keep null.
                account.setProviderName(rs.getString("provider_name")==null?"":rs.getString("provider_name"));
                account.setProviderNo(rs.getString("provider_no"));
                account.setCashAccount(rs.getString("cash_account"));
                account.setSettlementCycle(rs.getString("settlement_cycle"));
                account.setRemark(rs.getString("remark")==null?"":rs.getString("remark"));
                account.setSignBodyName(rs.getString("sign_body_name")==null?"":rs.getString("sign_body_name"));
                account.setAccountNo(rs.getString("account_no"));
                // sign_body_no is the account's own merchants_no, but merchants_no here is read
                // from the joined merchants row, so it is null when no merchant matches even
                // though SignBodyNo is set.
                account.setSignBodyNo(rs.getString("sign_body_no"));
                account.setIsUse(rs.getString("is_use"));
                account.setMerchantNo(rs.getString("merchants_no"));
                return account;
            }
        });
    }


    /**
     * 根据条件查询账户表
     *
     * @param object
     */
    public List<Account> findAccount(AccountQueryRequest object){
        // Exact matches on the bare table with no joins, mapped by AccountMapper; blank filters
        // return every row.
        StringBuffer sql=new StringBuffer(" SELECT * FROM account   where 1=1 ");
        List<Object> args=new ArrayList<Object>();

        if(!StringUtils.isEmpty(object.getProviderNo())){
            sql.append(" and provider_no=?");
            args.add(object.getProviderNo());
        }
        if(!StringUtils.isEmpty(object.getAccountName())){
            sql.append(" and account_name=?");
            args.add(object.getAccountName());
        }
        logger.info("query account:"+sql.toString());
        return jdbcTemplate.query(sql.toString(), args.toArray(), new AccountMapper());
    }
    /**
     * 插入账户
     */
    public int insert(AccountQueryRequest object){
        // deleted is always written as 'N' and both timestamps come from NOW(), so eight values
        // are bound. The last one, getSignBodyNo, fills merchants_no.
        StringBuffer sql=new StringBuffer(" INSERT INTO account " +
                "           (" +
                "             account_no," +
                "             provider_no," +
                "             account_name," +
                "             cash_account," +
                "             settlement_cycle," +
                "             remark," +
                "             is_use," +
                "             deleted," +
                "             create_time," +
                "             update_time," +
                "             merchants_no" +
                ")" +
                "VALUES (" +
                "        ?," +
                "        ?," +
                "        ?," +
                "        ?," +
                "        ?," +
                "       ?," +
                "       ?," +
                "'N'," +
                "       NOW()," +
                "        NOW()," +
                "        ?" +
                ")");
        return jdbcTemplate.update(sql.toString(), new Object[] {
                object.getAccountNo(),
                object.getProviderNo(),
                object.getAccountName(),
                object.getCashAccount(),
                object.getSettlementCycle(),
                object.getRemark(),
                object.getIsUse(),
                object.getSignBodyNo()
        });
    }
    /**
     * 修改服务商账户信息
     */
    public int update(AccountQueryRequest object){

        // Every listed column is overwritten, including deleted, so a request field left null is
        // bound as SQL NULL. account_no binds last, to the WHERE, and a result of 0 means no
        // account had that number.
        StringBuffer sql=new StringBuffer("update account set ");
        sql.append("provider_no=?, ");
        sql.append("account_name = ?,");
        sql.append("is_use = ?,");
        sql.append("cash_account= ?,");
        sql.append("settlement_cycle=?,");
        sql.append("remark=?,");
        sql.append("deleted=?, ");
        sql.append("update_time = now(),");
        sql.append("merchants_no=? ");
        sql.append("where account_no = ? ");
        int rows=jdbcTemplate.update(sql.toString(), new Object[] {
                object.getProviderNo(),
                object.getAccountName(),
                object.getIsUse(),
                object.getCashAccount(),
                object.getSettlementCycle(),
                object.getRemark(),
                object.getDeleted(),
                object.getSignBodyNo(),
                object.getAccountNo()
        });
        logger.info(sql.toString());
        return rows;
    }
    /**
     * 停用启用账户信息
     */
    public int updateStatus(AccountQueryRequest object){

        // Only is_use and update_time change; the other columns keep their stored values.
        StringBuffer sql=new StringBuffer("update account set ");
        sql.append("is_use = ? , ");
        sql.append(" update_time = now() ");
        sql.append("where account_no = ? ");
        int rows=jdbcTemplate.update(sql.toString(), new Object[] {
                object.getIsUse(),
                object.getAccountNo()
        });
        logger.info("停用启用账户："+sql.toString());
        return rows;
    }
    /**
     * 删除账户信息
     */
    public int delete(AccountQueryRequest object){

        // Removes the row outright rather than setting deleted; returns 0 when the number matches
        // nothing.
        StringBuffer sql=new StringBuffer("DELETE FROM account ");
        sql.append("WHERE account_no = ?");
        int rows=jdbcTemplate.update(sql.toString(), new Object[] {
                object.getAccountNo()
        });
        logger.info("删除账户："+sql.toString());
        return rows;
    }
}
