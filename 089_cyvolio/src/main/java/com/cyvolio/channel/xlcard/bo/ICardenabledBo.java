/*
 * Contract for enabled-card records: lookup by example, card number or seqid, insert, update,
 * delete and paged query, plus operations that act on enabled cards together with Cards,
 * Carddefered and Cardfroze objects, such as enabling, validity changes and moving to frozen.
 */
package com.cyvolio.channel.xlcard.bo;

import com.cyvolio.channel.xlcard.util.XLCardRuntimeException;
import com.cyvolio.channel.xlcard.vo.Carddefered;
import com.cyvolio.channel.xlcard.vo.Cardenabled;
import com.cyvolio.channel.xlcard.vo.Cardfroze;
import com.cyvolio.channel.xlcard.vo.Cards;
import com.cyvolio.common.util.PagedFliper;
import com.cyvolio.common.util.Sheet;

import java.util.List;

public interface ICardenabledBo {
	
	/**
	 * Members without public are still public, as in any interface.
	 */
	Cardenabled findCardenabled(Cardenabled data);
	Cardenabled getCardenabledByCardNo(String cardno);
	public void insertCardenabled(Cardenabled data) throws XLCardRuntimeException;

	public void updateCardenabled(Cardenabled data) throws XLCardRuntimeException;

	public void deleteCardenabled(long... seqid)  throws XLCardRuntimeException;

	public Cardenabled findCardenabled(long seqid);

	public Sheet<Cardenabled> queryCardenabled(Cardenabled data,
			PagedFliper fliper);
	
	/**
	 * Marking interface parameters final binds no implementation; each implementer decides for
	 * itself.
	 */
	public void doEnable(final List<Cards> cards, final Cardenabled cardenabled);
	public void doNotEnable(List<Cardenabled> cardenabledList);
	/**
	 * Variable arguments carry the ids of the enabled-card records to change.
	 */
	public void doChgValidate( Carddefered carddefered,long... cardenableid);
	public void doChgValidateAll( Carddefered carddefered);
	public void updateChgValidateAll(final Cardenabled cardenabled,final Carddefered carddefered);
	public void doEnabled2Froze(final Cardenabled cardenabled,final Cardfroze cardfroze);
	/**
	 * cardstore 2 cardenabled
	 */
	public void donewEnable(Cards cardstore,String cardno,String cardtype);
}
