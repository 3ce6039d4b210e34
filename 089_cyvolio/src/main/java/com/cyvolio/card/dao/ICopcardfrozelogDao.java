/*
 * Declares insert, update, delete, find-by-id and paged query operations for Copcardfrozelog
 * values, in the same shape as ICopcardfrozeDao.
 */
package com.cyvolio.card.dao;

import com.cyvolio.card.vo.Copcardfrozelog;
import com.cyvolio.common.util.PagedFliper;
import com.cyvolio.common.util.Sheet;

public interface ICopcardfrozelogDao
{

    public void insertCopcardfrozelog(Copcardfrozelog copcardfrozelog);

    public void updateCopcardfrozelog(Copcardfrozelog copcardfrozelog);

    /**
     * The varargs parameter accepts zero, one or many ids, or an existing long array.
     */
    public void deleteCopcardfrozelog(long... ids);

    public Copcardfrozelog findCopcardfrozelog(long id);

    public Sheet<Copcardfrozelog> queryCopcardfrozelog(Copcardfrozelog copcardfrozelog, PagedFliper pager);
}
