/*
 * Declares storage, lookup and paged query operations for Makecard values, plus a count tied to a
 * par number and batch number.
 */
package com.cyvolio.card.dao;

import com.cyvolio.card.vo.Makecard;
import com.cyvolio.common.util.PagedFliper;
import com.cyvolio.common.util.Sheet;

import java.util.List;

public interface IMakecardDao
{

    public void insertMakecard(Makecard makecard);

    public void updateMakecard(Makecard makecard);

    public void deleteMakecard(long... makecardIds);

    public Makecard findMakecard(long makecardId);

    /**
     * Returns a raw List even though it takes a single make id, so callers must cast and handle
     * zero or many entries.
     */
    public List getMakecardByMakeId(String makeId);

    public Sheet<Makecard> queryMakecard(Makecard makecard, PagedFliper pager);

    /**
     * Returns a primitive int, so a batch with no matches yields a number rather than null.
     */
    public int getBatchNumUsed(String parNo, long batchNo);
}
