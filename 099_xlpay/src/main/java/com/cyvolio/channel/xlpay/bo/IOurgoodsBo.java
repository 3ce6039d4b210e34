package com.cyvolio.channel.xlpay.bo;

import com.cyvolio.channel.xlpay.vo.Ourgoods;
import com.cyvolio.common.util.PagedFliper;
import com.cyvolio.common.util.Sheet;

/**
 * 自有商品 (ourgoods): the goods of the products and the game servers that deliver them.
 */
public interface IOurgoodsBo {

	Ourgoods findOurgoods(Ourgoods data);

	Sheet<Ourgoods> queryOurgoods(Ourgoods data, PagedFliper fliper);

	void insertOurgoods(Ourgoods data);

	void deleteOurgoodsById(long... seqids);
}
