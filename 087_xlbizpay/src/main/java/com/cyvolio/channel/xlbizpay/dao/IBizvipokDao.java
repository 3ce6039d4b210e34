/*
 * Declares data access for Biz_vipok records. BizvipokDaoImpl implements it, building paged
 * queries by counting first and fetching a single row by an exact orderid match.
 */
package com.cyvolio.channel.xlbizpay.dao;

import com.cyvolio.channel.xlbizpay.vo.Biz_vipok;
import com.cyvolio.common.util.PagedFliper;
import com.cyvolio.common.util.Sheet;

//会员业务成功扣款表
public interface IBizvipokDao {

	public Biz_vipok findBizvipok(Biz_vipok data);

	public Biz_vipok findBizvipokById(long id);

	public Sheet<Biz_vipok> queryBizvipok(Biz_vipok data, PagedFliper fliper);

	public void insertBizvipok(Biz_vipok data);

	public void updateBizvipok(Biz_vipok data);

	public void deleteBizvipok(Biz_vipok data);

	public void deleteBizvipokByIds(long... ids);

	public Biz_vipok queryBizvipokByOrderid(String orderid);

}
