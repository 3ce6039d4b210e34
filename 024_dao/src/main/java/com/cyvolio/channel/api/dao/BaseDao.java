/*
 * Generic JDBC helpers: the constructor resolves the entity class T from the subclass's type
 * argument, and every query maps rows to T by matching columns to properties. Subclasses choose
 * the database by implementing the two template getters. Positional helpers use the JdbcTemplate;
 * named-parameter helpers use the NamedParameterJdbcTemplate, with values read from a bean's
 * properties. SQL, arguments and results are logged at debug level only.
 */
package com.cyvolio.channel.api.dao;

import com.cyvolio.channel.api.util.JacksonHelper;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.dao.EmptyResultDataAccessException;
import org.springframework.jdbc.core.BeanPropertyRowMapper;
import org.springframework.jdbc.core.JdbcTemplate;
import org.springframework.jdbc.core.PreparedStatementCreator;
import org.springframework.jdbc.core.PreparedStatementCreatorFactory;
import org.springframework.jdbc.core.namedparam.BeanPropertySqlParameterSource;
import org.springframework.jdbc.core.namedparam.NamedParameterJdbcTemplate;
import org.springframework.jdbc.core.namedparam.SqlParameterSource;
import org.springframework.jdbc.support.GeneratedKeyHolder;

public abstract class BaseDao<T> {
	
	private static final Logger logger = LoggerFactory.getLogger(BaseDao.class);

    /**
     * Row type for every BeanPropertyRowMapper here; stays null if the constructor cannot resolve
     * it.
     */
    private Class<T> pojoType;

    /**
     * Only the direct superclass is read: for UserDao extends GatewayBaseDao<User>, argument 0 is
     * User. A raw superclass, or an argument such as List<User>, raises ClassCastException, which
     * is logged and leaves pojoType null.
     */
    public BaseDao() {
        Type genericSuperclass = this.getClass().getGenericSuperclass();
        try {
            Type t = ((ParameterizedType) genericSuperclass).getActualTypeArguments()[0];
            pojoType = (Class<T>) t;
            logger.info("constructor... genericSuperclass: {}, pojoType: {}", genericSuperclass, pojoType);
        } catch (ClassCastException e) {
            logger.error("subclass must preset a generic class!", e);
        }
    }

    /**
     * Fetched on every call, so the template only has to be injected before the first query, not
     * at construction.
     */
    abstract JdbcTemplate getJdbcTemplate();
    
    abstract NamedParameterJdbcTemplate getNamedParameterJdbcTemplate();
    
    /**
     * Binds args to the ? placeholders in order; no matching rows gives an empty list.
     */
    protected List<T> query(String sql, Object... args) {
    	List<T> result = getJdbcTemplate().query(sql, new BeanPropertyRowMapper<T>(pojoType), args);
        // The guard means the result is serialized to JSON only when debug logging is on.
        if (logger.isDebugEnabled())
        	logger.debug("query... sql: {}, args: {} result: {}", sql, args, JacksonHelper.getJsonString(result));
    	return result;
    }
    
    /**
     * Each :name in the SQL is filled from the matching property of t, so :id reads getId().
     */
    protected List<T> query(String sql, T t) {
        try {
            SqlParameterSource sqlParameterSource = new BeanPropertySqlParameterSource(t);
            BeanPropertyRowMapper<T> beanPropertyRowMapper = new BeanPropertyRowMapper<T>(pojoType);
            List<T> result = getNamedParameterJdbcTemplate().query(sql, sqlParameterSource, beanPropertyRowMapper);
            if (logger.isDebugEnabled())
            	logger.debug("queryForObject... sql: {}, args: {}, result: {}", sql, t, JacksonHelper.getJsonString(result));
            return result;
        } catch (EmptyResultDataAccessException e) {
            logger.error("", e);
            return new ArrayList<T>();
        }
    }
    
    /**
     * Zero rows raise EmptyResultDataAccessException, caught here to return null; more than one
     * row raises a different exception that still reaches the caller.
     */
    protected T queryForObject(String sql, Object... args) {
    	try {
	    	T result = getJdbcTemplate().queryForObject(sql, new BeanPropertyRowMapper<T>(pojoType), args);
	        if (logger.isDebugEnabled())
	        	logger.debug("queryForObject... sql: {}, args: {}, result: {}", sql, args, JacksonHelper.getJsonString(result));
	    	return result;
        }catch(EmptyResultDataAccessException e) {
        	logger.error("", e);
        	return null;
        }
    }

