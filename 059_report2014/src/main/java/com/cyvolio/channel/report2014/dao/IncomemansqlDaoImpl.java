/*
 * Gives access to stored manual SQL records by delegating every method to the inherited
 * JdbcBaseDao helpers, with no SQL of its own.
 */
package com.cyvolio.channel.report2014.dao;

import com.cyvolio.channel.report2014.vo.Income_mansql;
import com.cyvolio.common.dao.JdbcBaseDao;
import com.cyvolio.common.util.PagedFliper;
import com.cyvolio.common.util.Sheet;

public class IncomemansqlDaoImpl extends JdbcBaseDao implements IIncomemansqlDao {
	public Income_mansql findIncomemansql(Income_mansql income_mansql) {
		return findObjectByCondition(income_mansql);
	}

	/**
	 * Only seqid is set on the fresh probe object, which then goes to the inherited findObject.
	 */
	public Income_mansql findIncomemansqlById(long id) {
		Income_mansql income_mansql = new Income_mansql();
		income_mansql.setSeqid(id);
		return findObject(income_mansql);
	}

	public Sheet<Income_mansql> queryIncomemansql(Income_mansql income_mansql, PagedFliper pagedFliper) {
		return findPagedObjects(income_mansql, null, pagedFliper);
	}

	public void insertIncomemansql(Income_mansql income_mansql) {
		saveObject(income_mansql);
	}

	public void updateIncomemansql(Income_mansql income_mansql) {
		updateObject(income_mansql);
	}

	public void deleteIncomemansql(Income_mansql income_mansql) {
		deleteObject(income_mansql);
	}

	/**
	 * The table name is passed explicitly because only bare ids are given.
	 */
	public void deleteIncomemansqlByIds(long... ids) {
		deleteObject("income_mansql", ids);
	}
}
