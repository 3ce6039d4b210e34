/*
 * Declares Copcardfroze operations. It has basic writes that declare XLCardRuntimeException, and
 * freeze and unfreeze methods in two styles: list-based, and single-record with String copartner
 * and user arguments. It also has a method that takes a Copcardcancelapply and a status setter
 * keyed by a String cancel apply number.
 */
package com.cyvolio.card.bo;

import com.cyvolio.card.util.XLCardRuntimeException;
import com.cyvolio.card.vo.Cardenabled;
import com.cyvolio.card.vo.Copcardcancelapply;
import com.cyvolio.card.vo.Copcardfroze;
import com.cyvolio.common.util.PagedFliper;
import com.cyvolio.common.util.Sheet;

import java.util.List;

public interface ICopcardfrozeBo {

	public void insertCopcardfroze(Copcardfroze copcardfroze) throws XLCardRuntimeException;

	public void updateCopcardfroze(Copcardfroze copcardfroze) throws XLCardRuntimeException;

	

	/**
	 * This is a varargs method over long apply numbers, so it accepts an empty array.
	 */
	public void deleteCopcardfroze(long... frozeApplyNo) throws XLCardRuntimeException;

	public Copcardfroze findCopcardfroze(long frozeApplyNo);

	public Sheet<Copcardfroze> queryCopcardfroze(Copcardfroze copcardfroze, PagedFliper pagedFliper);

	/**
	 * Takes a whole List of Cardenabled together with a Copcardfroze value. The per-record variant
	 * below takes one Cardenabled and two Strings.
	 */
	public void doFrozeCard(List<Cardenabled> cardenabledLog, Copcardfroze copcardfroze);

	public void doNewFrozeCard(Cardenabled cardenabled, String copartnerId, String userno);

	/**
	 * This is the list-based unfreeze. It takes a List of Copcardfroze plus one more Copcardfroze
	 * value.
	 */
	public void doUnfrozeCard(List<Copcardfroze> copcardfrozeLog, Copcardfroze copcardfroze);

	public void doNewUnfrozeCard(Copcardfroze copcardfroze, String copartnerId, String userno);
	
	public void moveFrozetocanceled(Copcardcancelapply copcardcancelapply);

	/**
	 * The key here is a String cancel apply number, while delete and find in this interface use
	 * long values.
	 */
	public void setFrozeNotApplyStatus(String cancelApplyNo);
}