    /**
     * Like query(String, T), but the parameter bean may be any type, such as a criteria object,
     * while rows are still mapped to pojoType.
     */
    protected List<T> queryByParameterType(String sql, Object o) {
        try {
            SqlParameterSource sqlParameterSource = new BeanPropertySqlParameterSource(o);
            BeanPropertyRowMapper<T> beanPropertyRowMapper = new BeanPropertyRowMapper<T>(pojoType);
            List<T> result = getNamedParameterJdbcTemplate().query(sql, sqlParameterSource, beanPropertyRowMapper);
            if (logger.isDebugEnabled())
            	logger.debug("queryForObject... sql: {}, args: {}, result: {}", sql, o, JacksonHelper.getJsonString(result));
            return result;
        } catch (EmptyResultDataAccessException e) {
            logger.error("", e);
            return new ArrayList<T>();
        }
    }
    
    /**
     * Returns the number of rows affected.
     */
    protected int update(String sql, Object... args){
    	int result = getJdbcTemplate().update(sql, args);
        if (logger.isDebugEnabled())
        	logger.debug("update... sql: {}, args: {} result: {}", sql, args, result);

        return result;
    }

    protected int update(String sql, T t){
        SqlParameterSource sqlParameterSource = new BeanPropertySqlParameterSource(t);
        int result = getNamedParameterJdbcTemplate().update(sql, sqlParameterSource);

        if (logger.isDebugEnabled())
            logger.debug("update... sql: {}, args: {} result: {}", sql, t, result);

        return result;
    }

    /**
     * One parameter source per element in array order, so result[i] is the affected-row count for
     * t[i]; a null array throws before any SQL runs.
     */
    protected int[] batchUpdate(String sql, T[] t){
        int[] result = null;
        SqlParameterSource[] sqlParameterSource = new BeanPropertySqlParameterSource[t . length];
        for(int i = 0; i < t.length; i++ ) {
        	BeanPropertySqlParameterSource beanPropertySqlParameterSource = new BeanPropertySqlParameterSource(t[i]);
        	sqlParameterSource[i] = beanPropertySqlParameterSource;

        }
        result = getNamedParameterJdbcTemplate().batchUpdate(sql, sqlParameterSource);
        if (logger.isDebugEnabled())
            logger.debug("update... sql: {}, args: {} result: {}", sql, t, Arrays.toString(result));

        return result;
    }
    
    /**
     * Same batching as batchUpdate; only the logging of the entities differs.
     */
    protected int[] updateEntities(String sql, T[] entities){
        SqlParameterSource[] sqlParameterSource = new BeanPropertySqlParameterSource[entities.length];
    	for(int i = 0 ; i < entities.length ; i++){
    		BeanPropertySqlParameterSource beanPropertySqlParameterSource = new BeanPropertySqlParameterSource(entities[i]);
    		sqlParameterSource[i] = beanPropertySqlParameterSource;
    	}
        
        int[] result =  getNamedParameterJdbcTemplate().batchUpdate(sql, sqlParameterSource);
        if (logger.isDebugEnabled())
        	logger.debug("update... sql: {}, args: {} result: {}", sql, Arrays.toString(entities), Arrays.toString(result));

        return result;
    } 
    
    /**
     * types needs one java.sql.Types constant per ? placeholder, in the same order as parameters.
     */
    protected GeneratedKeyHolder updateAndReturnGeneratedKeyHolder(String sql, int[] types, Object[] parameters){
        PreparedStatementCreatorFactory pscf = new PreparedStatementCreatorFactory(sql, types);
        // Without this flag the statement does not return generated keys and the holder stays
        // empty.
        pscf.setReturnGeneratedKeys(true);
        PreparedStatementCreator psc = pscf.newPreparedStatementCreator(parameters);
        GeneratedKeyHolder generatedKeyHolder = new GeneratedKeyHolder();
        // The row count is only logged; callers read the new key from the returned holder.
        int updates = getJdbcTemplate().update(psc, generatedKeyHolder);
        if (logger.isDebugEnabled())
        	logger.debug("update... sql: {}, types: {}, parameters: {}, updates: {}, generatedKeyHolder: {}", sql, Arrays.toString(types), Arrays.toString(parameters), updates, generatedKeyHolder);

        return generatedKeyHolder;
    }
    
    /**
     * NamedParameterJdbcTemplate requests generated keys itself here, and it takes the values from
     * the entity's properties, so no type array is needed.
     */
    protected GeneratedKeyHolder updateAndReturnGeneratedKeyHolder(String sql, T entity){
        SqlParameterSource sqlParameterSource = new BeanPropertySqlParameterSource(entity);
        GeneratedKeyHolder generatedKeyHolder = new GeneratedKeyHolder();
        int updates = getNamedParameterJdbcTemplate().update(sql, sqlParameterSource, generatedKeyHolder);
        if (logger.isDebugEnabled())
        	logger.debug("update... sql: {}, parameters: {}, updates: {}, generatedKeyHolder: {}", sql, entity, updates, generatedKeyHolder);
        return generatedKeyHolder;
    }
    
}
