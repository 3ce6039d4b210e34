/*
 * Declares lookup, write, delete and query operations for Placards values, including lookups by
 * placard id and by card type within a date range.
 */
package com.cyvolio.card.dao;

import com.cyvolio.card.vo.Placards;
import com.cyvolio.common.util.PagedFliper;
import com.cyvolio.common.util.Sheet;

import java.util.List;

public interface IPlacardsDao
{

    public Placards getPlacardsById(long placardsId);

    public Placards findPlacards(Placards placards);

    public void insertPlacards(Placards placard);

    public void updatePlacards(Placards placards);

    public void deletePlacardsById(long... placardIds);

    public void deletePlacards(Placards placards);

    /**
     * Takes an extra int besides the pager, unlike the other query methods in this package.
     */
    public Sheet<Placards> queryPlacards(Placards placards, PagedFliper pager, int i);

    public List<Placards> getAllPlacards();

    public List<Placards> getPlacardByPlacardId(String placardId);

    /**
     * Dates are passed as strings, so the signature fixes no format; the card type is a primitive
     * int.
     */
    public List<Placards> getPlacardsByCardType(int cardtype, String fromdate, String todate);
}
