/*
 * Contract for Biz_vipok success records: lookup by example, id or order id, a paged query
 * returning a Sheet, insert, update, and deletes by example or ids.
 */
package com.cyvolio.channel.xlbizpay.bo;

import com.cyvolio.channel.xlbizpay.vo.Biz_vipok;
import com.cyvolio.common.util.PagedFliper;
import com.cyvolio.common.util.Sheet;

public interface IBizvipokBo {

  public Biz_vipok findBizvipok(Biz_vipok data);

  public Biz_vipok findBizvipokById(long id);

  public Sheet<Biz_vipok> queryBizvipok(Biz_vipok data, PagedFliper pager);

  public void insertBizvipok(Biz_vipok data);

  public void updateBizvipok(Biz_vipok data);

  public void deleteBizvipok(Biz_vipok data);

  public void deleteBizvipokByIds(long... ids);

  public Biz_vipok queryBizvipokByOrderid(String orderid);

}
