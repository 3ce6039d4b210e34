/*
 * Reads and maintains rows of the xlstatdata table, which hold run counts keyed by balance date,
 * stat type, business number, return code and hour of day. The paged listing binds its filter
 * values as JDBC parameters and shares one parameter list between the count query and the row
 * query. getDailyFlashChar joins the helpers: getStatType lists the day's stat types,
 * getStatDataByType sums each type's runcount per hour, and the result is a 24-column grid of
 * values that FlashAnalyse.createChar turns into chart text. The remaining methods are single-row
 * lookup, insert, update and delete by seqid.
 */
package com.cyvolio.card.dao;

import com.cyvolio.card.util.FlashAnalyse;
import com.cyvolio.card.vo.Xlstatdata;
import com.cyvolio.common.util.DatetimeUtil;
import com.cyvolio.common.util.PagedFliper;
import com.cyvolio.common.util.Sheet;

import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;

import org.springframework.jdbc.core.BeanPropertyRowMapper;
import org.springframework.jdbc.core.RowCallbackHandler;

public class XlstatdataDaoImpl extends BaseDao
  implements IXlstatdataDao
{
  /**
   * A positive seqid is looked up by key. Otherwise the where clause gets no conditions, so it
   * counts the whole table and returns a row only when the table holds exactly one; null data
   * returns null.
   */
  public Xlstatdata findXlstatdata(Xlstatdata data)
  {
    String sql = "select * from xlstatdata";
    String countsql = "select count(1) from xlstatdata";
    StringBuilder where = new StringBuilder(" where 1=1");

    if (data != null) {
      if (data.getSeqid() > 0L) {
        return getXlstatdataById(data.getSeqid());
      }

      countsql = countsql + where.toString();
      sql = sql + where.toString();

      if (getSingleInt(countsql) == 1) {
        return (Xlstatdata)queryOne(Xlstatdata.class, sql, new String[0]);
      }
    }

    return null;
  }

  /**
   * Each non-empty field adds an "and column = ?" clause and its value to params in the same
   * order. With balancedate and stattype set, the clause is " where 1=1  and balancedate = ? and
   * stattype = ?" and params holds the date and then the type.
   */
  public Sheet<Xlstatdata> queryXlstatdata(Xlstatdata data, PagedFliper fliper)
  {
    String sql = "select * from xlstatdata";
    String countsql = "select count(1) from xlstatdata";
    StringBuilder where = new StringBuilder(" where 1=1 ");
    List<String> params = new ArrayList<String>();

    if (data != null) {
      if (isNotEmpty(data.getBalancedate())) {
        where.append(" and balancedate = ?");
        params.add(data.getBalancedate());
      }

      if (isNotEmpty(data.getBizno())) {
        where.append(" and bizno = ?");
        params.add(data.getBizno());
      }

      if (isNotEmpty(data.getStattype())) {
        where.append(" and stattype = ?");
        params.add(data.getStattype());
      }

      if (isNotEmpty(data.getRtncode())) {
        where.append(" and rtncode = ?");
        params.add(data.getRtncode());
      }

      if (isNotEmpty(data.getStattime())) {
        where.append(" and stattime = ?");
        params.add(data.getStattime());
      }

    }

    countsql = countsql + where.toString();
    // The count binds the same params list as the row query below; the sort column and limit are
    // appended as text and carry no placeholders, so the two lists stay in step.
    int rowcount = ((Number)getJdbcTemplate().queryForObject(countsql, params.toArray(), Integer.class)).intValue();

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

    // BeanPropertyRowMapper fills each Xlstatdata by matching column names to bean properties.
    return new Sheet<Xlstatdata>(rowcount, getJdbcTemplate().query(sql, params.toArray(), new BeanPropertyRowMapper<Xlstatdata>(Xlstatdata.class)));
  }

  /**
   * Returns each distinct stattype, bizno and rtncode combination for one balance date, ordered by
   * stattype.
   */
  public List<Xlstatdata> queryStatKeys(String balancedate) {
    
	final List<Xlstatdata> datas = new ArrayList<Xlstatdata>();
	String sql = "select distinct stattype,bizno,rtncode from xlstatdata where balancedate = ? order by stattype";

    getJdbcTemplate().query(sql, new Object[] { balancedate }, new RowCallbackHandler() {
      public void processRow(ResultSet rs) throws SQLException {
        Xlstatdata data = new Xlstatdata();
        data.setBizno(rs.getString("bizno"));
        data.setStattype(rs.getString("stattype"));
        data.setRtncode(rs.getString("rtncode"));
        datas.add(data);
      }
    });
    return datas;
  }

  /**
   * Adds up runcount over all rows of one type and date for each stattime, giving at most one
   * entry per hour, ordered by stattime.
   */
  public List<Xlstatdata> getStatDataByType(String balancedate, String statType) {
    String sql = "SELECT sum(runcount)as runcount,stattime from xlstatdata where balancedate = ? and stattype = ? group by stattime order by stattime";
    final List<Xlstatdata> datas = new ArrayList<Xlstatdata>();
    getJdbcTemplate().query(sql, new Object[] { balancedate, statType }, new RowCallbackHandler() {
      public void processRow(ResultSet rs) throws SQLException {
        Xlstatdata data = new Xlstatdata();
        data.setRuncount(rs.getInt("runcount"));
        data.setStattime(rs.getString("stattime"));
        datas.add(data);
      }
    });
    return datas;
  }

  /**
   * data must not be null, and its balancedate defaults to today when empty. Each stat type
   * becomes one chart series with 24 hourly values; for example, a type with summed counts only at
   * hours 9 and 14 yields a row that is zero everywhere except columns 9 and 14.
   */
  public String getDailyFlashChar(Xlstatdata data, PagedFliper fliper)
  {
    int i = 0;
    String flashstr = "";
    String balancedate = data.getBalancedate();
    if (isEmpty(balancedate)) {
      balancedate = DatetimeUtil.today();
    }
    List linelist = getStatType(balancedate);
    int linesize = linelist.size();

    // rowKeys holds the series names in the same order as the rows of copAndQtyNum, so row k
    // belongs to the stat type at index k.
    String[] rowKeys = new String[linesize];
    StringBuffer typestr = new StringBuffer();
    for (i = 0; i < linesize; i++) {
      rowKeys[i] = ((String)linelist.get(i));
      if (i != linesize - 1)
        typestr.append("'").append((String)linelist.get(i)).append("',");
      else {
        typestr.append("'").append((String)linelist.get(i)).append("'");
      }
    }

    String title = balancedate + " 统计情况表";

    // With at least one stat type the full grid is charted; otherwise createChar gets only the
    // title, with null keys, data and axis name.
    if (linesize > 0) {
      String yName = "访问量";
      // One column per hour; each type's row is reset to zero first, so hours that have no data
      // appear as zero.
      int columnsize = 24;
      String[] columnKeys = new String[columnsize];
      double[][] copAndQtyNum = new double[linesize][columnsize];

      for (int k = 0; k < linesize; k++) {
        String stattype = (String)linelist.get(k);
        Xlstatdata querybean = new Xlstatdata();
        querybean.setBalancedate(balancedate);
        querybean.setStattype(stattype);
        List list = getStatDataByType(balancedate, stattype);

        int countsize = list.size();
        // hours without data are filled with zero
        for (int col = 0; col < columnsize; col++) {
          columnKeys[col] = (col + ":00");
          copAndQtyNum[k][col] = 0.0D;
        }

        for (int row = 0; row < countsize; row++) {
          // stattime is trimmed and parsed as the hour, which is used directly as the column
          // index, so it must be a whole number from 0 to 23.
          int hour = Integer.parseInt(((Xlstatdata)list.get(row)).getStattime().trim());
          copAndQtyNum[k][hour] = ((Xlstatdata)list.get(row)).getRuncount();
        }
      }
      flashstr = FlashAnalyse.createChar(columnKeys, copAndQtyNum, rowKeys, title, yName);
    }
    else {
      flashstr = FlashAnalyse.createChar(null, null, null, title, null);
    }
    return flashstr;
  }

  /**
   * Lists the distinct stat types recorded for one balance date in sorted order; a date with no
   * rows gives an empty list.
   */
  public ArrayList<String> getStatType(String balancedate) {
    ArrayList rtn = new ArrayList();
    String sql = "SELECT distinct stattype from xlstatdata where balancedate = ? order by stattype";

    getJdbcTemplate().query(sql, new Object[] { balancedate }, new RowCallbackHandler() {
      public void processRow(ResultSet rs) throws SQLException {
        String stattype = rs.getString("stattype");
        rtn.add(stattype);
      }
    });
    return rtn;
  }

  /**
   * Null data or a seqid of zero or less is silently ignored; otherwise the row is removed through
   * the by-id delete.
   */
  public void deleteXlstatdata(Xlstatdata data)
  {
    if ((data == null) || (data.getSeqid() <= 0L))
      return;
    deleteXlstatdataById(data.getSeqid());
  }

  public Xlstatdata getXlstatdataById(long seqid)
  {
    return (Xlstatdata)findObject(Xlstatdata.class, seqid);
  }

  public void insertXlstatdata(Xlstatdata data)
  {
    insertObject(data);
  }

  public void updateXlstatdata(Xlstatdata data)
  {
    updateObject(data);
  }

  public void deleteXlstatdataById(long... seqids)
  {
    deleteObject("xlstatdata", seqids);
  }
}
