/*
 * Declares Copcardapply operations. Most writes come in pairs: a plain method and a call-prefixed
 * counterpart with the same parameters. Examples are insert/callInsert, update/callUpdate,
 * doCopcardapply/callDoCopcardapply and updateAgent/callUpdateAgent. Only the delete by id has a
 * call-prefixed twin. The interface also has lookups, a paged query, and a sum-style query that
 * returns a Copcardapply.
 */
package com.cyvolio.card.bo;

import com.cyvolio.card.vo.Copcardapply;
import com.cyvolio.common.util.PagedFliper;
import com.cyvolio.common.util.Sheet;

public interface ICopcardapplyBo {

	public Copcardapply getCopcardapplyById(long id);

	public Copcardapply findCopcardapply(Copcardapply copcardapply);

	public void insertCopcardapply(Copcardapply copcardapply);

	public void updateAgentCopcardapply(Copcardapply copcardapply);

	/**
	 * Has the same parameter as updateAgentCopcardapply. Callers pick the plain or the
	 * call-prefixed form by name.
	 */
	public void callUpdateAgentCopcardapply(Copcardapply copcardapply);

	public void deleteCopcardapplyById(long... id);

	public void deleteCopcardapply(Copcardapply copcardapply);

	public Sheet<Copcardapply> queryCopcardapply(Copcardapply copcardapply, PagedFliper pagedFliper);

	public void callDoCopcardapply(Copcardapply copcardapply);

	public void doCopcardapply(Copcardapply copcardapply);

	public void callInsertCopcardapply(Copcardapply copcardapply);

	public void callDeleteCopcardapplyById(long... id);

	public void callUpdateCopcardapply(Copcardapply copcardapply);

	public void updateCopcardapply(Copcardapply copcardapply);

	/**
	 * Returns a Copcardapply rather than a numeric type, so results come back as the fields of
	 * that value object.
	 */
	public Copcardapply queryCopcardapplySum(Copcardapply copcardapply);
}
