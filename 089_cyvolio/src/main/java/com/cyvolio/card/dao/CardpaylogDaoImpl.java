/*
 * Stores, updates, deletes and looks up cardpaylog records through BaseDao, and pages through them
 * with a where clause built from the filled-in fields of a Cardpaylog sample. The count query runs
 * first: its result decides the early empty return and sizes the limit clause, and the same clause
 * is then reused for the row query.
 */
package com.cyvolio.card.dao;

import java.util.regex.Pattern;

import com.cyvolio.card.util.XLCardRuntimeException;
import com.cyvolio.card.vo.Cardpaylog;
import com.cyvolio.common.util.PagedFliper;
import com.cyvolio.common.util.Sheet;

/**
 *卡密支付日志Dao
 */
public class CardpaylogDaoImpl extends BaseDao implements ICardpaylogDao{
	
	/**
	 * Compiled once and used to vet caller-supplied sort text: comma-separated names made of
	 * letters, digits, underscores and dots, each optionally followed by asc or desc in any case.
	 */
	private static final Pattern SORT_PATTERN = Pattern.compile(
			"[A-Za-z0-9_.]+(\\s+(?i:asc|desc))?(\\s*,\\s*[A-Za-z0-9_.]+(\\s+(?i:asc|desc))?)*");
	
	/**
	 * String.valueOf turns null into the text "null"; backslashes and single quotes are then
	 * doubled, so it'll becomes it''ll.
	 */
	private static String esc(Object o) {
		return String.valueOf(o).replace("\\", "\\\\").replace("'", "''");
	}
	
	/**
	 * 保存
	 */
	public void insertCardpaylog(Cardpaylog data)throws XLCardRuntimeException {
		insertObject(data);
	}
	
	/**
	 * 更新
	 */
  public void updateCardpaylog(Cardpaylog data)throws XLCardRuntimeException {
   updateObject(data);
  }
	
	/**
	 * 删除
	 */
  public void deleteCardpaylog(long... id) {
    deleteObject("cardpaylog", id);
  }
  
  /**
   * 查询单条
   */
  public Cardpaylog findCardpaylog(long id) {
    return (Cardpaylog) findObject(Cardpaylog.class,id);
  }
	
  /**
   * 分页查询
   */
  public Sheet<Cardpaylog> queryCardpaylog(Cardpaylog idata, PagedFliper fliper) {
    StringBuffer where = new StringBuffer(" where 1=1 ");
    if(idata != null){
      if (isNotEmpty(idata.getPayedby()))
        where.append(" and payedby = '").append(esc(idata.getPayedby())).append("' ");
      if (isNotEmpty(idata.getUsershow()))
        where.append(" and usershow='").append(esc(idata.getUsershow())).append("' ");
      if (isNotEmpty(idata.getCardno()))
        where.append(" and cardno = '").append(esc(idata.getCardno())).append("' ");
      if (isNotEmpty(idata.getCardpwd()))
        where.append(" and cardpwd = '").append(esc(idata.getCardpwd())).append("' ");
      if (isNotEmpty(idata.getCopartnerid()))
        where.append(" and copartnerid = '").append(esc(idata.getCopartnerid())).append("' ");
      if (isNotEmpty(idata.getChannelno()))
        where.append(" and channelno = '").append(esc(idata.getChannelno())).append("' ");
      if(isNotEmpty(idata.getPayedtime())) {
      	where.append(" and payedtime >= '").append(esc(idata.getPayedtime().substring(0,10))).append(" 00:00:00' ");
      	where.append(" and payedtime <= '").append(esc(idata.getPayedtime().substring(0,10))).append(" 23:59:59' ");
      }
    }
    String countsql = "select count(*) from cardpaylog " + where.toString();
    int rowcount = super.getSingleInt(countsql);
    if (rowcount == 0) {
      return Sheet.EMPTY;
    }
    String sql = "select * from cardpaylog " + where;
   
    // With no fliper there is no ordering and no limit, so every matching row is returned.
    if(fliper != null){
      // A sort column that fails the pattern is dropped silently, and the newest payments come
      // first instead.
      if(fliper.isNotEmptySortColumn() && SORT_PATTERN.matcher(fliper.getSortColumn().trim()).matches()){
        sql += " order by " + fliper.getSortColumn();
      }else{
        sql += "order by payedtime desc ";
      }
      sql += fliper.limitsql(rowcount); 
    }
    return new Sheet<Cardpaylog>(rowcount,query(Cardpaylog.class,sql));
  }
}
