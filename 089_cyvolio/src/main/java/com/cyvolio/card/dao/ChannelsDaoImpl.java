/*
 * Maintains channels records through BaseDao and offers two read paths: an HQL lookup by channel
 * number bound as a parameter, and a paged SQL list filtered by channel number that counts before
 * fetching.
 */
package com.cyvolio.card.dao;

import com.cyvolio.card.util.XLCardRuntimeException;
import com.cyvolio.card.vo.Channels;
import com.cyvolio.common.util.PagedFliper;
import com.cyvolio.common.util.Sheet;

import java.util.List;

/**
 *通道定义表Dao
 */
public class ChannelsDaoImpl extends BaseDao implements IChannelsDao{
	
	/**
	 * 保存
	 */
	public void insertChannels(Channels data)throws XLCardRuntimeException {
		insertObject(data);
	}
	
	/**
	 * 更新
	 */
  public void updateChannels(Channels data)throws XLCardRuntimeException {
   updateObject(data);
  }
	
	/**
	 * 删除
	 */
  public void deleteChannels(long... id) {
    deleteObject("channels", id);
  }
  
  /**
   * 查询单条
   */
  public Channels findChannels(long id) {
    return (Channels) findObject(Channels.class,id);
  }

  /**
   * 依据channelno查询
   */
  public List<?> getChannelsByChannelNo(String channelNo) {
    String sql = "select p from Channels as p where p.channelno = ?";
    // HibernateTemplate.find binds channelNo to the ? placeholder and returns every matching
    // Channels entity, or an empty list when none match.
    return getHibernateTemplate().find(sql, channelNo);
  }
  
  /**
   * 分页查询
   */
  public Sheet<Channels> queryChannels(Channels idata, PagedFliper fliper) {
    StringBuffer where = new StringBuffer(" where 1=1 ");
    if(idata != null){
      if (isNotEmpty(idata.getChannelno())) {
        where.append(" and channelno = '").append(idata.getChannelno().replace("\\", "\\\\").replace("'", "''")).append("' ");
      }
    }
    String countsql = "select count(*) from channels " + where.toString();
    int rowcount = super.getSingleInt(countsql);
    if (rowcount == 0) {
      return Sheet.EMPTY;
    }
    String sql = "select * from channels " + where;
   
    if(fliper != null){
      if(fliper.isNotEmptySortColumn()){
        sql += " order by " + fliper.getSortColumn();
      }else{
        // With no sort column the page is ordered by itemno; the row count then sizes the limit
        // clause.
        sql += "order by itemno ";
      }
      sql += fliper.limitsql(rowcount); 
    }
    return new Sheet<Channels>(rowcount,query(Channels.class,sql));
  }

}
