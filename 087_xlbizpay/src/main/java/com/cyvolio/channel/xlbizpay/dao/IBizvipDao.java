/*
 * Declares data access for Biz_vip records: lookup by example or id, paged Sheet queries, insert,
 * update, delete by object or ids, and a single lookup by orderid.
 */
package com.cyvolio.channel.xlbizpay.dao;

import com.cyvolio.channel.xlbizpay.vo.Biz_vip;
import com.cyvolio.common.util.PagedFliper;
import com.cyvolio.common.util.Sheet;

//会员业务表
public interface IBizvipDao {

	public Biz_vip findBizvip(Biz_vip data);

	public Biz_vip findBizvipById(long id);

	public Sheet<Biz_vip> queryBizvip(Biz_vip data, PagedFliper fliper);

	public void insertBizvip(Biz_vip data);

	public void updateBizvip(Biz_vip data);

	public void deleteBizvip(Biz_vip data);

	public void deleteBizvipByIds(long... ids);

	public Biz_vip queryBizvipByOrderid(String orderid);

}
