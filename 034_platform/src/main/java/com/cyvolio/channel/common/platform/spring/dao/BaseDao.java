/*
 * Gives DAO subclasses typed query and update helpers over Spring JDBC. The constructor resolves
 * the entity class from the subclass's type argument, and every query maps rows onto it with
 * BeanPropertyRowMapper. Positional-argument methods use JdbcTemplate; methods taking an entity or
 * parameter object bind named parameters from its bean properties through
 * NamedParameterJdbcTemplate. Results are serialized for logging only when debug is enabled.
 */
package com.cyvolio.channel.common.platform.spring.dao;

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

/**
 * 所有Dao实现类的基类
 *
 * @param <T> - 子类设置的实体类的类型
 */
public abstract class BaseDao<T> {

    private static final Logger logger = LoggerFactory.getLogger(BaseDao.class);

    /**
     * Stays null when the constructor cannot resolve the type argument.
     */
    private Class<T> pojoType;

    public BaseDao() {
        Type genericSuperclass = this.getClass().getGenericSuperclass();
        try {
            // Reads the type argument of the runtime class's direct superclass: class UserDao
            // extends BaseDao<User> yields User.class. A raw subclass, a non-generic intermediate
            // class or a type-variable argument makes a cast fail.
            Type type = ((ParameterizedType) genericSuperclass).getActualTypeArguments()[0];
            pojoType = (Class<T>) type;
            logger.info("constructor... genericSuperclass: {}, pojoType: {}", genericSuperclass, pojoType);
        } catch (ClassCastException e) {
            // The exception is only logged, so construction succeeds with pojoType left null.
            logger.error("subclass must preset a generic class!", e);
        }
    }

    /**
     * Both getters are package-private, so only subclasses in this package can implement them.
     */
    abstract JdbcTemplate getJdbcTemplate();

    abstract NamedParameterJdbcTemplate getNamedParameterJdbcTemplate();

    protected List<T> query(String sql, Object... args) {
        // Binds args to the ? placeholders in order and maps each row onto pojoType by column
        // name.
        List<T> result = getJdbcTemplate().query(sql, new BeanPropertyRowMapper(pojoType), args);
        if (logger.isDebugEnabled()) {
            logger.debug("query... sql: {}, args: {} result: {}", sql, args, JacksonHelper.getJsonString(result));
        }
        return result;
    }

    /**
     * Binds :name placeholders from the bean properties of parameterType, which need not be a T;
     * an EmptyResultDataAccessException is logged and an empty list returned.
     */
    protected List<T> queryByParameterType(String sql, Object parameterType) {
        try {
            SqlParameterSource parameterSource = new BeanPropertySqlParameterSource(parameterType);
            BeanPropertyRowMapper<T> beanPropertyRowMapper = new BeanPropertyRowMapper<T>(pojoType);
            List<T> result = getNamedParameterJdbcTemplate().query(sql, parameterSource, beanPropertyRowMapper);
            if (logger.isDebugEnabled()) {
                logger.debug("queryForObject... sql: {}, args: {}, result: {}", sql, parameterType, JacksonHelper.getJsonString(result));
            }
            return result;
        } catch (EmptyResultDataAccessException e) {
            logger.error("", e);
        }
        return new ArrayList<>();
    }

    /**
     * Expects exactly one row: zero rows raise EmptyResultDataAccessException, caught so null is
     * returned, while several rows raise IncorrectResultSizeDataAccessException, which is not
     * caught.
     */
    protected T queryForObject(String sql, Object... args) {
        try {
            T result = (T) getJdbcTemplate().queryForObject(sql, new BeanPropertyRowMapper(pojoType), args);
            if (logger.isDebugEnabled()) {
                logger.debug("queryForObject... sql: {}, args: {}, result: {}", sql, args, JacksonHelper.getJsonString(result));
            }
            return result;
        } catch (EmptyResultDataAccessException e) {
            logger.error("", e);
        }
        return null;
    }

    /**
     * A call with one T argument selects this named-parameter overload over the varargs one; empty
     * and multiple-row results behave as in the positional variant.
     */
    protected T queryForObject(String sql, T t) {
        try {
            SqlParameterSource parameterSource = new BeanPropertySqlParameterSource(t);
            BeanPropertyRowMapper<T> beanPropertyRowMapper = new BeanPropertyRowMapper<T>(pojoType);
            T result = getNamedParameterJdbcTemplate().queryForObject(sql, parameterSource, beanPropertyRowMapper);
            if (logger.isDebugEnabled()) {
                logger.debug("queryForObject... sql: {}, args: {}, result: {}", sql, t, JacksonHelper.getJsonString(result));
            }
            return result;
        } catch (EmptyResultDataAccessException e) {
            logger.error("", e);
        }
        return null;
    }

