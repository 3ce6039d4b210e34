/*
 * Mirrors the cardpaylog access code for the cardpayloghistory table. Plain insert, update, delete
 * and find go straight to BaseDao, and the paged query builds one where clause from the non-empty
 * fields of a sample, counts first, then fetches the ordered, limited rows. When nothing matches
 * it returns Sheet.EMPTY without running the row query.
 */
package com.cyvolio.card.dao;

import com.cyvolio.card.util.XLCardRuntimeException;
import com.cyvolio.card.vo.Cardpayloghistory;
import com.cyvolio.common.util.PagedFliper;
import com.cyvolio.common.util.Sheet;

/**
 *卡密支付日志记录历史类Dao
 */
public class CardpayloghistoryDaoImpl extends BaseDao implements ICardpayloghistoryDao{
	
	/**
	 * 保存
	 */
	public void insertCardpayloghistory(Cardpayloghistory data)throws XLCardRuntimeException {
		insertObject(data);
	}
	
	/**
	 * 更新
	 */
  public void updateCardpayloghistory(Cardpayloghistory data)throws XLCardRuntimeException {
   updateObject(data);
  }
	
	/**
	 * 删除
	 */
  public void deleteCardpayloghistory(long... id) {
    deleteObject("cardpayloghistory", id);
  }
  
  /**
   * 查询单条
   */
  public Cardpayloghistory findCardpayloghistory(long id) {
    return (Cardpayloghistory) findObject(Cardpayloghistory.class,id);
  }
	
  /**
   * 分页查询
   */
  public Sheet<Cardpayloghistory> queryCardpayloghistory(Cardpayloghistory idata, PagedFliper fliper) {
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
    String countsql = "select count(*) from cardpayloghistory " + where.toString();
    int rowcount = super.getSingleInt(countsql);
    if (rowcount == 0) {
      return Sheet.EMPTY;
    }
    String sql = "select * from cardpayloghistory " + where;
   
    if(fliper != null){
      // String.matches compiles the pattern on each call. Text that fails it, for example
      // "cardno;x", falls back to newest-first order instead of raising an error.
      if(fliper.isNotEmptySortColumn() && fliper.getSortColumn().trim().matches("[\\w.]+(\\s+(?i:asc|desc))?(\\s*,\\s*[\\w.]+(\\s+(?i:asc|desc))?)*")){
        sql += " order by " + fliper.getSortColumn();
      }else{
        sql += "order by payedtime desc ";
      }
      // The count from the first query is passed in so limitsql can build the page clause from it.
      sql += fliper.limitsql(rowcount); 
    }
    return new Sheet<Cardpayloghistory>(rowcount,query(Cardpayloghistory.class,sql));
  }

  /**
   * Doubles backslashes and single quotes; every call here is guarded by isNotEmpty on the same
   * value.
   */
  private static String esc(String s) {
    return s.replace("\\", "\\\\").replace("'", "''");
  }
}
