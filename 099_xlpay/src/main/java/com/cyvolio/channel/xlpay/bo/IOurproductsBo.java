/*
 * Declares upkeep for ourproducts records, a generator for new product numbers, page and JSON
 * generation, and a lookup by product number that reads from a cache.
 */
package com.cyvolio.channel.xlpay.bo;

import com.cyvolio.channel.xlpay.vo.Ourgoods;
import com.cyvolio.channel.xlpay.vo.Ourproducts;
import com.cyvolio.common.util.PagedFliper;
import com.cyvolio.common.util.Sheet;

/**
 * 自有产品 (ourproducts): upkeep and the product pages.
 */
public interface IOurproductsBo {

	void deleteOurproductsById(long seqids);

	void deleteOurproducts(Ourproducts data);

	Ourproducts findOurproducts(Ourproducts data);

	Ourproducts getOurproductsById(long seqid);

	void insertOurproducts(Ourproducts data);

	Sheet<Ourproducts> queryOurproducts(Ourproducts data, PagedFliper fliper);

	void updateOurproducts(Ourproducts data);

	String newOurProductNo() throws Exception;

	void generateProductsPages() throws Exception;

	/**
	 * Keyed by the product number string, unlike getOurproductsById, which takes the numeric
	 * seqid.
	 */
	Ourproducts getOurproductsByOurproductnoFromCache(String ourproductno);

	void genServingJson() throws Exception;
}
