/*
 * Handles sign_service rows through the inherited jdbcTemplate. query lists services with their
 * provider's name using a LEFT JOIN, with optional substring filters and an inline row mapper.
 * findSignService does exact lookups by service name with SignServiceMapper. insert, update and
 * delete are keyed by service_no.
 */
package com.cyvolio.channel.api.basechannel.dao;

import com.cyvolio.channel.api.basechannel.entity.SignService;
import com.cyvolio.channel.api.basechannel.entity.SignServiceQueryRequest;
import com.cyvolio.channel.api.basechannel.mapper.SignServiceMapper;
import com.cyvolio.channel.api.dao.GatewayBaseDao;

import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.jdbc.core.RowMapper;
import org.springframework.stereotype.Repository;

@Repository
public class SignServiceDao extends GatewayBaseDao<SignService> {
    
	private static final Logger logger = LoggerFactory.getLogger(SignServiceDao.class);
	
	/**
	 * Only the selected columns are read, and the inline mapper below uses just these.
	 */
	public List<SignService> query(SignServiceQueryRequest object){
		
		List<Object> params = new ArrayList<Object>();
		StringBuffer sql = new StringBuffer(
			"   SELECT "
			+ " a.id,  "
			+ " a.service_no, "
			+ " a.service_name, "
			+ " a.remark,"
			+ " a.provider_no,"
			+ "a.type, "
			+ " b.provider_name "
			+ " FROM "
			+ " sign_service a "
			+ "  LEFT JOIN service_provider b "
			+ "   ON a.provider_no = b.provider_no "
			+ " WHERE 1=1 ");
		// Each non-empty filter is wrapped as "%value%". The provider-name filter tests the joined
		// table, so services without a matching provider are left out once it is set.
		if(null != object.getProviderName() && !"".equals(object.getProviderName())){
			sql.append(" and  b.provider_name like ?");
			params.add("%" + object.getProviderName() + "%");
		}
		if(null != object.getServiceName() && !"".equals(object.getServiceName())){
			sql.append(" and  a.service_name like ?");
			params.add("%" + object.getServiceName() + "%");
		}
		// type is also matched as a substring, so a filter of "A" matches any type containing "A".
		if(null != object.getType() && !"".equals(object.getType())){
			sql.append(" and  a.type like ?");
			params.add("%" + object.getType() + "%");
		}
		logger.info("query SignService:" + sql.toString());
		
		return jdbcTemplate.query(sql.toString(), params.toArray(), new RowMapper<SignService>(){
	           @Override
	           public SignService mapRow(ResultSet rs, int rowNum) throws SQLException {
			   SignService signService = new SignService();
			   signService.setServiceNo(rs.getString("service_no"));
			   // Null service_name, remark and type become "", while service_no, provider_no and
			   // provider_name are left as read. provider_name is null when the LEFT JOIN finds no
			   // provider.
			   signService.setServiceName(rs.getString("service_name")==null?"":rs.getString("service_name"));
			   signService.setRemark(rs.getString("remark")==null?"":rs.getString("remark"));
			   signService.setProviderNo(rs.getString("provider_no"));
			   signService.setProviderName(rs.getString("provider_name"));
			   signService.setType(rs.getString("type")==null?"":rs.getString("type"));
	           return signService;
	           }
    	});

	}
	
	
	/**
	 * This is an exact match on service_name, not a substring match. A blank name returns every
	 * row.
	 */
	public List<SignService> findSignService(SignServiceQueryRequest object){
		List<Object> params = new ArrayList<Object>();
		StringBuffer sql = new StringBuffer(
			"  SELECT "
			+ "* "
			+ "FROM "
			+ "sign_service "
			+ " WHERE 1=1 ");
		if(null != object.getServiceName() && !"".equals(object.getServiceName())){
			sql.append(" and  service_name = ?");
			params.add(object.getServiceName());
		}
		logger.info("query SignService:" + sql.toString());
		
		return jdbcTemplate.query(sql.toString(), params.toArray(), new SignServiceMapper());
	}
	
	/**
	 * The deleted column is set to the literal 'N', and both timestamps come from NOW(). The four
	 * arguments fill service_no, service_name, remark, then provider_no and type.
	 */
	public int insert(SignServiceQueryRequest object){
		StringBuffer sql = new StringBuffer(
			" INSERT INTO sign_service"
			+ " (  "
			+ " service_no, "
			+ " service_name, "
			+ " remark, "
			+ " create_time, "
			+ " update_time, "
			+ " deleted, "
			+ " provider_no,"
			+ "type) "
			+ "VALUES "
			+ " ("
			+ "  ?,"
			+ "  ?,"
			+ "  ?,"
			+ "  NOW(), "
			+ " NOW(),"
			+ " 'N',"
			+ " ?,"
			+ "?)");
		return jdbcTemplate.update(sql.toString()
    			, new Object[]{object.getServiceNo(),object.getServiceName(),object.getRemark(),object.getProviderNo(),object.getType()
    			});
	}
	
	/**
	 * Name, provider, remark and type are written. Rows are found by service_no.
	 */
	public int update(SignServiceQueryRequest object){
		// The argument array follows the SET order, with service_no last for the WHERE clause.
		StringBuffer sql = new StringBuffer("update sign_service set service_name = ?,provider_no=?,remark = ?,type = ?,update_time = now() where service_no = ? ");
		int rows = jdbcTemplate.update(sql.toString()
    			, new Object[]{object.getServiceName(),object.getProviderNo(),object.getRemark(),object.getType(),object.getServiceNo()
    			});
		// The statement is logged only after the update returns, so nothing is logged if it
		// throws.
		logger.info("update SignService:" + sql.toString());
		return rows;
	}
	
	/**
	 * This is a physical delete by service_no, and it returns the number of rows removed.
	 */
	public int delete(SignServiceQueryRequest object){
		StringBuffer sql = new StringBuffer("DELETE FROM sign_service WHERE service_no = ? ");
		logger.info("delete SignService:" + sql.toString());
		return jdbcTemplate.update(sql.toString()
    			, new Object[]{object.getServiceNo()
    			});
	}
}
