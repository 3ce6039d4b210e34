/*
 * Handles the service_provider table through the inherited jdbcTemplate. There is a fuzzy name
 * search, an exact-match lookup, insert, update and delete keyed by provider_no, and a lookup of
 * the largest numeric provider number. Each method builds its SQL with ? placeholders and passes
 * the argument array in the same order.
 */
package com.cyvolio.channel.api.basechannel.dao;

import com.cyvolio.channel.api.basechannel.constants.Constants;
import com.cyvolio.channel.api.basechannel.entity.ServiceProvider;
import com.cyvolio.channel.api.basechannel.entity.ServiceProviderQueryRequest;
import com.cyvolio.channel.api.basechannel.mapper.ServiceProviderMapper;
import com.cyvolio.channel.api.dao.GatewayBaseDao;

import java.util.ArrayList;
import java.util.List;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.stereotype.Repository;
import org.springframework.util.StringUtils;

@Repository
public class ServiceProviderDao extends GatewayBaseDao<ServiceProvider> {
    
	private static final Logger logger = LoggerFactory.getLogger(ServiceProviderDao.class);
	
	/**
	 * A non-empty name is wrapped as "%name%" for a substring match. With no name, every provider
	 * is listed in provider_no order.
	 */
	public List<ServiceProvider> query(ServiceProviderQueryRequest object){
		
		List<Object> params = new ArrayList<Object>();
		StringBuffer sql = new StringBuffer("SELECT * FROM service_provider where 1=1 ");
		if(!"".equals(object.getProviderName()) && null != object.getProviderName()){
			sql.append("and provider_name like  ? ");
			params.add("%" + object.getProviderName() + "%");
		}
		sql.append(" order by provider_no asc");
		logger.info(sql.toString());
		
		return jdbcTemplate.query(sql.toString(), params.toArray(), new ServiceProviderMapper());
	}
	
	
	/**
	 * Each non-blank field adds an exact-match clause, and all the clauses are ANDed together.
	 * With every field blank, the whole table is returned.
	 */
	public List<ServiceProvider> findServiceProvider(ServiceProviderQueryRequest object){
		List<Object> params = new ArrayList<Object>();
		StringBuffer sql = new StringBuffer("SELECT * FROM service_provider where 1=1 ");
		if(!StringUtils.isEmpty(object.getProviderName())){
			sql.append("and provider_name = ? ");
			params.add(object.getProviderName());
		}
		
		if(!StringUtils.isEmpty(object.getProviderFullName())){
			sql.append("and provider_full_name = ? ");
			params.add(object.getProviderFullName());
		}
		
		if(!StringUtils.isEmpty(object.getProviderNo())){
			sql.append("and provider_no = ? ");
			params.add(object.getProviderNo());
		}
		
		logger.info(sql.toString());
		
		return jdbcTemplate.query(sql.toString(), params.toArray(), new ServiceProviderMapper());
	}
	
	/**
	 * The deleted column is filled from Constants.IS_NOT_DELETED, and both timestamps come from
	 * NOW(). The argument order follows the column list, with provider_full_name last.
	 */
	public int insert(ServiceProviderQueryRequest object){
		
		StringBuffer sql = new StringBuffer(
			" INSERT INTO "
			+ " service_provider "
			+ " ("
			+ "provider_no,"
			+ "provider_name ,"
			+ "                            remark ,"
			+ "                            deleted," 
			+ "                            create_time," 
			+ "                              update_time,"
			+ "provider_full_name) "
			+ "values("
			+ "?,?,?,?,NOW(),NOW(),?) ");
		return jdbcTemplate.update(sql.toString()
    			, new Object[]{object.getProviderNo(),object.getProviderName(),object.getRemark(),
    							Constants.IS_NOT_DELETED,object.getProviderFullName()
    			});
	}
	
	/**
	 * Rewrites name, remark and full name on the rows matching provider_no and returns the number
	 * of rows changed.
	 */
	public int update(ServiceProviderQueryRequest object){
		
		StringBuffer sql = new StringBuffer("update service_provider set provider_name = ?,remark = ?, update_time = now(), provider_full_name=? where provider_no = ? ");
		return jdbcTemplate.update(sql.toString()
    			, new Object[]{object.getProviderName(),object.getRemark(),object.getProviderFullName(),object.getProviderNo()
    			});
	}
	
	/**
	 * This is a physical delete by provider_no, and the deleted flag is not used. It returns the
	 * number of rows removed.
	 */
	public int delete(ServiceProviderQueryRequest object){
		StringBuffer sql = new StringBuffer("DELETE FROM  service_provider WHERE provider_no = ?");
		return jdbcTemplate.update(sql.toString()
    			, new Object[]{object.getProviderNo()
    			});
	}
	
	/**
	 * provider_no is cast to an unsigned integer, so the maximum is numeric rather than text
	 * order, and IFNULL turns the result for an empty table into 0. For example, "9" and "10" give
	 * 10.
	 */
	public int getMaxProviderNo(){
		String sql = "SELECT IFNULL((MAX( CAST(provider_no AS UNSIGNED INTEGER)) ),0) AS c FROM service_provider  ";
		return jdbcTemplate.queryForObject(sql.toString(), null, Integer.class);
	}
	
	/**
	 * Prints the last five characters of an eight-character number: "10000010" runs substring(3,
	 * 8) and prints "00010".
	 */
	public static void main(String[] args) {
		String tempNo = "10000010";
		String providerNo = tempNo.substring(tempNo.length()-5, tempNo.length());
		System.out.print(providerNo);
	}
}
