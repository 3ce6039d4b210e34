/*
 * Generic JDBC base for the DAOs: a subclass fixes T, the constructor reads T's class from the
 * subclass declaration, and queries map result rows onto new T beans by column name. Two call
 * styles run side by side: positional '?' SQL with varargs goes through jdbcTemplate, while
 * named-parameter SQL takes a T bean whose getters supply each :name value and goes through
 * namedParameterJdbcTemplate. Single-row lookups turn an empty result into null, updates return
 * affected-row counts, and the key-holder methods return database-generated keys. Each operation
 * logs SQL, arguments and result at debug level.
 */
package com.cyvolio.channel.sms.dao;

import com.cyvolio.channel.sms.util.JacksonHelper;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.beans.factory.annotation.Qualifier;
import org.springframework.dao.EmptyResultDataAccessException;
import org.springframework.jdbc.core.BeanPropertyRowMapper;
import org.springframework.jdbc.core.JdbcTemplate;
import org.springframework.jdbc.core.PreparedStatementCreator;
import org.springframework.jdbc.core.PreparedStatementCreatorFactory;
import org.springframework.jdbc.core.namedparam.BeanPropertySqlParameterSource;
import org.springframework.jdbc.core.namedparam.NamedParameterJdbcTemplate;
import org.springframework.jdbc.core.namedparam.SqlParameterSource;
import org.springframework.jdbc.support.GeneratedKeyHolder;

/**
 * Must be extended with a concrete type argument, as in class XDao extends BaseDao<X>, for the
 * constructor to find T.
 */
public abstract class BaseDao<T> {
	private final static Logger logger = LoggerFactory.getLogger(BaseDao.class);

	/**
	 * Both templates are injected by bean name, so the context must define beans named "template"
	 * and "namedParameterJdbcTemplate".
	 */
	@Autowired
	@Qualifier("template")
	protected JdbcTemplate jdbcTemplate;

	@Autowired
	@Qualifier("namedParameterJdbcTemplate")
	protected NamedParameterJdbcTemplate namedParameterJdbcTemplate;

	/**
	 * Row type handed to every BeanPropertyRowMapper; set once in the constructor and left null if
	 * the lookup there fails.
	 */
	private Class<T> pojoType;

	@SuppressWarnings("unchecked")
	public BaseDao() {
		// getClass() is the runtime subclass, so for BizInfoDao this yields the ParameterizedType
		// BaseDao<BizInfo>, whose first type argument is BizInfo.class.
		Type genericSuperclass = getClass().getGenericSuperclass();// ParameterizedType
		try {
			Type type = ((ParameterizedType) genericSuperclass).getActualTypeArguments()[0]; // Class
			pojoType = (Class<T>) type;// Class
			logger.info("constructor... genericSuperclass: {}, pojoType: {}", genericSuperclass, pojoType);
		} catch (ClassCastException e) {
			// A subclass declared without a type argument gives a plain Class, the cast throws,
			// and construction continues with pojoType left null.
			logger.error("subclass must preset a generic class!", e);
		}
	}

	protected List<T> query(String sql, Object... args) {
		// BeanPropertyRowMapper matches columns to properties by name, with underscores mapped to
		// camel case (biz_no to bizNo); args bind to the '?' markers in order, and no rows give an
		// empty list.
		List<T> result = jdbcTemplate.query(sql, new BeanPropertyRowMapper<T>(pojoType), args);
		// The guard keeps the JSON serialisation of the whole result from running when debug
		// logging is off.
		if (logger.isDebugEnabled())
			logger.debug("query... sql: {}, args: {} result: {}", sql, args, JacksonHelper.getJsonString(result));
		return result;
	}

	/**
	 * 使用带命名参数的SQL执行查询. BeanPropertySqlParameterSource的属性名和SQL命名参数的名称对应.
	 * 
	 * @param sql
	 * @param t
	 * @return
	 */
	protected List<T> query(String sql, T t) {
		try {
			// Each :name in the SQL is read from the matching getter of t, e.g. :bizNo from
			// getBizNo().
			SqlParameterSource parameterSource = new BeanPropertySqlParameterSource(t);
			BeanPropertyRowMapper<T> beanPropertyRowMapper = new BeanPropertyRowMapper<T>(pojoType);
			List<T> result = namedParameterJdbcTemplate.query(sql, parameterSource, beanPropertyRowMapper);
			if (logger.isDebugEnabled())
				logger.debug("queryForObject... sql: {}, args: {}, result: {}", sql, t, JacksonHelper.getJsonString(result));
			return result;
		} catch (EmptyResultDataAccessException e) {
			logger.error("", e);
			return new ArrayList<T>();
		}
	}

	/**
	 * 使用JdbcTemplate执行JDBC动作，args是SQL中的"?"元素的值
	 * */
	protected T queryForObject(String sql, Object... args) {
		try {
			// JdbcTemplate.queryForObject throws EmptyResultDataAccessException for zero rows,
			// turned into null below; more than one row throws
			// IncorrectResultSizeDataAccessException, which is not caught.
			T result = jdbcTemplate.queryForObject(sql, new BeanPropertyRowMapper<T>(pojoType), args);
			if (logger.isDebugEnabled())
				logger.debug("queryForObject... sql: {}, args: {}, result: {}", sql, args, JacksonHelper.getJsonString(result));
			return result;

		} catch (EmptyResultDataAccessException e) {
			logger.error("", e);
			return null;
		}
	}

