package com.cyvolio.common.dao;

import com.cyvolio.common.util.Extendable;
import com.cyvolio.common.util.PagedFliper;
import com.cyvolio.common.util.Sheet;
import com.cyvolio.common.util.StringTools;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.springframework.jdbc.core.BeanPropertyRowMapper;
import org.springframework.jdbc.core.support.JdbcDaoSupport;
import org.springframework.orm.hibernate3.HibernateTemplate;

/**
 * Base of the admin modules' DAOs over a JdbcTemplate. The generic object methods map a value
 * object to the table named by its class (lower case), one column per field of a plain type that
 * is not marked {@link Extendable}, keyed by the auto-increment column seqid.
 */
public abstract class BaseDao extends JdbcDaoSupport {

	private HibernateTemplate hibernateTemplate;

	public HibernateTemplate getHibernateTemplate() {
		return hibernateTemplate;
	}

	public void setHibernateTemplate(HibernateTemplate hibernateTemplate) {
		this.hibernateTemplate = hibernateTemplate;
	}

	protected boolean isNotEmpty(String s) {
		return s != null && s.trim().length() > 0;
	}

	protected boolean isEmpty(String s) {
		return !isNotEmpty(s);
	}

	protected int getSingleInt(String sql) {
		Integer i = getJdbcTemplate().queryForObject(sql, Integer.class);
		return i == null ? 0 : i;
	}

	protected double getSingleDouble(String sql) {
		Double d = getJdbcTemplate().queryForObject(sql, Double.class);
		return d == null ? 0 : d;
	}

	/** sql with the MySQL limit clause of page pageno (from 1) of pagesize rows out of rowcount. */
	protected String addLimitToSql(String sql, int rowcount, int pagesize, int pageno) {
		return sql + new PagedFliper(pagesize, pageno, null).limitsql(rowcount);
	}

	protected void execute(String sql) {
		getJdbcTemplate().execute(sql);
	}

	/** The values quoted for a MySQL in list, without brackets: 'a','b'. */
	protected String toString(String[] values) {
		StringBuilder sb = new StringBuilder();
		for (String v : values) {
			sb.append(sb.length() == 0 ? "'" : ",'").append(StringTools.escapeSql(v)).append('\'');
		}
		return sb.toString();
	}

	/** The values as a MySQL in list with brackets: ('a','b'). */
	protected String uniteForIn(String[] values) {
		return "(" + toString(values) + ")";
	}

	protected List<Map<String, Object>> queryToList(String sql) {
		return getJdbcTemplate().queryForList(sql);
	}

	protected int executeUpdate(String sql) {
		return getJdbcTemplate().update(sql);
	}

	protected <T> List<T> query(Class<T> clazz, String sql) {
		return getJdbcTemplate().query(sql, new BeanPropertyRowMapper<T>(clazz));
	}

	/**
	 * Same as {@link #query(Class, String)}; the extended fields named are filled from the columns
	 * of the same names that the sql joins in.
	 */
	protected <T> List<T> query(Class<T> clazz, String sql, String... extendFields) {
		return query(clazz, sql);
	}

	protected <T> T queryOne(Class<T> clazz, String sql, String... extendFields) {
		List<T> list = query(clazz, sql);
		return list.isEmpty() ? null : list.get(0);
	}

	protected <T> T findObject(Class<T> clazz, long seqid) {
		List<T> list = getJdbcTemplate().query("select * from " + tableOf(clazz) + " where seqid = ?",
				new BeanPropertyRowMapper<T>(clazz), seqid);
		return list.isEmpty() ? null : list.get(0);
	}

	/** The row of o's table with o's seqid. */
	@SuppressWarnings("unchecked")
	protected <T> T findObject(T o) {
		Object seqid = null;
		for (Field f : columns(o.getClass())) {
			if (f.getName().equals("seqid")) {
				seqid = value(f, o);
			}
		}
		return (T) findObject(o.getClass(), ((Number) seqid).longValue());
	}

	/** The first row of o's table whose columns equal o's non-empty (non-zero) values. */
	@SuppressWarnings("unchecked")
	protected <T> T findObjectByCondition(T o) {
		StringBuilder where = new StringBuilder(" where 1=1");
		List<Object> args = new ArrayList<Object>();
		for (Field f : columns(o.getClass())) {
			Object v = value(f, o);
			if (v == null || (v instanceof String && ((String) v).length() == 0)
					|| (v instanceof Number && ((Number) v).doubleValue() == 0)) {
				continue;
			}
			where.append(" and `").append(f.getName()).append("` = ?");
			args.add(v);
		}
		List<?> list = getJdbcTemplate().query("select * from " + tableOf(o.getClass()) + where, args.toArray(),
				new BeanPropertyRowMapper<Object>((Class<Object>) o.getClass()));
		return list.isEmpty() ? null : (T) list.get(0);
	}

