/*
 * Manages cards records through BaseDao and pages through them joined with copartners and
 * cardtype, so each row also carries the partner name and card type name. The paged query counts
 * with the same joined where clause and returns Sheet.EMPTY on zero. Otherwise it appends ordering
 * and the limit clause derived from that count.
 */
package com.cyvolio.card.dao;

import com.cyvolio.card.util.XLCardRuntimeException;
import com.cyvolio.card.vo.Cards;
import com.cyvolio.common.util.PagedFliper;
import com.cyvolio.common.util.Sheet;

/**
 * Cards通用信息管理Dao
 */
public class CardsDaoImpl extends BaseDao implements ICardsDao{
	
	/**
	 * 保存
	 */
	public void insertCards(Cards data)throws XLCardRuntimeException {
		insertObject(data);
	}
	
	/**
	 * 更新
	 */
  public void updateCards(Cards data)throws XLCardRuntimeException {
   updateObject(data);
  }
	
	/**
	 * 删除
	 */
  public void deleteCards(long... id) {
    deleteObject("cards", id);
  }
  
  /**
   * 查询单条
   */
  public Cards findCards(long id) {
    return (Cards) findObject(Cards.class,id);
  }
	
  /**
   * 分页查询
   */
  public Sheet<Cards> queryCards(Cards idata, PagedFliper fliper) {
    // The where clause opens with the join conditions instead of 1=1, so every added filter can
    // start with " and ". Cards without a matching partner or card type are excluded.
    StringBuffer where = new StringBuffer(" where a.copartnerid = b.copartnerid and a.cardtypeno = c.cardtypeno ");
    if(idata != null){
      if (isNotEmpty(idata.getMakeid()))
        where.append(" and a.makeid = '").append(esc(idata.getMakeid())).append("' ");
      // parvalue filters only when positive and is written unquoted as a number.
      if(idata.getParvalue() >0)
        where.append(" and a.parvalue = ").append(idata.getParvalue()).append(" ");
      if (isNotEmpty(idata.getBatchno()))
        where.append(" and a.batchno = '").append(esc(idata.getBatchno())).append("' ");
      if (isNotEmpty(idata.getCardno()))
        where.append(" and a.cardno = '").append(esc(idata.getCardno())).append("' ");
      if (isNotEmpty(idata.getCardpwd()))
        where.append(" and a.cardpwd = '").append(esc(idata.getCardpwd())).append("' ");
      if (isNotEmpty(idata.getCopartnerid()))
        where.append(" and a.copartnerid = '").append(esc(idata.getCopartnerid())).append("' ");
      if (isNotEmpty(idata.getCardtypeno()))
        where.append(" and a.cardtypeno = '").append(esc(idata.getCardtypeno())).append("' ");
      if(isNotEmpty(idata.getApplynotecd()))
        where.append(" and a.applynotecd = '").append(esc(idata.getApplynotecd())).append("' ");
      // fromnum and tonum bound serialnum inclusively at each end, and either may be given alone;
      // both are written as quoted literals.
      if(isNotEmpty(idata.getFromnum()))
        where.append(" and a.serialnum >= '").append(esc(idata.getFromnum())).append("' ");     
      if(isNotEmpty(idata.getTonum()))
        where.append(" and a.serialnum <= '").append(esc(idata.getTonum())).append("' ");     
    }
    String countsql = "select count(*) from cards a, copartners b, cardtype c " + where.toString();
    int rowcount = super.getSingleInt(countsql);
    if (rowcount == 0) {
      return Sheet.EMPTY;
    }
    String sql = "select a.*, b.copartnername, c.cardtypename from cards a, copartners b, cardtype c " + where;
   
    if(fliper != null){
      // Without a sort column the rows fall back to card number order.
      if(fliper.isNotEmptySortColumn()){
        sql += " order by " + fliper.getSortColumn();
      }else{
        sql += "order by cardno ";
      }
      sql += fliper.limitsql(rowcount); 
    }
    // The name array lists the two joined columns selected in addition to the cards fields.
    return new Sheet<Cards>(rowcount,query(Cards.class,sql,new String[] {"copartnername", "cardtypename"}));
  }

  /**
   * Null becomes "null" through String.valueOf; backslashes and single quotes are then doubled.
   */
  private static String esc(Object v) {
    return String.valueOf(v).replace("\\", "\\\\").replace("'", "''");
  }
}
