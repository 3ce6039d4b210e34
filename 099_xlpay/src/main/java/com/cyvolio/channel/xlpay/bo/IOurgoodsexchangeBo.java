/*
 * Declares upkeep for ourgoodsexchange records, a generator for new exchange numbers, and four
 * page generators. The page generators take no arguments and return nothing, so their whole effect
 * lies in what the implementation produces.
 */
package com.cyvolio.channel.xlpay.bo;

import com.cyvolio.channel.xlpay.vo.Dayend;
import com.cyvolio.channel.xlpay.vo.Directbuy;
import com.cyvolio.channel.xlpay.vo.Directbuyok;
import com.cyvolio.channel.xlpay.vo.LibClassD;
import com.cyvolio.channel.xlpay.vo.Ourgoods;
import com.cyvolio.channel.xlpay.vo.Ourgoodsexchange;
import com.cyvolio.channel.xlpay.vo.Ourproducts;
import com.cyvolio.common.util.PagedFliper;
import com.cyvolio.common.util.Sheet;

/**
 * 商品兑换 (ourgoodsexchange): upkeep and the exchange pages.
 */
public interface IOurgoodsexchangeBo {

	/**
	 * Takes one id per call, not a varargs list of ids.
	 */
	void deleteOurgoodsexchangeById(long seqids);

	void deleteOurgoodsexchange(Ourgoodsexchange data);

	Ourgoodsexchange findOurgoodsexchange(Ourgoodsexchange data);

	Ourgoodsexchange getOurgoodsexchangeById(long seqid);

	void insertOurgoodsexchange(Ourgoodsexchange data);

	Sheet<Ourgoodsexchange> queryOurgoodsexchange(Ourgoodsexchange data, PagedFliper fliper);

	void updateOurgoodsexchange(Ourgoodsexchange data);

	/**
	 * The new number comes back as a String. This generator and each page generator may throw any
	 * checked Exception to the caller.
	 */
	String newGoodsExchangeNo() throws Exception;

	void generateOrderPages() throws Exception;

	void generateBuyOneProductsPages() throws Exception;

	void generateBuyAllProductsPages() throws Exception;

	void generateShoppingListPage() throws Exception;
}
