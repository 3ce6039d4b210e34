/*
 * Declares data-access operations on Extproductexchange records. Single-record work is keyed by a
 * numeric extExchangeNo, and there is also a paged query and a lookup by product number.
 */
package com.cyvolio.channel.xlcard.dao;

import com.cyvolio.channel.xlcard.vo.Extproductexchange;
import com.cyvolio.common.util.PagedFliper;
import com.cyvolio.common.util.Sheet;

import java.util.List;

/**
 * Title: 兑换码与商品对应关系表查询接口
 */
public interface IExtproductexchangeDao {

	public void insertExtproductexchange(Extproductexchange extproductexchange);

	public void updateExtproductexchange(Extproductexchange extproductexchange);

	public void deleteExtproductexchange(long... extExchangeNo);

	public Extproductexchange findExtproductexchange(long extExchangeNo);

	/**
	 * Returns a raw List, so elements come back as Object and callers must cast them. It takes the
	 * product number and the product type as separate strings.
	 */
	public List getExtproductexchangeByExtProductNo(String extProductNo, String extProductType);

	public Sheet<Extproductexchange> queryExtproductexchange(Extproductexchange extproductexchange, PagedFliper pageInfo);

}