	/**
	 * 使用带命名参数的SQL执行查询. BeanPropertySqlParameterSource的属性名和SQL命名参数的名称对应.
	 * 
	 * @param sql
	 * @param t
	 * @return
	 */
	protected T queryForObject(String sql, T t) {
		try {
			SqlParameterSource parameterSource = new BeanPropertySqlParameterSource(t);
			BeanPropertyRowMapper<T> beanPropertyRowMapper = new BeanPropertyRowMapper<T>(pojoType);
			// Same contract as the positional form: zero rows give null, more than one row
			// propagates an exception.
			T result = namedParameterJdbcTemplate.queryForObject(sql, parameterSource, beanPropertyRowMapper);
			if (logger.isDebugEnabled())
				logger.debug("queryForObject... sql: {}, args: {}, result: {}", sql, t, JacksonHelper.getJsonString(result));
			return result;
		} catch (EmptyResultDataAccessException e) {
			logger.error("", e);
			return null;
		}
	}

	/**
	 * 使用JdbcTemplate执行增删改动作，args是SQL中的"?"元素的值
	 * */
	protected int update(String sql, Object... args) {
		// Returns the number of rows affected, 0 when nothing matched.
		int result = jdbcTemplate.update(sql, args);
		if (logger.isDebugEnabled())
			logger.debug("update... sql: {}, args: {} result: {}", sql, args, result);
		return result;
	}

	/**
	 * 使用带命名参数的SQL执行SQL动作. BeanPropertySqlParameterSource的属性名和SQL命名参数的名称对应.
	 * 
	 * @param sql
	 * @param t
	 * @return
	 */
	protected int update(String sql, T t) {
		SqlParameterSource parameterSource = new BeanPropertySqlParameterSource(t);
		int result = namedParameterJdbcTemplate.update(sql, parameterSource);
		if (logger.isDebugEnabled())
			logger.debug("update... sql: {}, args: {} result: {}", sql, t, result);
		return result;
	}

	/**
	 * 批量执行SQL语句. 使用带命名参数的SQL执行SQL动作. BeanPropertySqlParameterSource的属性名和SQL命名参数的名称对应.
	 * 
	 * @param sql
	 *            sql文
	 * @param t
	 *            含有命名参数值的对象数组
	 */
	protected int[] batchUpdate(String sql, T[] t) {
		// One parameter source per element in array order, so result[i] is the count reported for
		// t[i].
		int length = t.length;
		SqlParameterSource[] parameterSources = new BeanPropertySqlParameterSource[length];
		for (int i = 0; i < t.length; i++) {
			parameterSources[i] = new BeanPropertySqlParameterSource(t[i]);
		}
		int[] result = namedParameterJdbcTemplate.batchUpdate(sql, parameterSources);
		if (logger.isDebugEnabled())
			logger.debug("update... sql: {}, args: {} result: {}", sql, t, Arrays.toString(result));
		return result;
	}
	
	/**
	 * 批量更新表记录
	 * @param sql 字符模板
	 * @param array 待更新的值
	 * @return 更新记录数组
	 */
	protected int[] updateEntities(String sql, T[] array) {
		// Builds the same per-element sources as batchUpdate; only the debug output differs,
		// printing the array through Arrays.toString.
		SqlParameterSource[] parameterSources = new BeanPropertySqlParameterSource[array.length];
		for (int i = 0; i < array.length; i++) {
			BeanPropertySqlParameterSource sqlParameterSource = new BeanPropertySqlParameterSource(array[i]);
			parameterSources[i] = sqlParameterSource;
		}
		int[] update = namedParameterJdbcTemplate.batchUpdate(sql, parameterSources);
		if (logger.isDebugEnabled())
			logger.debug("update... sql: {}, args: {} result: {}", sql, Arrays.toString(array), Arrays.toString(update));
		return update;
	}

	/**
	 * 更新表记录并返回自动增长的主键
	 * 
	 * @param sql
	 *            字符模板
	 * @param types
	 *            参数类型
	 * @param parameters
	 *            参数值
	 * @return org.springframework.jdbc.support.GeneratedKeyHolder
	 */
	protected GeneratedKeyHolder updateAndReturnGeneratedKeyHolder(String sql, int[] types, Object[] parameters) {
		// types holds java.sql.Types codes, one per '?' and in the same order as parameters.
		PreparedStatementCreatorFactory factory = new PreparedStatementCreatorFactory(sql, types);
		// Without this flag the statement is not prepared to return generated keys and the holder
		// below stays empty.
		factory.setReturnGeneratedKeys(true);
		PreparedStatementCreator preparedStatementCreator = factory.newPreparedStatementCreator(parameters);

		GeneratedKeyHolder generatedKeyHolder = new GeneratedKeyHolder();
		// Runs the statement and fills generatedKeyHolder with the keys the driver reports.
		int updates = jdbcTemplate.update(preparedStatementCreator, generatedKeyHolder);
		if (logger.isDebugEnabled())
			logger.debug("update... sql: {}, types: {}, parameters: {}, updates: {}, generatedKeyHolder: {}", sql, Arrays.toString(types), Arrays.toString(parameters), updates, generatedKeyHolder);
		return generatedKeyHolder;
	}

	/**
	 * 执行SQL,返回自动增长的KEY的值.
	 * 
	 * @param sql
	 * @param parameters
	 * @return
	 */
	protected GeneratedKeyHolder updateAndReturnGeneratedKeyHolder(String sql, T parameters) {
		SqlParameterSource parameterSource = new BeanPropertySqlParameterSource(parameters);

		GeneratedKeyHolder generatedKeyHolder = new GeneratedKeyHolder();
		// This overload requests generated keys itself, so no flag is set; the :names come from
		// the getters of parameters.
		int updates = namedParameterJdbcTemplate.update(sql, parameterSource, generatedKeyHolder);
		if (logger.isDebugEnabled())
			logger.debug("update... sql: {}, parameters: {}, updates: {}, generatedKeyHolder: {}", sql, parameters, updates, generatedKeyHolder);
		return generatedKeyHolder;
	}

}