	/**
	 * A page of the rows of o's table whose columns equal o's non-empty (non-zero) values, and
	 * the SQL condition when one is given, in the fliper's order.
	 */
	@SuppressWarnings("unchecked")
	protected <T> Sheet<T> findPagedObjects(T o, String condition, PagedFliper fliper) {
		StringBuilder where = new StringBuilder(" where 1=1");
		List<Object> args = new ArrayList<Object>();
		for (Field f : columns(o.getClass())) {
			Object v = value(f, o);
			if (v == null || (v instanceof String && ((String) v).length() == 0)
					|| (v instanceof Number && ((Number) v).doubleValue() == 0)) {
				continue;
			}
			where.append(" and `").append(f.getName()).append("` = ?");
			args.add(v);
		}
		if (isNotEmpty(condition)) {
			where.append(" and (").append(condition).append(')');
		}
		String table = tableOf(o.getClass());
		Integer count = getJdbcTemplate().queryForObject("select count(*) from " + table + where, args.toArray(), Integer.class);
		if (count == null || count == 0) {
			return Sheet.EMPTY;
		}
		String sql = "select * from " + table + where;
		if (fliper != null) {
			sql += (fliper.isNotEmptySortColumn() ? " order by " + fliper.getSortColumn() : "") + fliper.limitsql(count);
		}
		List<?> list = getJdbcTemplate().query(sql, args.toArray(), new BeanPropertyRowMapper<Object>((Class<Object>) o.getClass()));
		return new Sheet<T>(count, (List<T>) list);
	}

	/** Inserts o when its seqid is 0, otherwise updates its row. */
	protected void saveObject(Object o) {
		for (Field f : columns(o.getClass())) {
			if (f.getName().equals("seqid") && ((Number) value(f, o)).longValue() != 0) {
				updateObject(o);
				return;
			}
		}
		insertObject(o);
	}

	protected void deleteObject(Object o) {
		for (Field f : columns(o.getClass())) {
			if (f.getName().equals("seqid")) {
				deleteObject(tableOf(o.getClass()), ((Number) value(f, o)).longValue());
			}
		}
	}

	protected void insertObject(Object o) {
		List<Field> fields = columns(o.getClass());
		StringBuilder names = new StringBuilder();
		StringBuilder marks = new StringBuilder();
		List<Object> args = new ArrayList<Object>();
		for (Field f : fields) {
			Object v = value(f, o);
			if (f.getName().equals("seqid") && ((Number) v).longValue() == 0) {
				continue;
			}
			names.append(names.length() == 0 ? "" : ", ").append('`').append(f.getName()).append('`');
			marks.append(marks.length() == 0 ? "?" : ", ?");
			args.add(v);
		}
		getJdbcTemplate().update("insert into " + tableOf(o.getClass()) + " (" + names + ") values (" + marks + ")",
				args.toArray());
	}

	protected void updateObject(Object o) {
		StringBuilder sets = new StringBuilder();
		List<Object> args = new ArrayList<Object>();
		Object seqid = null;
		for (Field f : columns(o.getClass())) {
			if (f.getName().equals("seqid")) {
				seqid = value(f, o);
				continue;
			}
			sets.append(sets.length() == 0 ? "" : ", ").append('`').append(f.getName()).append("` = ?");
			args.add(value(f, o));
		}
		args.add(seqid);
		getJdbcTemplate().update("update " + tableOf(o.getClass()) + " set " + sets + " where seqid = ?", args.toArray());
	}

	protected void deleteObject(String table, long... seqids) {
		for (long seqid : seqids) {
			getJdbcTemplate().update("delete from " + table + " where seqid = ?", seqid);
		}
	}

	private static String tableOf(Class<?> clazz) {
		return clazz.getSimpleName().toLowerCase();
	}

	private static List<Field> columns(Class<?> clazz) {
		List<Field> list = new ArrayList<Field>();
		for (Field f : clazz.getDeclaredFields()) {
			Class<?> t = f.getType();
			if (Modifier.isStatic(f.getModifiers()) || f.isAnnotationPresent(Extendable.class)
					|| !(t.isPrimitive() || t == String.class || Number.class.isAssignableFrom(t))) {
				continue;
			}
			f.setAccessible(true);
			list.add(f);
		}
		return list;
	}

	private static Object value(Field f, Object o) {
		try {
			return f.get(o);
		} catch (IllegalAccessException e) {
			throw new IllegalStateException(e);
		}
	}
}