    protected int update(String sql, Object... args) {
        int update = getJdbcTemplate().update(sql, args);
        if (logger.isDebugEnabled()) {
            logger.debug("update... sql: {}, args: {} result: {}", sql, args, update);
        }
        return update;
    }

    /**
     * Passing one T selects this overload; each :name in sql must match a readable property of t.
     */
    protected int update(String sql, T t) {
        SqlParameterSource parameterSource = new BeanPropertySqlParameterSource(t);
        int update = getNamedParameterJdbcTemplate().update(sql, parameterSource);
        if (logger.isDebugEnabled()) {
            logger.debug("update... sql: {}, args: {} result: {}", sql, t, update);
        }
        return update;
    }

    /**
     * Builds one parameter source per element, in array order, and runs them as one JDBC batch
     * that returns a count per element; a null array throws NullPointerException at t.length.
     */
    protected int[] batchUpdate(String sql, T[] t) {
        SqlParameterSource[] parameterSources = new BeanPropertySqlParameterSource[t.length];
        for (int i = 0; i < t.length; i++) {
            parameterSources[i] = new BeanPropertySqlParameterSource(t[i]);
        }
        int[] updates = getNamedParameterJdbcTemplate().batchUpdate(sql, parameterSources);
        if (logger.isDebugEnabled()) {
            logger.debug("update... sql: {}, args: {} result: {}", sql, t, Arrays.toString(updates));
        }
        return updates;
    }

    /**
     * 修改对象数组信息
     */
    protected int[] updateEntities(String sql, T[] array) {
        // Same batch execution as batchUpdate; only the debug log differs.
        SqlParameterSource[] parameterSources = new BeanPropertySqlParameterSource[array.length];
        for (int i = 0; i < array.length; i++) {
            BeanPropertySqlParameterSource sqlParameterSource = new BeanPropertySqlParameterSource(array[i]);
            parameterSources[i] = sqlParameterSource;
        }
        //执行操作
        int[] update = getNamedParameterJdbcTemplate().batchUpdate(sql, parameterSources);
        if (logger.isDebugEnabled()) {
            logger.debug("update... sql: {}, args: {} result: {}", sql, Arrays.toString(array), Arrays.toString(update));
        }
        return update;
    }

    /**
     * 插入并获取主键值
     */
    protected GeneratedKeyHolder updateAndReturnGeneratedKeyHolder(String sql, int[] types, Object[] parameters) {
        // types holds one java.sql.Types code per ? in sql, in the order of parameters; e.g.
        // insert into t(a,b) values(?,?) takes {Types.VARCHAR, Types.INTEGER} with {"x", 1}.
        PreparedStatementCreatorFactory factory = new PreparedStatementCreatorFactory(sql, types);
        // Without this the statement is not prepared to return generated keys and the holder stays
        // empty.
        factory.setReturnGeneratedKeys(true);
        PreparedStatementCreator preparedStatementCreator = factory.newPreparedStatementCreator(parameters);
        GeneratedKeyHolder generatedKeyHolder = new GeneratedKeyHolder();
        // The row count is only logged; callers read the new key from the returned holder, e.g.
        // through getKey().
        int update = getJdbcTemplate().update(preparedStatementCreator, generatedKeyHolder);
        if (logger.isDebugEnabled()) {
            logger.debug("update... sql: {}, types: {}, parameters: {}, updates: {}, generatedKeyHolder: {}",
                    sql, Arrays.toString(types), Arrays.toString(parameters), update, generatedKeyHolder);
        }
        return generatedKeyHolder;
    }

    /**
     * Named-parameter insert taking values from the entity's properties, with generated keys
     * returned in the holder.
     */
    protected GeneratedKeyHolder updateAndReturnGeneratedKeyHolder(String sql, T entity) {
        SqlParameterSource parameterSource = new BeanPropertySqlParameterSource(entity);
        GeneratedKeyHolder generatedKeyHolder = new GeneratedKeyHolder();
        int update = getNamedParameterJdbcTemplate().update(sql, parameterSource, generatedKeyHolder);
        if (logger.isDebugEnabled()) {
            logger.debug("update... sql: {}, parameters: {}, updates: {}, generatedKeyHolder: {}",
                    sql, entity, update, generatedKeyHolder);
        }
        return generatedKeyHolder;
    }
}
