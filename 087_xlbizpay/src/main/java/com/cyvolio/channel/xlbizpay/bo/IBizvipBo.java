/*
 * Contract for Biz_vip business operations: lookups, a paged query, insert, update and deletes,
 * plus lookup by order id and moveBizvipToSuccess, which turns a pending record into a success
 * record.
 */
package com.cyvolio.channel.xlbizpay.bo;

import com.cyvolio.channel.xlbizpay.vo.Biz_vip;
import com.cyvolio.common.util.PagedFliper;
import com.cyvolio.common.util.Sheet;

public interface IBizvipBo {

	public Biz_vip findBizvip(Biz_vip data);

	public Biz_vip findBizvipById(long id);

	public Sheet<Biz_vip> queryBizvip(Biz_vip data, PagedFliper pager);

	public void insertBizvip(Biz_vip data);

	public void updateBizvip(Biz_vip data);

	public void deleteBizvip(Biz_vip data);

	public void deleteBizvipByIds(long... ids);

	public Biz_vip queryBizvipByOrderid(String orderid);

	/**
	 * 将支付订单从 bizvip 表移动到bizvipok表
	 * 
	 * @param bizvip
	 */
	public void moveBizvipToSuccess(Biz_vip bizvip);
}
