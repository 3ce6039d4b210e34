/*
 * Declares storage, lookup and paged query operations for Extproductexchange values, with one
 * lookup keyed by an external product number together with a channel number.
 */
package com.cyvolio.card.dao;

import com.cyvolio.card.vo.Extproductexchange;
import com.cyvolio.common.util.PagedFliper;
import com.cyvolio.common.util.Sheet;

import java.util.List;

public interface IExtproductexchangeDao
{

    public void insertExtproductexchange(Extproductexchange extproductexchange);

    public void updateExtproductexchange(Extproductexchange extproductexchange);

    public void deleteExtproductexchange(long... ids);

    public Extproductexchange findExtproductexchange(long id);

    /**
     * Returns a raw List, so element types are not checked at compile time and callers must cast;
     * both strings are passed to the one lookup.
     */
    public List getExtproductexchangeByExtProductNo(String extProductNo, String channelNo);

    public Sheet<Extproductexchange> queryExtproductexchange(Extproductexchange extproductexchange, PagedFliper pager);
}
