/*
 * Backs the frozen-card page: it shows a paged list of Cardfroze records sorted by freeze time,
 * newest first. Two actions take one frozen record, identified by the sseqid request parameter,
 * and move it back to activated or to paid. Both actions check edit permission first and reload
 * the list afterwards, so the page shows the new state. Game choices come from the CardPayGame
 * library class and are cached per bean instance, as an array for selects and as an
 * item-number-to-name map.
 */
package com.cyvolio.card.web.model;

import com.cyvolio.card.util.Utility;
import com.cyvolio.card.vo.Cardfroze;
import com.cyvolio.card.vo.Cardpayed;
import com.cyvolio.common.util.FunRef;
import com.cyvolio.common.util.PagedFliper;
import com.cyvolio.common.vo.LibClassD;
import com.cyvolio.common.vo.LibClassM;

import java.util.Hashtable;
import java.util.List;

import javax.faces.model.SelectItem;

import org.apache.log4j.Logger;

@FunRef(value = "Cardfroze")
public class CardfrozeManagedBean extends BaseManagedBean
{
	private static Logger logger = Logger
			.getLogger(CardfrozeManagedBean.class);

	private SelectItem[] cardPayGames;

	public SelectItem[] getCardPayGames()
	{
		if (cardPayGames != null)
		{
			return cardPayGames;
		}
		
		// Built only on the first call; later calls return the cached array even if the library
		// list changes.
		List<LibClassD> list = LibClassM.getLibClassDList("CardPayGame");
		
		SelectItem[] items = new SelectItem[list.size()];

		for (int i = 0; i < items.length; i++)
		{
			items[i] = new SelectItem(list.get(i).getItemno(), list.get(i)
					.getItemname());
		}
		
		cardPayGames = items; 
		
		return items;
	}
	
	private Hashtable<String, String> cardPayGamesMap;
	
	public Hashtable<String, String> getCardPayGamesMap()
	{
		if (cardPayGamesMap == null)
		{
			List<LibClassD> list = LibClassM.getLibClassDList("CardPayGame");
			
			cardPayGamesMap = new Hashtable<String, String>();

			for (LibClassD data: list)
			{
				cardPayGamesMap.put(data.getItemno(), data.getItemname());
			}
		}
		
		return cardPayGamesMap; 
	}

	public String getQueryCardfrozelist()
	{
		// The run permission check happens before any query is issued.
		authenticateRun();
		PagedFliper fliper = getFliper();

		fliper.setSortColumnIfEmpty("freezeTime desc");

		mergePagedDataModel(
				facade.queryCardfroze((Cardfroze) findBean(Cardfroze.class, 2), fliper),
				fliper);

		return "";
	}

	public String doFroze2Enabled()
	{
		authenticateEdit();
		logger.debug("seqid=" + findParameter("sseqid"));
		// A missing or non-numeric sseqid makes parseLong throw before the facade is called.
		long seqId = Long.parseLong(findParameter("sseqid"));
		logger.debug("seqid2");
		facade.doFroze2Enabled(seqId);
		getQueryCardfrozelist();

		return "";
	}

	public String doFroze2Payed()
	{
		authenticateEdit();
		long seqId = Long.parseLong(findParameter("sseqid"));

		Cardfroze cardfroze = facade.findCardfroze(seqId);

		int payedValue = 0;
		int proValue = 0;
		String proDesp = "";

		// The paid value is face value plus largess plus promotion. Promotion is fixed at 0 here,
		// so a parvalue of 50 and a largessvalue of 5 give 55.
		payedValue = cardfroze.getParvalue() + cardfroze.getLargessvalue()
				+ proValue;

		Cardpayed cardpayed = new Cardpayed();
		cardpayed.setPromotionvalue(proValue);
		cardpayed.setPromotiondesc(proDesp);
		cardpayed.setPayedvalue(payedValue);
		cardpayed.setPayedby(this.currentUserLogo());
		cardpayed.setPayedtime(now());
		cardpayed.setPayedip(currentUserLogIP());
		// Each payment gets a new trade serial from Utility and today's date as its balance date.
		cardpayed.setTradesn(Utility.getTradeSn());
		cardpayed.setBalancedate(Utility.dateofnow());

		facade.doFroze2Payed(seqId, cardpayed);

		getQueryCardfrozelist();

		return "";
	}

}
