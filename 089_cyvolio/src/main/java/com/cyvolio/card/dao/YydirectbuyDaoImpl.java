/*
 * Maintains rows of the yydirectbuy table through a BaseDao from the common package: single-row
 * lookup, two lookups by order id through Hibernate query language, a paged listing filtered by
 * literal string conditions, and insert, update and delete by seqid. The paged listing counts
 * matches first and fetches rows only when the count is positive, escaping each string filter
 * value with escapeYyLiteral before embedding it.
 */
package com.cyvolio.card.dao;

import com.cyvolio.card.vo.Yydirectbuy;
import com.cyvolio.common.util.PagedFliper;
import com.cyvolio.common.util.Sheet;

import java.util.List;

public class YydirectbuyDaoImpl extends com.cyvolio.common.dao.BaseDao
  implements IYydirectbuyDao
{
  /**
   * A positive seqid is looked up by key; otherwise no conditions are added, so a row comes back
   * only when the table holds exactly one, and null data returns null.
   */
  public Yydirectbuy findYydirectbuy(Yydirectbuy data)
  {
    String sql = "select * from yydirectbuy";
    String countsql = "select count(1) from yydirectbuy";
    StringBuilder where = new StringBuilder(" where 1=1");

    if (data != null) {
      if (data.getSeqid() > 0L) {
        return getYydirectbuyById(data.getSeqid());
      }

      countsql = countsql + where.toString();
      sql = sql + where.toString();

      if (getSingleInt(countsql) == 1) {
        return (Yydirectbuy)queryOne(Yydirectbuy.class, sql, new String[0]);
      }
    }

    return null;
  }

  /**
   * A Hibernate query over the Yydirectbuy entity that binds orderId to the ext99billorderid
   * property; it returns every match, which may be an empty list.
   */
  public List<Yydirectbuy> getYydirectbuyByExtOrderId(String orderId)
  {
    String sql = "select p from Yydirectbuy as p where p.ext99billorderid = ?";
    return getHibernateTemplate().find(sql, orderId);
  }

  public Sheet<Yydirectbuy> queryYydirectbuy(Yydirectbuy data, PagedFliper fliper)
  {
    String sql = "select * from yydirectbuy ";
    String countsql = "select count(1) from yydirectbuy";
    StringBuilder where = new StringBuilder(" where 1=1 ");

    if (data != null) {
      // seqid is numeric and appended without quotes; any non-zero value, including a negative
      // one, adds the condition.
      if (data.getSeqid() != 0L) {
        where.append(" and seqid = ").append(data.getSeqid());
      }
      // fromdate X becomes ordertime >= 'X 00:00:00' and todate Y becomes ordertime <= 'Y
      // 23:59:59', making both days inclusive.
      if (isNotEmpty(data.getFromdate())) {
        where.append(" and ordertime >= '").append(escapeYyLiteral(data.getFromdate())).append(" 00:00:00' ");
      }

      if (isNotEmpty(data.getTodate())) {
        where.append(" and ordertime <= '").append(escapeYyLiteral(data.getTodate())).append(" 23:59:59' ");
      }

      if (isNotEmpty(data.getDirectbuyid())) {
        where.append(" and directbuyid = '").append(escapeYyLiteral(data.getDirectbuyid())).append("'");
      }
      if (isNotEmpty(data.getExt99billorderid())) {
        where.append(" and ext99billorderid = '").append(escapeYyLiteral(data.getExt99billorderid())).append("'");
      }
      if (isNotEmpty(data.getPayuserid())) {
        where.append(" and payuserid = '").append(escapeYyLiteral(data.getPayuserid())).append("'");
      }
      if (isNotEmpty(data.getGetuserid())) {
        where.append(" and getuserid = '").append(escapeYyLiteral(data.getGetuserid())).append("'");
      }

      if (isNotEmpty(data.getOurproductno())) {
        where.append(" and ourproductno = '").append(escapeYyLiteral(data.getOurproductno())).append("' ");
      }

      if (isNotEmpty(data.getOurgoodsno())) {
        where.append(" and ourgoodsno = '").append(escapeYyLiteral(data.getOurgoodsno())).append("' ");
      }

      if (isNotEmpty(data.getGoodsexchangeno())) {
        where.append(" and goodsexchangeno = '").append(escapeYyLiteral(data.getGoodsexchangeno())).append("' ");
      }

    }

    countsql = countsql + where.toString();
    // The finished count query is logged at debug level before it runs.
    logger.debug(" countsql=" + countsql);
    int rowcount = getSingleInt(countsql);

    // A zero count returns Sheet.EMPTY and skips the row query; otherwise the optional order-by
    // and limit from fliper are appended to the row query only.
    if (rowcount <= 0) {
      return Sheet.EMPTY;
    }

    sql = sql + where.toString();
    if (fliper != null) {
      if (isNotEmpty(fliper.getSortColumn())) {
        sql = sql + " order by " + fliper.getSortColumn();
      }

      sql = sql + fliper.limitsql(rowcount);
    }

    return new Sheet<Yydirectbuy>(rowcount, query(Yydirectbuy.class, sql, new String[0]));
  }

  /**
   * Null data or a seqid of zero or less is ignored without error.
   */
  public void deleteYydirectbuy(Yydirectbuy data)
  {
    if ((data == null) || (data.getSeqid() <= 0L))
      return;
    deleteYydirectbuyById(data.getSeqid());
  }

  public Yydirectbuy getYydirectbuyById(long seqid)
  {
    return (Yydirectbuy)findObject(Yydirectbuy.class, seqid);
  }

  public void insertYydirectbuy(Yydirectbuy data)
  {
    insertObject(data);
  }

  public void updateYydirectbuy(Yydirectbuy data)
  {
    updateObject(data);
  }

  public void deleteYydirectbuyById(long... seqids)
  {
    deleteObject("yydirectbuy", seqids);
  }

  /**
   * Same as getYydirectbuyByExtOrderId but matches the directbuyid property.
   */
  public List<Yydirectbuy> getYydirectbuyOrderId(String orderId) {
    String sql = "select p from Yydirectbuy as p where p.directbuyid = ?";
    return getHibernateTemplate().find(sql, orderId);
  }

  /**
   * Backslashes are doubled, then single quotes, so a value such as O'Neil becomes O''Neil inside
   * its literal.
   */
  private static String escapeYyLiteral(String value) {
    return value.replace("\\", "\\\\").replace("'", "''");
  }
}
